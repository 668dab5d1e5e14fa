/*
 * Turns exceptions raised in the REST layer into ErrorContainer responses whose messages are
 * translated into the request's locale. Three handlers cover generic exceptions,
 * ApplicationException and SystemException, and validation failures arrive through the overridden
 * handleMethodArgumentNotValid. Each path passes through the seven-argument getResponseEntity,
 * which picks a message key, resolves it with the autowired message source and the locale from the
 * LocaleResolver, and adds the raw message and stack trace when production is not among the active
 * profiles. Both collaborators are injected by field, so the handler works only inside a Spring
 * context that provides them.
 */
package com.obtevan.spase.exception;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.support.AbstractMessageSource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.servlet.LocaleResolver;

/**
 * AbstractI18nExceptionHandler
 *
 * Global exception handler with i18n supported
 *
 */
public abstract class AbstractI18nExceptionHandler extends AbstractResponseEntityExceptionHandler {

    private static final Log LOGGER = LogFactory.getLog(AbstractI18nExceptionHandler.class);

    /* Internationalization */

    @Autowired
    private AbstractMessageSource resourceBundle;

    @Autowired
    private LocaleResolver localeResolver;

    /* Active profiles, comma separated; with none set the handler acts as in production */

    @Value("${spring.profiles.active:production}")
    private String active;

    /* Internal error handler */

    @ExceptionHandler
    public ResponseEntity<ErrorContainer> exceptionHandler(Exception exception, HttpServletRequest request) {
        // Spring picks the handler with the closest exception type, so this one only receives
        // exceptions that the ApplicationException and SystemException handlers do not match, and
        // it always answers 500 with UNEXPECTED_ERROR.
        LOGGER.error("Unexpected error detected in REST layer.", exception);
        return getResponseEntity(request, HttpStatus.INTERNAL_SERVER_ERROR, exception, SpExceptionCode.UNEXPECTED_ERROR);
    }

    @ExceptionHandler
    public ResponseEntity<ErrorContainer> exceptionHandler(ApplicationException exception, HttpServletRequest request) {
        LOGGER.error("Business level error detected in REST layer.", exception);
        // The status, the code and the message arguments all come from the exception, so its
        // arguments fill the placeholders in the translated message.
        return getResponseEntity(request, exception.getHttpStatus(), exception, exception.getExceptionCode(), exception.getArguments());
    }

    @ExceptionHandler
    public ResponseEntity<ErrorContainer> exceptionHandler(SystemException exception, HttpServletRequest request) {
        LOGGER.error("System level error detected in REST layer.", exception);
        // No message arguments are passed, so the code's message is resolved with its placeholders
        // left unfilled.
        return getResponseEntity(request, exception.getHttpStatus(), exception, exception.getExceptionCode());
    }

    @Override
    protected ResponseEntity<ErrorContainer> handleMethodArgumentNotValid(MethodArgumentNotValidException exception,
                                                                          HttpHeaders headers,
                                                                          HttpStatus status,
                                                                          HttpServletRequest request) {
        // Keeps the headers and status chosen by the base class and passes the field errors, so
        // the response message is built from the field messages rather than from VALIDATION_ERROR.
        return getResponseEntity(request, headers, status, exception, SpExceptionCode.VALIDATION_ERROR, null,
                exception.getBindingResult().getFieldErrors());
    }

    /* Support methods */

    protected ResponseEntity<ErrorContainer> getResponseEntity(HttpServletRequest request,
                                                               HttpStatus httpStatus,
                                                               Exception exception,
                                                               ExceptionCode errorCode) {
        // Starts with empty headers and passes neither message arguments nor field errors.
        return getResponseEntity(request, new HttpHeaders(), httpStatus, exception, errorCode, null, null);
    }

    protected ResponseEntity<ErrorContainer> getResponseEntity(HttpServletRequest request,
                                                               HttpStatus httpStatus,
                                                               Exception exception,
                                                               ExceptionCode errorCode,
                                                               Object[] messageArguments) {
        return getResponseEntity(request, new HttpHeaders(), httpStatus, exception, errorCode, messageArguments, null);
    }

    protected ResponseEntity<ErrorContainer> getResponseEntity(HttpServletRequest request,
                                                               HttpHeaders httpHeaders,
                                                               HttpStatus httpStatus,
                                                               Exception exception,
                                                               ExceptionCode errorCode,
                                                               Object[] messageArguments,
                                                               List<FieldError> errorFields) {

        ErrorContainer error = new ErrorContainer();
        error.setErrorCode(errorCode);
        StringBuilder showErrorMessage = new StringBuilder();

        // Collect the field errors and their messages
        if(errorFields != null && !errorFields.isEmpty()) {
            // Each field message is resolved on its own; several are joined with "; ".
            error.setErrorFields(errorFields.stream().map(errorField -> {
                // The separator is added only from the second field on, so two errors resolved to
                // "A is required" and "B too long" give "A is required; B too long"; the builder
                // is appended to inside map, which relies on the stream being sequential.
                if (showErrorMessage.length() > 0) {
                    showErrorMessage.append("; ");
                }
                showErrorMessage.append(resolveMessage(request, errorField.getDefaultMessage(), null));
                // The field entry keeps the untranslated default message, while only the joined
                // text is translated.
                return new ErrorField(errorField.getField(), errorField.getRejectedValue(),
                        errorField.getObjectName(), errorField.getDefaultMessage());
            }).collect(Collectors.toList()));
        }

        String errorMessage;
        // The key is chosen in this order: joined field messages, then the error code text, then
        // the exception's message, then SYSTEM_ERROR; for an SpExceptionCode the text is the
        // constant name, e.g. "DATABASE_ERROR", and the exception's message is used only when the
        // code is null.
        if(!StringUtils.isEmpty(showErrorMessage.toString())) {
            errorMessage = showErrorMessage.toString();
        } else if(errorCode != null) {
            errorMessage = errorCode.toString();
        } else if(!StringUtils.isEmpty(exception.getMessage())) {
            errorMessage = exception.getMessage();
        } else {
            errorMessage = SpExceptionCode.SYSTEM_ERROR.toString();
        }

        // Set error message
        error.setErrorMessage(resolveMessage(request, errorMessage, messageArguments));

        // Set additional information
        if (!Arrays.asList(StringUtils.tokenizeToStringArray(active, ",")).contains("production")) {
            // Only when profiles are set and "production" is not among them do the raw message and
            // full stack trace go to the client.
            error.setMoreInfo(exception.getMessage());
            if(exception.getStackTrace() != null) {
                error.setDeveloperMessage(Arrays.toString(exception.getStackTrace()));
            }
        }

        // Uses the caller's headers and status unchanged.
        return new ResponseEntity<>(error, httpHeaders, httpStatus);
    }

    private String resolveMessage(HttpServletRequest request, String errorMessage, Object[] arguments) {
        // The key itself is the default message, so a key with no bundle entry, such as
        // "USER_NOT_FOUND", comes back unchanged instead of raising an error.
        return resourceBundle.getMessage(errorMessage, arguments, errorMessage, localeResolver.resolveLocale(request));
    }
}
