/*
 * Turns setter-filled paging fields into a Spring Data PageRequest when resolvePageable is called.
 * The sort direction has an effect only once sortBy names a property.
 */
package com.obtevan.spase.domain.support;

import com.obtevan.spase.domain.request.PageableSearchRequest;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.util.StringUtils;

/**
 * Paging fields of a search, the first page of 20 unless set otherwise.
 */
public class PageableSearchParam implements PageableSearchRequest {

    private int page = 0;
    private int size = 20;
    private String sortBy;
    private Sort.Direction sortDirection = Sort.Direction.ASC;

    @Override
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    public Sort.Direction getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(Sort.Direction sortDirection) {
        this.sortDirection = sortDirection;
    }

    @Override
    public Pageable resolvePageable() {
        // Null or empty sortBy gives an unsorted request. For example, page 2 with size 20 and no
        // sortBy yields PageRequest(2, 20). PageRequest throws IllegalArgumentException for a
        // negative page or a size below 1, so bad setter values fail here rather than when set.
        if (StringUtils.isEmpty(sortBy)) {
            return new PageRequest(page, size);
        }
        // With sortBy "name" and the default ASC, the request sorts ascending by name. The
        // direction is passed through unchanged.
        return new PageRequest(page, size, sortDirection, sortBy);
    }
}
