/*
 * Gives Resource entities the inherited generic Hibernate CRUD operations, with no queries of its
 * own.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOResource;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Resource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier(value="DAOResourceHibernate")
public class DAOResourceHibernate extends DAOHibernateGeneric<Resource,Integer> implements IDAOResource {
	
	public DAOResourceHibernate(){
		
		// Selects Resource as the mapped type for every inherited operation.
		super(Resource.class);
		
	};

}
