package com.obtevan.spase.domain.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * A benity of a tenant, identified within it by its code.
 */
@Entity
@Table(name = "IAM_BENITY")
public class Benity extends AbstractTenantAware {

    /**
     * Must be set before persist; bean validation rejects null.
     */
    @NotNull
    @Column(name = "CODE")
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
