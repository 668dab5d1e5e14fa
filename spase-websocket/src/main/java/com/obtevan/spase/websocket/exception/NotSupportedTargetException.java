/*
 * Exception raised when a target is not a user, topic or queue target; DefaultMessageDispatcher
 * throws it with the target's simple class name as the message. The constructors only pass their
 * arguments to MessageException.
 */
package com.obtevan.spase.websocket.exception;

/*******************************************************************************
 * NotSupportedTargetException.java
 *
 * 不支持的消息目的地异常
 *******************************************************************************/
public class NotSupportedTargetException extends MessageException {

	public NotSupportedTargetException() {
		super();
	}

	public NotSupportedTargetException(String message) {
		super(message);
	}

	public NotSupportedTargetException(String message, Throwable cause) {
		super(message, cause);
	}

	public NotSupportedTargetException(Throwable cause) {
		super(cause);
	}

	public NotSupportedTargetException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
	
	
}
