/*
 * Evicts cached users and tenants when a UserChangedEvent or TenantChangedEvent is published
 * inside this application, handing every removal to CacheEvictService.
 */
package com.obtevan.spase.cache.listener;

import com.obtevan.spase.cache.event.TenantChanged;
import com.obtevan.spase.cache.event.TenantChangedEvent;
import com.obtevan.spase.cache.event.UserChanged;
import com.obtevan.spase.cache.event.UserChangedEvent;
import com.obtevan.spase.cache.service.CacheEvictService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

@Component
public class EntityChangedEventListener {

    @Autowired
    private CacheEvictService cacheService;

    @EventListener(UserChangedEvent.class)
    public void userChanged(UserChangedEvent userChangedEvent) {
        UserChanged userChanged = userChangedEvent.getSource();
        if (null == userChanged) {
            return;
        }
        // The id and the username are both evicted because the service removes one key per call
        // from the same user cache; a null field is simply skipped by the service.
        cacheService.clearUsersById(userChanged.getId());
        cacheService.clearUsersByName(userChanged.getUsername());
    }

    @EventListener(TenantChangedEvent.class)
    public void tenantChanged(TenantChangedEvent tenantChangedEvent) {
        TenantChanged tenantChanged = tenantChangedEvent.getSource();
        if (null == tenantChanged) {
            return;
        }
        // Same pattern for tenants: the id first, then the tenant code.
        cacheService.clearTenantsById(tenantChanged.getId());
        cacheService.clearTenantsByCode(tenantChanged.getCode());
    }

}
