/*
 * Spring event wrapping a DomainAudit; a null body is rejected by the inherited EventObject
 * constructor with IllegalArgumentException.
 */
package com.obtevan.spase.audit.event;

import com.obtevan.spase.audit.domain.DomainAudit;

import org.springframework.context.ApplicationEvent;

public class DomainAuditEvent extends ApplicationEvent {

  public DomainAuditEvent(DomainAudit body) {
    super(body);
  }

  @Override
  public DomainAudit getSource() {
    return (DomainAudit) super.getSource();
  }
}
