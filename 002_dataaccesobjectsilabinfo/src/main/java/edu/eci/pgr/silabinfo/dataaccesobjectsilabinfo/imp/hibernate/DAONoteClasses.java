/*
 * Gives Noteclasses entities the inherited generic Hibernate CRUD operations, with no extra
 * queries.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAONoteClasses;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Noteclasses;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * The qualifier string is DAONoteClassHibernate, singular, which injection points must match
 * exactly.
 */
@Component
@Qualifier(value="DAONoteClassHibernate")
public class DAONoteClasses extends DAOHibernateGeneric<Noteclasses,Integer> implements IDAONoteClasses {
	
	public DAONoteClasses(){
		
		super(Noteclasses.class);
		
	};

}
