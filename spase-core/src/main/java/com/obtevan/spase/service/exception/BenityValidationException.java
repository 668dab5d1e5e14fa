/*
 * Benity failure for rejected input, answered with 400 by its own @ResponseStatus instead of the
 * parent's 500. Catch blocks for BenityException still receive it. Each of its constructors
 * forwards the code, message arguments and cause unchanged.
 */
package com.obtevan.spase.service.exception;

import com.obtevan.spase.exception.ExceptionCode;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.BAD_REQUEST)
public class BenityValidationException extends BenityException {

    public BenityValidationException(ExceptionCode exceptionCode) {
        super(exceptionCode);
    }

    public BenityValidationException(ExceptionCode exceptionCode, Object ...arguments) {
        super(exceptionCode, arguments);
    }

    public BenityValidationException(Throwable cause, ExceptionCode exceptionCode) {
        super(cause, exceptionCode);
    }

    public BenityValidationException(Throwable cause, ExceptionCode exceptionCode, Object ...arguments) {
        super(cause, exceptionCode, arguments);
    }

}
