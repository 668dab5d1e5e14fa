/*
 * Pairs each country with a code string and tests a given string against it.
 */
package com.obtevan.spase.domain.enums;

public enum Country {

    US("1"),
    CHINA("86");

    private String code;

    private Country(String code) {
        this.code = code;
    }

    /**
     * The comparison runs on the constant's code, so null gives false rather than throwing;
     * isUS("1") is true and isUS("US") is false.
     */
    public static boolean isUS(String country) {
        return US.getCode().equals(country);
    }

    public static boolean isChina(String country) {
        return CHINA.getCode().equals(country);
    }

    public String getCode() {
        return code;
    }

}
