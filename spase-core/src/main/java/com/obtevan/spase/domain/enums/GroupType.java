package com.obtevan.spase.domain.enums;

/**
 * Kinds of user group.
 */
public enum GroupType {
    /**
     * Group with admin access
     */
    Admin,
    /**
     * Common user group
     */
    User;
}
