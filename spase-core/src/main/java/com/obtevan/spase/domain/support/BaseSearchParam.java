/*
 * Base search parameter that adds benity, tenant and keyword filters to the paging fields
 * inherited from PageableSearchParam. Because it implements all three request interfaces, one
 * instance can be passed wherever a quick, tenant or benity search request is expected. The fields
 * are read and written only through the plain getters and setters.
 */
package com.obtevan.spase.domain.support;

import com.obtevan.spase.domain.request.BenitySearchRequest;
import com.obtevan.spase.domain.request.QuickSearchRequest;
import com.obtevan.spase.domain.request.TenantSearchRequest;

public class BaseSearchParam extends PageableSearchParam implements QuickSearchRequest, TenantSearchRequest, BenitySearchRequest {

    private String benityId;
    private String tenantId;
    private String searchKeyword;

    @Override
    public String getBenityId() {
        return benityId;
    }

    public void setBenityId(String benityId) {
        this.benityId = benityId;
    }

    @Override
    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    @Override
    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
