/*
 * Static per-thread store of the current SpRequest, plus shortcuts that read the user, tenant and
 * their ids or codes from it. Only classes in this package can set or remove the data; readers get
 * null or false when nothing is set, such as outside a request or on another thread.
 */
package com.obtevan.spase.context;

import com.obtevan.spase.context.service.ContextService;
import com.obtevan.spase.domain.model.Tenant;
import com.obtevan.spase.domain.model.User;

public class SpRequestThreadLocal {

    /**
     * Set by the interceptor at startup; until then the code lookups below return null.
     */
    private static ContextService contextService;

    /**
     * Plain ThreadLocal, so threads started during a request do not inherit the data.
     */
    private static final ThreadLocal<SpRequest> requestThreadLocal = new ThreadLocal<>();

    static ContextService getContextService() {
        return contextService;
    }

    static void setContextService(ContextService contextService) {
        SpRequestThreadLocal.contextService = contextService;
    }

    static void set(SpRequest data) {
        requestThreadLocal.set(data);
    }

    static void unset() {
        requestThreadLocal.remove();
    }

    public static boolean isSet() {
        return get() != null;
    }

    public static SpRequest get() {
        return requestThreadLocal.get();
    }

    public static User getUser() {
        return isSet() ? get().getUser() : null;
    }

    public static Tenant getUserTenant() {
        return isSet() ? get().getUserTenant() : null;
    }

    public static String getUserId() {
        return getUser() != null ? getUser().getId() : null;
    }

    public static String getUserBenityId() {
        return getUser() != null ? getUser().getCurrentBenityId() : null;
    }

    public static String getUsername() {
        return getUser() != null ? getUser().getUserName() : null;
    }

    public static String getTenantId() {
        return getUserTenant() != null ? getUserTenant().getId() : null;
    }

    public static String getTenantCode() {
        return getUserTenant() != null ? getUserTenant().getTenantCode() : null;
    }

    /**
     * Goes to ContextService rather than the thread-local, so it answers for any tenant id, not
     * just the current user's.
     */
    public static String getTenantCodeById(String tenantId) {
        return contextService != null ? contextService.findTenantCodeById(tenantId) : null;
    }

    public static String getBenityCodeById(String benityId) {
        return contextService != null ? contextService.findBenityCodeById(benityId) : null;
    }


    public static boolean isPlatformAdmin() {
        return isSet() && get().isPlatformAdmin();
    }

    public static boolean isPlatformTenant(String id) {
        // False when no request data is set, without reaching SpRequest's stored id.
        return isSet() && get().isPlatformTenant(id);
    }

}
