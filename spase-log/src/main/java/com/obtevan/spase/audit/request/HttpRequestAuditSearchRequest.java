/*
 * Search filters for HTTP request audits by realm, URI and client addresses, plus
 * PageableSearchRequest.
 */
package com.obtevan.spase.audit.request;

import in.clouthink.daas.es.repository.page.PageableSearchRequest;

public interface HttpRequestAuditSearchRequest extends PageableSearchRequest {

  String getRealm();

  String getRequestUri();

  String getRealIp();

  String getRemoteAddr();

}
