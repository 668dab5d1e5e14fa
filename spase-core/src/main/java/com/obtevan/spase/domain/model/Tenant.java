/*
 * JPA entity for a tenant, identified by its code, with a description, a logo and a platform flag
 * fixed at insert. Lifecycle callbacks restrict non-admin callers to their own tenant for loading
 * and updating. Deletion is allowed only to a platform admin acting on a different tenant.
 */
package com.obtevan.spase.domain.model;

import com.obtevan.spase.context.SpRequestThreadLocal;
import com.obtevan.spase.exception.ApplicationException;
import com.obtevan.spase.exception.SpExceptionCode;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.PostLoad;
import javax.persistence.PreRemove;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "IAM_TENANT")
public class Tenant extends AbstractModel {

    @NotNull
    @Column(name = "TENANT_CODE")
    private String tenantCode;

    @Column(name = "TENANT_DESC")
    private String tenantDesc;

    @Column(name = "TENANT_LOGO")
    @Lob
    private String tenantLogo;

    /**
     * Defaults to false, and because the column is not updatable the flag is settled when the row
     * is first inserted.
     */
    @NotNull
    @Column(name = "PLATFORM_TENANT", updatable = false)
    private Boolean platformTenant = false;

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getTenantDesc() {
        return tenantDesc;
    }

    public void setTenantDesc(String tenantDesc) {
        this.tenantDesc = tenantDesc;
    }

    public String getTenantLogo() {
        return tenantLogo;
    }

    public void setTenantLogo(String tenantLogo) {
        this.tenantLogo = tenantLogo;
    }

    public Boolean isPlatformTenant() {
        return platformTenant;
    }

    @PostLoad
    @PreUpdate
    public void enforceTenantCheck() {
        // Runs on load as well as on update, so a non-admin cannot even load another tenant; the
        // check is skipped when no request context is set.
        if (SpRequestThreadLocal.isSet() && !SpRequestThreadLocal.isPlatformAdmin()
                && !Objects.equals(SpRequestThreadLocal.getTenantId(), this.getId())) {
            throw new ApplicationException(SpExceptionCode.IMPERSONATION_TENANT_VIOLATION,
                    SpRequestThreadLocal.getUsername(), SpRequestThreadLocal.getTenantCode(), this.getTenantCode());
        }
    }

    @PreRemove
    public void enforceTenantDeleteCheck() {
        // Throws when the target is the caller's own tenant or the caller is not a platform admin.
        // For example, an admin in tenant P deleting tenant Q passes, but deleting P fails.
        if (SpRequestThreadLocal.isSet()
                && (Objects.equals(SpRequestThreadLocal.getTenantId(), this.getId())
                || !SpRequestThreadLocal.isPlatformAdmin())) {
            throw new ApplicationException(SpExceptionCode.IMPERSONATION_TENANT_VIOLATION,
                    SpRequestThreadLocal.getUsername(), SpRequestThreadLocal.getTenantCode(), this.getTenantCode());
        }
    }

    @Override
    public int hashCode() {
        // Hash and equality use tenantCode only, so two instances with the same code are equal
        // whatever their ids.
        return Objects.hashCode(tenantCode);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Tenant other = (Tenant) obj;
        if (!Objects.equals(this.tenantCode, other.tenantCode)) {
            return false;
        }
        return true;
    }

}
