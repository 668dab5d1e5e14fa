/*
 * Redis message listener that parses each message body as a JSON TenantChanged and evicts that
 * tenant's entries by id and by code, so a change published on the channel also clears this
 * application's cache.
 */
package com.obtevan.spase.cache.listener;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obtevan.spase.cache.event.TenantChanged;
import com.obtevan.spase.cache.service.CacheEvictService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.connection.Message;
import org.springframework.data.redis.connection.MessageListener;

public class TenantChangedMessageListener implements MessageListener {

    private final static Log logger = LogFactory.getLog(TenantChangedMessageListener.class);

    private ObjectMapper objectMapper = new ObjectMapper();

    @Autowired
    private CacheEvictService cacheService;

    @Override
    public void onMessage(Message message, byte[] pattern) {
        try {
            // A JSON body of null yields null, which is skipped below.
            TenantChanged tenantChanged = objectMapper.readValue(message.getBody(), TenantChanged.class);
            if (null == tenantChanged) {
                return;
            }

            logger.debug(String.format("Receiving changed tenant: %s", tenantChanged));

            cacheService.clearTenantsById(tenantChanged.getId());
            cacheService.clearTenantsByCode(tenantChanged.getCode());


        } catch (Exception e) {
            // Parse or eviction failures are logged here instead of propagating out of onMessage.
            logger.error(e);
        }
    }
}
