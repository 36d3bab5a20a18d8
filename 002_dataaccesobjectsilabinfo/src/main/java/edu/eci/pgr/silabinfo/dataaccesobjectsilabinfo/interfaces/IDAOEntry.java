package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Entry;
import edu.eci.pgr.silabinfo.entitiessilabinfo.EntryId;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.EntryTypesEnum;

/**
 * Entry is keyed by the composite EntryId, not an Integer.
 */
public interface IDAOEntry extends DAO<Entry, EntryId>{
    void updateEntry(Entry newEntry) throws DomainException;

    /**
     * Counts one schedule's entries of one type and returns a boxed Integer.
     */
    Integer getTotalEntriesByType(int idSchedule, EntryTypesEnum type) throws DomainException;
}
