/*
 * End-to-end tests of the request interceptor through MockMvc. Headers naming a user resolve the
 * user, tenant, current benity and platform-admin flag, and unknown users or users without a
 * tenant or benity are refused with coded errors. Entity reads and writes inside a request are
 * checked against the user's tenant and benity. A host controller exposes the resolved context,
 * runs a test-supplied Callable in a rolled-back transaction and validates a form, while an empty
 * subclass of AbstractI18nExceptionHandler builds the JSON error bodies. Every request must leave
 * the thread-local context cleared. Separate applications are started to compare profiles and to
 * show that startup fails without a platform tenant.
 */
package com.obtevan.spase.support;

import com.obtevan.spase.context.ContextConstants;
import com.obtevan.spase.context.SpRequestThreadLocal;
import com.obtevan.spase.context.TenantContext;

import com.obtevan.spase.context.service.ContextService;
import com.obtevan.spase.domain.model.Benity;
import com.obtevan.spase.domain.model.Department;
import com.obtevan.spase.domain.model.Tenant;
import com.obtevan.spase.exception.AbstractI18nExceptionHandler;
import com.obtevan.spase.exception.SpExceptionCode;
import com.obtevan.spase.exception.SystemException;
import com.obtevan.spase.repository.UserRepository;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.persistence.EntityManager;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.WebApplicationContext;

import static org.hamcrest.Matchers.anyOf;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.notNullValue;
import static org.hamcrest.Matchers.nullValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Full web context with mock MVC and a fresh database seeded from request-context.sql. The English
 * locale fixes the message texts the asserts compare.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = {"spring.datasource.data=classpath:request-context.sql", "spring.mvc.locale=en",
        "spring.datasource.generate-unique-name=true", "spase.clear-cache-after-restart=true"})
@AutoConfigureMockMvc
public class SpRequestInterceptorTest {

    /**
     * What the test runs inside a request, in a transaction that is rolled back.
     */
    static Callable<Object> action;

    // Serves as both configuration and controller, so the extra applications started below need
    // only this class, plus ErrorAdvice where errors are checked.
    @Configuration
    @EnableAutoConfiguration
    @RestController
    static class Host {

        @Autowired
        private TenantContext tenantContext;

        @Autowired
        private TransactionTemplate transactionTemplate;

        @Autowired
        private EntityManager entityManager;

        @GetMapping("/context")
        public Object context() {
            // Answers the user name, tenant code, platform-admin flag and benity id as a JSON
            // array. The context asserts rely on this order.
            return Arrays.asList(tenantContext.getUser().getUserName(), tenantContext.getUserTenant().getTenantCode(),
                    SpRequestThreadLocal.isPlatformAdmin(), SpRequestThreadLocal.getUserBenityId());
        }

        @GetMapping("/run")
        public Object run() {
            // Rollback-only keeps every change out of the database, so tests do not affect each
            // other. A rollback-only transaction never flushes on its own, so without the explicit
            // flush an update such as rename would never be written and never checked.
            return transactionTemplate.execute(status -> {
                status.setRollbackOnly();
                try {
                    Object result = action.call();
                    entityManager.flush();
                    return result;
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        }

        @PostMapping("/validate")
        public Object validate(@Valid @RequestBody Form form) {
            return form;
        }
    }

    // An empty JSON body leaves both fields null, giving two validation errors. Their messages are
    // keys resolved to the English texts the error test expects.
    static class Form {
        @NotNull(message = "NAME_REQUIRED")
        public String name;

        @NotNull(message = "CODE_REQUIRED")
        public String code;
    }

    /**
     * The application's error answers.
     */
    @ControllerAdvice
    static class ErrorAdvice extends AbstractI18nExceptionHandler {
    }

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private EntityManager entityManager;

    @Autowired
    private ContextService contextService;

    @Autowired
    private UserRepository userRepository;

    // Sends the user name URL-encoded in UTF-8 so names such as 张三 survive the header, and a null
    // user sends no header. MockMvc runs the request on the test's own thread, so a context left
    // set after the request would show here.
    private ResultActions perform(MockMvc mvc, MockHttpServletRequestBuilder request, String user) throws Exception {
        if (user != null) {
            request.header(ContextConstants.USER_NAME, URLEncoder.encode(user, "UTF-8"));
        }
        ResultActions result = mvc.perform(request);
        assertFalse(SpRequestThreadLocal.isSet());
        return result;
    }

    // Stored in the static field because the controller is built by Spring and reads the action
    // from there.
    private ResultActions run(String user, Callable<Object> action) throws Exception {
        SpRequestInterceptorTest.action = action;
        return perform(mockMvc, get("/run"), user);
    }

    private ResultActions refused(ResultActions result, int status, SpExceptionCode code) throws Exception {
        // The error code serializes as an array whose second element is the code name.
        // $.errorCode[1] is therefore compared with the enum name.
        return result.andExpect(status().is(status)).andExpect(jsonPath("$.errorCode[1]").value(code.name()));
    }

    // The change is only checked when /run flushes it.
    private Object rename(String departmentId) {
        entityManager.find(Department.class, departmentId).setName("renamed");
        return "done";
    }

    @Test
    public void headersResolveTheRequestContext() throws Exception {
        // 张三 resolves to tenant acme and benity b1 without platform rights.
        perform(mockMvc, get("/context"), "张三")
                .andExpect(content().json("['张三', 'acme', false, 'b1']"));
        // A user id header alone identifies the user. admin resolves to the platform tenant with
        // platform rights and benity pb.
        perform(mockMvc, get("/context").header(ContextConstants.USER_ID, "admin"), null)
                .andExpect(content().json("['admin', 'platform', true, 'pb']"));
        // An actor username header is also accepted as the user.
        perform(mockMvc, get("/context").header(ContextConstants.ACTOR_USERNAME, "admin"), null)
                .andExpect(jsonPath("$[0]").value("admin"));
    }

    @Test
    public void requestsWithoutAKnownUserTenantOrBenityAreRefused() throws Exception {
        // No user header fails before any lookup. The next three fail at successive steps: an
        // unknown name, a user whose tenant is missing and a user with no benity.
        refused(perform(mockMvc, get("/context"), null), 400, SpExceptionCode.HEADER_USER_NOT_FOUND)
                .andExpect(jsonPath("$.errorMessage").value("No user in the request headers"));
        refused(perform(mockMvc, get("/context"), "nobody"), 400, SpExceptionCode.USER_NOT_FOUND);
        refused(perform(mockMvc, get("/context"), "orphan"), 400, SpExceptionCode.TENANT_NOT_FOUND);
        refused(perform(mockMvc, get("/context"), "lonely"), 400, SpExceptionCode.USER_HAS_NO_BENITY);
    }

    @Test
    public void theFirstOwnedBenityBecomesCurrentAndTheCachedUserIsEvicted() throws Exception {
        // newbie starts with no current benity, and this read also puts the user in the cache.
        assertEquals(null, contextService.findUserByName("newbie").getCurrentBenityId());

        // The request picks b2, the first benity newbie owns, as the current one.
        perform(mockMvc, get("/context"), "newbie").andExpect(jsonPath("$[3]").value("b2"));

        // The choice is saved to the database. The cached lookup also shows it, so the stale entry
        // was evicted rather than left holding null.
        assertEquals("b2", userRepository.findByUserName("newbie").getCurrentBenityId());
        assertEquals("b2", contextService.findUserByName("newbie").getCurrentBenityId());
    }

    @Test
    public void recordsOfOtherTenantsAndBenitiesAreProtected() throws Exception {
        // ob belongs to another tenant, so even loading it is refused. pb belongs to the platform
        // tenant and can be read.
        refused(run("张三", () -> entityManager.find(Benity.class, "ob")), 400, SpExceptionCode.IMPERSONATION_TENANT_VIOLATION)
                .andExpect(jsonPath("$.errorMessage").value("User 张三 of acme may not touch other"));
        run("张三", () -> entityManager.find(Benity.class, "pb").getCode()).andExpect(content().string("hq"));

        // Changing d2 breaks the benity rule, while d3 may be changed by 张三.
        refused(run("张三", () -> rename("d2")), 400, SpExceptionCode.IMPERSONATION_BENITY_VIOLATION);
        run("张三", () -> rename("d3")).andExpect(status().isOk());
        // Platform records can be read by a tenant user but neither deleted nor changed. admin, of
        // the platform tenant, may rename pd.
        refused(run("张三", () -> {
            entityManager.remove(entityManager.find(Department.class, "pd"));
            return "done";
        }), 400, SpExceptionCode.IMPERSONATION_TENANT_VIOLATION);
        refused(run("张三", () -> rename("pd")), 400, SpExceptionCode.IMPERSONATION_TENANT_VIOLATION)
                .andExpect(jsonPath("$.errorMessage").value("User 张三 of acme may not touch platform"));
        run("admin", () -> rename("pd")).andExpect(status().isOk());

        // A new department with no owner fields takes tenant t, benity b1 and creator zs from the
        // request context. zs is 张三's id.
        run("张三", () -> {
            Department department = new Department();
            department.setCode("NEW");
            entityManager.persist(department);
            return Arrays.asList(department.getTenantId(), department.getBenityId(), department.getCreatedBy());
        }).andExpect(content().json("['t', 'b1', 'zs']"));
    }

    @Test
    public void tenantsAreLoadedChangedAndDeletedOnlyAsAllowed() throws Exception {
        // Another tenant cannot even be loaded, and a user's own tenant may be changed but not
        // deleted. admin cannot delete the platform tenant p but may delete tenant o.
        refused(run("张三", () -> entityManager.find(Tenant.class, "o")), 400, SpExceptionCode.IMPERSONATION_TENANT_VIOLATION);
        run("张三", () -> {
            entityManager.find(Tenant.class, "t").setTenantDesc("changed");
            return "done";
        }).andExpect(status().isOk());
        refused(run("张三", () -> {
            entityManager.remove(entityManager.find(Tenant.class, "t"));
            return "done";
        }), 400, SpExceptionCode.IMPERSONATION_TENANT_VIOLATION);
        refused(run("admin", () -> {
            entityManager.remove(entityManager.find(Tenant.class, "p"));
            return "done";
        }), 400, SpExceptionCode.IMPERSONATION_TENANT_VIOLATION);
        run("admin", () -> {
            entityManager.remove(entityManager.find(Tenant.class, "o"));
            return "done";
        }).andExpect(status().isOk());
    }

    @Test
    public void errorsAnswerWithTheirStatusAndCode() throws Exception {
        // A SystemException answers 500 with its own code. Any other exception becomes
        // UNEXPECTED_ERROR with no details.
        refused(run("admin", () -> {
            throw new SystemException(SpExceptionCode.DATABASE_ERROR);
        }), 500, SpExceptionCode.DATABASE_ERROR);
        refused(run("admin", () -> {
            throw new IllegalStateException("broken");
        }), 500, SpExceptionCode.UNEXPECTED_ERROR).andExpect(jsonPath("$.moreInfo").value(nullValue()))
                .andExpect(jsonPath("$.developerMessage").value(nullValue()));
        // The order of validation errors is not fixed, so both joined message orders are accepted.
        refused(perform(mockMvc, post("/validate").contentType(MediaType.APPLICATION_JSON).content("{}"), "admin"),
                400, SpExceptionCode.VALIDATION_ERROR)
                .andExpect(jsonPath("$.errorMessage").value(anyOf(is("Name is required; Code is required"),
                        is("Code is required; Name is required"))))
                .andExpect(jsonPath("$.errorFields[*].errorField").value(containsInAnyOrder("name", "code")));
    }

    @Test
    public void productionAnswersCarryNoDetails() throws Exception {
        // The list "dev, production" includes production, so the developer message must be absent
        // there. Plain dev must carry it.
        for (String profiles : new String[]{"dev, production", "dev"}) {
            // Separate application on a random port with its own database. try-with-resources
            // closes it before the next profile starts.
            try (ConfigurableApplicationContext production = new SpringApplicationBuilder(Host.class, ErrorAdvice.class)
                    .run("--server.port=0", "--spring.profiles.active=" + profiles, "--spring.mvc.locale=en",
                            "--spring.datasource.data=classpath:request-context.sql", "--spring.datasource.generate-unique-name=true")) {
                // Built over the new context, since the injected MockMvc belongs to the test
                // context.
                MockMvc mvc = MockMvcBuilders.webAppContextSetup((WebApplicationContext) production).build();
                refused(perform(mvc, get("/context"), "nobody"), 400, SpExceptionCode.USER_NOT_FOUND)
                        .andExpect(jsonPath("$.developerMessage").value(profiles.equals("dev") ? notNullValue() : nullValue()));
            }
        }
    }

    @Test
    public void withoutAPlatformTenantTheApplicationDoesNotStart() {
        try {
            // No request-context.sql is loaded, so the database holds no platform tenant and
            // startup must throw. Reaching fail means the application started.
            new SpringApplicationBuilder(Host.class).run("--server.port=0", "--spring.datasource.generate-unique-name=true",
                    "--spase.clear-cache-after-restart=true").close();
            fail();
        } catch (RuntimeException expected) {
        }
    }

}
