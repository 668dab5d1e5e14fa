/*
 * Builds a read-only catalogue of every I18nEnum implementation found under a configured package.
 * Spring sets scanPackage and then calls afterPropertiesSet, which scans the classpath, loads each
 * match and records the toMap output of each constant. getEnums serves that catalogue and returns
 * null until the scan has run.
 */
package com.obtevan.spase.domain.enums.i18n;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.util.Assert;

public class I18nEnumRegistry implements InitializingBean {

    private String scanPackage;
    /**
     * The catalogue is keyed by enum simple name, then by constant toString, then by the
     * constant's own toMap entries.
     */
    private Map<String, Map<String, Map<String, String>>> cachedEnums;

    public String getScanPackage() {
        return scanPackage;
    }

    public void setScanPackage(String scanPackage) {
        this.scanPackage = scanPackage;
    }

    public Map<String, Map<String, Map<String, String>>> getEnums() {
        return cachedEnums;
    }

    public void afterPropertiesSet() throws Exception {
        Assert.notNull(scanPackage, "The scanPackage must be not null");

        Map<String, Map<String, Map<String, String>>> enums = Maps.newHashMap();
        // Passing false turns off the default @Component filters, so only the I18nEnum type filter
        // below selects classes.
        ClassPathScanningCandidateComponentProvider provider = new ClassPathScanningCandidateComponentProvider(false);
        provider.addIncludeFilter(new AssignableTypeFilter(I18nEnum.class));

        Set<BeanDefinition> components = provider.findCandidateComponents(scanPackage);
        for(BeanDefinition component: components) {
            Class cls = Class.forName(component.getBeanClassName());
            // A LinkedHashMap keeps the constants in the declaration order that getEnumConstants
            // returns.
            LinkedHashMap<String, Map<String, String>> enumValues = Maps.newLinkedHashMap();
            Arrays.stream(cls.getEnumConstants())
                    .forEach(constant -> enumValues.put(constant.toString(), ((I18nEnum) constant).toMap()));
            // Keys are simple names, so if two scanned enums in different packages share a simple
            // name, only one entry remains.
            enums.put(cls.getSimpleName(), enumValues);
        }

        this.cachedEnums = Collections.unmodifiableMap(enums);
    }

}
