/*
 * Tests the audit service against the Elasticsearch server on localhost, inside an auto-configured
 * Spring context. checkKind runs one cycle for each of the three audit kinds: it creates audits
 * from proxies built by audit, refreshes, and checks get, each filter, paging, sorting, the fields
 * left out of search results, and delete. Two more tests start extra contexts from Host, one for
 * index creation and one for audit through logging. Records carry the per-test run value, so
 * records left from earlier runs do not change the counts.
 */
package com.obtevan.spase.audit.starter;

import com.obtevan.spase.audit.domain.AuthAudit;
import com.obtevan.spase.audit.domain.DomainAudit;
import com.obtevan.spase.audit.domain.HttpRequestAudit;
import com.obtevan.spase.audit.event.AuthAuditEvent;
import com.obtevan.spase.audit.request.AuthAuditSearchRequest;
import com.obtevan.spase.audit.request.DomainAuditSearchRequest;
import com.obtevan.spase.audit.request.HttpRequestAuditSearchRequest;
import com.obtevan.spase.audit.service.AuditService;
import com.obtevan.spase.log.LogFactory;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import in.clouthink.daas.es.repository.page.DefaultPageableSearchRequest;

import org.elasticsearch.client.Request;
import org.elasticsearch.client.RestHighLevelClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Sort;
import org.springframework.test.context.junit4.SpringRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE, properties = "spase.audit.es6.host=localhost")
public class AuditServiceTest {

    /**
     * Spring's test support builds the test context from this nested configuration, and
     * auto-configuration supplies the AuditService and client autowired below. Two tests also
     * start Host as a separate context.
     */
    @Configuration
    @EnableAutoConfiguration
    static class Host {
    }

    /**
     * The caller's search request, one for the three kinds.
     */
    static class Search extends DefaultPageableSearchRequest
            implements DomainAuditSearchRequest, AuthAuditSearchRequest, HttpRequestAuditSearchRequest {
        final Map<String, String> filters = new HashMap<>();

        /**
         * Takes alternating names and values, so new Search("tenantId", run, "userId", "userId3")
         * sets two filters. A repeated name keeps its last value, and the count must be even.
         */
        Search(String... filters) {
            for (int i = 0; i < filters.length; i += 2) {
                this.filters.put(filters[i], filters[i + 1]);
            }
        }

        public String getTenantId() { return filters.get("tenantId"); }
        public String getTenantCode() { return filters.get("tenantCode"); }
        public String getUserId() { return filters.get("userId"); }
        public String getUsername() { return filters.get("username"); }
        public String getApplication() { return filters.get("application"); }
        public String getAction() { return filters.get("action"); }
        public String getDomainType() { return filters.get("domainType"); }
        public String getDomainId() { return filters.get("domainId"); }
        public String getRealm() { return filters.get("realm"); }
        public String getRequestUri() { return filters.get("requestUri"); }
        public String getRealIp() { return filters.get("realIp"); }
        public String getRemoteAddr() { return filters.get("remoteAddr"); }
    }

    @Autowired
    private AuditService auditService;

    @Autowired
    private RestHighLevelClient client;

    /**
     * JUnit makes a new instance for each test method, so each test gets its own value. It tags
     * that test's records so searches can single them out among records already in the indices.
     */
    private final String run = UUID.randomUUID().toString();

    /**
     * Another implementation of an audit interface: each String property holds its name (an IP
     * address for IP fields), suffixed by n.
     */
    @SuppressWarnings("unchecked")
    private <T> T audit(Class<T> type, int n, Object... values) {
        Map<String, Object> properties = new HashMap<>();
        for (PropertyDescriptor property : BeanUtils.getPropertyDescriptors(type)) {
            String name = property.getName();
            Class<?> kind = property.getPropertyType();
            properties.put(name, kind == String.class ? (name.matches("ipAddress|realIp|remoteAddr") ? "127.0.0." : name) + n
                    : kind == long.class ? (long) n : kind == Boolean.class ? Boolean.TRUE : null);
        }
        // Cleared because the loop gave it "id" plus n like any String. The caller's pairs are
        // applied last and override any default.
        properties.put("id", null);
        for (int i = 0; i < values.length; i += 2) {
            properties.put((String) values[i], values[i + 1]);
        }
        // A property getter answers from the map. Any other method answers with its own name, so
        // toString gives "toString".
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            PropertyDescriptor property = BeanUtils.findPropertyForMethod(method);
            return property == null ? method.getName() : properties.get(property.getName());
        });
    }

    /**
     * Elasticsearch shows newly indexed documents to search only after a refresh, so this runs
     * before searches that must see new records.
     */
    private void refresh() throws Exception {
        client.getLowLevelClient().performRequest(new Request("POST", "/_refresh"));
    }

    /**
     * Skips id, which the expected proxies hold as null, and skips the given names. The property
     * name is the assertion message, so a failure names the field.
     */
    private static void assertSameProperties(Class<?> type, Object expected, Object actual, String... skipped) throws Exception {
        for (PropertyDescriptor property : BeanUtils.getPropertyDescriptors(type)) {
            if (!"id".equals(property.getName()) && !Arrays.asList(skipped).contains(property.getName())) {
                assertEquals(property.getName(), property.getReadMethod().invoke(expected), property.getReadMethod().invoke(actual));
            }
        }
    }

    /**
     * Creates three audits of the run (the first and third sharing no searched value), then checks
     * get, each filter, paging, sorting, the excluded fields and delete.
     */
    private <T> void checkKind(Class<T> type, Function<T, String> create, Function<String, T> get,
                               Function<Search, Page<? extends T>> search, Function<String, Void> delete,
                               String runField, String sortField, List<String> filterFields, String... excluded) throws Exception {
        // The first and second audits share n 1 and so every value but the sort Date. The third,
        // with n 3, differs in every generated field, so a filter on any of its values matches it
        // alone.
        T first = audit(type, 1, runField, run, sortField, new Date(1000));
        String firstId = create.apply(first);
        String secondId = create.apply(audit(type, 1, runField, run, sortField, new Date(3000)));
        T third = audit(type, 3, runField, run, sortField, new Date(2000));
        String thirdId = create.apply(third);
        refresh();

        assertSameProperties(type, first, get.apply(firstId));
        for (String field : filterFields) {
            // For userId the third audit holds "userId3", so the run filter plus that value must
            // return only thirdId.
            String value = (String) BeanUtils.getPropertyDescriptor(type, field).getReadMethod().invoke(third);
            assertEquals(field, Arrays.asList(thirdId), ids(type, search.apply(new Search(runField, run, field, value)).getContent()));
        }
        Search page = new Search(runField, run);
        // Descending with two per page, the 3000, 2000 and 1000 ms audits put secondId and thirdId
        // on page 0 and the first audit on page 1. The total still counts all three.
        page.setSortBy(sortField);
        page.setSortDirection(Sort.Direction.DESC);
        page.setSize(2);
        Page<? extends T> result = search.apply(page);
        assertEquals(3, result.getTotalElements());
        assertEquals(Arrays.asList(secondId, thirdId), ids(type, result.getContent()));
        page.setPage(1);
        // The only record on page 1 must match the first audit except for the excluded fields,
        // which must come back null.
        T found = search.apply(page).getContent().get(0);
        assertSameProperties(type, first, found, excluded);
        for (String field : excluded) {
            assertNull(BeanUtils.getPropertyDescriptor(type, field).getReadMethod().invoke(found));
        }

        // The second audit differs from the first only in its date and id, so it must survive the
        // delete.
        delete.apply(firstId);
        assertNull(get.apply(firstId));
        assertNotNull(get.apply(secondId));
    }

    private static List<String> ids(Class<?> type, List<?> audits) {
        return audits.stream().map(audit -> {
            try {
                return (String) BeanUtils.getPropertyDescriptor(type, "id").getReadMethod().invoke(audit);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).collect(Collectors.toList());
    }

    @Test
    public void domainAuditsAreStoredSearchedAndDeleted() throws Exception {
        // Domain audits are tagged by tenantId and sorted by timestamp, and search leaves detail
        // out.
        checkKind(DomainAudit.class, auditService::createDomainAudit, auditService::getDomainAudit,
                auditService::searchDomainAudits, id -> {
                    auditService.deleteDomainAudit(id);
                    return null;
                }, "tenantId", "timestamp",
                Arrays.asList("tenantCode", "userId", "username", "application", "action", "domainType", "domainId"), "detail");
    }

    @Test
    public void authAuditsAreStoredSearchedAndDeleted() throws Exception {
        checkKind(AuthAudit.class, auditService::createAuthAudit, auditService::getAuthAudit,
                auditService::searchAuthAudits, id -> {
                    auditService.deleteAuthAudit(id);
                    return null;
                }, "tenantId", "loginAt", Arrays.asList("tenantCode", "userId", "username"));
    }

    @Test
    public void httpRequestAuditsAreStoredSearchedAndDeleted() throws Exception {
        // Request audits are tagged by realm and sorted by requestAt, and search leaves three body
        // and exception fields out.
        checkKind(HttpRequestAudit.class, audit -> auditService.createHttpRequestAudit(audit), auditService::getHttpRequestAudit,
                auditService::searchHttpRequestAudits, id -> {
                    auditService.deleteHttpRequestAudit(id);
                    return null;
                }, "realm", "requestAt", Arrays.asList("requestUri", "realIp", "remoteAddr"),
                "requestBody", "exception", "responseBody");
    }

    @Test
    public void startupCreatesTheIndicesAndStartsAgainWhenTheyExist() throws Exception {
        // A second context starts against the server the test context already uses, and must start
        // and close without error. A HEAD on each index must then answer 200, meaning the index
        // exists.
        new SpringApplicationBuilder(Host.class).web(false).run().close();
        for (String index : Arrays.asList("spase_domain_audit", "spase_auth_audit", "spase_http_request_audit")) {
            assertEquals(200, client.getLowLevelClient().performRequest(new Request("HEAD", "/" + index))
                    .getStatusLine().getStatusCode());
        }
    }

    /**
     * Starts a context with audit through logging switched on or off, logs a domain audit and
     * emits a login audit, then counts the stored records. The tenantId of run plus "true" or
     * "false" keeps the two calls apart. Counting goes through the test's own AuditService after
     * the extra context closes and a refresh.
     */
    private long logged(String enabled) throws Exception {
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(Host.class).web(false)
                .run("--spase.audit.enabled=" + enabled)) {
            LogFactory.getLog(AuditServiceTest.class).info(audit(DomainAudit.class, 1, "tenantId", run + enabled));
            LogFactory.instance.emit(new AuthAuditEvent(audit(AuthAudit.class, 1, "tenantId", run + enabled)));
        }
        refresh();
        return auditService.searchDomainAudits(new Search("tenantId", run + enabled)).getTotalElements()
                + auditService.searchAuthAudits(new Search("tenantId", run + enabled)).getTotalElements();
    }

    @Test
    public void auditThroughLoggingStoresOnlyWhenEnabled() throws Exception {
        // When enabled, one domain record and one login record give 2; when disabled, neither is
        // stored, giving 0.
        assertEquals(2, logged("true"));
        assertEquals(0, logged("false"));
    }

}
