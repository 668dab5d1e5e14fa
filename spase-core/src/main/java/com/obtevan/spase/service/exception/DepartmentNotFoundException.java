/*
 * Department failure for a record that cannot be found, answered with 404 through its own
 * @ResponseStatus. Code catching DepartmentException or ApplicationException still receives it,
 * because each constructor only hands its code, arguments and cause upward.
 */
package com.obtevan.spase.service.exception;

import com.obtevan.spase.exception.ExceptionCode;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.NOT_FOUND)
public class DepartmentNotFoundException extends DepartmentException {

    public DepartmentNotFoundException(ExceptionCode exceptionCode) {
        super(exceptionCode);
    }

    public DepartmentNotFoundException(ExceptionCode exceptionCode, Object ...arguments) {
        super(exceptionCode, arguments);
    }

    public DepartmentNotFoundException(Throwable cause, ExceptionCode exceptionCode) {
        super(cause, exceptionCode);
    }

    public DepartmentNotFoundException(Throwable cause, ExceptionCode exceptionCode, Object ...arguments) {
        super(cause, exceptionCode, arguments);
    }

}
