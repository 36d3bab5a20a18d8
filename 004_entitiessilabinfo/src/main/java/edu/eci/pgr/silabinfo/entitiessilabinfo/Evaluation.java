/*
 * Maps one row of the evaluation table: a decimal grade, a day, a justification of up to 45
 * characters and an optional integer idObj, tied to a required user and evaluation class and an
 * optional activity. Because @Id sits on a getter, JPA uses property access, so values are read
 * and written through the getter/setter pairs rather than the fields. The key comes from the
 * database identity column on insert. The user and evaluation class load eagerly with the row; the
 * activity loads lazily.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import java.io.Serializable;
import java.math.BigDecimal;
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

@Entity
@Table(name = "evaluation", catalog = "silabinfo_nuev")
public class Evaluation implements Serializable {

    /**
     * Stored as a primitive int but exposed as Integer by getId/setId, so setId unboxes its
     * argument and a null there throws NullPointerException.
     */
    private int idEvaluation;
    private User user;
    private BigDecimal calification;
    private Evaluationclass evaluationclass;
    private Date dateOf;
    private String justification;
    private Integer idObj;
    private Activity activity;

    public Evaluation() {
    }

    /**
     * Leaves grade, date, justification and activity null; user and evaluation class map to
     * non-nullable join columns, so both must be set before persisting.
     */
    public Evaluation(int id, User user, Evaluationclass evaluationclass, Integer idObj) {
        this.idEvaluation = id;
        this.user = user;
        this.evaluationclass = evaluationclass;
        this.idObj = idObj;
    }

    /**
     * Activity comes first here, unlike the shorter constructor, where the id leads.
     */
    public Evaluation(Activity activity, int id, User user, BigDecimal calification, Date dateOf, String justification, Evaluationclass evaluationclass, Integer idObj) {
        this.idEvaluation = id;
        this.user = user;
        this.calification = calification;
        this.dateOf = dateOf;
        this.justification = justification;
        this.evaluationclass = evaluationclass;
        this.idObj = idObj;
        this.activity = activity;
    }

    /**
     * IDENTITY means the value is assigned by the database when the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "idEvaluation", unique = true, nullable = false)
    public Integer getId() {
        return this.idEvaluation;
    }

    public void setId(Integer id) {
        this.idEvaluation = id;
    }

    /**
     * Eager fetch: loading an evaluation also loads its user in the same operation.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "User_idUser", nullable = false)
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Column(name = "calification")
    public BigDecimal getCalification() {
        return calification;
    }

    public void setCalification(BigDecimal calification) {
        this.calification = calification;
    }


    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day on the Date is lost when
     * stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "dateOf", length = 10)
    public Date getDateOf() {
        return dateOf;
    }

    public void setDateOf(Date dateOf) {
        this.dateOf = dateOf;
    }

    @Column(name = "Justification", length = 45)
    public String getJustification() {
        return justification;
    }

    public void setJustification(String justification) {
        this.justification = justification;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "idClass", nullable = false)
    public Evaluationclass getEvaluationclass() {
        return evaluationclass;
    }

    public void setEvaluationclass(Evaluationclass evaluationclass) {
        this.evaluationclass = evaluationclass;
    }

    /**
     * A plain nullable integer column, not a mapped relationship, so nothing checks what it refers
     * to.
     */
    @Column(name = "idObj", unique = false, nullable = true)
    public Integer getIdObj() {
        return idObj;
    }

    public void setIdObj(Integer idObj) {
        this.idObj = idObj;
    }

    /**
     * Lazy and nullable: an evaluation may have no activity, and the activity is only loaded when
     * first reached through this getter.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "activity_idActivity")
    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

}
