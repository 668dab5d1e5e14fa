package com.obtevan.spase.cache;

public class CacheConstants {

    public static final String USER_CACHE = "sp_user_cache";

    public static final String TENANT_CACHE = "sp_tenant_cache";



}
