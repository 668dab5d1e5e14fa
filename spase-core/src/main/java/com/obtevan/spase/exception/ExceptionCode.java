package com.obtevan.spase.exception;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * ExceptionCode
 *
 * Marker interface for exception code
 *
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, property = "@class")
public interface ExceptionCode {
}
