/*
 * Binds settings under the spase.ws prefix, with defaults for channel name, allowed origins,
 * buffer size and SockJS, and exposes them through WebSocketProperties. After binding,
 * afterPropertiesSet checks the values, so a bad configuration fails when the bean is initialized.
 */
package com.obtevan.spase.websocket.support;

import com.obtevan.spase.websocket.WebSocketProperties;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.util.Assert;

@ConfigurationProperties(prefix = "spase.ws")
public class SpaseWebSocketProperties implements WebSocketProperties, InitializingBean {

    private String channelName = "spase";

    private String allowedOrigins = "*";

    private int bufferSize = 1024 * 2;

    private boolean sockjsEnabled = false;

    @Override
    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getAllowedOrigins() {
        return allowedOrigins;
    }

    public void setAllowedOrigins(String allowedOrigins) {
        this.allowedOrigins = allowedOrigins;
    }

    @Override
    public int getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    @Override
    public boolean isSockjsEnabled() {
        return sockjsEnabled;
    }

    public void setSockjsEnabled(boolean sockjsEnabled) {
        this.sockjsEnabled = sockjsEnabled;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // The setters accept null, so these checks are what reject a null channel name or origins
        // value; empty strings are not rejected.
        Assert.notNull(channelName, "The channel name is required");
        Assert.notNull(allowedOrigins, "The allow origins is required");
        // Only multiples of 1024 pass: the default 2048 gives remainder 0, while 3000 leaves 952
        // and fails.
        Assert.isTrue(bufferSize % 1024 == 0, "The buffer size must be 1024 * n , and n might be positive integer.");
    }
}
