/*
 * Spring Data repository for departments, extended by the custom department repository. The
 * derived finders filter by benity, tenant, user or parent.
 * findListByTenantIdAndUsersIsOrderByCreatedDateAsc returns the tenant's departments that contain
 * the user, oldest first. findFirstByTenantIdAndBenityId returns one match, or null when none
 * exists.
 */
package com.obtevan.spase.repository;

import com.obtevan.spase.domain.model.Department;
import com.obtevan.spase.domain.model.User;
import com.obtevan.spase.repository.custom.DepartmentCustomRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("departmentRepository")
public interface DepartmentRepository extends AbstractRepository<Department>, DepartmentCustomRepository {

    List<Department> findListByBenityId(String benityId);

    List<Department> findListByTenantIdAndUsersIsOrderByCreatedDateAsc(String tenantId, User user);

    List<Department> findListByTenantIdAndBenityId(String tenantId, String benityId);

    List<Department> findListByParent(Department department);

    Department findFirstByTenantIdAndBenityId(String tenantId, String benityId);

    /**
     * The filter on u.id drops rows without a user, so the left join acts like an inner join;
     * distinct keeps one row per department even when the user is joined twice.
     */
    @Query("select distinct d from Department d " +
            "left join d.users u " +
            "where d.tenantId = :TENANT_ID and u.id = :USER_ID")
    List<Department> findUserOwnedDepartments(@Param("USER_ID") String userId, @Param("TENANT_ID") String tenantId);
}
