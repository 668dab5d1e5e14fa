/*
 * Repository for groups whose single query returns the groups in a tenant that contain a given
 * user.
 */
package com.obtevan.spase.repository;

import com.obtevan.spase.domain.model.Group;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("groupRepository")
public interface GroupRepository extends AbstractRepository<Group> {

    /**
     * Filtering on gu.id excludes groups without members; distinct removes repeated groups.
     */
    @Query("select distinct g from Group g " +
            "left join g.users gu " +
            "where g.tenantId = :TENANT_ID and gu.id = :USER_ID")
    List<Group> findUserOwnedGroups(@Param("USER_ID") String userId, @Param("TENANT_ID") String tenantId);

}
