package com.obtevan.spase.websocket;

import org.springframework.util.MimeType;

/**
 *消息体接口 定义消息体基本的内容类型与实体
 */
public interface Payload<T> {

	/**
	 * 获取消息体内容类型
	 */
	MimeType getContentType();

	/**
	 * 获取消息主体
	 */
	T getBody();
}
