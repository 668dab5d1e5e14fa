package com.obtevan.spase.support;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Settings of the module under the prefix spase.
 */
@ConfigurationProperties(prefix = "spase")
public class SpaseProperties {

    /**
     * Empties the user and tenant caches when the application starts.
     */
    private boolean clearCacheAfterRestart = false;

    /**
     * Bound from spase.clear-cache-after-restart and false by default, so the user and tenant
     * caches outlive a restart unless the flag is set.
     */
    public boolean isClearCacheAfterRestart() {
        return clearCacheAfterRestart;
    }

    public void setClearCacheAfterRestart(boolean clearCacheAfterRestart) {
        this.clearCacheAfterRestart = clearCacheAfterRestart;
    }
}
