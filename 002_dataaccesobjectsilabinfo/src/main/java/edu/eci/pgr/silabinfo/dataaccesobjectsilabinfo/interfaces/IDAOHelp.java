/*
 * Generic DAO for Help records keyed by Integer, with no added methods.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Help;

public interface IDAOHelp extends DAO<Help, Integer> {
}
