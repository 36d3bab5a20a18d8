/*
 * Generic DAO for Entryconfig records keyed by Integer, with no added methods.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Entryconfig;

public interface IDAOEntryConfig extends DAO<Entryconfig, Integer> {

}
