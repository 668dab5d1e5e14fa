/*
 * Unchecked base for HTTP-request-audit failures, extended by the not-found variant; each
 * constructor hands its message, cause and flags directly to RuntimeException.
 */
package com.obtevan.spase.audit.exception;

public class HttpRequestAuditException extends RuntimeException {

  public HttpRequestAuditException() {
  }

  public HttpRequestAuditException(String message) {
    super(message);
  }

  public HttpRequestAuditException(String message, Throwable cause) {
    super(message, cause);
  }

  public HttpRequestAuditException(Throwable cause) {
    super(cause);
  }

  public HttpRequestAuditException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

}
