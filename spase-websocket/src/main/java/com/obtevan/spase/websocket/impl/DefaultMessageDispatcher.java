/*
 * Routes a message to its senders by target type: user, topic and queue targets each map to one
 * sender, and every name in the target's array gets its own send call. Null arguments are logged
 * and ignored, while an unknown target type raises an exception. All three senders share the same
 * properties and messaging template.
 */
package com.obtevan.spase.websocket.impl;

import com.obtevan.spase.websocket.MessageDispatcher;
import com.obtevan.spase.websocket.Payload;
import com.obtevan.spase.websocket.Target;
import com.obtevan.spase.websocket.WebSocketProperties;
import com.obtevan.spase.websocket.exception.NotSupportedTargetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.messaging.simp.SimpMessagingTemplate;

/*******************************************************************************
 * DefaultMessageDispatcher.java
 *
 * 默认消息分发器
 *******************************************************************************/
public class DefaultMessageDispatcher implements MessageDispatcher {

	private final static Log logger = LogFactory.getLog(DefaultMessageDispatcher.class);

	private UserMessageSender userMessageSender;

	private TopicMessageSender topicMessageSender;

	private QueueMessageSender queueMessageSender;

	/**
	 * Each sender is built once here and reused by every dispatch; all of them share the given
	 * template and properties.
	 */
	public DefaultMessageDispatcher(WebSocketProperties webSocketProperties, SimpMessagingTemplate messagingTemplate) {
		userMessageSender = new UserMessageSender(webSocketProperties, messagingTemplate);
		topicMessageSender = new TopicMessageSender(webSocketProperties, messagingTemplate);
		queueMessageSender = new QueueMessageSender(webSocketProperties, messagingTemplate);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void dispatch(Target target, Payload payload) {
		// Null target or payload returns quietly after a warning rather than throwing, so the
		// caller gets no error.
		if (target == null) {
			logger.warn("Null target argument");
			return;
		}

		if (payload == null) {
			logger.warn("Null payload argument");
			return;
		}

		// Checked by concrete class; any other Target implementation, including a subclass-free
		// custom one, ends in NotSupportedTargetException.
		if (target instanceof UserTarget) {
			doDispatch((UserTarget) target, payload);
		} else if (target instanceof TopicTarget) {
			doDispatch((TopicTarget) target, payload);
		} else if (target instanceof QueueTarget) {
			doDispatch((QueueTarget) target, payload);
		} else {
			throw new NotSupportedTargetException(target.getClass().getSimpleName());
		}
	}

	/**
	 * Every user gets the same sub-path from target.getPath(); an empty array sends nothing, and a
	 * null body throws on the first user so no user receives it.
	 */
	private void doDispatch(UserTarget target, Payload payload) {
		String[] users = target.getValue();
		for (String u : users) {
			userMessageSender.send(u, target.getPath(), payload);
		}
	}

	/**
	 * One send per topic name in array order; a null body throws NullPayloadBodyException from the
	 * first call, stopping the loop.
	 */
	private void doDispatch(TopicTarget target, Payload payload) {
		String[] topics = target.getValue();
		for (String topic : topics) {
			topicMessageSender.send(topic, payload);
		}
	}

	/**
	 * One send per queue name; send failures are logged inside the sender, so the loop goes on to
	 * the next queue.
	 */
	private void doDispatch(QueueTarget target, Payload payload) {
		String[] queues = target.getValue();
		for (String queue : queues) {
			queueMessageSender.send(queue, payload);
		}
	}

}
