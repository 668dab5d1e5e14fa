/*
 * Read-only contract for one recorded HTTP exchange: request URL, method, addresses, body, user,
 * response status and body, and any exception.
 */
package com.obtevan.spase.audit.domain;

import java.util.Date;

public interface HttpRequestAudit extends IdentityProvider<String> {

  String getRealm();

  String getRequestUrl();

  String getRequestUri();

  String getRequestMethod();

  String getRemoteAddr();

  String getRealIp();

  String getUserAgent();

  String getRequestBody();

  Date getRequestAt();

  String getAuthorization();

  String getUsername();

  String getResponseStatus();

  String getResponseBody();

  String getException();

  /**
   * A primitive long, so unlike every other field here it can never be null.
   */
  long getTimeConsuming();

}
