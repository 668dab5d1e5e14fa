/*
 * Maps a named group of a tenant in IAM_GROUP and its members. The group owns the membership, and
 * User.groups mirrors it through mappedBy.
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

/**
 * A group of users of a tenant; scopes are granted to groups.
 */
@Entity
@Table(name = "IAM_GROUP")
public class Group extends AbstractTenantAware {

    @Column(name = "NAME")
    private String name;

    /**
     * This is the owning side of IAM_GROUP_USER. Only changes to this set are stored, not changes
     * made to User.getGroups() alone.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "IAM_GROUP_USER",
            joinColumns = @JoinColumn(name = "GROUP_ID"),
            inverseJoinColumns = @JoinColumn(name = "USER_ID"))
    private Set<User> users = new LinkedHashSet<User>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Set<User> getUsers() {
        return users;
    }

}
