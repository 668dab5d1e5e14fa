package com.obtevan.spase.audit.support;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Audit settings under spase.audit; LogInitializer reads enabled to switch audit through logging.
 */
@ConfigurationProperties(prefix = "spase.audit")
public class SpaseAuditProperties {

  /**
   * Defaults to false, so audit stays off unless spase.audit.enabled is set to true.
   */
  private boolean enabled;

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

}
