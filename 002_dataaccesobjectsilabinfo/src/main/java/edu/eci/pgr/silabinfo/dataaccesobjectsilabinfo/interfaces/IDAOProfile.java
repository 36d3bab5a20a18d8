/*
 * Adds to the generic DAO for Profile records, keyed by Integer, a find(int) overload that
 * declares DomainException; an int argument selects it over the inherited find(Integer).
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Profile;

public interface IDAOProfile extends DAO<Profile, Integer> {
    Profile find(int idProfile) throws DomainException;
}
