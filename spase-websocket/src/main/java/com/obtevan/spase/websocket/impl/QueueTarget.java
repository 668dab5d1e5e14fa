/*
 * Queue destination holding one or more queue names; the dispatcher sends to each in order.
 */
package com.obtevan.spase.websocket.impl;

import com.obtevan.spase.websocket.Target;

/*******************************************************************************
 * QueueTarget.java
 *
 * 消息发送队列
 *******************************************************************************/
public class QueueTarget implements Target<String[]>{

	/*
	 * 消息队列列表
	 */
	private String[] channels;

	/**
	 * Stores the varargs array as given; no names yields an empty array, so nothing is sent.
	 */
	public QueueTarget(String... channels) {
		this.channels = channels;
	}

	@Override
	public String[] getValue() {
		return channels;
	}
}
