/*
 * Serializable bean of an error answer: a code, a readable message, per-field errors for
 * validation failures and two optional detail strings. Every field starts null and is filled
 * through setters.
 */
package com.obtevan.spase.exception;

import java.io.Serializable;
import java.util.List;

/**
 * ErrorContainer
 *
 * The error body answered by AbstractI18nExceptionHandler
 *
 */
public class ErrorContainer implements Serializable {

    private ExceptionCode errorCode;
    private String errorMessage;
    /**
     * For a failed body validation, holds one entry per rejected field. An empty form in the
     * interceptor test gives entries for name and code.
     */
    private List<ErrorField> errorFields;
    /**
     * Left null in the unexpected-error answer, as SpRequestInterceptorTest checks.
     */
    private String moreInfo;
    /**
     * The interceptor test expects this filled under the dev profile and null once production is
     * active.
     */
    private String developerMessage;

    public ExceptionCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ExceptionCode errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<ErrorField> getErrorFields() {
        return errorFields;
    }

    public void setErrorFields(List<ErrorField> errorFields) {
        this.errorFields = errorFields;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }

}
