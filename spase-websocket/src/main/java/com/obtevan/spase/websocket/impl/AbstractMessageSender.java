/*
 * Base for the user, topic and queue senders: holds the shared WebSocketProperties, whose channel
 * name each subclass puts into its destinations, and classifies payloads.
 */
package com.obtevan.spase.websocket.impl;

import com.obtevan.spase.websocket.Payload;
import com.obtevan.spase.websocket.WebSocketProperties;
import com.obtevan.spase.websocket.payload.Base64Payload;
import com.obtevan.spase.websocket.payload.BinaryPayload;
import com.obtevan.spase.websocket.payload.TextPayload;

/*******************************************************************************
 * AbstractMessageSender.java
 *
 * 消息发送器基类
 *******************************************************************************/
public class AbstractMessageSender {

	protected WebSocketProperties webSocketProperties;

	public AbstractMessageSender(WebSocketProperties webSocketProperties) {
		this.webSocketProperties = webSocketProperties;
	}

	/**
	 * Returns true for TextPayload, BinaryPayload and Base64Payload; topic and user senders skip
	 * the path-keyed map send for these and deliver only the raw body to the sub-path.
	 */
	protected boolean notHierarchicalFormat(Payload payload) {
		return payload instanceof TextPayload || payload instanceof BinaryPayload || payload instanceof Base64Payload;
	}

}
