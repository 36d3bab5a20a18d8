package edu.eci.pgr.silabinfo.entitiessilabinfo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * System permission. Its name is handed to Spring Security as an authority. It holds no reference
 * to the profiles, so it can be returned as JSON as it is.
 */
@Entity
@Table(name = "permission", catalog = "silabinfo_nuev")
public class Permission implements Serializable {

    private Integer idPermission;
    private String permissionName;
    private String description;

    public Permission() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idPermission", unique = true, nullable = false)
    public Integer getIdPermission() {
        return this.idPermission;
    }

    public void setIdPermission(Integer idPermission) {
        this.idPermission = idPermission;
    }

    @Column(name = "permissionName", nullable = false, length = 45)
    public String getPermissionName() {
        return this.permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    @Column(name = "description", length = 255)
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
