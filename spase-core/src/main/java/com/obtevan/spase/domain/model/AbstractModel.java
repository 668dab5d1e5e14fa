package com.obtevan.spase.domain.model;

import com.obtevan.spase.context.SpRequestThreadLocal;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

/**
 * Base of every model: a String id generated on persist, and who created it when. Serializable,
 * so a cache may hold it.
 */
@MappedSuperclass
public abstract class AbstractModel implements IdentityProvider<String>, Serializable {

    /**
     * The uuid2 generator assigns a UUID string on persist, so the id is null before that.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid2")
    @Column(name = "ID")
    private String id;

    /**
     * The id of the request's user who created the model.
     */
    @Column(name = "CREATED_BY", updatable = false)
    private String createdBy;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "CREATED_DATE", updatable = false)
    private Date createdDate;

    @Override
    public String getId() {
        return id;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    @PrePersist
    public void recordCreation() {
        // Values set before persist are kept. Outside a request, createdBy stays null.
        if (createdBy == null) {
            createdBy = SpRequestThreadLocal.getUserId();
        }
        if (createdDate == null) {
            createdDate = new Date();
        }
    }

    /**
     * Models of one class are equal when they have the same id; a model without id only equals
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        final AbstractModel other = (AbstractModel) obj;
        // Two unsaved models of one class are never equal, even when every field matches.
        return id != null && id.equals(other.id);
    }

    /**
     * Stays the same when the id is generated on persist, so a model can join a set before.
     */
    @Override
    public int hashCode() {
        // Every model of a class shares one hash, so a hash set holding many of them searches
        // linearly.
        return getClass().hashCode();
    }

}
