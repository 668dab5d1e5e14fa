/*
 * Immutable, serializable description of one rejected field: its name, the rejected value, the
 * name of the bound object and the message. The error handler fills it from a validation
 * FieldError and keeps the untranslated default message.
 */
package com.obtevan.spase.exception;

import java.io.Serializable;

/**
 * ErrorField
 *
 * Error field container
 *
 */
public class ErrorField implements Serializable {

    private final String errorField;
    private final Object rejectedValue;
    private final String objectName;
    private final String errorMessage;

    public ErrorField(String errorField, Object rejectedValue, String objectName, String errorMessage) {
        this.errorField = errorField;
        this.rejectedValue = rejectedValue;
        this.objectName = objectName;
        this.errorMessage = errorMessage;
    }

    public String getErrorField() {
        return errorField;
    }

    public Object getRejectedValue() {
        return rejectedValue;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
