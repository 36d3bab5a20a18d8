/*
 * Finds the current Period, meaning a Period whose state equals PeriodStateEnum.ACTIVE. All other
 * operations are inherited from the generic Hibernate base.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOPeriod;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Period;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.PeriodStateEnum;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Clase encargada de realizar las operaciones CRUD en la entidad 
 * Period, extendida de la clase {@link DAOHibernateGeneric}
 */
@Component
@Qualifier(value="DAOPeriodHibernate")

public class DAOPeriodHibernate extends DAOHibernateGeneric<Period,Integer> implements IDAOPeriod{

	//.................................. ATRIBUTOS ....................................................
	
	@Autowired
	private SessionFactory sessionFactory;
	
	/** Sentencia para obtener el período actual */
	private static final String GET_CURRENT_PERIOD = "FROM Period WHERE state = :state";
	
	
	//..................CONSTRUCTOR .................................................................
	
	/** Constructor por defecto de la clase */
	public DAOPeriodHibernate(){
		
		super(Period.class);
		
	};
	
	//...................................... METODOS .................................................................
	
	@Override
	public Period getCurrentPeriod() throws DomainException {
		
		// Runs in the caller's current session, obtained through the inherited factory.
		Query query = getSessionFactory().getCurrentSession().createQuery(GET_CURRENT_PERIOD);
		// Binds the enum constant itself; Hibernate converts it according to how Period maps
		// state.
		query.setParameter("state", PeriodStateEnum.ACTIVE);
		List<Period> list = query.list();
		// No active period raises DomainException with code -1 and no message. When several
		// periods are active, the first row returned wins, in unspecified order.
		if(list.size() <= 0)
			throw new DomainException(-1);
		return list.get(0);
	}
}
