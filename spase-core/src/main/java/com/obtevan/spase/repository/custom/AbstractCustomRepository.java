/*
 * Builds the shared WHERE clause for Torpedo-based custom repositories. A subclass passes an
 * entity proxy and its search request. It gets back a condition already narrowed by tenant and
 * benity id where both sides support them, then chains its own filters onto it with and().
 */
package com.obtevan.spase.repository.custom;

import com.obtevan.spase.domain.model.BenityAware;
import com.obtevan.spase.domain.model.IdentityProvider;
import com.obtevan.spase.domain.model.TenantAware;
import com.obtevan.spase.domain.request.BenitySearchRequest;
import com.obtevan.spase.domain.request.TenantSearchRequest;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.torpedoquery.jpa.OnGoingLogicalCondition;
import org.torpedoquery.jpa.Torpedo;

public abstract class AbstractCustomRepository {

    /**
     * Injected by Spring; subclasses run their count and list queries against it.
     */
    @Autowired
    protected EntityManager entityManager;

    protected OnGoingLogicalCondition buildWhereCondition(IdentityProvider from, Object searchRequest) {
        // id isNotNull holds for every stored row, so it is a neutral root that later and() calls
        // can extend even when no filter applies.
        OnGoingLogicalCondition condition = Torpedo.condition(from.getId()).isNotNull();
        // Each filter needs both the entity and the request to implement the matching interface;
        // tenantId "t1" with a null benityId gives id not null and tenantId = 't1'.
        if (from instanceof TenantAware && searchRequest instanceof TenantSearchRequest) {
            processTenantSearchRequest(condition, (TenantAware) from, (TenantSearchRequest) searchRequest);
        }
        if (from instanceof BenityAware && searchRequest instanceof BenitySearchRequest) {
            processBenitySearchRequest(condition, (BenityAware) from, (BenitySearchRequest) searchRequest);
        }
        return condition;
    }

    protected void processTenantSearchRequest(OnGoingLogicalCondition condition,
                                              TenantAware from, TenantSearchRequest searchRequest) {
        // A null or empty id adds nothing, so an unset request field leaves that filter off
        // instead of matching only empty ids.
        if (!StringUtils.isEmpty(searchRequest.getTenantId())) {
            condition.and(from.getTenantId()).eq(searchRequest.getTenantId());
        }
    }

    protected void processBenitySearchRequest(OnGoingLogicalCondition condition,
                                              BenityAware from, BenitySearchRequest searchRequest) {
        if (!StringUtils.isEmpty(searchRequest.getBenityId())) {
            condition.and(from.getBenityId()).eq(searchRequest.getBenityId());
        }
    }

}
