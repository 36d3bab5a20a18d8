/*
 * JPA entity for a named call with dates, a state, a responsible user, an optional period, its
 * applications and its attached resources. The user and the period load eagerly with the call,
 * while applies and resources load lazily; resources are written through the call_has_resource
 * join table. mapper produces a standalone copy for use outside the persistence context: scalar
 * fields are copied, the user is rebuilt by User.mapperUser, the period instance is shared, and
 * both lists are left empty.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.CallsStateEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
 * Call for advisors. "call" is a reserved word in MariaDB, so the table name is quoted with
 * backticks.
 */
@Entity
@Table(name = "`call`", catalog = "silabinfo_nuev")
public class Call implements Serializable {

    private Integer idCall;
    private User user;
    private Period period;
    private String name;
    private String description;
    private Date createDate;
    private Date startDate;
    private Date finalDate;
    private CallsStateEnum state;
    /**
     * Both lists start empty, so a new Call does not return null from getApplies or getResources
     * unless a setter puts null in.
     */
    private List<Apply> applies = new ArrayList<Apply>(0);
    private List<Resource> resources = new ArrayList<Resource>(0);

    public Call() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idCall", unique = true, nullable = false)
    public Integer getIdCall() {
        return this.idCall;
    }

    public void setIdCall(Integer idCall) {
        this.idCall = idCall;
    }

    /**
     * User responsible for the call.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "user_idUser", nullable = false)
    public User getUser() {
        return this.user;
    }

    /**
     * user_idUser is not nullable, so the user must be set before the call is inserted.
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Optional link, because the join column allows null; it is loaded EAGER together with the
     * call, so reading it later needs no open context.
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
     * Required, and at most 100 characters.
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
     * All three dates are DATE columns: only the day is stored, not the time.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "createDate", length = 10)
    public Date getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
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
    @Column(name = "finalDate", length = 10)
    public Date getFinalDate() {
        return this.finalDate;
    }

    public void setFinalDate(Date finalDate) {
        this.finalDate = finalDate;
    }

    /**
     * Stored as the CallsStateEnum ordinal.
     */
    @Column(name = "state", nullable = false)
    public CallsStateEnum getState() {
        return this.state;
    }

    /**
     * The ordinal is what gets stored, so reordering the CallsStateEnum constants would change the
     * meaning of rows already saved.
     */
    public void setState(CallsStateEnum state) {
        this.state = state;
    }

    /**
     * Read only: Apply has no call property, so the collection joins on the call_idCall column of
     * Apply's key, which is not written from here.
     */
    @OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(name = "call_idCall", insertable = false, updatable = false)
    public List<Apply> getApplies() {
        return this.applies;
    }

    public void setApplies(List<Apply> applies) {
        this.applies = applies;
    }

    /**
     * Call owns this many-to-many, so adding or removing resources here rewrites the
     * call_has_resource rows on flush; Resource has no field that points back.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "call_has_resource", catalog = "silabinfo_nuev",
            joinColumns = {@JoinColumn(name = "call_idCall", nullable = false)},
            inverseJoinColumns = {@JoinColumn(name = "resource_idResource", nullable = false)})
    public List<Resource> getResources() {
        return this.resources;
    }

    public void setResources(List<Resource> resources) {
        this.resources = resources;
    }

    /**
     * Detached copy. applies and resources are not copied: they stay empty lists.
     */
    public static Call mapper(Call call) {
        // call must not be null, because its getters are invoked straight away.
        Call ret = new Call();
        ret.setIdCall(call.getIdCall());
        User user = call.getUser();
        if (user != null) {
            ret.setUser(User.mapperUser(user));
        }
        // The same Period instance is reused rather than copied; Period has no associations of its
        // own.
        ret.setPeriod(call.getPeriod());
        ret.setName(call.getName());
        ret.setDescription(call.getDescription());
        ret.setCreateDate(call.getCreateDate());
        ret.setStartDate(call.getStartDate());
        ret.setFinalDate(call.getFinalDate());
        ret.setState(call.getState());
        return ret;
    }
}
