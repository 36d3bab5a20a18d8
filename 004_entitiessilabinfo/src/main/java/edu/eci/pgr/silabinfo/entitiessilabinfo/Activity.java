/*
 * JPA entity for the activity table in the silabinfo_nuev catalog, mapped through annotations on
 * its getters. It loads its creating User and its Period eagerly, owns the many-to-many link to
 * Advisor through activity_has_advisor, and is the inverse side of Evaluation.activity. The two
 * sets start empty, so callers can add to them until a setter replaces them.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.ActivityStateEnum;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Activity created by a user in a period, to which advisors are assigned.
 */
@Entity
@Table(name = "activity", catalog = "silabinfo_nuev")
public class Activity implements Serializable {

    /**
     * Null until the row is inserted; the value comes from the database's identity column.
     */
    private Integer idActivity;
    private User user;
    private Period period;
    private String name;
    private String description;
    private Date initialDate;
    private Date finalDate;
    private ActivityStateEnum state;
    /**
     * Empty sets with initial capacity 0 instead of null.
     */
    private Set<Advisor> advisors = new HashSet<>(0);
    private Set<Evaluation> evaluations = new HashSet<>(0);

    public Activity() {
    }

    /**
     * The mapping annotations sit on the getters, so the JPA provider reads and writes values
     * through the getter and setter pairs.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idActivity", unique = true, nullable = false)
    public Integer getIdActivity() {
        return this.idActivity;
    }

    public void setIdActivity(Integer idActivity) {
        this.idActivity = idActivity;
    }

    /**
     * User who created the activity.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "user_idUser", nullable = false)
    public User getUser() {
        return this.user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * No nullable=false on this join column, so an activity may have no period.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "period_idPeriod")
    public Period getPeriod() {
        return this.period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    /**
     * Required and limited to 100 characters in the column.
     */
    @Column(name = "name", nullable = false, length = 100)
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
     * TemporalType.DATE keeps only the day; any time part is dropped when saved.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "initialDate", length = 10)
    public Date getInitialDate() {
        return this.initialDate;
    }

    public void setInitialDate(Date initialDate) {
        this.initialDate = initialDate;
    }

    @Temporal(TemporalType.DATE)
    @Column(name = "finalDate", length = 10)
    public Date getFinalDate() {
        return this.finalDate;
    }

    public void setFinalDate(Date finalDate) {
        this.finalDate = finalDate;
    }

    /**
     * Stored as the ActivityStateEnum ordinal.
     */
    @Column(name = "state", nullable = false)
    public ActivityStateEnum getState() {
        return this.state;
    }

    public void setState(ActivityStateEnum state) {
        this.state = state;
    }

    /**
     * Owning side of the advisors relation: changes to this set are saved in activity_has_advisor.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "activity_has_advisor", catalog = "silabinfo_nuev",
            joinColumns = {@JoinColumn(name = "activity_idActivity", nullable = false)},
            inverseJoinColumns = {@JoinColumn(name = "advisor_idAdvisor", nullable = false)})
    public Set<Advisor> getAdvisors() {
        // Returns the live set, not a copy.
        return this.advisors;
    }

    public void setAdvisors(Set<Advisor> advisors) {
        this.advisors = advisors;
    }

    /**
     * Inverse side of Evaluation.activity.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "activity")
    public Set<Evaluation> getEvaluations() {
        // Lazy, so it is loaded on first access, which needs an open persistence context.
        return this.evaluations;
    }

    public void setEvaluations(Set<Evaluation> evaluations) {
        this.evaluations = evaluations;
    }
}
