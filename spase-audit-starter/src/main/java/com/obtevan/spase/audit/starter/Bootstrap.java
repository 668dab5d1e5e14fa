/*
 * Runs once at startup, after Spring injects the three audit repositories, to prepare their
 * Elasticsearch storage: each repository first creates its index, then puts its type mapping.
 */
package com.obtevan.spase.audit.starter;

import com.obtevan.spase.audit.es.repository.impl.EsAuthAuditRepositoryImpl;
import com.obtevan.spase.audit.es.repository.impl.EsDomainAuditRepositoryImpl;
import com.obtevan.spase.audit.es.repository.impl.EsHttpRequestAuditRepositoryImpl;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 创建索引
 */
@Component
public class Bootstrap implements InitializingBean {

    @Autowired
    private EsAuthAuditRepositoryImpl authAuditRepository;
    @Autowired
    private EsDomainAuditRepositoryImpl domainAuditRepository;
    @Autowired
    private EsHttpRequestAuditRepositoryImpl httpRequestAuditRepository;

    @Override
    public void afterPropertiesSet() throws Exception {
        // All three createIndex calls return before any createType call starts, so each mapping is
        // put only after every index step has finished; an exception from any call escapes
        // afterPropertiesSet and stops this bean from being created.
        authAuditRepository.createIndex();
        domainAuditRepository.createIndex();
        httpRequestAuditRepository.createIndex();
        // The mappings of the audit classes, so that their keyword and IP fields match exactly.
        authAuditRepository.createType();
        domainAuditRepository.createType();
        httpRequestAuditRepository.createType();
    }
}
