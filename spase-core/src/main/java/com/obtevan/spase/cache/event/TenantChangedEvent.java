/*
 * Spring application event carrying a TenantChanged payload; getSource returns it typed, so
 * listeners need no cast.
 */
package com.obtevan.spase.cache.event;

import org.springframework.context.ApplicationEvent;

/**
 * 租户变化事件
 */
public class TenantChangedEvent extends ApplicationEvent {

    private TenantChanged tenant;

    public TenantChangedEvent(TenantChanged tenant) {
        super(tenant);
        this.tenant = tenant;
    }

    @Override
    public TenantChanged getSource() {
        return tenant;
    }
}
