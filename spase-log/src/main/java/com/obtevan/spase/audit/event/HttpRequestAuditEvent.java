/*
 * Spring event wrapping an HttpRequestAudit; the subscriber set up in LogInitializer matches only
 * domain and auth events, so it passes this one over.
 */
package com.obtevan.spase.audit.event;

import com.obtevan.spase.audit.domain.HttpRequestAudit;

import org.springframework.context.ApplicationEvent;

public class HttpRequestAuditEvent extends ApplicationEvent {

  public HttpRequestAuditEvent(HttpRequestAudit body) {
    super(body);
  }

  @Override
  public HttpRequestAudit getSource() {
    return (HttpRequestAudit) super.getSource();
  }
}
