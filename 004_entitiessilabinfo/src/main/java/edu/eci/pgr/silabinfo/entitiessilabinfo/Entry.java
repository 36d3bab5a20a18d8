/*
 * Persists one entry of a schedule, identified by its own number together with the schedule's
 * number. An entry is either a timed slot with a day and start and end times, or a typed item with
 * a description, matching the two constructors. The schedule association reuses the key's schedule
 * column read-only. mapper produces a reduced copy holding only the key, the type and the
 * description.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.EntryTypesEnum;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "entry", catalog = "silabinfo_nuev")
public class Entry implements Serializable {

    /**
     * Its schedule part fills Schedule_idSchedule, the same column getSchedule joins on.
     */
    private EntryId id;
    private Schedule schedule;
    private String day;
    private Date inicialHour;
    private Date finalHour;
    private EntryTypesEnum type;
    private String description;

    public Entry() {
    }

    /**
     * Builds a timed slot, and description stays null here.
     */
    public Entry(EntryId id, Schedule schedule, String day, Date inicialHour, Date finalHour, EntryTypesEnum type) {
        this.id = id;
        this.schedule = schedule;
        this.day = day;
        this.inicialHour = inicialHour;
        this.finalHour = finalHour;
        this.type = type;
    }

    /**
     * Builds a described entry without a day or hours, which are nullable columns.
     */
    public Entry(EntryId id, Schedule schedule, EntryTypesEnum type, String description) {
        this.id = id;
        this.schedule = schedule;
        this.type = type;
        this.description = description;
    }

    @EmbeddedId
    @AttributeOverrides({
        @AttributeOverride(name = "idEntry", column
                = @Column(name = "idEntry", nullable = false)),
        @AttributeOverride(name = "scheduleIdSchedule", column = @Column(name = "Schedule_idSchedule", nullable = false))})
    public EntryId getId() {
        return this.id;
    }

    public void setId(EntryId id) {
        this.id = id;
    }

    /**
     * insertable and updatable are false, so the schedule column is written only through the key.
     * Changing this reference alone leaves the stored schedule unchanged.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "Schedule_idSchedule", nullable = false, insertable = false, updatable = false)
    public Schedule getSchedule() {
        return this.schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    /**
     * The column holds at most two characters.
     */
    @Column(name = "day", length = 2)
    public String getDay() {
        return this.day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * TIME keeps only the time of day, with no date.
     */
    @Temporal(TemporalType.TIME)
    @Column(name = "inicialHour", length = 8)
    public Date getInicialHour() {
        return this.inicialHour;
    }

    public void setInicialHour(Date inicialHour) {
        this.inicialHour = inicialHour;
    }

    @Temporal(TemporalType.TIME)
    @Column(name = "finalHour", length = 8)
    public Date getFinalHour() {
        return this.finalHour;
    }

    public void setFinalHour(Date finalHour) {
        this.finalHour = finalHour;
    }

    @Column(name = "type", nullable = false)
    public EntryTypesEnum getType() {
        return this.type;
    }

    public void setType(EntryTypesEnum type) {
        this.type = type;
    }

    @Column(name = "description", nullable = false, length = 255)
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The copy gets the same key object, the type and the description, while schedule, day and
     * both hours stay null.
     */
    public static Entry mapper(Entry entry) {
        Entry mapperEntry = new Entry();
        mapperEntry.setId(entry.getId());
        mapperEntry.setType(entry.getType());
        mapperEntry.setDescription(entry.getDescription());
        return mapperEntry;
    }

}
