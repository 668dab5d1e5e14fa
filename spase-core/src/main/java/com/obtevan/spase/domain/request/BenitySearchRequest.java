/*
 * Contract for search requests that can filter by a benity id.
 */
package com.obtevan.spase.domain.request;

public interface BenitySearchRequest {
    String getBenityId();
}
