/*
 * Generic DAO for Asset records keyed by Integer, with no added methods.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Asset;

public interface IDAOAsset extends DAO<Asset, Integer> {

}
