/*
 * Exception for a message body format that is not supported; each of its five constructors passes
 * its arguments unchanged to the MessageException constructor of the same shape, so message,
 * cause, suppression and stack-trace settings all behave as the superclass defines.
 */
package com.obtevan.spase.websocket.exception;

/*******************************************************************************
 * NotSupportedBodyFormatException.java
 * 
 * 不支持的消息体格式异常
 *******************************************************************************/

public class NotSupportedBodyFormatException extends MessageException {

	public NotSupportedBodyFormatException() {
		super();
	}

	public NotSupportedBodyFormatException(String message) {
		super(message);
	}

	public NotSupportedBodyFormatException(String message, Throwable cause) {
		super(message, cause);
	}

	public NotSupportedBodyFormatException(Throwable cause) {
		super(cause);
	}

	public NotSupportedBodyFormatException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
