/*
 * Pairs each supported language with a locale-style code and tests strings against those codes.
 */
package com.obtevan.spase.domain.enums;

public enum Language {

    ENGLISH("en_US"),
    SIMPLIFIED_CHINESE("zh_CN");

    private String code;

    private Language(String code) {
        this.code = code;
    }

    /**
     * This is an exact, case-sensitive match: "en_US" gives true, while "en-US", "EN_US" and null
     * all give false.
     */
    public static boolean isEnglish(String language) {
        return ENGLISH.getCode().equals(language);
    }

    public static boolean isSimplifiedChinese(String language) {
        return SIMPLIFIED_CHINESE.getCode().equals(language);
    }

    public String getCode() {
        return code;
    }

}
