/*
 * Registers the log and audit es components, binds SpaseAuditEsProperties, and imports Bootstrap
 * so indices and mappings are set up at startup. It also supplies an Elasticsearch
 * RestHighLevelClient built from the es6 host settings.
 */
package com.obtevan.spase.audit.starter;

import com.obtevan.spase.audit.es.support.SpaseAuditEsProperties;

import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestHighLevelClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * Scans the log and audit es packages so their components, including the repositories, are
 * registered alongside the bound properties, and creates the indices at start through Bootstrap.
 */
@Configuration
@ComponentScan({"com.obtevan.spase.log", "com.obtevan.spase.audit.es"})
@EnableConfigurationProperties(SpaseAuditEsProperties.class)
@Import(Bootstrap.class)
public class SpaseAuditEs6AutoConfiguration {

    @Autowired
    private SpaseAuditEsProperties spaseAuditEsProperties;

    // Spring calls close on this client when the context shuts down. If the application already
    // defines a RestHighLevelClient, this method is skipped and the es6 settings are not used to
    // build a client.
    @Bean(destroyMethod = "close")
    @ConditionalOnMissingBean(RestHighLevelClient.class)
    public RestHighLevelClient client() {
        // The client points at a single node, given by the host, the port and getProto, which is
        // used as the scheme.
        return new RestHighLevelClient(
                RestClient.builder(
                        new HttpHost(
                                spaseAuditEsProperties.getEs6().getHost(),
                                spaseAuditEsProperties.getEs6().getPort(),
                                spaseAuditEsProperties.getEs6().getProto()
                        )
                )
        );
    }
}
