/*
 * Declares the Elasticsearch repository for authentication audit entities, which takes
 * AuthAuditSearchRequest criteria for searches.
 */
package com.obtevan.spase.audit.es.repository;

import com.obtevan.spase.audit.es.domain.EsAuthAudit;
import com.obtevan.spase.audit.request.AuthAuditSearchRequest;

import in.clouthink.daas.es.repository.EsCrudRepository;

public interface EsAuthAuditRepository extends EsCrudRepository<EsAuthAudit, AuthAuditSearchRequest> {

}
