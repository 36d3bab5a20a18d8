/*
 * Gives Permission entities the inherited generic Hibernate CRUD operations without adding any
 * query.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOPermission;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Permission;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier(value="DAOPermissionHibernate")
public class DAOPermissionHibernate extends DAOHibernateGeneric<Permission, Integer> implements IDAOPermission{

	public DAOPermissionHibernate(){
		
		// Selects Permission as the mapped type for every inherited operation.
		super(Permission.class);
		
	}

}
