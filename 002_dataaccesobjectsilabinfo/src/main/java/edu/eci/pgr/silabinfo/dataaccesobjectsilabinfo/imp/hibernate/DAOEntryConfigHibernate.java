/*
 * Exposes Entryconfig persistence only through the inherited generic Hibernate operations, adding
 * no queries of its own.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOEntryConfig;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Entryconfig;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier(value="DAOEntryConfigHibernate")

public class DAOEntryConfigHibernate extends DAOHibernateGeneric<Entryconfig,Integer> implements IDAOEntryConfig{
	
	/** Constructor de la clase */
	public DAOEntryConfigHibernate(){
		
		// The entity class given here tells the inherited find and findAll which mapped type to
		// read.
		super(Entryconfig.class);
		
	}
}
