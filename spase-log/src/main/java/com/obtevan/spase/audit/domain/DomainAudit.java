package com.obtevan.spase.audit.domain;

import java.util.Date;

/**
 * Business action audit record; LogWrapper turns any logged instance of this type into a
 * DomainAuditEvent.
 */
public interface DomainAudit extends IdentityProvider<String> {

  String getTenantId();

  String getTenantCode();

  String getUserId();

  String getUsername();

  Date getTimestamp();

  String getApplication();

  String getAction();


  /**
   * The type info about the domain, e.g. Task
   *
   * @return The type info about the domain, e.g. Task
   */
  String getDomainType();

  /**
   * The id info about the domain, e.g. 1
   *
   * @return The id info about the domain, e.g. 1
   */
  String getDomainId();


  /**
   * The acting recipient, e.g. a user, a list of users or a team
   *
   * @return the acting recipient, e.g. a user, a list of users or a team
   */
  String getRecipient();

  /**
   * The result of acting
   *
   * @return the result of acting
   */
  String getResult();

  /**
   * The description of the acting
   *
   * @return the description of the acting
   */
  String getDescription();

  /**
   * Any details about the event, like a json content.
   *
   * @return any details about the event,like a json content
   */
  String getDetail();
}
