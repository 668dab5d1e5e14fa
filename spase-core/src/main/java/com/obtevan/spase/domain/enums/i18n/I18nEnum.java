/*
 * Contract for enums that expose English and Chinese labels plus a map form.
 */
package com.obtevan.spase.domain.enums.i18n;

import java.util.Map;

public interface I18nEnum {

    Map<String, String> toMap();

    String getEn();

    String getZh();

}
