/*
 * Generic DAO for Permission records keyed by Integer, with no added methods.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Permission;

public interface IDAOPermission extends DAO<Permission, Integer> {

}
