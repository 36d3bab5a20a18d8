/*
 * JPA entity for a named item with a description and a URL; it is linked to calls only from the
 * Call side, through the call_has_resource join table.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Resource (document or link) that can be attached to calls. It holds no reference to the calls.
 */
@Entity
@Table(name = "resource", catalog = "silabinfo_nuev")
public class Resource implements Serializable {

    private Integer idResource;
    private String name;
    private String description;
    private String url;

    public Resource() {
    }

    /**
     * IDENTITY column: the id is null until insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idResource", unique = true, nullable = false)
    public Integer getIdResource() {
        return this.idResource;
    }

    public void setIdResource(Integer idResource) {
        this.idResource = idResource;
    }

    /**
     * name, description and url are all nullable; name takes up to 100 characters and the other
     * two up to 255.
     */
    @Column(name = "name", length = 100)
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

    @Column(name = "url", length = 255)
    public String getUrl() {
        return this.url;
    }

    /**
     * Stored as given; no format check is made on the URL.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
