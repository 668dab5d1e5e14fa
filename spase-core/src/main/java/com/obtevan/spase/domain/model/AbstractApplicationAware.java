/*
 * Gives each subclass entity a link to the Application it belongs to.
 */
package com.obtevan.spase.domain.model;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 * Model that belongs to one application.
 */
@MappedSuperclass
public abstract class AbstractApplicationAware extends AbstractModel {

    /**
     * Many of these rows can point to one Application through the APPLICATION_ID column; the link
     * is marked for lazy loading.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "APPLICATION_ID")
    protected Application application;

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

}
