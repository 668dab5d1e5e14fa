/*
 * Department failure for invalid input, answered with 400 by its own @ResponseStatus rather than
 * the parent's 500. Handlers for DepartmentException still catch it. Each constructor passes the
 * code, message arguments and cause through unchanged.
 */
package com.obtevan.spase.service.exception;

import com.obtevan.spase.exception.ExceptionCode;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.BAD_REQUEST)
public class DepartmentValidationException extends DepartmentException {

    public DepartmentValidationException(ExceptionCode exceptionCode) {
        super(exceptionCode);
    }

    public DepartmentValidationException(ExceptionCode exceptionCode, Object ...arguments) {
        super(exceptionCode, arguments);
    }

    public DepartmentValidationException(Throwable cause, ExceptionCode exceptionCode) {
        super(cause, exceptionCode);
    }

    public DepartmentValidationException(Throwable cause, ExceptionCode exceptionCode, Object ...arguments) {
        super(cause, exceptionCode, arguments);
    }

}
