/*
 * JPA entity for a resource code within an application, with an optional description and URL and a
 * collection of permissions. Permissions are cascaded and orphan-removed through the resource.
 * Identity is the pair of application and resource code.
 */
package com.obtevan.spase.domain.model;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "IAM_RESOURCE")
public class Resource extends AbstractApplicationAware {

    @NotNull
    @Column(name = "RESOURCE_CODE")
    private String resourceCode;

    @NotNull
    @Column(name = "RESOURCE_DESC")
    private String resourceDesc;

    @Column(name = "RESOURCE_URL")
    private String resourceURL;

    /**
     * The Permission side owns the mapping through its resource field. With cascade ALL plus
     * orphanRemoval, permissions are saved and deleted with the resource, and a permission dropped
     * from this set is deleted.
     */
    @OneToMany(mappedBy = "resource", fetch = FetchType.LAZY, cascade = {CascadeType.ALL}, orphanRemoval = true)
    @OrderBy("ID")
    private Set<Permission> permissions = new LinkedHashSet<Permission>();

    public Resource() {
        super();
    }

    public Resource(Application application, String resourceCode) {
        super();
        this.application = application;
        this.resourceCode = resourceCode;
    }

    public Resource(String resourceCode) {
        super();
        this.resourceCode = resourceCode;
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public String getResourceDesc() {
        return resourceDesc;
    }

    public void setResourceDesc(String resourceDesc) {
        this.resourceDesc = resourceDesc;
    }

    public String getResourceURL() {
        return resourceURL;
    }

    public void setResourceURL(String resourceURL) {
        this.resourceURL = resourceURL;
    }

    public Set<Permission> getPermissions() {
        return permissions;
    }

    public void setPermissions(Set<Permission> permissions) {
        this.permissions = permissions;
    }

    /**
     * Adds only to the inverse side, because the stored link comes from the permission's own
     * resource field. Returns false if an equal permission is already present.
     */
    public boolean addPermissions(Permission permission) {
        return permissions.add(permission);
    }

    /**
     * Returns true if at least one of the given permissions was present, and removed entries are
     * deleted on flush because of orphanRemoval.
     */
    public boolean removePermissions(Set<Permission> permissions) {
        return this.permissions.removeAll(permissions);
    }

    @Override
    public int hashCode() {
        // This is the XOR of both hashes; with a null application the result is just the code's
        // hash, since Objects.hashCode(null) is 0.
        return Objects.hashCode(application) ^ Objects.hashCode(resourceCode);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Resource other = (Resource) obj;
        if (!Objects.equals(this.application, other.application)) {
            return false;
        }
        if (!Objects.equals(this.resourceCode, other.resourceCode)) {
            return false;
        }
        return true;
    }

}
