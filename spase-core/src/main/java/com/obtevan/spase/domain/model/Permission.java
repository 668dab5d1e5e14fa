/*
 * Maps a permission code on one resource in IAM_PERMISSION, linked to the scopes that carry it.
 * Scopes in turn are granted to groups and groups hold users, so a user reaches a permission
 * through group, scope and permission. SpaseServiceImpl reads a user's permissions through
 * PermissionRepository.
 */
package com.obtevan.spase.domain.model;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * A permission on a resource, given through scopes.
 */
@Entity
@Table(name = "IAM_PERMISSION")
public class Permission extends AbstractModel {

    @NotNull
    @Column(name = "PERMISSION_CODE")
    private String permissionCode;

    /**
     * Lazy many-to-one. A null resource leaves RESOURCE_ID empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "RESOURCE_ID")
    private Resource resource;

    /**
     * This is the owning side of IAM_PERMISSION_SCOPE, and Scope has no field back. Linking a
     * permission to a scope is therefore done only through this set.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "IAM_PERMISSION_SCOPE",
            joinColumns = @JoinColumn(name = "PERMISSION_ID"),
            inverseJoinColumns = @JoinColumn(name = "SCOPE_ID"))
    private Set<Scope> scopes = new LinkedHashSet<Scope>();

    public String getPermissionCode() {
        return permissionCode;
    }

    public void setPermissionCode(String permissionCode) {
        this.permissionCode = permissionCode;
    }

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    /**
     * Returns the mapped set itself. Edits made while the entity is managed are written on flush.
     */
    public Set<Scope> getScopes() {
        return scopes;
    }

}
