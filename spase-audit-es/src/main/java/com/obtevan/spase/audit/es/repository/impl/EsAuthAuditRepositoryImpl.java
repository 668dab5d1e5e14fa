/*
 * Supplies the inherited SimpleEsCrudRepository with the search source for login audit queries.
 * The query is a bool query of filter clauses, one exact term for each non-empty request field.
 * All clauses must match, and filter context computes no relevance score.
 */
package com.obtevan.spase.audit.es.repository.impl;

import com.obtevan.spase.audit.es.domain.EsAuthAudit;
import com.obtevan.spase.audit.es.repository.EsAuthAuditRepository;
import com.obtevan.spase.audit.request.AuthAuditSearchRequest;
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
 * Login audits in Elasticsearch.
 */
@Component
public class EsAuthAuditRepositoryImpl extends SimpleEsCrudRepository<EsAuthAudit, AuthAuditSearchRequest> implements EsAuthAuditRepository {

    /**
     * Spring passes the RestHighLevelClient bean, the same client AuditServiceTest uses for its
     * refresh calls.
     */
    @Autowired
    public EsAuthAuditRepositoryImpl(RestHighLevelClient restHighLevelClient) {
        // Its own mapper, so the documents keep one form whatever the application configures
        super(restHighLevelClient, new ObjectMapper());
    }

    /**
     * Paging, sorting and the field filter of the request, and an exact match on each of its
     * non-empty fields.
     */
    @Override
    protected SearchSourceBuilder buildSearchSource(AuthAuditSearchRequest request, Fields fields) {
        // If every field is empty, no clause is added, and the empty bool query matches every
        // login audit in the index.
        BoolQueryBuilder query = QueryBuilders.boolQuery();
        filter(query, "tenantId", request.getTenantId());
        filter(query, "tenantCode", request.getTenantCode());
        filter(query, "userId", request.getUserId());
        filter(query, "username", request.getUsername());
        return SearchSourceBuilderBuilder.build(request.resolvePageable(), fields).query(query);
    }

    /**
     * Null and the empty string both skip the field. For example, tenantId "t1" with username ""
     * adds one clause, a term on tenantId matching "t1" exactly as stored.
     */
    private void filter(BoolQueryBuilder query, String field, String value) {
        if (!StringUtils.isEmpty(value)) {
            query.filter(QueryBuilders.termQuery(field, value));
        }
    }

}
