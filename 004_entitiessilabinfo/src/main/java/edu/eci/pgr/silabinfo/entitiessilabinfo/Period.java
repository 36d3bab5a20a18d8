/*
 * JPA entity for a named date range with a state. It has no associations, so Call.mapper can share
 * a Period instance without pulling in lazy data.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.PeriodStateEnum;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Academic period. Only one can be ACTIVE at a time.
 */
@Entity
@Table(name = "period", catalog = "silabinfo_nuev")
public class Period implements Serializable {

    private Integer idPeriod;
    private String name;
    private Date startDate;
    private Date finishDate;
    private PeriodStateEnum state;

    public Period() {
    }

    /**
     * IDENTITY column: the id is null until the period is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idPeriod", unique = true, nullable = false)
    public Integer getIdPeriod() {
        return this.idPeriod;
    }

    public void setIdPeriod(Integer idPeriod) {
        this.idPeriod = idPeriod;
    }

    /**
     * Optional, and at most 45 characters.
     */
    @Column(name = "name", length = 45)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Both dates are DATE columns, so only the day survives storage.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "startDate", length = 10)
    public Date getStartDate() {
        return this.startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Temporal(TemporalType.DATE)
    @Column(name = "finishDate", length = 10)
    public Date getFinishDate() {
        return this.finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * Stored as the PeriodStateEnum ordinal.
     */
    @Column(name = "state", nullable = false)
    public PeriodStateEnum getState() {
        return this.state;
    }

    /**
     * Because the ordinal is stored, reordering the PeriodStateEnum constants changes the meaning
     * of saved rows. Nothing here checks the single-ACTIVE rule, so callers that set a period to
     * ACTIVE must deal with the others.
     */
    public void setState(PeriodStateEnum state) {
        this.state = state;
    }
}
