/*
 * JPA entity for the advisor table: it links a User to a Period with hours per week, start and
 * finish dates and a state, loading User and Period eagerly. It is the inverse side of
 * Activity.advisors and of Help.advisor, so changes to those sets are saved from the other entity.
 * mapper builds a standalone copy with both collections set to null, and equals and hashCode use
 * only the id, so subclass instances and proxies with the same id compare equal.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.AdvisorStateEnum;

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
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Advisor of a period. Root of a JOINED hierarchy: LaboratoryAdvisor keeps its own columns in
 * laboratoryadvisor under the same idAdvisor key.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "advisor", catalog = "silabinfo_nuev")
public class Advisor implements Serializable {

    /**
     * Null until the row is inserted; the value comes from the identity column.
     */
    private Integer idAdvisor;
    private User user;
    private AdvisorStateEnum state;
    private Date startDate;
    private Date finishDate;
    private Period period;
    /**
     * Primitive, so it is 0 until set and can never be null.
     */
    private int hoursPerWeek;
    private Set<Activity> activities = new HashSet<>(0);
    private Set<Help> helps = new HashSet<>(0);

    public Advisor() {
    }

    /**
     * Leaves the id and finishDate null and both sets empty.
     */
    public Advisor(User user, AdvisorStateEnum state, Date startDate, Period period, int hoursPerWeek) {
        this.user = user;
        this.state = state;
        this.startDate = startDate;
        this.period = period;
        this.hoursPerWeek = hoursPerWeek;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idAdvisor", unique = true, nullable = false)
    public Integer getIdAdvisor() {
        return this.idAdvisor;
    }

    public void setIdAdvisor(Integer idAdvisor) {
        this.idAdvisor = idAdvisor;
    }

    /**
     * Required join column idUser.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "idUser", nullable = false)
    public User getUser() {
        return this.user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Stored as the AdvisorStateEnum ordinal.
     */
    @Column(name = "state", nullable = false)
    public AdvisorStateEnum getState() {
        return this.state;
    }

    public void setState(AdvisorStateEnum state) {
        this.state = state;
    }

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
     * Nullable join column, so an advisor may have no period.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "idPeriod")
    public Period getPeriod() {
        return this.period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    @Column(name = "hoursPerWeek", nullable = false)
    public int getHoursPerWeek() {
        return this.hoursPerWeek;
    }

    public void setHoursPerWeek(int hoursPerWeek) {
        this.hoursPerWeek = hoursPerWeek;
    }

    /**
     * Inverse side of Activity.advisors: adding or removing here is not saved.
     */
    @ManyToMany(fetch = FetchType.LAZY, mappedBy = "advisors")
    public Set<Activity> getActivities() {
        return this.activities;
    }

    public void setActivities(Set<Activity> activities) {
        this.activities = activities;
    }

    /**
     * Inverse side of Help.advisor, loaded lazily on first access.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "advisor")
    public Set<Help> getHelps() {
        return this.helps;
    }

    public void setHelps(Set<Help> helps) {
        this.helps = helps;
    }

    /**
     * Detached copy with activities and helps null and the user copied. Returns null for null.
     * LaboratoryAdvisor.mapper hides this method.
     */
    public static Advisor mapper(Advisor advisor) {
        // A null argument gives a null result instead of an exception.
        if (advisor == null) {
            return null;
        }
        Advisor ret = new Advisor();
        ret.setIdAdvisor(advisor.getIdAdvisor());
        // The user is copied through User.mapperUser, while the period is the same object as in
        // the source.
        ret.setUser(advisor.getUser() == null ? null : User.mapperUser(advisor.getUser()));
        ret.setState(advisor.getState());
        ret.setStartDate(advisor.getStartDate());
        ret.setFinishDate(advisor.getFinishDate());
        ret.setPeriod(advisor.getPeriod());
        ret.setHoursPerWeek(advisor.getHoursPerWeek());
        // Code using the copy gets null, not empty sets, for both collections.
        ret.setActivities(null);
        ret.setHelps(null);
        return ret;
    }

    /**
     * Equality by idAdvisor. Subclasses and Hibernate proxies are accepted, so it uses instanceof
     * and the getter instead of getClass() and the field.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Advisor)) {
            return false;
        }
        // An advisor with no id equals only itself; one with id 5 equals any Advisor, including a
        // LaboratoryAdvisor, whose id is 5.
        Integer id = getIdAdvisor();
        return id != null && id.equals(((Advisor) other).getIdAdvisor());
    }

    @Override
    public int hashCode() {
        // An advisor with no id hashes to 0; the hash changes to the id's hash once an id is
        // assigned on insert.
        Integer id = getIdAdvisor();
        return id == null ? 0 : id.hashCode();
    }
}
