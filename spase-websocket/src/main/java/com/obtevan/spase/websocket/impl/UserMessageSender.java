/*
 * Sends a payload to a single user in up to two sends through convertAndSendToUser. For payload
 * types other than text, binary and Base64, it first sends a path-keyed map to the user's channel
 * destination. Then it always sends the raw body to the channel's path sub-destination. Each send
 * has its own try block, so a failure is logged and does not stop the other send.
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
 * UserMessageSender.java
 *
 * 用户消息发送器
 *******************************************************************************/
public class UserMessageSender extends AbstractMessageSender {

	private final static Log logger = LogFactory.getLog(UserMessageSender.class);

	private SimpMessagingTemplate messagingTemplate;

	public UserMessageSender(WebSocketProperties webSocketProperties, SimpMessagingTemplate messagingTemplate) {
		super(webSocketProperties);
		this.messagingTemplate = messagingTemplate;
	}

	/**
	 * The path comes from UserTarget.getPath(), and the dispatcher calls this method once per user
	 * with the same path and payload.
	 */
	public void send(String user, String path, Payload payload) {
		if(payload.getBody() == null) {
			throw new NullPayloadBodyException();
		}
		
		// The wrapped send; its failure does not skip the direct send below.
		try {
			//非层级格式的消息体不以路径包装发送
			if (!notHierarchicalFormat(payload)) {
				// Example: channel "news", path "alerts", body B sends {"alerts": B} to the user
				// destination "/news"; the template adds its own user prefix.
				messagingTemplate.convertAndSendToUser(user, "/" + webSocketProperties.getChannelName(),
						ImmutableMap.of(path, payload.getBody()), Headers.contentType(payload.getContentType()));
			}
		} catch (Exception e) {
			// The destination in the log is built by hand from USER_DEST_PREFIX; it is not the
			// string passed to the template.
			logger.error(String.format("Fail to send to %s , the reason is %s ", WebSocketConstants.USER_DEST_PREFIX + "/" + user + "/" + webSocketProperties.getChannelName(), e.getMessage()));
		}
		
		//直接发送消息体
		try {
			// Example: channel "news", path "alerts" sends B to the user destination
			// "/news/alerts".
			messagingTemplate.convertAndSendToUser(user,"/" + webSocketProperties.getChannelName()+"/"+ path, payload.getBody(),
					Headers.contentType(payload.getContentType()));
		} catch (Exception e) {
			logger.error(String.format("Fail to send to %s , the reason is %s ", WebSocketConstants.USER_DEST_PREFIX + "/" + user + "/" + webSocketProperties.getChannelName() + "/" + path, e.getMessage()));
		}
	}

}
