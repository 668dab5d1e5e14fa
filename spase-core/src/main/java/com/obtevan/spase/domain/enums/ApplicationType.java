/*
 * Kinds an application can take: SAML, OAuth2, backend or other.
 */
package com.obtevan.spase.domain.enums;

public enum ApplicationType {

    SAML,
    OAUTH2,
    BACKEND,
    OTHER;

}
