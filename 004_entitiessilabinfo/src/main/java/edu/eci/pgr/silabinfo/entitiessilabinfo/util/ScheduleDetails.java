/*
 * JAXB-bound record that pairs a user id with a Schedule and a count of work entries. With field
 * access, JAXB reads and writes the private fields directly as elements of these names.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Schedule;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ScheduleDetails implements Serializable {

    @XmlElement(name = "idUser")
    private int idUser;
    @XmlElement(name = "schedule")
    private Schedule schedule;
    /**
     * There are no getters, so these values are read only through JAXB or Java serialization.
     */
    @XmlElement(name = "workEntries")
    private int workEntries;

    /**
     * JAXB needs a no-argument constructor; it then sets the fields directly.
     */
    public ScheduleDetails() {
    }

    /**
     * Sets every field; there are no setters.
     */
    public ScheduleDetails(int idUser, Schedule schedule, int workEntries) {
        this.idUser = idUser;
        this.schedule = schedule;
        this.workEntries = workEntries;
    }

}
