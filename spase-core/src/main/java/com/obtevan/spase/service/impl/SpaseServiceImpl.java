/*
 * Answers read-only lookups about users and their organisation. Each call is delegated to one
 * field-injected Spring Data repository. Lookups for a user's groups, benities and departments
 * pass the user's id and tenant id, while scopes and permissions are queried by user id alone. The
 * remaining methods look up by id, name, owner or parent. Methods that read an id from their
 * argument throw NullPointerException when given null, before any query runs.
 */
package com.obtevan.spase.service.impl;

import com.obtevan.spase.domain.model.Benity;
import com.obtevan.spase.domain.model.Department;
import com.obtevan.spase.domain.model.Group;
import com.obtevan.spase.domain.model.Permission;
import com.obtevan.spase.domain.model.Scope;
import com.obtevan.spase.domain.model.Tenant;
import com.obtevan.spase.domain.model.User;
import com.obtevan.spase.repository.BenityRepository;
import com.obtevan.spase.repository.DepartmentRepository;
import com.obtevan.spase.repository.GroupRepository;
import com.obtevan.spase.repository.PermissionRepository;
import com.obtevan.spase.repository.ScopeRepository;
import com.obtevan.spase.repository.UserRepository;
import com.obtevan.spase.service.SpaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SpaseServiceImpl implements SpaseService {

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private GroupRepository groupRepository;

    @Autowired
    private BenityRepository benityRepository;

    @Autowired
    private DepartmentRepository departmentRepository;

    @Autowired
    private ScopeRepository scopeRepository;

    @Autowired
    private PermissionRepository permissionRepository;

    @Override
    public List<Group> listUserGroups(User user) {
        return groupRepository.findUserOwnedGroups(user.getId(), user.getTenantId());
    }

    @Override
    public List<Benity> listUserBenity(User user) {
        return benityRepository.findUserOwnedBenities(user.getId(), user.getTenantId());
    }

    @Override
    public List<Department> listUserDepartment(User user) {
        return departmentRepository.findUserOwnedDepartments(user.getId(), user.getTenantId());
    }

    @Override
    public Benity getUserCurrentBenity(User user) {
        // A user without current benity has none to find.
        return user.getCurrentBenityId() == null ? null : benityRepository.findOne(user.getCurrentBenityId());
    }

    @Override
    public List<Scope> listUserScopes(User user) {
        // Only the user id is passed, with no tenant id as in the group, benity and department
        // lookups.
        return scopeRepository.findUserOwnedScopes(user.getId());
    }

    @Override
    public List<Permission> listUserPermissions(User user) {
        return permissionRepository.findUserOwnedPermissions(user.getId());
    }

    @Override
    public User findUserById(String userId) {
        return userRepository.findById(userId);
    }

    @Override
    public User findUserByUsername(String username) {
        return userRepository.findByUserName(username);
    }

    @Override
    public Department findDepartmentById(String departmentId) {
        return departmentRepository.findOne(departmentId);
    }

    @Override
    public List<Department> listBenityDepartments(Benity benity) {
        // Reads only the benity's id, so a detached benity with its id set works. An unsaved one
        // has a null id.
        return departmentRepository.findListByBenityId(benity.getId());
    }

    @Override
    public List<Department> listDepartmentChildren(Department department) {
        // Passes the department itself, and the derived query matches the parent relation. Only
        // direct children come back, so walking the whole tree needs repeated calls.
        return departmentRepository.findListByParent(department);
    }

    @Override
    public Benity findBenityById(String benityId) {
        return benityRepository.findOne(benityId);
    }

    @Override
    public List<Benity> listBenities(Tenant tenant) {
        // Reads only the tenant's id.
        return benityRepository.findListByTenantId(tenant.getId());
    }

}
