/*
 * Unchecked error for a domain-audit record that cannot be found; since it extends
 * DomainAuditException, a handler for the base type also catches it, and its constructors simply
 * delegate upward.
 */
package com.obtevan.spase.audit.exception;

public class DomainAuditNotFoundException extends DomainAuditException {

  public DomainAuditNotFoundException() {
  }

  public DomainAuditNotFoundException(String message) {
    super(message);
  }

  public DomainAuditNotFoundException(String message, Throwable cause) {
    super(message, cause);
  }

  public DomainAuditNotFoundException(Throwable cause) {
    super(cause);
  }

  public DomainAuditNotFoundException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

}
