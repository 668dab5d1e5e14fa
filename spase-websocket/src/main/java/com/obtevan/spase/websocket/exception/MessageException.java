/*
 * Unchecked base exception for messaging errors; each constructor passes its arguments unchanged
 * to the matching RuntimeException constructor.
 */
package com.obtevan.spase.websocket.exception;

/*******************************************************************************
 * MessageException.java
 *
 * 消息异常基类，非受检异常
 *******************************************************************************/
public class MessageException extends RuntimeException {

	public MessageException() {
		super();
	}

	public MessageException(String message) {
		super(message);
	}

	public MessageException(String message, Throwable cause) {
		super(message, cause);
	}

	public MessageException(Throwable cause) {
		super(cause);
	}

	/**
	 * Passing false for enableSuppression makes addSuppressed do nothing, and false for
	 * writableStackTrace skips capturing the stack trace.
	 */
	public MessageException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
