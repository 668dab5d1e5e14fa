/*
 * Implements the audit service over three Elasticsearch repositories, one each for domain,
 * authentication and HTTP request audits. Every record kind follows one pattern. Get and delete
 * pass the id straight through. Create saves the input directly if it is already the Elasticsearch
 * entity, and otherwise copies it into a new entity first. Search returns a page typed as the
 * domain interface.
 */
package com.obtevan.spase.audit.es.service;

import com.obtevan.spase.audit.domain.AuthAudit;
import com.obtevan.spase.audit.domain.DomainAudit;
import com.obtevan.spase.audit.domain.HttpRequestAudit;
import com.obtevan.spase.audit.es.domain.EsAuthAudit;
import com.obtevan.spase.audit.es.domain.EsDomainAudit;
import com.obtevan.spase.audit.es.domain.EsHttpRequestAudit;
import com.obtevan.spase.audit.es.repository.EsAuthAuditRepository;
import com.obtevan.spase.audit.es.repository.EsDomainAuditRepository;
import com.obtevan.spase.audit.es.repository.EsHttpRequestAuditRepository;
import com.obtevan.spase.audit.request.AuthAuditSearchRequest;
import com.obtevan.spase.audit.request.DomainAuditSearchRequest;
import com.obtevan.spase.audit.request.HttpRequestAuditSearchRequest;
import com.obtevan.spase.audit.service.AuditService;

import in.clouthink.daas.es.repository.Fields;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;

/**
 * 基于 Elastic Search 的审计接口实现
 */
@Service
public class AuditServiceImpl implements AuditService {

    /**
     * Spring injects these repositories into the fields, so they are set only when the class is
     * created as a Spring bean.
     */
    @Autowired
    private EsDomainAuditRepository domainAuditRepository;

    @Autowired
    private EsAuthAuditRepository authAuditRepository;

    @Autowired
    private EsHttpRequestAuditRepository httpRequestAuditRepository;

    @Override
    public DomainAudit getDomainAudit(String id) {
        return domainAuditRepository.getOne(id);
    }

    @Override
    public String createDomainAudit(DomainAudit domainAudit) {
        // An input that is already the Elasticsearch entity is saved as is, so the caller's own
        // object is the one handed to the repository.
        if (domainAudit instanceof EsDomainAudit) {
            return domainAuditRepository.save((EsDomainAudit) domainAudit);
        }
        EsDomainAudit data2Save = new EsDomainAudit();
        // Spring copies each property that has a matching name and a compatible type. Properties
        // the entity lacks are dropped, and nested objects are shared rather than cloned.
        BeanUtils.copyProperties(domainAudit, data2Save);
        return domainAuditRepository.save(data2Save);
    }

    @Override
    public void deleteDomainAudit(String id) {
        domainAuditRepository.delete(id);
    }

    @Override
    public Page<DomainAudit> searchDomainAudits(DomainAuditSearchRequest request) {
        // The detail field is excluded from the returned hits. The identity map only widens
        // Page<EsDomainAudit> to Page<DomainAudit>, because Java generics are invariant.
        return domainAuditRepository.search(request, Fields.empty().excludes("detail"))
                                    .map(audit -> audit);
    }

    @Override
    public AuthAudit getAuthAudit(String id) {
        return authAuditRepository.getOne(id);
    }

    @Override
    public String createAuthAudit(AuthAudit authAudit) {
        if (authAudit instanceof EsAuthAudit) {
            return authAuditRepository.save((EsAuthAudit) authAudit);
        }
        EsAuthAudit data2Save = new EsAuthAudit();
        BeanUtils.copyProperties(authAudit, data2Save);
        return authAuditRepository.save(data2Save);
    }

    @Override
    public void deleteAuthAudit(String id) {
        authAuditRepository.delete(id);
    }

    @Override
    public Page<AuthAudit> searchAuthAudits(AuthAuditSearchRequest request) {
        // Unlike the other two searches, this one excludes no fields, so each hit carries every
        // stored field.
        return authAuditRepository.search(request).map(audit -> audit);
    }

    @Override
    public HttpRequestAudit getHttpRequestAudit(String id) {
        return httpRequestAuditRepository.getOne(id);
    }

    @Override
    public String createHttpRequestAudit(HttpRequestAudit httpRequestAudit) {
        if (httpRequestAudit instanceof EsHttpRequestAudit) {
            return httpRequestAuditRepository.save((EsHttpRequestAudit) httpRequestAudit);
        }
        EsHttpRequestAudit data2Save = new EsHttpRequestAudit();
        BeanUtils.copyProperties(httpRequestAudit, data2Save);
        return httpRequestAuditRepository.save(data2Save);
    }

    @Override
    public void deleteHttpRequestAudit(String id) {
        httpRequestAuditRepository.delete(id);
    }

    @Override
    public Page<HttpRequestAudit> searchHttpRequestAudits(HttpRequestAuditSearchRequest request) {
        // The request body, the exception and the response body are excluded from the hits. The
        // map widens the page type, as in searchDomainAudits.
        return httpRequestAuditRepository.search(request, Fields.empty().excludes("requestBody", "exception", "responseBody"))
                                         .map(audit -> audit);
    }
}
