/*
 * Adds to the generic DAO for Hourconfig records, keyed by Integer, a getter for the current
 * configuration and a setter that picks it by id. Both declare DomainException.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Hourconfig;

public interface IDAOHoursconfig extends DAO<Hourconfig, Integer> {
    Hourconfig getCurrentHourConfig() throws DomainException;

    void setCurrentHourConfig(int idHourConfig) throws DomainException;
}
