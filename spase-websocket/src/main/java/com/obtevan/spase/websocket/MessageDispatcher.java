package com.obtevan.spase.websocket;

/*******************************************************************************
 * MessageDispatcher.java
 *
 * 消息分发器
 *
 * 这是个门面，负责将消息分发到用户，主题或者队列。
 * 
 * Target，支持UserTarget，QueueTarget和TopicTarget。
 * Target(目标)，相当于信封上填写的收件人。
 * 
 * Payload，相当于报文的正文，当前支持：
 *    1/com.obtevan.spase.websocket.payload.Base64Payload
 * 	  2/com.obtevan.spase.websocket.payload.BinaryPayload
 * 	  3/com.obtevan.spase.websocket.payload.TextPayload
 *******************************************************************************/
public interface MessageDispatcher {

	/**
	 * 分发消息
	 * <p/>
	 * 根据不同的target，分发到不同的channel。
	 * 目前支持3种类型的target：
	 * <code>com.obtevan.spase.websocket.impl.UserTarget</code>
	 * <code>com.obtevan.spase.websocket.impl.TopicTarget</code>
	 * <code>com.obtevan.spase.websocket.impl.QueueTarget</code>
	 * 
	 * @param target
	 *            消息目的地
	 * @param payload
	 *            消息体
	 */
	@SuppressWarnings("rawtypes")
	void dispatch(Target target, Payload payload);

}
