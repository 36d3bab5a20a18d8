/*
 * JPA entity for a schedule setting made of a description, a maximum entry count and an active
 * flag, with no associations to other entities.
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
 * Schedule configuration: how many slots (entries) each schedule has. Only one is active.
 */
@Entity
@Table(name = "hourconfig", catalog = "silabinfo_nuev")
public class Hourconfig implements Serializable {

    private Integer idhourConfig;
    private String description;
    /**
     * Primitive type with a not-null column: a new instance reads 0 until it is set.
     */
    private int maxEntries;
    /**
     * Defaults to false. This class does not check that only one row is active, so code that
     * activates one row must clear the others.
     */
    private boolean active;

    public Hourconfig() {
    }

    /**
     * Database-assigned identity, null before insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idhourConfig", unique = true, nullable = false)
    public Integer getIdhourConfig() {
        return this.idhourConfig;
    }

    public void setIdhourConfig(Integer idhourConfig) {
        this.idhourConfig = idhourConfig;
    }

    @Column(name = "description", length = 255)
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Column(name = "maxEntries", nullable = false)
    public int getMaxEntries() {
        return this.maxEntries;
    }

    public void setMaxEntries(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    @Column(name = "active", nullable = false)
    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
