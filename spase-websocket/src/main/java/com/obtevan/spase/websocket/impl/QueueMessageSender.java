/*
 * Sends a payload body to one queue destination, built from the queue prefix, the configured
 * channel name and the given path. Unlike the topic and user senders, it makes a single send with
 * the raw body and never wraps it in a map.
 */
package com.obtevan.spase.websocket.impl;

import com.obtevan.spase.websocket.Payload;
import com.obtevan.spase.websocket.WebSocketConstants;
import com.obtevan.spase.websocket.WebSocketProperties;
import com.obtevan.spase.websocket.exception.NullPayloadBodyException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.messaging.simp.SimpMessagingTemplate;

/*******************************************************************************
 * QueueMessageSender.java
 *
 * 队列消息发送器
 *******************************************************************************/
public class QueueMessageSender extends AbstractMessageSender {

	private final static Log logger = LogFactory.getLog(QueueMessageSender.class);	

	private SimpMessagingTemplate messagingTemplate;

	public QueueMessageSender(WebSocketProperties webSocketProperties, SimpMessagingTemplate messagingTemplate) {
		super(webSocketProperties);
		this.messagingTemplate = messagingTemplate;
	}

	public void send(String path, Payload payload) {
		// Checked before the destination is built, so a null body always throws instead of being
		// logged like a send failure.
		if(payload.getBody() == null) {
			throw new NullPayloadBodyException();
		}

		// Example: channel name "news" and path "orders" give "/queue/news/orders".
		String destination = WebSocketConstants.QUEUE_PREFIX + "/" + webSocketProperties.getChannelName() + "/" + path;
		// Any exception from conversion or sending, including one from Headers.contentType, is
		// logged and swallowed; the caller sees no failure.
		try {
			messagingTemplate.convertAndSend(destination, payload.getBody(), Headers.contentType(payload.getContentType()));
		} catch (Exception e) {
			logger.error(String.format("Fail to send to %s , the reason is %s ", destination, e.getMessage()));
		}
	}

}
