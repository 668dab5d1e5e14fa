package com.obtevan.spase.websocket.impl;

import com.obtevan.spase.websocket.Target;

/*******************************************************************************
 * TopicTarget.java
 *
 * 消息主题发送对象
 *******************************************************************************/
public class TopicTarget implements Target<String[]> {

	/*
	 * 消息主题
	 */
	private String[] channels;

	public TopicTarget(String... channels) {
		// The varargs array is kept, not copied; an empty call sends to no topic.
		this.channels = channels;
	}

	@Override
	public String[] getValue() {
		return channels;
	}


}
