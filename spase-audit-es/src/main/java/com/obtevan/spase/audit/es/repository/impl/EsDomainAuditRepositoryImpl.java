/*
 * Supplies the inherited SimpleEsCrudRepository with the search source for domain audit queries.
 * The query is a bool query of filter clauses, one exact term for each of the eight request fields
 * that is not empty. All clauses must match, and filter context computes no relevance score.
 */
package com.obtevan.spase.audit.es.repository.impl;

import com.obtevan.spase.audit.es.domain.EsDomainAudit;
import com.obtevan.spase.audit.es.repository.EsDomainAuditRepository;
import com.obtevan.spase.audit.request.DomainAuditSearchRequest;
import com.fasterxml.jackson.databind.ObjectMapper;

import in.clouthink.daas.es.repository.Fields;
import in.clouthink.daas.es.repository.SearchSourceBuilderBuilder;
import in.clouthink.daas.es.repository.impl.SimpleEsCrudRepository;

import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Domain audits in Elasticsearch.
 */
@Component
public class EsDomainAuditRepositoryImpl extends SimpleEsCrudRepository<EsDomainAudit, DomainAuditSearchRequest> implements EsDomainAuditRepository {

    /**
     * Spring passes the RestHighLevelClient bean, the same client AuditServiceTest uses for its
     * refresh calls.
     */
    @Autowired
    public EsDomainAuditRepositoryImpl(RestHighLevelClient restHighLevelClient) {
        // Its own mapper, so the documents keep one form whatever the application configures
        super(restHighLevelClient, new ObjectMapper());
    }

    /**
     * Paging, sorting and the field filter of the request, and an exact match on each of its
     * non-empty fields.
     */
    @Override
    protected SearchSourceBuilder buildSearchSource(DomainAuditSearchRequest request, Fields fields) {
        // If all eight fields are empty, no clause is added, and the empty bool query matches
        // every domain audit in the index.
        BoolQueryBuilder query = QueryBuilders.boolQuery();
        filter(query, "tenantId", request.getTenantId());
        filter(query, "tenantCode", request.getTenantCode());
        filter(query, "userId", request.getUserId());
        filter(query, "username", request.getUsername());
        filter(query, "application", request.getApplication());
        filter(query, "action", request.getAction());
        filter(query, "domainType", request.getDomainType());
        filter(query, "domainId", request.getDomainId());
        return SearchSourceBuilderBuilder.build(request.resolvePageable(), fields).query(query);
    }

    /**
     * Null and the empty string both skip the field. For example, application "crm" with action
     * "create" adds two clauses, and only records holding both values exactly are returned.
     */
    private void filter(BoolQueryBuilder query, String field, String value) {
        if (!StringUtils.isEmpty(value)) {
            query.filter(QueryBuilders.termQuery(field, value));
        }
    }

}
