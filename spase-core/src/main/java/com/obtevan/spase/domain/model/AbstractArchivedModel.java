package com.obtevan.spase.domain.model;

import javax.persistence.MappedSuperclass;

/**
 * Base of the archived models.
 */
@MappedSuperclass
public abstract class AbstractArchivedModel extends AbstractModel {

}
