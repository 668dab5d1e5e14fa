/*
 * Evicts entries from the user and tenant caches of the optional Spring CacheManager and, at
 * startup, can empty both caches wholesale. Every method returns quietly when no CacheManager bean
 * exists or the key is null, and skips a cache the manager does not return.
 */
package com.obtevan.spase.cache.service.impl;

import com.obtevan.spase.cache.CacheConstants;
import com.obtevan.spase.cache.service.CacheEvictService;
import com.obtevan.spase.support.SpaseProperties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Service;

@Service
public class CacheEvictServiceImpl implements CacheEvictService, InitializingBean {

    private static final Log logger = LogFactory.getLog(CacheEvictServiceImpl.class);

    /**
     * Not required: without a CacheManager bean this stays null and every eviction, plus the
     * startup clear, becomes a no-op.
     */
    @Autowired(required = false)
    private CacheManager cacheManager;

    @Autowired
    private SpaseProperties spaseProperties;

    @Override
    public void clearUsersById(String id) {
        if(null == cacheManager || null == id){
            return;
        }

        // Users are evicted by id here and by name below from one cache, so a changed user needs
        // both calls to drop entries under either key.
        Cache cache = cacheManager.getCache(CacheConstants.USER_CACHE);
        if (null != cache) {
            cache.evict(id);
        }
    }

    @Override
    public void clearUsersByName(String name) {
        if(null == cacheManager || null == name){
            return;
        }

        Cache cache = cacheManager.getCache(CacheConstants.USER_CACHE);
        if (null != cache) {
            cache.evict(name);
        }
    }

    @Override
    public void clearTenantsById(String id) {
        if(null == cacheManager || null == id){
            return;
        }

        // Tenants share one cache keyed by both id and code, the same way as users.
        Cache cache = cacheManager.getCache(CacheConstants.TENANT_CACHE);
        if (null != cache) {
            cache.evict(id);
        }
    }

    @Override
    public void clearTenantsByCode(String code) {
        if(null == cacheManager || null == code){
            return;
        }

        Cache cache = cacheManager.getCache(CacheConstants.TENANT_CACHE);
        if (null != cache) {
            cache.evict(code);
        }
    }

    /**
     * Runs once after injection; the cache manager check comes first, and caches are cleared only
     * when clearCacheAfterRestart is on.
     */
    @Override
    public void afterPropertiesSet() {

        if (null == cacheManager) {
            return;
        }

        if (!spaseProperties.isClearCacheAfterRestart()) {
            return;
        }

        logger.debug("clearCacheAfterRestart is enabled");

        Cache cache = cacheManager.getCache(CacheConstants.USER_CACHE);
        if (null != cache) {
            if (logger.isDebugEnabled()) {
                logger.debug(String.format("CACHE[%s] cleared", CacheConstants.USER_CACHE));
            }
            // clear empties every entry, not just one key.
            cache.clear();
        }


        cache = cacheManager.getCache(CacheConstants.TENANT_CACHE);
        if (null != cache) {
            if (logger.isDebugEnabled()) {
                logger.debug(String.format("CACHE[%s] cleared", CacheConstants.TENANT_CACHE));
            }
            cache.clear();
        }
    }
}
