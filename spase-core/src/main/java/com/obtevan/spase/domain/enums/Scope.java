package com.obtevan.spase.domain.enums;

/**
 * Named scopes, prefixed by the application they belong to.
 */
public enum Scope {

    IamSvc_Tenant,
    IamSvc_Minimal,
    /**
     * Launch application's default scope
     */
    Launch_Default;

}
