/*
 * Unchecked error for an HTTP-request-audit record that cannot be found; catching
 * HttpRequestAuditException also catches this.
 */
package com.obtevan.spase.audit.exception;

public class HttpRequestAuditNotFoundException extends HttpRequestAuditException {

  public HttpRequestAuditNotFoundException() {
  }

  public HttpRequestAuditNotFoundException(String message) {
    super(message);
  }

  public HttpRequestAuditNotFoundException(String message, Throwable cause) {
    super(message, cause);
  }

  public HttpRequestAuditNotFoundException(Throwable cause) {
    super(cause);
  }

  /**
   * With enableSuppression false, addSuppressed calls are ignored; with writableStackTrace false,
   * no stack trace is recorded.
   */
  public HttpRequestAuditNotFoundException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

}
