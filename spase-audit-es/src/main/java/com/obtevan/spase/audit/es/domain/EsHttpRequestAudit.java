/*
 * Holds one HTTP request audit as a mutable bean for the spase_http_request_audit index. The
 * getters answer the HttpRequestAudit interface, and the setters fill a record before it is
 * stored. EsHttpRequestAuditRepositoryImpl maps it with its own Jackson mapper, so the bean
 * property names become the stored field names. Its searches filter by exact term only on realm,
 * requestUri, remoteAddr and realIp, the two keyword fields and the two IP fields.
 */
package com.obtevan.spase.audit.es.domain;

import com.obtevan.spase.audit.domain.HttpRequestAudit;

import java.util.Date;

import in.clouthink.daas.es.annotation.Id;
import in.clouthink.daas.es.annotation.Index;
import in.clouthink.daas.es.annotation.Ip;
import in.clouthink.daas.es.annotation.Keyword;
import in.clouthink.daas.es.model.MutableIdentityProvider;

/**
 * The request audit as stored in Elasticsearch; the searched fields are keywords or IPs.
 */
@Index("spase_http_request_audit")
public class EsHttpRequestAudit implements HttpRequestAudit, MutableIdentityProvider<String> {

    @Id
    private String id;

    /**
     * AuditServiceTest puts its per-run random value here and filters on it in every search, which
     * keeps records of other runs out.
     */
    @Keyword
    private String realm;

    /**
     * Not marked, unlike requestUri, and the repository never filters on it.
     */
    private String requestUrl;

    @Keyword
    private String requestUri;

    private String requestMethod;

    @Ip
    private String remoteAddr;

    @Ip
    private String realIp;

    private String userAgent;

    /**
     * Like responseBody and exception, returned by get but left null in search results, as
     * AuditServiceTest expects.
     */
    private String requestBody;

    private Date requestAt;

    private String authorization;

    private String username;

    private String responseStatus;

    private String responseBody;

    private String exception;

    /**
     * A primitive long, so an unset record reads 0 rather than null; the test sets it to the
     * audit's number, 1 or 3.
     */
    private long timeConsuming;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getRealm() {
        return realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    @Override
    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    @Override
    public String getRequestUri() {
        return requestUri;
    }

    public void setRequestUri(String requestUri) {
        this.requestUri = requestUri;
    }

    @Override
    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    @Override
    public String getRemoteAddr() {
        return remoteAddr;
    }

    public void setRemoteAddr(String remoteAddr) {
        this.remoteAddr = remoteAddr;
    }

    @Override
    public String getRealIp() {
        return realIp;
    }

    public void setRealIp(String realIp) {
        this.realIp = realIp;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public Date getRequestAt() {
        return requestAt;
    }

    public void setRequestAt(Date requestAt) {
        this.requestAt = requestAt;
    }

    @Override
    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    @Override
    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    @Override
    public long getTimeConsuming() {
        return timeConsuming;
    }

    public void setTimeConsuming(long timeConsuming) {
        this.timeConsuming = timeConsuming;
    }
}
