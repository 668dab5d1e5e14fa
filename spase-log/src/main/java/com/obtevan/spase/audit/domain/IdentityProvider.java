/*
 * Exposes an id of type T; audit records use String ids.
 */
package com.obtevan.spase.audit.domain;

public interface IdentityProvider<T> {
  T getId();
}
