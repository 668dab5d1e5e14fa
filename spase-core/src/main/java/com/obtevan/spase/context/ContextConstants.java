/*
 * HTTP header names from which the request interceptor reads the caller's user id and username.
 */
package com.obtevan.spase.context;

public final class ContextConstants {

    // 用户唯一性身份主键的http请求头键名
    public static final String USER_ID = "X-CIP-USERID";

    // 用户唯一性身份名称的http请求头键名（原始键名）
    public static final String USER_NAME = "X-CIP-USERNAME";

    // 用户唯一性身份名称的http请求头键名（废弃）
    @Deprecated
    public static final String ACTOR_USERNAME = "ACTOR_USERNAME";

}
