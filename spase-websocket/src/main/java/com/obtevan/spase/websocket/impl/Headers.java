/*
 * Builds the header map passed to each messaging template send, holding just the content type.
 */
package com.obtevan.spase.websocket.impl;

import java.util.HashMap;
import java.util.Map;

import org.springframework.messaging.MessageHeaders;
import org.springframework.util.MimeType;

/*******************************************************************************
 * Headers.java
 *
 * 消息头构造工具
 *******************************************************************************/
public class Headers {

	/**
	 * A fresh map each call, storing mimeType.toString() under MessageHeaders.CONTENT_TYPE; a null
	 * mimeType makes toString() throw.
	 */
	public static Map<String, Object> contentType(MimeType mimeType) {
		Map<String, Object> headers = new HashMap<String, Object>();
		headers.put(MessageHeaders.CONTENT_TYPE, mimeType.toString());
		return headers;
	}
}
