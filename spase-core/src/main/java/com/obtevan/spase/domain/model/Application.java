/*
 * Maps a row of IAM_APPLICATION. It keeps the generated id and creation record from AbstractModel
 * and adds one application code.
 */
package com.obtevan.spase.domain.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * An application, owning scopes and resources.
 */
@Entity
@Table(name = "IAM_APPLICATION")
public class Application extends AbstractModel {

    /**
     * Bean validation rejects a null code before the entity is written, so the code must be set
     * before persist.
     */
    @NotNull
    @Column(name = "APPLICATION_CODE")
    private String applicationCode;

    public String getApplicationCode() {
        return applicationCode;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

}
