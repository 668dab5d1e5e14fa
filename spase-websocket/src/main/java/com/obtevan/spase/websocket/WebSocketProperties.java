package com.obtevan.spase.websocket;

/**
 * websocket配置
 * 
 */
public interface WebSocketProperties {

	/**
	 * 获取通道名称（注意：不需要包括'/'）
	 */
	public String getChannelName();

	/*
	 * websocket支持的跨域访问名单（Access-Control-Allow-Origin
	 * header values）。
	 */
	public String getAllowedOrigins();

	/*
	 * websocket请求和响应消息的缓冲区大小
	 */
	public int getBufferSize();

	/*
	 * 是否通过sockjs方式访问websocket服务
	 */
	public boolean isSockjsEnabled();
}
