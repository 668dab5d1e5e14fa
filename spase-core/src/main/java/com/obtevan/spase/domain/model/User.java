/*
 * Maps a user of IAM_USER with a unique login name, an email, an admin flag and the id of the
 * benity the user currently works in. Group membership is read through the inverse side of
 * Group.users.
 */
package com.obtevan.spase.domain.model;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * A user of a tenant, working in one current benity at a time.
 */
@Entity
@Table(name = "IAM_USER")
public class User extends AbstractTenantAware {

    /**
     * The column is unique, so the database rejects a second user with the same name.
     * findUserByUsername returns a single User.
     */
    @NotNull
    @Column(name = "USER_NAME", unique = true)
    private String userName;

    @Column(name = "EMAIL")
    private String email;

    /**
     * Stored as a plain id, not a relation. Null means no benity has been chosen yet, and
     * getUserCurrentBenity then returns null without querying.
     */
    @Column(name = "CURRENT_BENITY_ID")
    private String currentBenityId;

    /**
     * Primitive, so it can never be null. New users start as non-admin.
     */
    @NotNull
    @Column(name = "ADMIN")
    private boolean admin = false;

    /**
     * This is the inverse side mapped by Group.users. Adding a group here alone writes nothing, so
     * add the user to Group.getUsers() instead.
     */
    @ManyToMany(mappedBy = "users", fetch = FetchType.LAZY)
    private Set<Group> groups = new LinkedHashSet<Group>();

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCurrentBenityId() {
        return currentBenityId;
    }

    public void setCurrentBenityId(String currentBenityId) {
        this.currentBenityId = currentBenityId;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public Set<Group> getGroups() {
        return groups;
    }

}
