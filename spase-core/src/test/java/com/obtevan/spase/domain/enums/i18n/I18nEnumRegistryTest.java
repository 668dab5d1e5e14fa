/*
 * Checks that I18nEnumRegistry collects the I18nEnum enums of a scanned package into a map. The
 * map goes from simple class name to constant name to each constant's label map. It also checks
 * that the registry refuses to initialise when no package was given.
 */
package com.obtevan.spase.domain.enums.i18n;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class I18nEnumRegistryTest {

    /**
     * The caller's enum.
     */
    public enum Color implements I18nEnum {
        /**
         * Two constants with English and Chinese labels, giving the two-entry inner map the first
         * test expects.
         */
        RED("Red", "红"), BLUE("Blue", "蓝");

        private final String en;
        private final String zh;

        Color(String en, String zh) {
            this.en = en;
            this.zh = zh;
        }

        @Override
        public Map<String, String> toMap() {
            return ImmutableMap.of("en", en, "zh", zh);
        }

        @Override
        public String getEn() {
            return en;
        }

        @Override
        public String getZh() {
            return zh;
        }
    }

    @Test
    public void collectsTheLabelsOfTheEnumsUnderThePackage() throws Exception {
        I18nEnumRegistry registry = new I18nEnumRegistry();
        registry.setScanPackage(getClass().getPackage().getName());
        // The scan happens in afterPropertiesSet, so setScanPackage must come first, just as
        // Spring sets properties before calling it.
        registry.afterPropertiesSet();

        assertEquals(ImmutableMap.of("Color", ImmutableMap.of("RED", Color.RED.toMap(), "BLUE", Color.BLUE.toMap())),
                registry.getEnums());
    }

    @Test(expected = IllegalArgumentException.class)
    public void failsWithoutAPackage() throws Exception {
        // With no package set, initialising throws IllegalArgumentException.
        new I18nEnumRegistry().afterPropertiesSet();
    }

}
