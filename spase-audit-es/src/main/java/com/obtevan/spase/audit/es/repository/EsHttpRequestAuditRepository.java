/*
 * Declares the Elasticsearch repository for HTTP request audit entities, which takes
 * HttpRequestAuditSearchRequest criteria for searches.
 */
package com.obtevan.spase.audit.es.repository;

import com.obtevan.spase.audit.es.domain.EsHttpRequestAudit;
import com.obtevan.spase.audit.request.HttpRequestAuditSearchRequest;

import in.clouthink.daas.es.repository.EsCrudRepository;

public interface EsHttpRequestAuditRepository extends EsCrudRepository<EsHttpRequestAudit, HttpRequestAuditSearchRequest> {

}
