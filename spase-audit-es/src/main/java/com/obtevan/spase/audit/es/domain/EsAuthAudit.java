/*
 * Holds one login record as a mutable bean for the spase_auth_audit index. The getters answer the
 * AuthAudit interface, and the setters let a record be filled before it is stored.
 * EsAuthAuditRepositoryImpl maps it with its own Jackson mapper, so the bean property names become
 * the stored field names. Its searches put exact term filters only on tenantId, tenantCode, userId
 * and username, the four fields marked here as keywords.
 */
package com.obtevan.spase.audit.es.domain;

import com.obtevan.spase.audit.domain.AuthAudit;

import java.util.Date;

import in.clouthink.daas.es.annotation.Id;
import in.clouthink.daas.es.annotation.Index;
import in.clouthink.daas.es.annotation.Ip;
import in.clouthink.daas.es.annotation.Keyword;
import in.clouthink.daas.es.model.MutableIdentityProvider;

/**
 * The login audit as stored in Elasticsearch; the searched fields are keywords.
 */
@Index("spase_auth_audit")
public class EsAuthAudit implements AuthAudit, MutableIdentityProvider<String> {

    /**
     * AuditServiceTest leaves it out of every field comparison and reads it back only as the
     * identifier that create returns for get and delete.
     */
    @Id
    private String id;

    @Keyword
    private String tenantId;

    @Keyword
    private String tenantCode;

    private String osFamily;

    private String browser;

    private String userAgent;

    @Keyword
    private String userId;

    @Keyword
    private String username;

    /**
     * AuditServiceTest sorts on it descending: logins created at 1000, 3000 and 2000 ms come back
     * in the order 3000, 2000, 1000.
     */
    private Date loginAt;

    private String authType;

    /**
     * Marked as an IP rather than a keyword; the test fills it with a dotted address such as
     * 127.0.0.1.
     */
    @Ip
    private String ipAddress;

    /**
     * A Boolean rather than boolean, so the outcome may be left unset as null.
     */
    private Boolean succeed;

    private String failureReason;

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
    public String getOsFamily() {
        return osFamily;
    }

    public void setOsFamily(String osFamily) {
        this.osFamily = osFamily;
    }

    @Override
    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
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
    public Date getLoginAt() {
        return loginAt;
    }

    public void setLoginAt(Date loginAt) {
        this.loginAt = loginAt;
    }

    @Override
    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    @Override
    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public Boolean getSucceed() {
        return succeed;
    }

    public void setSucceed(Boolean succeed) {
        this.succeed = succeed;
    }

    @Override
    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }
}
