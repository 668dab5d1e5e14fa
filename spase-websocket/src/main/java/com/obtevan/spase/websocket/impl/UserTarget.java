/*
 * User destination: a list of user names plus an optional sub-path that the dispatcher passes to
 * every user's send.
 */
package com.obtevan.spase.websocket.impl;

import com.obtevan.spase.websocket.Target;

/*******************************************************************************
 * UserTarget.java
 *
 * 用户消息发送对象
 *******************************************************************************/
public class UserTarget implements Target<String[]> {

	/*
	 * 消息发送用户
	 */
	private String[] users;

	/*
	 * 消息发送子路径
	 */
	private String path;

	/**
	 * Leaves path null, so every send receives a null sub-path.
	 */
	public UserTarget(String... users) {
		this.users = users;
		this.path = null;
	}

	/**
	 * The channel argument becomes the sub-path, and the users array is stored as given with no
	 * copy.
	 */
	public UserTarget(String[] users, String channel) {
		this.users = users;
		this.path = channel;
	}

	@Override
	public String[] getValue() {
		return users;
	}

	/**
	 * 获取发送路径
	 */
	public String getPath() {
		return path;
	}

}
