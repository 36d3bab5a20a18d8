/*
 * Adds to the generic DAO for Assetlog records, keyed by Integer, a listing of the logs for one
 * asset id.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Assetlog;

import java.util.List;

public interface IDAOAssetLog extends DAO<Assetlog, Integer> {
    List<Assetlog> findByAsset(int assetId);
}
