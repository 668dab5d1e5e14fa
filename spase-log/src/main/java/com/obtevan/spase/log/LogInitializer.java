/*
 * Connects the shared LogFactory to a PublishSubject at startup and subscribes a handler that
 * stores each domain or auth audit event through the AuditService. Spring calls afterPropertiesSet
 * after injection, so auditService is set before the handler can use it. Audit stays off unless
 * SpaseAuditProperties is present and enabled.
 */
package com.obtevan.spase.log;

import com.obtevan.spase.audit.event.AuthAuditEvent;
import com.obtevan.spase.audit.event.DomainAuditEvent;
import com.obtevan.spase.audit.service.AuditService;
import com.obtevan.spase.audit.support.SpaseAuditProperties;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.PublishSubject;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;

public class LogInitializer implements InitializingBean {

  @Autowired
  private AuditService auditService;

  /**
   * Optional; when no such bean exists the flag in LogFactory keeps its false default.
   */
  @Autowired(required = false)
  private SpaseAuditProperties spaseAuditProperties;

  private PublishSubject publishSubject = PublishSubject.create();

  @Override
  public void afterPropertiesSet() throws Exception {
    // Attached before subscribing; a PublishSubject replays nothing, so any event emitted before
    // the subscribe call below reaches no handler and is lost.
    LogFactory.instance.setPublishSubject(publishSubject);
    if (spaseAuditProperties != null) {
      LogFactory.instance.setAuditEnabled(spaseAuditProperties.isEnabled());
    }
    // Runs on the emitting thread, because no scheduler is set. An exception from auditService
    // goes to RxJava's error handler, and the subscription stays for later events.
    publishSubject.subscribe(item -> {
      try {
        // The two checks are independent; an event of any other type, such as
        // HttpRequestAuditEvent, matches neither and is ignored.
        if (item instanceof DomainAuditEvent) {
          DomainAuditEvent auditEvent = (DomainAuditEvent) item;
          if (auditEvent.getSource() == null) {
            return;
          }
          auditService.createDomainAudit(auditEvent.getSource());
        }
        if (item instanceof AuthAuditEvent) {
          AuthAuditEvent auditEvent = (AuthAuditEvent) item;
          if (auditEvent.getSource() == null) {
            return;
          }
          auditService.createAuthAudit(auditEvent.getSource());
        }
      } catch (RuntimeException e) {
        RxJavaPlugins.onError(e);
      }
    });
  }
}
