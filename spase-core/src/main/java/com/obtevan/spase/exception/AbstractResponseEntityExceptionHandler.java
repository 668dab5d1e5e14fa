/*
 * Catches the MethodArgumentNotValidException that Spring MVC raises for an invalid validated
 * request body. It hands the exception, with empty headers and status 400, to a subclass that
 * builds the ErrorContainer answer.
 */
package com.obtevan.spase.exception;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;

/**
 * AbstractResponseEntityExceptionHandler
 *
 * Routes a failed validation of a request body to handleMethodArgumentNotValid
 *
 */
public abstract class AbstractResponseEntityExceptionHandler {

    /**
     * The exception type handled comes from the parameter, since the annotation names none. A
     * subclass annotated as controller advice inherits this mapping.
     */
    @ExceptionHandler
    public ResponseEntity<ErrorContainer> exceptionHandler(MethodArgumentNotValidException exception, HttpServletRequest request) {
        return handleMethodArgumentNotValid(exception, new HttpHeaders(), HttpStatus.BAD_REQUEST, request);
    }

    /**
     * Implementations receive new empty headers and BAD_REQUEST, and the entity they return is the
     * response as sent.
     */
    protected abstract ResponseEntity<ErrorContainer> handleMethodArgumentNotValid(MethodArgumentNotValidException exception,
                                                                                   HttpHeaders headers,
                                                                                   HttpStatus status,
                                                                                   HttpServletRequest request);

}
