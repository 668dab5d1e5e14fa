/*
 * Unchecked error for an auth-audit record that cannot be found; extending AuthAuditException lets
 * one catch clause handle both, and each constructor passes its arguments straight up.
 */
package com.obtevan.spase.audit.exception;

public class AuthAuditNotFoundException extends AuthAuditException {

  public AuthAuditNotFoundException() {
  }

  public AuthAuditNotFoundException(String message) {
    super(message);
  }

  public AuthAuditNotFoundException(String message, Throwable cause) {
    super(message, cause);
  }

  public AuthAuditNotFoundException(Throwable cause) {
    super(cause);
  }

  public AuthAuditNotFoundException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

}
