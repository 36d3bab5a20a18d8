/*
 * JPA entity for a dated text entry that belongs to exactly one LaboratoryAdvisor, linked through
 * the laboratoryadvisor_idAdvisor column. Instances are built empty or from an advisor, a date and
 * a description, and the id is left for the database to assign. mapper turns a managed entry into
 * a standalone copy whose advisor is rebuilt by LaboratoryAdvisor.mapperLaboratoryAdvisor.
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
 * Logbook entry of a laboratory advisor.
 */
@Entity
@Table(name = "blog", catalog = "silabinfo_nuev")
public class Blog implements Serializable {

    private Integer idblog;
    private LaboratoryAdvisor laboratoryadvisor;
    private Date date;
    private String description;

    public Blog() {
    }

    /**
     * The id stays null here; the IDENTITY column assigns it when the entry is inserted.
     */
    public Blog(LaboratoryAdvisor laboratoryadvisor, Date date, String description) {
        this.laboratoryadvisor = laboratoryadvisor;
        this.date = date;
        this.description = description;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idblog", unique = true, nullable = false)
    public Integer getIdblog() {
        return this.idblog;
    }

    public void setIdblog(Integer idblog) {
        this.idblog = idblog;
    }

    /**
     * Owning side of LaboratoryAdvisor.blogs.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "laboratoryadvisor_idAdvisor", nullable = false)
    public LaboratoryAdvisor getLaboratoryadvisor() {
        return this.laboratoryadvisor;
    }

    public void setLaboratoryadvisor(LaboratoryAdvisor laboratoryadvisor) {
        this.laboratoryadvisor = laboratoryadvisor;
    }

    /**
     * TemporalType.DATE keeps only the calendar day; any time of day set on the Date is dropped
     * when it is stored.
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
     * Not nullable in the column definition, and at most 255 characters.
     */
    @Column(name = "description", nullable = false, length = 255)
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Detached copy; the advisor goes through LaboratoryAdvisor.mapperLaboratoryAdvisor. Returns null for null.
     */
    public static Blog mapper(Blog blog) {
        if (blog == null) {
            return null;
        }
        Blog ret = new Blog();
        ret.setIdblog(blog.getIdblog());
        ret.setDate(blog.getDate());
        ret.setDescription(blog.getDescription());
        // The advisor is LAZY, so this read loads it, which needs the entry to still be attached
        // to an open persistence context; if the entry has no advisor, the copy's advisor stays
        // null.
        if (blog.getLaboratoryadvisor() != null) {
            ret.setLaboratoryadvisor(LaboratoryAdvisor.mapperLaboratoryAdvisor(blog.getLaboratoryadvisor()));
        }
        return ret;
    }
}
