/*
 * Repository for tenants. It overrides findAll with an explicit count query, looks tenants up by
 * code, and returns the tenant flagged as platform tenant, expecting at most one row. The keyword
 * search wraps the parameter in wildcards, so it matches anywhere in the code, e.g. "ac" matches
 * "PACT".
 */
package com.obtevan.spase.repository;

import com.obtevan.spase.domain.model.Tenant;

import javax.persistence.QueryHint;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("tenantRepository")
public interface TenantRepository extends AbstractRepository<Tenant> {

    @Override
    @Query(value = "select t from Tenant t ", countQuery = "select count(t) from Tenant t ")
    Page<Tenant> findAll(Pageable pageable);

    Tenant findByTenantCode(String tenantCode);

    @Query("select t from Tenant t " +
            "where t.platformTenant = true")
    Tenant findPlatformTenant();

    @Query(value = "select t from Tenant t " +
                    "where t.tenantCode like %:searchParam%",
            countQuery = "select count(t) from Tenant t " +
                    "where t.tenantCode like %:searchParam%")
    Page<Tenant> findBySearchParam(@Param("searchParam") String searchParam, Pageable pageable);

    /**
     * Called from the entities' permission checks during a flush, so it must not flush itself.
     */
    @Query("select t.tenantCode from Tenant t where t.id = :ID")
    @QueryHints(@QueryHint(name = "org.hibernate.flushMode", value = "COMMIT"))
    String findTenantCodeById(@Param("ID") String id);
}
