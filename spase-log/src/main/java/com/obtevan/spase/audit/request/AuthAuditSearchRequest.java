/*
 * Search filters for auth audits by tenant and user, on top of the inherited PageableSearchRequest
 * contract.
 */
package com.obtevan.spase.audit.request;

import in.clouthink.daas.es.repository.page.PageableSearchRequest;

public interface AuthAuditSearchRequest extends PageableSearchRequest {

  String getTenantId();

  String getTenantCode();

  String getUserId();

  String getUsername();

}
