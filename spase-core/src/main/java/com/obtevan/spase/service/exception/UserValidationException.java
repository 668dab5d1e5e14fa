/*
 * User failure for invalid input, mapped to 400 by its own @ResponseStatus rather than the
 * parent's 500. Handlers for UserException still catch it. Each constructor passes the code,
 * message arguments and cause upward unchanged.
 */
package com.obtevan.spase.service.exception;

import com.obtevan.spase.exception.ExceptionCode;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.BAD_REQUEST)
public class UserValidationException extends UserException {

    public UserValidationException(ExceptionCode exceptionCode) {
        super(exceptionCode);
    }

    public UserValidationException(ExceptionCode exceptionCode, Object ...arguments) {
        super(exceptionCode, arguments);
    }

    public UserValidationException(Throwable cause, ExceptionCode exceptionCode) {
        super(cause, exceptionCode);
    }

    public UserValidationException(Throwable cause, ExceptionCode exceptionCode, Object ...arguments) {
        super(cause, exceptionCode, arguments);
    }

}
