package edu.eci.pgr.silabinfo.entitiessilabinfo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Permiso del sistema. Su nombre se entrega a Spring Security como autoridad. No guarda referencia
 * a los perfiles, de modo que se puede devolver tal cual como JSON.
 */
@Entity
@Table(name = "permission", catalog = "silabinfo_nuev")
public class Permission implements Serializable {

    private Integer idPermission;
    private String permissionName;
    private String description;

    public Permission() {
    }

    public Permission(String permissionName, String description) {
        this.permissionName = permissionName;
        this.description = description;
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
