/*
 * Registers LogInitializer and, only when the context holds no other AuditService bean, the no-op
 * MockingAuditService, so the initializer's required AuditService injection can be satisfied.
 */
package com.obtevan.spase.log;

import com.obtevan.spase.audit.service.AuditService;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SpaseLogAutoConfiguration {

  @Bean
  @ConditionalOnMissingBean(AuditService.class)
  public AuditService auditService() {
    return new MockingAuditService();
  }

  @Bean
  public LogInitializer logInitializer() {
    return new LogInitializer();
  }

}
