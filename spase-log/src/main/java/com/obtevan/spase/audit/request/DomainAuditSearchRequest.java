/*
 * Search filters for domain audits by tenant, user, application, action and the audited domain's
 * type and id, added to the inherited PageableSearchRequest contract.
 */
package com.obtevan.spase.audit.request;

import in.clouthink.daas.es.repository.page.PageableSearchRequest;

public interface DomainAuditSearchRequest extends PageableSearchRequest {

  String getTenantId();

  String getTenantCode();

  String getUserId();

  String getUsername();

  String getApplication();

  String getAction();

  String getDomainType();

  String getDomainId();

}
