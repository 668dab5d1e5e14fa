/*
 * Contract for search requests that carry a free-text search keyword.
 */
package com.obtevan.spase.domain.request;

public interface QuickSearchRequest {
    String getSearchKeyword();
}
