/*
 * Spring bean implementing TenantContext by delegating every call to SpRequestThreadLocal, so
 * results reflect the calling thread's request and are null or false outside one.
 */
package com.obtevan.spase.context;

import com.obtevan.spase.domain.model.Tenant;
import com.obtevan.spase.domain.model.User;

import org.springframework.stereotype.Component;

@Component
public class ThreadLocalTenantContext implements TenantContext {

    @Override
    public User getUser() {
        return SpRequestThreadLocal.getUser();
    }

    @Override
    public Tenant getUserTenant() {
        return SpRequestThreadLocal.getUserTenant();
    }

    @Override
    public boolean isPlatformTenant(String id) {
        return SpRequestThreadLocal.isPlatformTenant(id);
    }
}
