/*
 * Gives Evaluationclass entities the inherited generic Hibernate CRUD operations, with no extra
 * queries.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOEvaluationClass;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluationclass;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Injection points must ask for the qualifier string DAOEvaluationClassHibernate, which differs
 * from this class name.
 */
@Component
@Qualifier(value="DAOEvaluationClassHibernate")
public class DAOEvaluationClass extends DAOHibernateGeneric<Evaluationclass,Integer> implements IDAOEvaluationClass{
	
	public DAOEvaluationClass(){
		
		super(Evaluationclass.class);
		
	}

}
