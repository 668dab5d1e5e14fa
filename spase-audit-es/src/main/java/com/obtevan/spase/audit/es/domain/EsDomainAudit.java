/*
 * Holds one domain audit as a mutable bean for the spase_domain_audit index. The getters answer
 * the DomainAudit interface, and the setters fill a record before it is stored.
 * EsDomainAuditRepositoryImpl maps it with its own Jackson mapper, so the bean property names
 * become the stored field names. Its searches filter by exact term on the eight keyword fields,
 * from tenantId to domainId, and never on timestamp, recipient, result, description or detail.
 */
package com.obtevan.spase.audit.es.domain;

import com.obtevan.spase.audit.domain.DomainAudit;

import java.util.Date;

import in.clouthink.daas.es.annotation.Id;
import in.clouthink.daas.es.annotation.Index;
import in.clouthink.daas.es.annotation.Keyword;
import in.clouthink.daas.es.model.MutableIdentityProvider;

/**
 * The domain audit as stored in Elasticsearch; the searched fields are keywords.
 */
@Index("spase_domain_audit")
public class EsDomainAudit implements DomainAudit, MutableIdentityProvider<String> {

    @Id
    private String id;

    /**
     * AuditServiceTest stamps every audit of a run with the run's random value here, so each of
     * its searches starts from this filter and sees only that run's records.
     */
    @Keyword
    private String tenantId;

    @Keyword
    private String tenantCode;

    @Keyword
    private String userId;

    @Keyword
    private String username;

    /**
     * The test's sort field: audits at 1000, 3000 and 2000 ms, sorted descending in pages of two,
     * give the 3000 and 2000 ms audits on page 0 and the 1000 ms one on page 1.
     */
    private Date timestamp;

    @Keyword
    private String application;

    @Keyword
    private String action;

    @Keyword
    private String domainType;

    @Keyword
    private String domainId;

    private String recipient;

    private String result;

    private String description;

    /**
     * AuditServiceTest expects get to return it but search results to leave it null.
     */
    private String detail;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    @Override
    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    @Override
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String getDomainType() {
        return domainType;
    }

    public void setDomainType(String domainType) {
        this.domainType = domainType;
    }

    @Override
    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    @Override
    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    @Override
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
