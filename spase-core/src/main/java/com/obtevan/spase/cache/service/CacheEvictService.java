/*
 * Removes single user or tenant cache entries by id, name or code.
 */
package com.obtevan.spase.cache.service;

public interface CacheEvictService {

    void clearUsersById(String id);
    void clearUsersByName(String name);

    void clearTenantsById(String id);
    void clearTenantsByCode(String code);

}
