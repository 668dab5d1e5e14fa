/*
 * Unchecked base for domain-audit failures; its constructors mirror RuntimeException's five and
 * forward their arguments unchanged, and the not-found variant extends it.
 */
package com.obtevan.spase.audit.exception;

public class DomainAuditException extends RuntimeException {

  public DomainAuditException() {
  }

  public DomainAuditException(String message) {
    super(message);
  }

  public DomainAuditException(String message, Throwable cause) {
    super(message, cause);
  }

  public DomainAuditException(Throwable cause) {
    super(cause);
  }

  public DomainAuditException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

}
