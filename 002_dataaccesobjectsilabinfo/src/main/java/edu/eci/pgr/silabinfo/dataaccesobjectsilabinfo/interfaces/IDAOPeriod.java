/*
 * Adds to the generic DAO for Period records, keyed by Integer, a lookup of the current period
 * that declares DomainException.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Period;

public interface IDAOPeriod extends DAO<Period, Integer> {

    Period getCurrentPeriod() throws DomainException;
}
