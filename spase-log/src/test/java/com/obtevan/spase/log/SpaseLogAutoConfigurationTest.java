/*
 * Starts a non-web Spring application per test, with spase.audit.enabled passed as a command-line
 * argument and optionally a recording AuditService bean, then checks which audits reach that
 * service. DomainAudits are logged through this package's LogFactory loggers, and AuthAudits are
 * emitted as AuthAuditEvent through LogFactory.instance. Every assertion runs straight after these
 * calls, so delivery is expected to finish before they return.
 */
package com.obtevan.spase.log;

import com.obtevan.spase.audit.domain.AuthAudit;
import com.obtevan.spase.audit.domain.DomainAudit;
import com.obtevan.spase.audit.event.AuthAuditEvent;
import com.obtevan.spase.audit.service.AuditService;
import com.obtevan.spase.audit.support.SpaseAuditProperties;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.junit.After;
import org.junit.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class SpaseLogAutoConfigurationTest {

  @Configuration
  @EnableAutoConfiguration
  @EnableConfigurationProperties(SpaseAuditProperties.class)
  static class Host {
  }

  /**
   * Registering this bean replaces the MockingAuditService that the last test gets when the bean
   * is absent.
   */
  @Configuration
  static class Store {
    @Bean
    public RecordingAuditService auditService() {
      return new RecordingAuditService();
    }
  }

  /**
   * Keeps each stored audit in call order; domain and auth audits share the list, so the indexes
   * follow the order of logging and emitting.
   */
  static class RecordingAuditService extends MockingAuditService {
    final List<Object> stored = new ArrayList<>();

    /**
     * Thrown by the next store call only, as by a store that is briefly unavailable.
     */
    RuntimeException failure;

    @Override
    public String createDomainAudit(DomainAudit domainAudit) {
      // The failure is cleared before it is thrown, so only one call fails; auth audits never
      // fail.
      if (failure != null) {
        RuntimeException thrown = failure;
        failure = null;
        throw thrown;
      }
      stored.add(domainAudit);
      return "domain";
    }

    @Override
    public String createAuthAudit(AuthAudit authAudit) {
      stored.add(authAudit);
      return "auth";
    }
  }

  private ConfigurableApplicationContext context;

  @After
  public void close() {
    context.close();
  }

  /**
   * The context goes into the field so close() shuts it down after each test.
   */
  private ConfigurableApplicationContext start(boolean withStore, String enabled) {
    Class<?>[] sources = withStore ? new Class<?>[]{Host.class, Store.class} : new Class<?>[]{Host.class};
    context = new SpringApplicationBuilder(sources).web(false).run("--spase.audit.enabled=" + enabled);
    return context;
  }

  /**
   * Each call returns a new JDK proxy whose String methods answer with their own name and whose
   * other methods answer null; tests compare these with assertSame, because equals through this
   * handler would return null for a boolean.
   */
  @SuppressWarnings("unchecked")
  private static <T> T audit(Class<T> type) {
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
        (proxy, method, args) -> method.getReturnType() == String.class ? method.getName() : null);
  }

  @Test
  public void loggedDomainAuditsAndEmittedAuthAuditsReachTheStore() {
    RecordingAuditService store = start(true, "true").getBean(RecordingAuditService.class);
    Log log = LogFactory.getLog(SpaseLogAutoConfigurationTest.class);
    DomainAudit info = audit(DomainAudit.class);
    DomainAudit debug = audit(DomainAudit.class);
    AuthAudit login = audit(AuthAudit.class);

    // Both the info and the debug audit are expected in the store while the plain string is not,
    // so storing depends on the argument's type, not on the log level.
    log.info(info);
    log.info("a plain message");
    log.debug(debug);
    LogFactory.instance.emit(new AuthAuditEvent(login));

    assertEquals(3, store.stored.size());
    assertSame(info, store.stored.get(0));
    assertSame(debug, store.stored.get(1));
    assertSame(login, store.stored.get(2));
  }

  @Test
  public void auditsAfterAFailedStoreStillReachTheStore() {
    RecordingAuditService store = start(true, "true").getBean(RecordingAuditService.class);
    Log log = LogFactory.getLog("unavailable");
    DomainAudit later = audit(DomainAudit.class);

    store.failure = new IllegalStateException("store unavailable");
    // This audit meets the failure; log.info must not pass the exception on, or the test ends
    // here, and the next audit is still stored.
    log.info(audit(DomainAudit.class));
    log.info(later);

    assertEquals(1, store.stored.size());
    assertSame(later, store.stored.get(0));
  }

  @Test
  public void nothingReachesTheStoreWhenAuditIsDisabled() {
    RecordingAuditService store = start(true, "false").getBean(RecordingAuditService.class);

    LogFactory.getLog("disabled").error(audit(DomainAudit.class));
    LogFactory.instance.emit(new AuthAuditEvent(audit(AuthAudit.class)));

    assertTrue(store.stored.isEmpty());
  }

  @Test
  public void mockingAuditServiceServesWhenTheApplicationHasNone() {
    // getClass must equal MockingAuditService exactly, so a subclass such as the recording service
    // would not pass.
    assertEquals(MockingAuditService.class, start(false, "true").getBean(AuditService.class).getClass());
  }

}
