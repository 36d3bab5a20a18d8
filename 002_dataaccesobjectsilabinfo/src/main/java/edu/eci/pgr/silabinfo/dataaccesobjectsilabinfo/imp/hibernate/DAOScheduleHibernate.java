/*
 * Finds the Schedule assigned to a user in the active period. It selects the schedule of the
 * LaboratoryAdvisor row that links that user to a period whose state is ACTIVE.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOSchedule;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Schedule;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.PeriodStateEnum;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Clase encargada de realizar las operaciones CRUD en la entidad 
 * Schedule, extendida de la clase {@link DAOHibernateGeneric}
 */
@Component
@Qualifier(value="DAOScheduleHibernate")

public class DAOScheduleHibernate extends DAOHibernateGeneric<Schedule, Integer> implements IDAOSchedule{

	//.............................................ATRIBUTOS .........................................................
	
	private static final String GET_SCHEDULE_BY_USER_ID = " SELECT schedule"
			+ " FROM LaboratoryAdvisor lb"
			+ " WHERE lb.period.state = :periodState AND lb.user.idUser = :idUser  ";
	
	//...........................................CONSTRUCTOR .............................................................
	
	public DAOScheduleHibernate(){
		
		// Fixes Schedule as the type for the inherited CRUD operations.
		super(Schedule.class);
		
	};
	
	//...................................................METODOS .........................................................
	
	@Override
	public Schedule getScheduleByUserId(int userId) throws DomainException {

		// uniqueResult returns null when the user advises no laboratory in the active period. It
		// throws Hibernate's NonUniqueResultException when more than one advisor row matches.
		return (Schedule) getSessionFactory()
				.getCurrentSession()
				.createQuery(GET_SCHEDULE_BY_USER_ID).setParameter("idUser",
						userId).setParameter("periodState", PeriodStateEnum.ACTIVE).uniqueResult();

	}	
}
