/*
 * Base benity failure carrying an ExceptionCode, optional message arguments and an optional cause,
 * all handed unchanged to ApplicationException. Its @ResponseStatus makes Spring answer 500 when
 * it leaves a handler unhandled; the not-found and validation subclasses declare their own
 * statuses.
 */
package com.obtevan.spase.service.exception;

import com.obtevan.spase.exception.ApplicationException;
import com.obtevan.spase.exception.ExceptionCode;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
public class BenityException extends ApplicationException {

    public BenityException(ExceptionCode exceptionCode) {
        super(exceptionCode);
    }

    public BenityException(ExceptionCode exceptionCode, Object ...arguments) {
        super(exceptionCode, arguments);
    }

    public BenityException(Throwable cause, ExceptionCode exceptionCode) {
        super(cause, exceptionCode);
    }

    public BenityException(Throwable cause, ExceptionCode exceptionCode, Object ...arguments) {
        super(cause, exceptionCode, arguments);
    }

}
