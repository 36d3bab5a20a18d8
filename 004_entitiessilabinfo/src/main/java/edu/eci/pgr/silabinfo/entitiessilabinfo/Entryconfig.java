/*
 * Persists one configuration row with an optional maximum and applied count of advisors and a
 * status taken from EntryTypesEnum. The key has no generator, so the caller must assign
 * idEntryConfig before saving. mapper copies all four values into a new instance.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.EntryTypesEnum;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "entryconfig", catalog = "silabinfo_nuev")
public class Entryconfig implements Serializable {

    /**
     * Primitive, so an unset key is 0 rather than null.
     */
    private int idEntryConfig;
    /**
     * Integer rather than int, so a missing value maps to a SQL null, as does appliedAdvisors.
     */
    private Integer maxAdvisors;
    private Integer appliedAdvisors;
    private EntryTypesEnum status;

    public Entryconfig() {
    }

    public Entryconfig(int idEntryConfig) {
        this.idEntryConfig = idEntryConfig;
    }

    public Entryconfig(int idEntryConfig, Integer maxAdvisors, Integer appliedAdvisors, EntryTypesEnum status) {
        this.idEntryConfig = idEntryConfig;
        this.maxAdvisors = maxAdvisors;
        this.appliedAdvisors = appliedAdvisors;
        this.status = status;
    }

    @Id

    @Column(name = "idEntryConfig", unique = true, nullable = false)
    public int getIdEntryConfig() {
        return this.idEntryConfig;
    }

    public void setIdEntryConfig(int idEntryConfig) {
        this.idEntryConfig = idEntryConfig;
    }

    @Column(name = "maxAdvisors")
    public Integer getMaxAdvisors() {
        return this.maxAdvisors;
    }

    public void setMaxAdvisors(Integer maxAdvisors) {
        this.maxAdvisors = maxAdvisors;
    }

    @Column(name = "appliedAdvisors")
    public Integer getAppliedAdvisors() {
        return this.appliedAdvisors;
    }

    public void setAppliedAdvisors(Integer appliedAdvisors) {
        this.appliedAdvisors = appliedAdvisors;
    }

    @Column(name = "status")
    public EntryTypesEnum getStatus() {
        return this.status;
    }

    public void setStatus(EntryTypesEnum status) {
        this.status = status;
    }

    /**
     * Every field is copied. The counts are the same Integer references, which is harmless because
     * Integer is immutable.
     */
    public static Entryconfig mapper(Entryconfig entryconfig) {
        Entryconfig detached = new Entryconfig();
        detached.setAppliedAdvisors(entryconfig.getAppliedAdvisors());
        detached.setIdEntryConfig(entryconfig.getIdEntryConfig());
        detached.setMaxAdvisors(entryconfig.getMaxAdvisors());
        detached.setStatus(entryconfig.getStatus());
        return detached;

    }
}
