/*
 * Maps a scope code of an application in IAM_SCOPE and the groups it is granted to. Together with
 * Group.users this is the path from a user to a scope.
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
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * A scope of an application, granted to groups.
 */
@Entity
@Table(name = "IAM_SCOPE")
public class Scope extends AbstractApplicationAware {

    @NotNull
    @Column(name = "SCOPE_CODE")
    private String scopeCode;

    /**
     * This is the owning side of IAM_SCOPE_GROUP, and Group holds no field back to scopes. Grants
     * are changed only through this set.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "IAM_SCOPE_GROUP",
            joinColumns = @JoinColumn(name = "SCOPE_ID"),
            inverseJoinColumns = @JoinColumn(name = "GROUP_ID"))
    private Set<Group> groups = new LinkedHashSet<Group>();

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    public Set<Group> getGroups() {
        return groups;
    }

}
