/*
 * Decorates a commons-logging Log: level checks and writes go to the wrapped log, and each write
 * whose message is a DomainAudit is also turned into a DomainAuditEvent and emitted through
 * LogFactory. The log write happens first, then the emit, and the wrapper never checks the level,
 * so a write at a disabled level still produces an audit event. A throwable argument affects only
 * the log line, not the event.
 */
package com.obtevan.spase.log;

import com.obtevan.spase.audit.domain.DomainAudit;
import com.obtevan.spase.audit.event.DomainAuditEvent;

import org.apache.commons.logging.Log;

/**
 * The log proxy to track the {@link DomainAudit} instance.
 */
public class LogWrapper implements Log {

  private Log log;

  /**
   * LogFactory.instance when built through LogFactory.getLog; its emit decides whether the event
   * reaches any subscriber.
   */
  private LogFactory logFactory;

  public LogWrapper(Log log, LogFactory logFactory) {
    this.log = log;
    this.logFactory = logFactory;
  }

  @Override
  public boolean isDebugEnabled() {
    return log.isDebugEnabled();
  }

  @Override
  public boolean isErrorEnabled() {
    return log.isErrorEnabled();
  }

  @Override
  public boolean isFatalEnabled() {
    return log.isFatalEnabled();
  }

  @Override
  public boolean isInfoEnabled() {
    return log.isInfoEnabled();
  }

  @Override
  public boolean isTraceEnabled() {
    return log.isTraceEnabled();
  }

  @Override
  public boolean isWarnEnabled() {
    return log.isWarnEnabled();
  }

  @Override
  public void trace(Object o) {
    log.trace(o);
    // instanceof is false for null and for plain strings, so ordinary messages are only logged.
    if (o instanceof DomainAudit) {
      // Emission is synchronous: with LogInitializer's subscriber the audit is stored on this
      // calling thread before trace returns, and a RuntimeException from storage is passed to
      // RxJava's error handler instead of reaching the caller.
      logFactory.emit(new DomainAuditEvent((DomainAudit) o));
    }
  }

  @Override
  public void trace(Object o, Throwable throwable) {
    log.trace(o, throwable);
    if (o instanceof DomainAudit) {
      logFactory.emit(new DomainAuditEvent((DomainAudit) o));
    }
  }

  @Override
  public void debug(Object o) {
    log.debug(o);
    if (o instanceof DomainAudit) {
      logFactory.emit(new DomainAuditEvent((DomainAudit) o));
    }
  }

  @Override
  public void debug(Object o, Throwable throwable) {
    log.debug(o, throwable);
    if (o instanceof DomainAudit) {
      logFactory.emit(new DomainAuditEvent((DomainAudit) o));
    }
  }

  @Override
  public void info(Object o) {
    log.info(o);
    if (o instanceof DomainAudit) {
      logFactory.emit(new DomainAuditEvent((DomainAudit) o));
    }
  }

  @Override
  public void info(Object o, Throwable throwable) {
    log.info(o, throwable);
    if (o instanceof DomainAudit) {
      logFactory.emit(new DomainAuditEvent((DomainAudit) o));
    }
  }

  @Override
  public void warn(Object o) {
    log.warn(o);
    if (o instanceof DomainAudit) {
      logFactory.emit(new DomainAuditEvent((DomainAudit) o));
    }
  }

  @Override
  public void warn(Object o, Throwable throwable) {
    log.warn(o, throwable);
    if (o instanceof DomainAudit) {
      logFactory.emit(new DomainAuditEvent((DomainAudit) o));
    }
  }

  @Override
  public void error(Object o) {
    log.error(o);
    if (o instanceof DomainAudit) {
      logFactory.emit(new DomainAuditEvent((DomainAudit) o));
    }
  }

  @Override
  public void error(Object o, Throwable throwable) {
    log.error(o, throwable);
    if (o instanceof DomainAudit) {
      logFactory.emit(new DomainAuditEvent((DomainAudit) o));
    }
  }

  @Override
  public void fatal(Object o) {
    // Fatal follows the same path, so a fatal entry carrying a DomainAudit is stored like one at
    // any other level.
    log.fatal(o);
    if (o instanceof DomainAudit) {
      logFactory.emit(new DomainAuditEvent((DomainAudit) o));
    }
  }

  @Override
  public void fatal(Object o, Throwable throwable) {
    log.fatal(o, throwable);
    if (o instanceof DomainAudit) {
      logFactory.emit(new DomainAuditEvent((DomainAudit) o));
    }
  }
}
