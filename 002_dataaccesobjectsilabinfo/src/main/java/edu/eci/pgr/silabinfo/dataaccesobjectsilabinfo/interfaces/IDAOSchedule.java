/*
 * Adds to the generic DAO for Schedule records, keyed by Integer, a lookup of a user's schedule by
 * user id that declares DomainException.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Schedule;

public interface IDAOSchedule  extends DAO<Schedule, Integer> {
    Schedule getScheduleByUserId(int userId) throws DomainException;
}
