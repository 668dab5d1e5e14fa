package com.obtevan.spase.service;

import com.obtevan.spase.domain.model.Benity;
import com.obtevan.spase.domain.model.Department;
import com.obtevan.spase.domain.model.Group;
import com.obtevan.spase.domain.model.Permission;
import com.obtevan.spase.domain.model.Scope;
import com.obtevan.spase.domain.model.Tenant;
import com.obtevan.spase.domain.model.User;

import java.util.List;

/**
 * Read access to users, groups, benities, departments, scopes, permissions and tenants for the
 * application.
 */
public interface SpaseService {

    /**
     * 查询用户所属用户组列表
     *
     * @param user 用户
     * @return 用户组列表
     */
    List<Group> listUserGroups(User user);

    /**
     * 查询用户所属运营商列表
     *
     * @param user 用户
     * @return 用户所属运营商列表
     */
    List<Benity> listUserBenity(User user);

    /**
     * 查询用户所属部门列表
     *
     * @param user 用户
     * @return 用户所属部门列表
     */
    List<Department> listUserDepartment(User user);

    /**
     * 查询用户当前所属运营商
     *
     * @param user 用户
     * @return 用户当前所属运营商
     */
    Benity getUserCurrentBenity(User user);

    /**
     * 查询用户访问域列表
     *
     * @param user 用户
     * @return 用户访问域列表
     */
    List<Scope> listUserScopes(User user);

    /**
     * 查询用户访问权限
     *
     * @param user 用户
     * @return 用户访问权限列表
     */
    List<Permission> listUserPermissions(User user);

    /**
     * Looks up a user by id.
     */
    User findUserById(String userId);

    /**
     * Looks up a user by username rather than by id.
     */
    User findUserByUsername(String username);

    Department findDepartmentById(String departmentId);

    /**
     * Lists the departments that belong to the given benity.
     */
    List<Department> listBenityDepartments(Benity benity);

    /**
     * Lists the departments directly below the given department.
     */
    List<Department> listDepartmentChildren(Department department);

    Benity findBenityById(String benityId);

    /**
     * Lists the benities of the given tenant.
     */
    List<Benity> listBenities(Tenant tenant);

}
