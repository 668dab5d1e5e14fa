/*
 * Spring Boot auto-configuration that wires the module into a host application. It registers the
 * module's entity and repository packages before Hibernate and the JPA repositories are
 * configured, so their scans include them. It also scans the cache, context and service packages,
 * binds SpaseProperties and turns on caching. Two nested configurations add the request
 * interceptor to Spring MVC only in web applications. They also subscribe cache listeners to Redis
 * channels only when a RedisConnectionFactory bean exists, which is why this runs after Redis
 * auto-configuration.
 */
package com.obtevan.spase.support;

import com.obtevan.spase.cache.CacheConstants;
import com.obtevan.spase.cache.listener.TenantChangedMessageListener;
import com.obtevan.spase.cache.listener.UserChangedMessageListener;
import com.obtevan.spase.context.SpRequestInterceptor;
import com.obtevan.spase.domain.model.Tenant;
import com.obtevan.spase.repository.TenantRepository;

import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.boot.autoconfigure.AutoConfigurationPackages;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.autoconfigure.data.jpa.JpaRepositoriesAutoConfiguration;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * Creates the entities and repositories (through Spring Boot's JPA, which also scans the packages
 * of the module), the services and components, the cached lookups, the request context in web
 * applications and the cache eviction by Redis messages when Redis is present.
 */
@Configuration
@AutoConfigureBefore({HibernateJpaAutoConfiguration.class, JpaRepositoriesAutoConfiguration.class})
@AutoConfigureAfter(RedisAutoConfiguration.class)
@Import(SpaseAutoConfiguration.SpasePackages.class)
@ComponentScan({"com.obtevan.spase.cache", "com.obtevan.spase.context", "com.obtevan.spase.service"})
@EnableConfigurationProperties(SpaseProperties.class)
@EnableCaching
public class SpaseAutoConfiguration {

    // Brought in through Import, so the registration happens while bean definitions are read. That
    // is before the JPA auto-configurations consult AutoConfigurationPackages.
    static class SpasePackages implements ImportBeanDefinitionRegistrar {

        @Override
        public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
            // Adds the packages of Tenant and TenantRepository to those the host has already
            // registered. Entity scanning and repository creation then cover both the host's and
            // the module's types.
            AutoConfigurationPackages.register(registry, Tenant.class.getPackage().getName(),
                    TenantRepository.class.getPackage().getName());
        }
    }

    // Present only in web applications. Elsewhere no interceptor is created, so nothing depends on
    // the cache eviction service for it.
    @Configuration
    @ConditionalOnWebApplication
    static class SpaseWebConfiguration extends WebMvcConfigurerAdapter {

        /**
         * Waits for the caches to be cleared after a restart, before it reads the platform tenant.
         */
        @Bean
        @DependsOn("cacheEvictServiceImpl")
        public SpRequestInterceptor spRequestInterceptor() {
            return new SpRequestInterceptor();
        }

        @Override
        public void addInterceptors(InterceptorRegistry registry) {
            // Calling the Bean method inside a Configuration class returns the container-managed
            // singleton, not a new object. The registered interceptor therefore has its injections
            // and the DependsOn order.
            registry.addInterceptor(spRequestInterceptor());
        }
    }

    // ConditionalOnBean sees only beans already defined, so this check needs the outer class to
    // run after RedisAutoConfiguration.
    @Configuration
    @ConditionalOnBean(RedisConnectionFactory.class)
    static class SpaseRedisConfiguration {

        @Bean
        public TenantChangedMessageListener tenantChangedMessageListener() {
            return new TenantChangedMessageListener();
        }

        @Bean
        public UserChangedMessageListener userChangedMessageListener() {
            return new UserChangedMessageListener();
        }

        /**
         * Each channel topic gets its own listener: tenant changes go to one and user changes to
         * the other. The container is a lifecycle bean, so it starts and stops with the context
         * and listens for the application's lifetime.
         */
        @Bean
        public RedisMessageListenerContainer spaseCacheEvictListenerContainer(RedisConnectionFactory connectionFactory) {
            RedisMessageListenerContainer container = new RedisMessageListenerContainer();
            container.setConnectionFactory(connectionFactory);
            // These calls return the listener singletons defined above rather than new instances.
            container.addMessageListener(tenantChangedMessageListener(), new ChannelTopic(CacheConstants.TENANT_CHANGED_CHANNEL));
            container.addMessageListener(userChangedMessageListener(), new ChannelTopic(CacheConstants.USER_CHANGED_CHANNEL));
            return container;
        }
    }

}
