/*
 * Generic accessor for an object's id, typed by T.
 */
package com.obtevan.spase.domain.model;

public interface IdentityProvider<T> {

    T getId();

}
