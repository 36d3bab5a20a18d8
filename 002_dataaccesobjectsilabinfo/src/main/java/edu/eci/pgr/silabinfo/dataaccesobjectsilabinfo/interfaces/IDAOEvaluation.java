/*
 * Generic DAO for Evaluation records keyed by Integer, with no added methods.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluation;

public interface IDAOEvaluation  extends DAO<Evaluation, Integer> {
}
