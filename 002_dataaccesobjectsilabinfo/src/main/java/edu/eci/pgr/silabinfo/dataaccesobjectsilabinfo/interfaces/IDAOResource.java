/*
 * Generic DAO for Resource records keyed by Integer, with no added methods.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Resource;

public interface IDAOResource extends DAO<Resource, Integer> {
}
