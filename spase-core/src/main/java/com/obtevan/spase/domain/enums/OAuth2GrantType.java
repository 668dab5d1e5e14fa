/*
 * OAuth2 grant types, with constant names matching the protocol's lowercase grant_type values.
 */
package com.obtevan.spase.domain.enums;

public enum OAuth2GrantType {

    authorization_code, implicit, client_credentials, password, refresh_token;

}
