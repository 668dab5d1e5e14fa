/*
 * Hands out commons-logging loggers wrapped in LogWrapper and relays audit events into an RxJava
 * PublishSubject. One shared instance holds the subject and the enabled flag; LogInitializer sets
 * both at startup, and until then, or while audit is off, emit drops each event silently.
 */
package com.obtevan.spase.log;

import io.reactivex.subjects.PublishSubject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogConfigurationException;
import org.springframework.context.ApplicationEvent;

public class LogFactory {

  final public static LogFactory instance = new LogFactory();

  private PublishSubject publishSubject;

  /**
   * Defaults to false, so events are dropped unless SpaseAuditProperties is present and reports
   * enabled.
   */
  private boolean auditEnabled;

  /**
   * Package-private, so only code in this package, such as LogInitializer, can attach the subject.
   */
  void setPublishSubject(PublishSubject publishSubject) {
    this.publishSubject = publishSubject;
  }

  public void setAuditEnabled(boolean auditEnabled) {
    this.auditEnabled = auditEnabled;
  }

  public static Log getLog(Class clazz) throws LogConfigurationException {
    return new LogWrapper(org.apache.commons.logging.LogFactory.getLog(clazz), instance);
  }

  public static Log getLog(String name) throws LogConfigurationException {
    return new LogWrapper(org.apache.commons.logging.LogFactory.getLog(name), instance);
  }

  public void emit(ApplicationEvent event) {
    if (publishSubject == null) {
      return;
    }

    if (!auditEnabled) {
      return;
    }

    publishSubject.onNext(event);
  }

  /**
   * Same checks as the ApplicationEvent overload; LogWrapper's DomainAuditEvent arguments select
   * that overload instead.
   */
  public void emit(Object event) {
    if (publishSubject == null) {
      return;
    }

    if (!auditEnabled) {
      return;
    }

    publishSubject.onNext(event);
  }

}
