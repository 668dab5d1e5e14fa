/*
 * Binds the audit settings and adds the Elasticsearch server settings as a nested object.
 */
package com.obtevan.spase.audit.es.support;

import com.obtevan.spase.audit.support.SpaseAuditProperties;

import in.clouthink.daas.es.support.EsProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
  * Audit settings under spase.audit, with the Elasticsearch 6 server under spase.audit.es6.
  */
@ConfigurationProperties(prefix = "spase.audit")
public class SpaseAuditEsProperties extends SpaseAuditProperties {

    /**
     * Starts as a fresh EsProperties, so the getter returns an object even when no spase.audit.es6
     * key is set.
     */
    private EsProperties es6 = new EsProperties();

    public EsProperties getEs6() {
        return es6;
    }

    public void setEs6(EsProperties es6) {
        this.es6 = es6;
    }

}
