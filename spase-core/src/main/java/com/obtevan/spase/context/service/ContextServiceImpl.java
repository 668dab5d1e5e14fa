/*
 * Spring service that answers those lookups by delegating to the user, tenant and benity
 * repositories. User and tenant results are cached through Spring's @Cacheable. The tenant-code
 * and benity lookups go to the repository on every call. Changing a user's current benity writes
 * through the repository and then publishes a UserChangedEvent on the application context.
 */
package com.obtevan.spase.context.service;

import com.obtevan.spase.cache.CacheConstants;
import com.obtevan.spase.cache.event.UserChanged;
import com.obtevan.spase.cache.event.UserChangedEvent;
import com.obtevan.spase.domain.model.Benity;
import com.obtevan.spase.domain.model.Tenant;
import com.obtevan.spase.domain.model.User;
import com.obtevan.spase.repository.BenityRepository;
import com.obtevan.spase.repository.TenantRepository;
import com.obtevan.spase.repository.UserRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ContextServiceImpl implements ContextService {

    @Autowired
    private ApplicationContext applicationContext;

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private TenantRepository tenantRepository;

    @Autowired
    private BenityRepository benityRepository;

    /**
     * Results are stored in the user cache under the raw id, so a repeated call with the same id
     * returns the stored User without touching the repository.
     */
    @Cacheable(value = CacheConstants.USER_CACHE, key = "#id")
    public User findUserById(String id) {
        return userRepository.findById(id);
    }

    @Cacheable(value = CacheConstants.USER_CACHE, key = "#username")
    public User findUserByName(String username) {
        return userRepository.findByUserName(username);
    }

    @Cacheable(value = CacheConstants.TENANT_CACHE, key = "#id")
    public Tenant findTenantById(String id) {
        return tenantRepository.findOne(id);
    }

    @Cacheable(value = CacheConstants.TENANT_CACHE, key = "#code")
    @Override
    public Tenant findTenantByCode(String code) {
        return tenantRepository.findByTenantCode(code);
    }

    /**
     * The key is a fixed literal, so the platform tenant occupies a single cache entry whoever
     * calls.
     */
    @Cacheable(value = CacheConstants.TENANT_CACHE, key = "'__platform_tenant__'")
    public Tenant findPlatformTenant() {
        return tenantRepository.findPlatformTenant();
    }

    public String findTenantCodeById(String id) {
        return tenantRepository.findTenantCodeById(id);
    }

    @Override
    public String findBenityCodeById(String id) {
        return benityRepository.findCodeById(id);
    }

    public List<Benity> findUserBenities(String userId) {
        return benityRepository.findUserOwnedBenities(userId);
    }

    @Transactional
    @Override
    public void updateUserCurrentBenityId(User user, String benityId) {
        // The update runs inside the transaction opened by @Transactional. The event that follows
        // carries both the id and the username, the two keys under which findUserById and
        // findUserByName cache a user.
        userRepository.updateUserCurrentBenityId(user.getId(), benityId);
        // Notify listeners that the user has changed
        applicationContext.publishEvent(new UserChangedEvent(new UserChanged(user.getId(), user.getUserName())));
    }

}
