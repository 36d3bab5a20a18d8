package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOEntry;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Entry;
import edu.eci.pgr.silabinfo.entitiessilabinfo.EntryId;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.EntryTypesEnum;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Implementa todas las operaciones relacionadas con la información de las Entradas
 * que se asocian al cronograma (Schedule) de un laboratorio.
 */
@Component
@Qualifier(value="DAOEntryHibernate")

public class DAOEntryHibernate extends DAOHibernateGeneric<Entry, EntryId> implements IDAOEntry{
	
	//...............................................ATRIBUTOS...............................................
	
	/**
	 * Consulta de actualización de las entradas en Silabinfo.
	 */
	public static final String UPDATE_ENTRY = " UPDATE Entry " 
	                                        + "SET type = :type, "
	                                        + "description = :description "                                        
	                                        + "WHERE id = :idEntry ";
	
	/**
	 * Consulta que retorna el total de entradas inscritas en un cronograma para
	 *  un tipo de EntryTypesEnum determinado.
	 */
	public static final String COUNT_ENTRIES_BY_SCHEDULE_AND_TYPE = 
			 " SELECT COUNT(*)" +
			 " FROM Entry" +
			 " WHERE schedule.idSchedule = :idSchedule AND" +
			 " type = :type ";
	
	//..............................CONSTRUCTOR...............................................
	
	public DAOEntryHibernate(){
		
		super(Entry.class);
		
	}
	
	//................................ METODOS ...............................................

	
	@Override
	public void updateEntry(Entry entry) throws DomainException {
		
		// The bulk HQL update goes straight to the database and changes only type and description.
		// An Entry already loaded in this session keeps its old values.
		Query query = getSessionFactory().getCurrentSession().createQuery(UPDATE_ENTRY);
		query.setParameter("type", entry.getType());
		query.setParameter("description", entry.getDescription());
		query.setParameter("idEntry", entry.getId());
		query.executeUpdate();
		
	};
	
	/**
	 * COUNT(*) comes back from Hibernate as a Long and is narrowed to Integer. With no matching
	 * entries the result is 0, never null.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Integer getTotalEntriesByType(int idSchedule, EntryTypesEnum type)
			throws DomainException {
		
		Query query = getSessionFactory().getCurrentSession().createQuery(COUNT_ENTRIES_BY_SCHEDULE_AND_TYPE);
		// The enum itself is bound here, so the match follows however Entry maps its type field.
		query.setParameter("type", type);
		query.setParameter("idSchedule",idSchedule);
		return ((Long)query.uniqueResult()).intValue();
	}

}
