/*
 * Implemented by entities that report their owning tenant's id.
 */
package com.obtevan.spase.domain.model;

public interface TenantAware {

    String getTenantId();

}
