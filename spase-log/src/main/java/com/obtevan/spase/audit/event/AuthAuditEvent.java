/*
 * Spring event wrapping an AuthAudit as its source; getSource narrows the return type so listeners
 * need no cast.
 */
package com.obtevan.spase.audit.event;

import com.obtevan.spase.audit.domain.AuthAudit;

import org.springframework.context.ApplicationEvent;

public class AuthAuditEvent extends ApplicationEvent {

  public AuthAuditEvent(AuthAudit body) {
    super(body);
  }

  @Override
  public AuthAudit getSource() {
    return (AuthAudit) super.getSource();
  }
}
