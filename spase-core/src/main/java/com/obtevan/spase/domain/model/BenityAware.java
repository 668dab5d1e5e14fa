/*
 * Implemented by entities that report the benity they belong to.
 */
package com.obtevan.spase.domain.model;

public interface BenityAware {

    String getBenityId();
}
