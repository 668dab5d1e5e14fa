/*
 * Mapped superclass that gives an entity a fixed owning tenant and enforces tenant isolation
 * through JPA lifecycle callbacks. The tenant id comes from the request thread-local at
 * construction. Loads are checked against the caller's tenant or the platform tenant, and updates
 * and removals against the caller's tenant, authorship or the platform admin role.
 */
package com.obtevan.spase.domain.model;

import com.obtevan.spase.context.SpRequestThreadLocal;
import com.obtevan.spase.exception.ApplicationException;
import com.obtevan.spase.exception.SpExceptionCode;

import java.util.Objects;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PostLoad;
import javax.persistence.PreRemove;
import javax.persistence.PreUpdate;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

@MappedSuperclass
public abstract class AbstractTenantAware extends AbstractModel implements TenantAware {

    /**
     * updatable = false leaves this column out of UPDATE statements, so the tenant stays fixed
     * after insert even if setTenantId changes the field.
     */
    @NotNull
    @Column(name = "TENANT_ID", updatable = false)
    @Access(AccessType.FIELD)
    private String tenantId;

    public AbstractTenantAware() {
        super();
        if (StringUtils.isEmpty(tenantId)) {
            tenantId = SpRequestThreadLocal.getTenantId();
        }
    }

    @Override
    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    @PreUpdate
    @PreRemove
    public void enforceTenantWritePermission() {
        // Any one exemption lets the call through: no request context, platform admin, creator or
        // same tenant. For example, user U in tenant A deleting a tenant-B row created by user V
        // throws.
        if (SpRequestThreadLocal.isSet() && !SpRequestThreadLocal.isPlatformAdmin()
                && !Objects.equals(SpRequestThreadLocal.getUserId(), this.getCreatedBy())
                && !Objects.equals(SpRequestThreadLocal.getTenantId(), this.tenantId))
            throw new ApplicationException(SpExceptionCode.IMPERSONATION_TENANT_VIOLATION,
                    SpRequestThreadLocal.getUsername(), SpRequestThreadLocal.getTenantCode(),
                    SpRequestThreadLocal.getTenantCodeById(this.tenantId));
    }

    @PostLoad
    public void enforceTenantReadPermission() {
        // Rows of the platform tenant stay readable from any tenant, and admins get no bypass
        // here.
        if (SpRequestThreadLocal.isSet() && !SpRequestThreadLocal.isPlatformTenant(this.tenantId)
                && !Objects.equals(SpRequestThreadLocal.getTenantId(), this.tenantId))
            throw new ApplicationException(SpExceptionCode.IMPERSONATION_TENANT_VIOLATION,
                    SpRequestThreadLocal.getUsername(), SpRequestThreadLocal.getTenantCode(),
                    SpRequestThreadLocal.getTenantCodeById(this.tenantId));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        if (!(obj instanceof AbstractTenantAware))
            return false;
        final AbstractTenantAware other = (AbstractTenantAware) obj;
        if (!Objects.equals(this.tenantId, other.tenantId))
            return false;
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Delegates to the parent, so objects that are equal, which must also pass super.equals,
        // keep equal hashes.
        return super.hashCode();
    }

}
