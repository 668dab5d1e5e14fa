package com.obtevan.spase.domain.request;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * Page number (from 0), page size and an optional sorting, resolved into a Pageable.
 */
public interface PageableSearchRequest {
    int getPage();
    int getSize();
    String getSortBy();
    Sort.Direction getSortDirection();
    /**
     * Combines the page, size and optional sorting into one Pageable for repository queries.
     */
    Pageable resolvePageable();
}
