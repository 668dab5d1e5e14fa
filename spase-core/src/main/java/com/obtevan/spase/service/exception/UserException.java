/*
 * Base user failure that carries an ExceptionCode, optional message arguments and an optional
 * cause, all passed unchanged to ApplicationException. Its @ResponseStatus yields 500 when it
 * escapes a handler; the not-found and validation subclasses override that status.
 */
package com.obtevan.spase.service.exception;

import com.obtevan.spase.exception.ApplicationException;
import com.obtevan.spase.exception.ExceptionCode;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
public class UserException extends ApplicationException {

    public UserException(ExceptionCode exceptionCode) {
        super(exceptionCode);
    }

    public UserException(ExceptionCode exceptionCode, Object ...arguments) {
        super(exceptionCode, arguments);
    }

    public UserException(Throwable cause, ExceptionCode exceptionCode) {
        super(cause, exceptionCode);
    }

    public UserException(Throwable cause, ExceptionCode exceptionCode, Object ...arguments) {
        super(cause, exceptionCode, arguments);
    }

}
