/*
 * Read-only contract for one login attempt record: tenant, user, client and address details, time,
 * auth type, success flag and failure reason.
 */
package com.obtevan.spase.audit.domain;

import java.util.Date;

public interface AuthAudit extends IdentityProvider<String> {

  String getTenantId();

  String getTenantCode();

  String getOsFamily();

  String getBrowser();

  String getUserAgent();

  String getUserId();

  String getUsername();

  Date getLoginAt();

  String getAuthType();

  String getIpAddress();

  Boolean getSucceed();

  String getFailureReason();

}
