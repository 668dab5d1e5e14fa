package com.obtevan.spase.cache;

public class CacheConstants {

    public static final String USER_CACHE = "sp_user_cache";

    public static final String TENANT_CACHE = "sp_tenant_cache";

    // Redis channels of the JSON messages that evict a changed user or tenant
    public static final String USER_CHANGED_CHANNEL = "sp_user_changed";

    public static final String TENANT_CHANGED_CHANNEL = "sp_tenant_changed";



}
