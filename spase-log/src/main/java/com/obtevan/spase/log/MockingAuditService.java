/*
 * No-op AuditService for when the application registers none: every get, create and search returns
 * null and every delete does nothing. Audit events handled by LogInitializer are therefore
 * accepted and discarded without error.
 */
package com.obtevan.spase.log;

import com.obtevan.spase.audit.domain.AuthAudit;
import com.obtevan.spase.audit.domain.DomainAudit;
import com.obtevan.spase.audit.domain.HttpRequestAudit;
import com.obtevan.spase.audit.request.AuthAuditSearchRequest;
import com.obtevan.spase.audit.request.DomainAuditSearchRequest;
import com.obtevan.spase.audit.request.HttpRequestAuditSearchRequest;
import com.obtevan.spase.audit.service.AuditService;

import org.springframework.data.domain.Page;

public class MockingAuditService implements AuditService {

  @Override
  public DomainAudit getDomainAudit(String id) {
    return null;
  }

  @Override
  public String createDomainAudit(DomainAudit domainAudit) {
    // Returns null rather than an id; LogInitializer ignores the returned value, so events pass
    // through quietly.
    return null;
  }

  /**
   * Ignores the id entirely, so deleting a missing or null id raises no not-found exception.
   */
  @Override
  public void deleteDomainAudit(String id) {

  }

  @Override
  public Page<DomainAudit> searchDomainAudits(DomainAuditSearchRequest request) {
    // A null Page, not an empty one; callers must check for null before reading content or totals.
    return null;
  }

  @Override
  public AuthAudit getAuthAudit(String id) {
    return null;
  }

  @Override
  public String createAuthAudit(AuthAudit authAudit) {
    return null;
  }

  @Override
  public void deleteAuthAudit(String id) {

  }

  @Override
  public Page<AuthAudit> searchAuthAudits(AuthAuditSearchRequest request) {
    return null;
  }

  @Override
  public HttpRequestAudit getHttpRequestAudit(String id) {
    return null;
  }

  @Override
  public String createHttpRequestAudit(HttpRequestAudit httpRequestAudit) {
    return null;
  }

  @Override
  public void deleteHttpRequestAudit(String id) {

  }

  @Override
  public Page<HttpRequestAudit> searchHttpRequestAudits(HttpRequestAuditSearchRequest request) {
    return null;
  }

}
