/*
 * Runtime exception that carries an SpExceptionCode and reports its HTTP status through its
 * @ResponseStatus annotation. The first constructor sets no message, so the handler's message
 * comes from the code, and the second wraps a cause.
 */
package com.obtevan.spase.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * SystemException
 *
 * System level exception. Return 500 INTERNAL_SERVER_ERROR in default.
 *
 * @see RuntimeException
 * @see ResponseStatus
 * @see ExceptionCode
 * @see SpExceptionCode
 */
@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
public class SystemException extends RuntimeException {

    private SpExceptionCode exceptionCode;

    public SystemException(SpExceptionCode exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public SystemException(SpExceptionCode exceptionCode, Throwable cause) {
        super(cause);
        this.exceptionCode = exceptionCode;
    }

    public HttpStatus getHttpStatus() {
        // Reads the status from the annotation on the runtime class, which gives 500 for
        // SystemException itself.
        return getClass().getAnnotation(ResponseStatus.class).value();
    }

    public SpExceptionCode getExceptionCode() {
        return exceptionCode;
    }

}
