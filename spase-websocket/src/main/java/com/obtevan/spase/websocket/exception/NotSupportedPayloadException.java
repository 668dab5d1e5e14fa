/*
 * Exception for an unsupported payload type; each constructor passes its arguments straight to the
 * MessageException constructor with the same parameters, adding no state of its own.
 */
package com.obtevan.spase.websocket.exception;

/**
 * 不支持的消息类型产生的异常
 */
public class NotSupportedPayloadException extends MessageException {

	public NotSupportedPayloadException() {
		super();
	}

	public NotSupportedPayloadException(String message) {
		super(message);
	}

	public NotSupportedPayloadException(String message, Throwable cause) {
		super(message, cause);
	}

	public NotSupportedPayloadException(Throwable cause) {
		super(cause);
	}

	public NotSupportedPayloadException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
