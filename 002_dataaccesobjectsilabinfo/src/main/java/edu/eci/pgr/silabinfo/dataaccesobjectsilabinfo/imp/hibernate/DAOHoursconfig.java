/*
 * Reads and switches the active hour configuration, using an active flag on Hourconfig rows.
 * getCurrentHourConfig returns one active row. setCurrentHourConfig first clears the flag on every
 * row and then sets it on the chosen one.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOHoursconfig;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Hourconfig;

import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Clase encargada de realizar las operaciones CRUD en la entidad 
 * Hourconfig, extendida de la clase {@link DAOHibernateGeneric}
 */
@Component
@Qualifier(value="DAOHoursconfigHibernate")

public class DAOHoursconfig extends DAOHibernateGeneric<Hourconfig, Integer> implements IDAOHoursconfig{
	
	//................................................ ATRIBUTOS ..................................................................
	
	/** Consulta de todas las configuraciones de Horas activas*/
	private static final String SELECT_CURRENT_HOURCONFIG = "FROM Hourconfig WHERE active = true" ;
	
	/** Consulta para desactivar todos los hourconfig existentes en silabinfo */
	private static final String DISABLE_ALL_HOUR_CONFIG = " UPDATE Hourconfig "
			+ " SET active = 0 ";
	
	/** Consulta para activar un hourconfig específico. */
	private static final String ENABLE_HOUR_CONFIG = " UPDATE Hourconfig "
			+ " SET active = 1 "
			+ " WHERE idhourConfig = :idhourConfig";
	
	//.............................................CONSTRUCTOR .......................................................................
	
	public DAOHoursconfig(){
		
		super(Hourconfig.class);
		
	};
	
	//.............................................. METODOS ..........................................................................
	

	@Override
	public Hourconfig getCurrentHourConfig() throws DomainException {

		Query query = getSessionFactory().getCurrentSession().createQuery(SELECT_CURRENT_HOURCONFIG);
		List<Hourconfig> list = query.list();
		
		// With no active row this throws DomainException with code -1 instead of returning null.
		if(list.size() <= 0)
			throw new DomainException(-1, 
					" No se encontraron registros asociados. ");						
			
		 // If several rows are active, the first one the query returns is chosen; the query has no
		 // ORDER BY.
		 return list.get(0);
	}
	
	@Override
	public void setCurrentHourConfig(int idhourConfig) throws DomainException {
		
		// Order matters: disabling everything after enabling would leave no active row. If
		// idhourConfig matches no row, both updates still run and all rows end inactive, so
		// getCurrentHourConfig will then throw.
		Query query = getSessionFactory().getCurrentSession().createQuery(DISABLE_ALL_HOUR_CONFIG);
		query.executeUpdate();
		
		query = getSessionFactory().getCurrentSession().createQuery(ENABLE_HOUR_CONFIG);
		query.setParameter("idhourConfig", idhourConfig);
		// Bulk HQL updates bypass any Hourconfig objects already loaded in the session, which keep
		// their old active values.
		query.executeUpdate();
		
		
	};

}
