/*
 * Fixed set of application identifiers, with constant names kept exactly as written, including
 * case.
 */
package com.obtevan.spase.domain.enums;

public enum Application {

    Launch,
    IamSvc,
    oauth2,
    gateway;

}
