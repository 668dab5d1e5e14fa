/*
 * Integration tests of the user and tenant caches. A row changed behind the cache through JDBC
 * stays invisible until the change is announced, either as an application event or as a JSON
 * message on the matching Redis channel. Lookups by both keys then read the new value. Redis
 * delivery is asynchronous, so those checks poll. A third test starts a second application with
 * clear-cache-after-restart and checks that entries put into the caches are gone afterwards.
 */
package com.obtevan.spase.support;

import com.obtevan.spase.cache.CacheConstants;
import com.obtevan.spase.cache.event.TenantChanged;
import com.obtevan.spase.cache.event.TenantChangedEvent;
import com.obtevan.spase.cache.event.UserChanged;
import com.obtevan.spase.cache.event.UserChangedEvent;
import com.obtevan.spase.context.service.ContextService;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.CacheManager;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Each run gets its own uniquely named database seeded from request-context.sql, and no web server
 * starts. Clearing on start removes entries left by earlier runs.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE, properties = {
        "spring.datasource.data=classpath:request-context.sql", "spring.datasource.generate-unique-name=true",
        "spase.clear-cache-after-restart=true"})
public class CacheEvictionTest {

    // Empty configuration, so auto-configuration supplies every bean the tests use.
    @Configuration
    @EnableAutoConfiguration
    static class Host {
    }

    @Autowired
    private ContextService contextService;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private ApplicationEventPublisher publisher;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private CacheManager cacheManager;

    // Polls up to 50 times at 100 ms, about five seconds. It then asserts once more, so a timeout
    // fails showing the last value read.
    private static void awaitEquals(String expected, Supplier<String> actual) throws InterruptedException {
        for (int i = 0; i < 50 && !expected.equals(actual.get()); i++) {
            Thread.sleep(100);
        }
        assertEquals(expected, actual.get());
    }

    @Test
    public void usersStayCachedByIdAndNameUntilTheirChangeIsAnnounced() throws Exception {
        assertNull(contextService.findUserById("admin").getEmail());
        assertNull(contextService.findUserByName("admin").getEmail());
        // Writes past JPA and the cache, so the following read proves the user is served from the
        // cache.
        jdbcTemplate.update("update IAM_USER set EMAIL = 'event' where ID = 'admin'");
        assertNull(contextService.findUserById("admin").getEmail());

        // The event carries both the id and the name, so both cache keys must be evicted. The two
        // asserts that follow check each key.
        publisher.publishEvent(new UserChangedEvent(new UserChanged("admin", "admin")));
        assertEquals("event", contextService.findUserById("admin").getEmail());
        assertEquals("event", contextService.findUserByName("admin").getEmail());

        jdbcTemplate.update("update IAM_USER set EMAIL = 'redis' where ID = 'admin'");
        // The same eviction through Redis: the payload names the user's id and username, and the
        // listener runs on another thread, hence the polling.
        redisTemplate.convertAndSend(CacheConstants.USER_CHANGED_CHANNEL, "{\"id\":\"admin\",\"username\":\"admin\"}");
        awaitEquals("redis", () -> contextService.findUserById("admin").getEmail());
        awaitEquals("redis", () -> contextService.findUserByName("admin").getEmail());
    }

    @Test
    public void tenantsStayCachedByIdAndCodeUntilTheirChangeIsAnnounced() throws Exception {
        assertNull(contextService.findTenantById("t").getTenantDesc());
        assertNull(contextService.findTenantByCode("acme").getTenantDesc());
        // The tenant case mirrors the user case, with the keys being id and code.
        jdbcTemplate.update("update IAM_TENANT set TENANT_DESC = 'event' where ID = 't'");
        assertNull(contextService.findTenantByCode("acme").getTenantDesc());

        // Evicting by this event must refresh both the id and the code lookup.
        publisher.publishEvent(new TenantChangedEvent(new TenantChanged("t", "acme")));
        assertEquals("event", contextService.findTenantById("t").getTenantDesc());
        assertEquals("event", contextService.findTenantByCode("acme").getTenantDesc());

        jdbcTemplate.update("update IAM_TENANT set TENANT_DESC = 'redis' where ID = 't'");
        // The JSON names id and code, the two keys under which the tenant is cached.
        redisTemplate.convertAndSend(CacheConstants.TENANT_CHANGED_CHANNEL, "{\"id\":\"t\",\"code\":\"acme\"}");
        awaitEquals("redis", () -> contextService.findTenantById("t").getTenantDesc());
        awaitEquals("redis", () -> contextService.findTenantByCode("acme").getTenantDesc());
    }

    @Test
    public void aRestartClearsBothCachesWhenAskedTo() {
        // These entries, under a key no lookup uses, stand for stale data left in the caches.
        cacheManager.getCache(CacheConstants.USER_CACHE).put("ghost", "user");
        cacheManager.getCache(CacheConstants.TENANT_CACHE).put("ghost", "tenant");

        // Starting another context with clearing turned on must leave both entries gone from this
        // context's caches by the time close returns. That shows the clearing reaches the same
        // cache store.
        new SpringApplicationBuilder(Host.class).web(false)
                .run("--spring.datasource.generate-unique-name=true", "--spase.clear-cache-after-restart=true").close();

        assertNull(cacheManager.getCache(CacheConstants.USER_CACHE).get("ghost"));
        assertNull(cacheManager.getCache(CacheConstants.TENANT_CACHE).get("ghost"));
    }

}
