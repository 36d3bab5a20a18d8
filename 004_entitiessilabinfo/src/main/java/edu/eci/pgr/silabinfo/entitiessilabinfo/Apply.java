/*
 * Persists one row of the apply table, keyed by a pair of user and call identifiers and holding a
 * student's academic figures, free-text answers and a state. JPA reads and writes the mapped
 * columns through the annotated getters, so mapping changes belong on the getters, not on the
 * fields. The user association shares the key's user column and is read-only, so the key value
 * decides which user is stored. mapperApply builds a fresh instance from a loaded one and maps the
 * user through User.mapperUser.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.ApplyStateEnum;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "apply", catalog = "silabinfo_nuev")
public class Apply implements Serializable {

    /**
     * Composite key whose user part is written to the user_idUser column, the same column getUser
     * joins on.
     */
    private ApplyId id;
    private Call call;
    private User user;
    private int credits;
    private int actualSemester;
    private BigDecimal weightedAverage;
    private BigDecimal averagePreviousSemester;
    private int linkHours;
    private String tools;
    private String languages;
    private String justification;
    private ApplyStateEnum state;

    public Apply() {
    }

    public Apply(ApplyId id, Call call, User user, int credits, int actualSemester, BigDecimal weightedAverage, BigDecimal averagePreviousSemester, int linkHours, String tools, String languages, String justification, ApplyStateEnum state) {
        this.id = id;
        this.call = call;
        this.user = user;
        this.credits = credits;
        this.actualSemester = actualSemester;
        this.weightedAverage = weightedAverage;
        this.averagePreviousSemester = averagePreviousSemester;
        this.linkHours = linkHours;
        this.tools = tools;
        this.languages = languages;
        this.justification = justification;
        this.state = state;
    }

    /**
     * The overrides pin each key property to its column name, and both columns must be non-null.
     */
    @EmbeddedId
    @AttributeOverrides({
        @AttributeOverride(name = "userIdUser", column
                = @Column(name = "user_idUser", nullable = false)),
        @AttributeOverride(name = "callIdCall", column = @Column(name = "call_idCall", nullable = false))})
    public ApplyId getId() {
        return this.id;
    }

    public void setId(ApplyId id) {
        this.id = id;
    }

    /**
     * Eager fetch loads the user with every apply. insertable and updatable are false because
     * user_idUser is already written through the key, so changing only this reference does not
     * change the stored user.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "user_idUser", nullable = false, insertable = false, updatable = false)
    public User getUser() {
        return this.user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Column(name = "credits", nullable = false)
    public int getCredits() {
        return this.credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    @Column(name = "actualSemester", nullable = false)
    public int getActualSemester() {
        return this.actualSemester;
    }

    public void setActualSemester(int actualSemester) {
        this.actualSemester = actualSemester;
    }

    /**
     * Precision 2 with scale 1 allows values such as 4.5 but not 10.0, which needs three digits.
     */
    @Column(name = "weightedAverage", nullable = false, precision = 2, scale = 1)
    public BigDecimal getWeightedAverage() {
        return this.weightedAverage;
    }

    public void setWeightedAverage(BigDecimal weightedAverage) {
        this.weightedAverage = weightedAverage;
    }

    /**
     * Same two-digit, one-decimal limit as the weighted average.
     */
    @Column(name = "averagePreviousSemester", nullable = false, precision = 2, scale = 1)
    public BigDecimal getAveragePreviousSemester() {
        return this.averagePreviousSemester;
    }

    public void setAveragePreviousSemester(BigDecimal averagePreviousSemester) {
        this.averagePreviousSemester = averagePreviousSemester;
    }

    @Column(name = "linkHours", nullable = false)
    public int getLinkHours() {
        return this.linkHours;
    }

    public void setLinkHours(int linkHours) {
        this.linkHours = linkHours;
    }

    @Column(name = "tools", nullable = false, length = 255)
    public String getTools() {
        return this.tools;
    }

    public void setTools(String tools) {
        this.tools = tools;
    }

    @Column(name = "languages", nullable = false, length = 255)
    public String getLanguages() {
        return this.languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    @Column(name = "justification", nullable = false, length = 255)
    public String getJustification() {
        return this.justification;
    }

    public void setJustification(String justification) {
        this.justification = justification;
    }

    /**
     * The value lands in the column as an ordinal, as the field note explains.
     */
    @Column(name = "state", nullable = false)
    public ApplyStateEnum getState() {
        return this.state;
    }

    public void setState(ApplyStateEnum state) {
        this.state = state;
    }

    /**
     * Copies each column value into a new instance. The key object, the strings and the
     * BigDecimals are the same references as in the source, which is harmless for the immutable
     * types but means the ApplyId object is shared between source and copy.
     */
    public static Apply mapperApply(Apply apply) {
        Apply mapperApply = new Apply();
        mapperApply.setActualSemester(apply.getActualSemester());
        mapperApply.setAveragePreviousSemester(apply.getAveragePreviousSemester());
        mapperApply.setCredits(apply.getCredits());
        mapperApply.setId(apply.getId());
        mapperApply.setJustification(apply.getJustification());
        mapperApply.setLanguages(apply.getLanguages());
        mapperApply.setLinkHours(apply.getLinkHours());
        mapperApply.setState(apply.getState());
        mapperApply.setTools(apply.getTools());
        mapperApply.setWeightedAverage(apply.getWeightedAverage());
        mapperApply.setUser(User.mapperUser(apply.getUser()));
        return mapperApply;
    }

}
