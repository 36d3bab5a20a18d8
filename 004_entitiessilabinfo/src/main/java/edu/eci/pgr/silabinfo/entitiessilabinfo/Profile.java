/*
 * JPA entity for a named profile that owns a many-to-many link to Permission through the
 * profile_has_permission table. Loading a User eagerly brings its Profile, which eagerly brings
 * the permission set, so a loaded user carries everything needed to build its authorities without
 * reopening a session.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

/**
 * User profile (student, teacher, advisor). Its name is also used as an authority.
 */
@Entity
@Table(name = "profile", catalog = "silabinfo_nuev")
public class Profile implements Serializable {

    private Integer idProfile;
    private String name;
    private String description;
    /**
     * Starts empty. Permission does not override equals, so the set tells elements apart by
     * instance; each row appears once as long as all elements come from one persistence context.
     */
    private Set<Permission> permissions = new HashSet<>(0);

    public Profile() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idProfile", unique = true, nullable = false)
    public Integer getIdProfile() {
        return this.idProfile;
    }

    public void setIdProfile(Integer idProfile) {
        this.idProfile = idProfile;
    }

    /**
     * Required, and at most 45 characters.
     */
    @Column(name = "name", nullable = false, length = 45)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "description", length = 255)
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * EAGER: the permissions are read outside any transaction when the signed-in user's authorities
     * are built.
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "profile_has_permission", catalog = "silabinfo_nuev",
            joinColumns = {@JoinColumn(name = "profile_idProfile", nullable = false)},
            inverseJoinColumns = {@JoinColumn(name = "permission_idPermission", nullable = false)})
    public Set<Permission> getPermissions() {
        return this.permissions;
    }

    /**
     * Profile is the owning side, so a replaced or edited set is written to profile_has_permission
     * on flush.
     */
    public void setPermissions(Set<Permission> permissions) {
        this.permissions = permissions;
    }
}
