/*
 * Generic DAO for Noteclasses records keyed by Integer, with no added methods.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Noteclasses;

public interface IDAONoteClasses extends DAO<Noteclasses, Integer> {
}
