/*
 * Declares the lookups of users, tenants and benities by id, name or code, a user's owned
 * benities, and the change of a user's current benity id.
 */
package com.obtevan.spase.context.service;

import com.obtevan.spase.domain.model.Benity;
import com.obtevan.spase.domain.model.Tenant;
import com.obtevan.spase.domain.model.User;

import java.util.List;

public interface ContextService {

    User findUserById(String id);

    User findUserByName(String username);

    Tenant findTenantById(String id);

    Tenant findTenantByCode(String tenantCode);

    Tenant findPlatformTenant();

    String findTenantCodeById(String id);

    String findBenityCodeById(String id);

    List<Benity> findUserBenities(String id);

    void updateUserCurrentBenityId(User user, String benityId);

}
