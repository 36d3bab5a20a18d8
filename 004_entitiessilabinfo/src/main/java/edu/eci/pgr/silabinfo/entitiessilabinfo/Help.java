/*
 * JPA entity for a dated note tied to one Advisor through the required advisor_idAdvisor column;
 * the advisor link is LAZY, so it is only loaded when read inside an open persistence context.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Help (tutoring) given by an advisor.
 */
@Entity
@Table(name = "help", catalog = "silabinfo_nuev")
public class Help implements Serializable {

    private Integer idHelp;
    private Advisor advisor;
    private Date date;
    private String description;

    public Help() {
    }

    /**
     * The IDENTITY column assigns the id on insert; it is null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idHelp", unique = true, nullable = false)
    public Integer getIdHelp() {
        return this.idHelp;
    }

    public void setIdHelp(Integer idHelp) {
        this.idHelp = idHelp;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "advisor_idAdvisor", nullable = false)
    public Advisor getAdvisor() {
        return this.advisor;
    }

    public void setAdvisor(Advisor advisor) {
        this.advisor = advisor;
    }

    /**
     * Only the day is stored; the time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "date", length = 10)
    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Nullable, unlike the advisor, and at most 255 characters.
     */
    @Column(name = "description", length = 255)
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
