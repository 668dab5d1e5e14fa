/*
 * Maps a row of IAM_DEPARTMENT to an entity with a code, an optional name, a member set of users
 * and a link to a parent department, so departments form a tree. Its tenant and benity owner come
 * from AbstractBenityAware, and SpaseServiceImpl walks the tree one level at a time through the
 * parent column.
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
 * A department of a benity, below an optional parent department, with its users.
 */
@Entity
@Table(name = "IAM_DEPARTMENT")
public class Department extends AbstractBenityAware {

    @NotNull
    @Column(name = "CODE")
    private String code;

    @Column(name = "NAME")
    private String name;

    /**
     * This is the owning side of IAM_DEPARTMENT_USER, so adding to or removing from this set is
     * what writes the join rows. The set is loaded on first read, which needs an open persistence
     * context.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "IAM_DEPARTMENT_USER",
            joinColumns = @JoinColumn(name = "DEPARTMENT_ID"),
            inverseJoinColumns = @JoinColumn(name = "USER_ID"))
    private Set<User> users = new LinkedHashSet<User>();

    /**
     * Null for a top-level department. listDepartmentChildren matches on this column, so it finds
     * direct children only.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "PARENT_ID")
    private Department parent;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Set<User> getUsers() {
        return users;
    }

    public Department getParent() {
        return parent;
    }

    public void setParent(Department parent) {
        this.parent = parent;
    }

}
