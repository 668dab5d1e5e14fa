/*
 * Integration test of SpaseService and the department, benity and tenant repositories over JPA, in
 * a non-web Spring Boot context where @Transactional rolls back each test's records. createRecords
 * persists two tenants, then flushes and clears, so every lookup loads new instances and the
 * assertions depend on entity equals, not identity. The second tenant repeats acme's department
 * code and name and has its own user, group and permission, so a query that ignored tenant or user
 * would return extra rows and break the exact expectations.
 */
package com.obtevan.spase.support;

import com.obtevan.spase.service.SpaseService;

import com.obtevan.spase.domain.model.Application;
import com.obtevan.spase.domain.model.Benity;
import com.obtevan.spase.domain.model.Department;
import com.obtevan.spase.domain.model.Group;
import com.obtevan.spase.domain.model.Permission;
import com.obtevan.spase.domain.model.Resource;
import com.obtevan.spase.domain.model.Scope;
import com.obtevan.spase.domain.model.Tenant;
import com.obtevan.spase.domain.model.User;
import com.obtevan.spase.domain.request.DepartmentSearchRequest;
import com.obtevan.spase.domain.support.BaseSearchParam;
import com.obtevan.spase.repository.BenityRepository;
import com.obtevan.spase.repository.DepartmentRepository;
import com.obtevan.spase.repository.TenantRepository;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE)
@Transactional
public class SpaseServiceTest {

    /**
     * Nested configuration found by SpringBootTest, so auto-configuration builds the persistence
     * context without a separate application class.
     */
    @Configuration
    @EnableAutoConfiguration
    static class Host {
    }

    /**
     * The caller's search request.
     */
    static class DepartmentSearch extends BaseSearchParam implements DepartmentSearchRequest {
        /**
         * There are no setters; the enclosing test assigns code and name directly, and the
         * searches expect a null value to apply no filter.
         */
        private String code;
        private String name;

        @Override
        public String getCode() {
            return code;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    @Autowired
    private EntityManager entityManager;

    @Autowired
    private SpaseService spaseService;

    @Autowired
    private DepartmentRepository departmentRepository;

    @Autowired
    private BenityRepository benityRepository;

    @Autowired
    private TenantRepository tenantRepository;

    /**
     * Filled by createRecords before each test; after its clear they are detached objects used
     * only for ids and comparisons.
     */
    private Tenant acme;
    private User alice;
    private Benity north, south;
    private Department sales, support, emea;
    private Group staff;
    private Scope read;
    private Permission view;

    /**
     * Returns the argument itself so helpers can persist and pass it on in one expression; later
     * helpers read getId right away, so ids must be assigned by persist, not at flush.
     */
    private <T> T save(T entity) {
        entityManager.persist(entity);
        return entity;
    }

    private Tenant tenant(String code) {
        Tenant tenant = new Tenant();
        tenant.setTenantCode(code);
        return save(tenant);
    }

    private User user(Tenant tenant, String name, Benity current) {
        User user = new User();
        user.setTenantId(tenant.getId());
        user.setUserName(name);
        user.setCurrentBenityId(current.getId());
        return save(user);
    }

    private Benity benity(Tenant tenant, String code) {
        Benity benity = new Benity();
        benity.setTenantId(tenant.getId());
        benity.setCode(code);
        return save(benity);
    }

    /**
     * Through this helper a department always shares its benity's tenant; with no users given,
     * Arrays.asList yields an empty list, as for emea.
     */
    private Department department(Benity benity, String code, String name, Department parent, User... users) {
        Department department = new Department();
        department.setTenantId(benity.getTenantId());
        department.setBenityId(benity.getId());
        department.setCode(code);
        department.setName(name);
        department.setParent(parent);
        department.getUsers().addAll(Arrays.asList(users));
        return save(department);
    }

    /**
     * Links the user to the permission through group, scope and resource, persisting each entity
     * before the one that references it. It overwrites staff and read on every call, so after
     * createRecords they hold acme's group and scope only because acme's grant runs last.
     */
    private Permission grant(Tenant tenant, String code, User user) {
        Group group = new Group();
        group.setTenantId(tenant.getId());
        group.getUsers().add(user);
        staff = save(group);
        Application application = new Application();
        application.setApplicationCode(code);
        Scope scope = new Scope();
        scope.setApplication(save(application));
        scope.setScopeCode(code);
        scope.getGroups().add(group);
        read = save(scope);
        Resource resource = new Resource(application, code);
        resource.setResourceDesc(code);
        save(resource);
        Permission permission = new Permission();
        permission.setPermissionCode(code);
        permission.setResource(resource);
        permission.getScopes().add(scope);
        return save(permission);
    }

    @Before
    public void createRecords() {
        Tenant other = tenant("other");
        Benity west = benity(other, "west");
        User bob = user(other, "bob", west);
        department(west, "S-1", "Sales", null, bob);
        grant(other, "other", bob);
        benity(other, "east");

        acme = tenant("acme");
        north = benity(acme, "north");
        south = benity(acme, "south");
        alice = user(acme, "alice", south);
        sales = department(north, "S-1", "Sales", null, alice);
        support = department(south, "S-2", "Support", null, alice);
        emea = department(north, "E-1", "Emea", sales);
        view = grant(acme, "acme", alice);
        // Pushes the inserts to the database and detaches everything, so the service loads users,
        // departments and their associations from the database instead of returning the objects
        // built above.
        entityManager.flush();
        entityManager.clear();
    }

    /**
     * Comparing as sets ignores order where the service's order is not asserted, and would also
     * hide a duplicated row.
     */
    private static <T> java.util.Set<T> set(Collection<T> items) {
        return new HashSet<>(items);
    }

    @Test
    public void everyMethodReturnsExactlyTheUsersRecords() {
        User user = spaseService.findUserById(alice.getId());
        assertEquals(set(Arrays.asList(staff)), user.getGroups());
        assertEquals(alice, spaseService.findUserByUsername("alice"));

        assertEquals(Arrays.asList(staff), spaseService.listUserGroups(user));
        // sales lies in north and support in south, so both acme benities are expected even though
        // alice's current benity is only south.
        assertEquals(set(Arrays.asList(north, south)), set(spaseService.listUserBenity(user)));
        assertEquals(set(Arrays.asList(sales, support)), set(spaseService.listUserDepartment(user)));
        assertEquals(south, spaseService.getUserCurrentBenity(user));
        List<Scope> scopes = spaseService.listUserScopes(user);
        assertEquals(Arrays.asList(read), scopes);
        assertEquals("acme", scopes.get(0).getApplication().getApplicationCode());
        assertEquals(Arrays.asList(view), spaseService.listUserPermissions(user));

        assertEquals(emea, spaseService.findDepartmentById(emea.getId()));
        // north holds sales and emea; the other tenant's S-1 department sits in west and must not
        // appear.
        assertEquals(set(Arrays.asList(sales, emea)), set(spaseService.listBenityDepartments(north)));
        assertEquals(Arrays.asList(emea), spaseService.listDepartmentChildren(sales));
        assertEquals(north, spaseService.findBenityById(north.getId()));
        assertEquals(set(Arrays.asList(north, south)), set(spaseService.listBenities(acme)));
    }

    private List<String> search(DepartmentSearch request) {
        return departmentRepository.search(request).getContent().stream()
                .map(Department::getCode).collect(Collectors.toList());
    }

    @Test
    public void departmentSearchFiltersSortsAndPages() {
        DepartmentSearch request = new DepartmentSearch();
        // With acme's tenant id the three acme departments remain, and ascending order is expected
        // before any direction is set. Sorting by name gives the same codes as sorting by code,
        // because Emea, Sales and Support order like E-1, S-1, S-2.
        request.setTenantId(acme.getId());
        request.setSortBy("code");
        assertEquals(Arrays.asList("E-1", "S-1", "S-2"), search(request));
        request.setSortDirection(Sort.Direction.DESC);
        assertEquals(Arrays.asList("S-2", "S-1", "E-1"), search(request));
        request.setSortBy("name");
        assertEquals(Arrays.asList("S-2", "S-1", "E-1"), search(request));
        request.setSortDirection(Sort.Direction.ASC);
        assertEquals(Arrays.asList("E-1", "S-1", "S-2"), search(request));

        // Restricting to north leaves E-1 and S-1; then code "-1" matches both and name "al"
        // matches only Sales, so the filters are expected to combine as partial matches.
        request.setBenityId(north.getId());
        assertEquals(Arrays.asList("E-1", "S-1"), search(request));
        request.code = "-1";
        request.name = "al";
        assertEquals(Arrays.asList("S-1"), search(request));

        // Without a tenant id the search spans both tenants: four departments, sorted E-1, S-1,
        // S-1, S-2. With size 2, page 1 is the second page, S-1 and S-2, which holds only if pages
        // count from zero.
        DepartmentSearch all = new DepartmentSearch();
        all.setSortBy("code");
        all.setSize(2);
        all.setPage(1);
        Page<Department> page = departmentRepository.search(all);
        assertEquals(4, page.getTotalElements());
        assertEquals(Arrays.asList("S-1", "S-2"), search(all));
    }

    @Test
    public void codesAndTenantsAreFoundByIdAndSearchTerm() {
        assertEquals("north", benityRepository.findCodeById(north.getId()));
        assertEquals("acme", tenantRepository.findTenantCodeById(acme.getId()));
        // Only acme contains "me", so there is one match in total, returned on the single-element
        // first page.
        Page<Tenant> tenants = tenantRepository.findBySearchParam("me", new PageRequest(0, 1));
        assertEquals(1, tenants.getTotalElements());
        assertEquals(acme, tenants.getContent().get(0));
    }

}
