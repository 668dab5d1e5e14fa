/*
 * Search request for departments that adds code and name criteria to paging, keyword, tenant and
 * benity filters.
 */
package com.obtevan.spase.domain.request;

public interface DepartmentSearchRequest extends PageableSearchRequest, QuickSearchRequest, TenantSearchRequest, BenitySearchRequest {
    String getCode();
    String getName();
}
