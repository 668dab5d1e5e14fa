/*
 * Exception raised when a payload's getBody() returns null; each of the three senders throws it
 * through the no-argument constructor before any destination is built or any message is sent.
 */
package com.obtevan.spase.websocket.exception;

/*******************************************************************************
 * NullPayloadBodyException.java
 *
 * 消息体为空异常
 *******************************************************************************/
public class NullPayloadBodyException extends MessageException {

	public NullPayloadBodyException() {
		super();
	}

	public NullPayloadBodyException(String message) {
		super(message);
	}

	public NullPayloadBodyException(String message, Throwable cause) {
		super(message, cause);
	}

	public NullPayloadBodyException(Throwable cause) {
		super(cause);
	}

	public NullPayloadBodyException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
	
}
