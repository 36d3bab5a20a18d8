/*
 * Composite key for an entry, made of the entry number plus the schedule number and compared by
 * value so that JPA can match persisted identities.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class EntryId implements Serializable {

    private int idEntry;
    private int scheduleIdSchedule;

    public EntryId() {
    }

    public EntryId(int idEntry, int scheduleIdSchedule) {
        this.idEntry = idEntry;
        this.scheduleIdSchedule = scheduleIdSchedule;
    }

    @Column(name = "idEntry", nullable = false)
    public int getIdEntry() {
        return this.idEntry;
    }

    public void setIdEntry(int idEntry) {
        this.idEntry = idEntry;
    }

    @Column(name = "Schedule_idSchedule", nullable = false)
    public int getScheduleIdSchedule() {
        return this.scheduleIdSchedule;
    }

    public void setScheduleIdSchedule(int scheduleIdSchedule) {
        this.scheduleIdSchedule = scheduleIdSchedule;
    }

    /**
     * Equal only when both numbers match. Because instanceof is used, an instance of a subclass
     * can also compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof EntryId)) {
            return false;
        }
        EntryId castOther = (EntryId) other;

        return (this.getIdEntry() == castOther.getIdEntry())
                && (this.getScheduleIdSchedule() == castOther.getScheduleIdSchedule());
    }

    /**
     * Combines both numbers using 17 and 37. For idEntry 2 and schedule 5 the result is
     * 37*(37*17+2)+5 = 23352. Large values overflow and wrap silently, and equal keys always give
     * equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 17;

        result = 37 * result + this.getIdEntry();
        result = 37 * result + this.getScheduleIdSchedule();
        return result;
    }
}
