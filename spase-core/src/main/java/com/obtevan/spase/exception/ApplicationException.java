/*
 * Runtime exception that carries an exception code and optional message arguments. The code's
 * string form becomes the exception message, and the HTTP status is read from the ResponseStatus
 * annotation of the runtime class.
 */
package com.obtevan.spase.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * ApplicationException
 *
 * Business level exception. Return 400 BAD_REQUEST in default.
 *
 * @see RuntimeException
 * @see ResponseStatus
 * @see ExceptionCode
 */
@ResponseStatus(HttpStatus.BAD_REQUEST)
public class ApplicationException extends RuntimeException {

    /**
     * Set once by every constructor.
     */
    private ExceptionCode exceptionCode;

    /**
     * Fills in the message resolved for the exception code.
     */
    private Object[] arguments;

    /**
     * Java picks this fixed-arity form over the varargs one when no arguments are given. arguments
     * then stays null rather than an empty array.
     */
    public ApplicationException(ExceptionCode exceptionCode) {
        // String.valueOf turns a null code into the message "null" instead of throwing.
        super(String.valueOf(exceptionCode));
        this.exceptionCode = exceptionCode;
    }

    public ApplicationException(ExceptionCode exceptionCode, Object... arguments) {
        super(String.valueOf(exceptionCode));
        this.exceptionCode = exceptionCode;
        this.arguments = arguments;
    }

    public ApplicationException(Throwable cause, ExceptionCode exceptionCode) {
        super(String.valueOf(exceptionCode), cause);
        this.exceptionCode = exceptionCode;
    }

    public ApplicationException(Throwable cause, ExceptionCode exceptionCode, Object... arguments) {
        super(String.valueOf(exceptionCode), cause);
        this.exceptionCode = exceptionCode;
        this.arguments = arguments;
    }

    /**
     * Reads the annotation of the runtime class, so a subclass annotated with another status
     * reports that status.
     */
    public HttpStatus getHttpStatus() {
        return getClass().getAnnotation(ResponseStatus.class).value();
    }

    public ExceptionCode getExceptionCode() {
        return exceptionCode;
    }

    public Object[] getArguments() {
        return arguments;
    }

}
