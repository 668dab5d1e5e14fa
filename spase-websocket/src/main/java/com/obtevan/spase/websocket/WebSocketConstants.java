/*
 * Fixed destination prefixes and endpoint path; the sender classes build STOMP destinations by
 * joining a prefix, the channel name and a path.
 */
package com.obtevan.spase.websocket;

public class WebSocketConstants {

	public static final String TOPIC_PREFIX = "/topic";
	public static final String QUEUE_PREFIX = "/queue";
	public static final String APP_DEST_PREFIX = "/app";

	/*
	 *  内置user前缀
	 */
	public static final String USER_DEST_PREFIX = "/user";

	/*
	 *  内置websocket请求路径
	 */
	public static final String WEBSOCKET_ENDPOINT = "/websocket";
}
