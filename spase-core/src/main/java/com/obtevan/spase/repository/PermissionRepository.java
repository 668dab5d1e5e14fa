/*
 * Repository for permissions, found either by scopes or by walking from a user through groups and
 * scopes.
 */
package com.obtevan.spase.repository;

import com.obtevan.spase.domain.model.Permission;
import com.obtevan.spase.domain.model.Scope;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface PermissionRepository extends AbstractRepository<Permission> {

    List<Permission> findByScopesIn(List<Scope> scopes);

    // Permissions reachable through scope -> group -> user
    @Query("select distinct p from Permission p " +
            "left join p.scopes ps " +
            "left join ps.groups psg " +
            "left join psg.users psgu where psgu.id = :USER_ID")
    List<Permission> findUserOwnedPermissions(@Param("USER_ID") String userId);

}
