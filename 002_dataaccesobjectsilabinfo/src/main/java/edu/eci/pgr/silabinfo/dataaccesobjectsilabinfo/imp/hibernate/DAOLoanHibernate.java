/*
 * Gives Loan entities the inherited generic Hibernate CRUD operations without adding any query.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOLoan;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Loan;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier(value="DAOLoanHibernate")
public class DAOLoanHibernate extends DAOHibernateGeneric<Loan,Integer> implements IDAOLoan {
	
	public DAOLoanHibernate(){
		
		// Selects Loan as the mapped type for every inherited operation.
		super(Loan.class);
		
	}


}
