/*
 * Per-request holder for the resolved user, their tenant, the platform-admin flag and platform
 * tenant id, kept in a thread-local.
 */
package com.obtevan.spase.context;

import com.obtevan.spase.domain.model.Tenant;
import com.obtevan.spase.domain.model.User;

public class SpRequest {

    private User user;

    private Tenant userTenant;

    /**
     * False unless set; the interceptor sets it only for an admin user of the platform tenant.
     */
    private boolean platformAdmin = false;

    private String platformTenantId;


    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Tenant getUserTenant() {
        return userTenant;
    }

    public void setUserTenant(Tenant userTenant) {
        this.userTenant = userTenant;
    }

    public boolean isPlatformAdmin() {
        return platformAdmin;
    }

    public void setPlatformAdmin(boolean platformAdmin) {
        this.platformAdmin = platformAdmin;
    }

    public String getPlatformTenantId() {
        return platformTenantId;
    }

    public void setPlatformTenantId(String platformTenantId) {
        this.platformTenantId = platformTenantId;
    }

    /**
     * Compares via equals on the stored platform tenant id, which must be set first.
     */
    public boolean isPlatformTenant(String id) {
        return platformTenantId.equals(id);
    }
}
