/*
 * Storage contract for the three audit kinds, each offering get by id, create, delete by id and
 * paged search with its own search request type. LogInitializer calls createDomainAudit and
 * createAuthAudit for events relayed through LogFactory, and MockingAuditService stands in when no
 * other implementation is registered.
 */
package com.obtevan.spase.audit.service;

import com.obtevan.spase.audit.domain.AuthAudit;
import com.obtevan.spase.audit.domain.DomainAudit;
import com.obtevan.spase.audit.domain.HttpRequestAudit;
import com.obtevan.spase.audit.request.AuthAuditSearchRequest;
import com.obtevan.spase.audit.request.DomainAuditSearchRequest;
import com.obtevan.spase.audit.request.HttpRequestAuditSearchRequest;

import org.springframework.data.domain.Page;

public interface AuditService {

  /**
   * MockingAuditService returns null here, so callers should allow a null result when only that
   * implementation is present.
   */
  DomainAudit getDomainAudit(String id);


  /**
   * @param domainAudit The audit object
   * @return The creating item's id if success
   */
  String createDomainAudit(DomainAudit domainAudit);

  void deleteDomainAudit(String id);

  Page<DomainAudit> searchDomainAudits(DomainAuditSearchRequest request);

  AuthAudit getAuthAudit(String id);

  String createAuthAudit(AuthAudit authAudit);

  void deleteAuthAudit(String id);

  Page<AuthAudit> searchAuthAudits(AuthAuditSearchRequest request);

  HttpRequestAudit getHttpRequestAudit(String id);

  String createHttpRequestAudit(HttpRequestAudit httpRequestAudit);

  void deleteHttpRequestAudit(String id);

  Page<HttpRequestAudit> searchHttpRequestAudits(HttpRequestAuditSearchRequest request);

}
