/*
 * Unchecked base for auth-audit failures; every constructor forwards unchanged to
 * RuntimeException, so message, cause and the suppression and stack-trace flags behave exactly as
 * there.
 */
package com.obtevan.spase.audit.exception;

public class AuthAuditException extends RuntimeException {

  public AuthAuditException() {
  }

  public AuthAuditException(String message) {
    super(message);
  }

  public AuthAuditException(String message, Throwable cause) {
    super(message, cause);
  }

  public AuthAuditException(Throwable cause) {
    super(cause);
  }

  public AuthAuditException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

}
