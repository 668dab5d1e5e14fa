/*
 * Mapped superclass for archived, tenant-scoped entities that also belong to a benity. A new
 * instance takes its benity id from the request thread-local. Before each update or removal, the
 * inherited tenant check runs first and the benity check runs after it.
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
import javax.persistence.PreRemove;
import javax.persistence.PreUpdate;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

@MappedSuperclass
public abstract class AbstractArchivedBenityAware extends AbstractArchivedTenantAware implements BenityAware {

    @NotNull
    @Column(name = "BENITY_ID", updatable = false)
    @Access(AccessType.FIELD)
    private String benityId;

    /**
     * benityId has no initializer, so it is always empty here and takes the caller's benity. When
     * JPA loads a row, it also uses this constructor and then overwrites the field with the stored
     * column.
     */
    public AbstractArchivedBenityAware() {
        super();
        if (StringUtils.isEmpty(benityId)) {
            benityId = SpRequestThreadLocal.getUserBenityId();
        }
    }

    @Override
    public String getBenityId() {
        return benityId;
    }

    public void setBenityId(String benityId) {
        this.benityId = benityId;
    }

    @Override
    @PreUpdate
    @PreRemove
    public void enforceTenantWritePermission() {
        // JPA invokes only the overriding callback method, so this explicit call is what keeps the
        // tenant check in force.
        super.enforceTenantWritePermission();
        // Applied after the tenant check. Platform admins and the creator pass; any other user
        // must share the entity's benity.
        if (SpRequestThreadLocal.isSet() && !SpRequestThreadLocal.isPlatformAdmin()
                && !Objects.equals(SpRequestThreadLocal.getUserId(), this.getCreatedBy())
                && !Objects.equals(SpRequestThreadLocal.getUserBenityId(), this.benityId))
            throw new ApplicationException(SpExceptionCode.IMPERSONATION_BENITY_VIOLATION,
                    SpRequestThreadLocal.getUsername(), SpRequestThreadLocal.getUserBenityId());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        if (!(obj instanceof AbstractArchivedBenityAware))
            return false;
        final AbstractArchivedBenityAware other = (AbstractArchivedBenityAware) obj;
        // Benity ids must match before the tenant and archived-model comparison in super.equals is
        // reached.
        if (!Objects.equals(this.benityId, other.benityId))
            return false;
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
