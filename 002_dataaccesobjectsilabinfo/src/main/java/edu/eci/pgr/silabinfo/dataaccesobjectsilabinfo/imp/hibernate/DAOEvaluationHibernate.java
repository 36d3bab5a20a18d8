/*
 * Gives Evaluation entities the inherited generic Hibernate CRUD operations without adding any
 * query.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOEvaluation;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluation;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier(value="DAOEvaluationHibernate")
public class DAOEvaluationHibernate extends DAOHibernateGeneric<Evaluation,Integer> implements IDAOEvaluation{
	
	public DAOEvaluationHibernate(){
		
		// The entity class given here fixes which mapped type find, findAll and findByFilter work
		// on.
		super(Evaluation.class);
		
	}

}
