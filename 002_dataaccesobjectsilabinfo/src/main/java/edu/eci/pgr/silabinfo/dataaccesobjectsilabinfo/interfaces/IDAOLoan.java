/*
 * Generic DAO for Loan records keyed by Integer, with no added methods.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Loan;

public interface IDAOLoan extends DAO<Loan, Integer> {
}
