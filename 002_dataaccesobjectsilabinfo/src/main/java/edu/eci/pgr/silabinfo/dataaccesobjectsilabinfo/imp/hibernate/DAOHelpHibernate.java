/*
 * Gives Help entities the inherited generic Hibernate CRUD operations, with no queries of its own.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOHelp;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Help;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier(value="DAOHelpHibernate")

public class DAOHelpHibernate extends DAOHibernateGeneric<Help, Integer> implements IDAOHelp{
	
	public DAOHelpHibernate(){
		
		// Selects Help as the mapped type for every inherited operation.
		super(Help.class);
		
	}

}
