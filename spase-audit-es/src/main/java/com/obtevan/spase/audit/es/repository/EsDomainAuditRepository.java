/*
 * Declares the Elasticsearch repository for domain audit entities, which takes
 * DomainAuditSearchRequest criteria for searches.
 */
package com.obtevan.spase.audit.es.repository;

import com.obtevan.spase.audit.es.domain.EsDomainAudit;
import com.obtevan.spase.audit.request.DomainAuditSearchRequest;

import in.clouthink.daas.es.repository.EsCrudRepository;

public interface EsDomainAuditRepository extends EsCrudRepository<EsDomainAudit, DomainAuditSearchRequest> {

}
