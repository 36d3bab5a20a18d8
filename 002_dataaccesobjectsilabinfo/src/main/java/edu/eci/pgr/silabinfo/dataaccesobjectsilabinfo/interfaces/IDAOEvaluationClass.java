/*
 * Generic DAO for Evaluationclass records keyed by Integer, with no added methods.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluationclass;

public interface IDAOEvaluationClass  extends DAO<Evaluationclass, Integer> {
}
