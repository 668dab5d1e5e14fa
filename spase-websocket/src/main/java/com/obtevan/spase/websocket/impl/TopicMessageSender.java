/*
 * Publishes a payload to a topic in up to two sends. For payload types other than text, binary and
 * Base64, it first sends a single-entry map of path to body to the channel's base topic. Then, for
 * every payload, it sends the raw body to the path's own sub-topic. Each send has its own try
 * block, so one failing does not stop the other.
 */
package com.obtevan.spase.websocket.impl;

import com.google.common.collect.ImmutableMap;
import com.obtevan.spase.websocket.Payload;
import com.obtevan.spase.websocket.WebSocketConstants;
import com.obtevan.spase.websocket.WebSocketProperties;
import com.obtevan.spase.websocket.exception.NullPayloadBodyException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.messaging.simp.SimpMessagingTemplate;

/*******************************************************************************
 * TopicMessageSender.java
 *
 * 主题消息发送器
 *******************************************************************************/
public class TopicMessageSender extends AbstractMessageSender {

	private final static Log logger = LogFactory.getLog(TopicMessageSender.class);

	private SimpMessagingTemplate messagingTemplate;

	public TopicMessageSender(WebSocketProperties webSocketProperties, SimpMessagingTemplate messagingTemplate) {
		super(webSocketProperties);
		this.messagingTemplate = messagingTemplate;
	}

	public void send(String path, Payload payload) {
		if (payload.getBody() == null) {
			throw new NullPayloadBodyException();
		}

		// Base topic, e.g. channel "news" gives "/topic/news"; only the wrapped send uses it.
		String destination = WebSocketConstants.TOPIC_PREFIX + "/" + webSocketProperties.getChannelName();
		try {
			//非层级格式的消息体不以路径包装发送
			if (!notHierarchicalFormat(payload)) {
				// ImmutableMap.of rejects null keys and values, so a null path makes this send
				// throw into the catch below.
				messagingTemplate.convertAndSend(destination, ImmutableMap.of(path, payload.getBody()),
						Headers.contentType(payload.getContentType()));

			}
		} catch (Exception e) {
			// Logged only; execution falls through to the direct send.
			logger.error(String.format("Fail to send to %s , the reason is %s ", destination, e.getMessage()));
		}

		//直接发送消息体
		destination = WebSocketConstants.TOPIC_PREFIX + "/" + webSocketProperties.getChannelName() + "/" + path;
		try {
			messagingTemplate.convertAndSend(destination, payload.getBody(),
					Headers.contentType(payload.getContentType()));
		} catch (Exception e) {
			logger.error(String.format("Fail to send to %s , the reason is %s ", destination, e.getMessage()));
		}
	}

}
