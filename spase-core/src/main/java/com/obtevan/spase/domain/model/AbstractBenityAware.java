/*
 * Mapped superclass for non-archived tenant entities that also belong to a benity. It adds a
 * benity id drawn from the request thread-local at construction and a benity write check stacked
 * on the inherited tenant check.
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
public abstract class AbstractBenityAware extends AbstractTenantAware implements BenityAware {

    @NotNull
    @Column(name = "BENITY_ID", updatable = false)
    @Access(AccessType.FIELD)
    private String benityId;

    /**
     * Since benityId has no initializer, the empty test always succeeds, so each new entity
     * records the caller's benity.
     */
    public AbstractBenityAware() {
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
        // This call comes first because JPA runs only the overriding callback, so the tenant check
        // happens only through it.
        super.enforceTenantWritePermission();
        // Passes when there is no context, for platform admins and for the creator. Otherwise the
        // caller's benity must equal the stored one, or the update or removal aborts.
        if (SpRequestThreadLocal.isSet() && !SpRequestThreadLocal.isPlatformAdmin()
                && !Objects.equals(SpRequestThreadLocal.getUserId(), this.getCreatedBy())
                && !Objects.equals(SpRequestThreadLocal.getUserBenityId(), this.benityId))
            throw new ApplicationException(SpExceptionCode.IMPERSONATION_BENITY_VIOLATION,
                    SpRequestThreadLocal.getUsername(), SpRequestThreadLocal.getUserBenityId(), this.benityId);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        if (!(obj instanceof AbstractBenityAware))
            return false;
        final AbstractBenityAware other = (AbstractBenityAware) obj;
        if (!Objects.equals(this.benityId, other.benityId))
            return false;
        return super.equals(obj);
    }

}
