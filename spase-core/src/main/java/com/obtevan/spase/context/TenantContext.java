/*
 * Read access to the current request's user, tenant and platform-tenant check.
 */
package com.obtevan.spase.context;

import com.obtevan.spase.domain.model.Tenant;
import com.obtevan.spase.domain.model.User;

public interface TenantContext {

    User getUser();

    Tenant getUserTenant();

    boolean isPlatformTenant(String id);

}
