/*
 * Repository for scopes, found by groups or by a user's group memberships. The user query
 * fetch-joins the application so it is loaded in the same query; distinct removes scopes reached
 * through several groups.
 */
package com.obtevan.spase.repository;

import com.obtevan.spase.domain.model.Group;
import com.obtevan.spase.domain.model.Scope;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("scopeRepository")
public interface ScopeRepository extends AbstractRepository<Scope> {

    List<Scope> findByGroupsIn(Set<Group> groups);

    // Scopes (with their application) reachable through group -> user
    @Query("select distinct s from Scope s " +
            "left join fetch s.application sa " +
            "left join s.groups sg " +
            "left join sg.users sgu where sgu.id = :USER_ID")
    List<Scope> findUserOwnedScopes(@Param("USER_ID") String userId);

}
