/*
 * Contract for search requests that can be limited to one tenant.
 */
package com.obtevan.spase.domain.request;

public interface TenantSearchRequest {
    String getTenantId();
}
