package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Activity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluation;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

import javax.mail.MessagingException;

/**
 * Encapsula los {@link Service} relacionados con la actividad de laboratorio
 * para Silabinfo. Los métodos ofrecidos acceden y modifican directamente los
 * datos de las actividades de laboratorio.
 * 
 */
public interface IActivityService {

	
	/**
	 * Crea una {@link Activity} en el laboratorio.
	 * 
	 * @param activity {@link Activity}
	 * @return Id del objeto creado.
	 * @throws ExceptionService
	 */
	Integer createActivity(Activity activity) throws ExceptionService, DomainException;
	
	
	/**
	 * Busca una {@link Activity} según su identificador único.
	 * 
	 * @param activityId Id de la {@link Activity}
	 * @return {@link Activity}
	 * @throws ExceptionService
	 */
	Activity findActivity(Integer activityId) throws ExceptionService, DomainException;

	
	/**
	 * Busca todas las {@link Activity} existentes en el sistema.
	 * 
	 * @return List<Activity> lista con todas las actividades.
	 * @throws ExceptionService
	 */
	List<Activity> findAll() throws ExceptionService, DomainException;

	
	/**
	 * Actualiza el objeto {@link Activity}.
	 * 
	 * @param activity {@link Activity}
	 * @throws ExceptionService
	 */
	void updateActivity(Activity activity) throws ExceptionService, DomainException;

	
	/**
	 * Elimina un objeto {@link Activity} del sistema.
	 * 
	 * @param activity {@link Activity}
	 * @throws ExceptionService
	 */
	void deleteActivity(Activity activity) throws ExceptionService, DomainException;

	
	/**
	 * Asigna un instructor a una actividad.
	 * 
	 * @param activityId Id de la {@link Activity}.
	 * @param advisorId Id del instructor.
	 * @throws ExceptionService
	 * @throws MessagingException
	 */
	void assignAdvisor(Integer activityId, Integer advisorId) throws ExceptionService, DomainException, MessagingException ;

	
	/**
	 * Borra la asignación de un instructor a una actividad.
	 * 
	 * @param activityId Id de la {@link Activity}.
	 * @param advisorId Id del instructor.
	 * @return Boolean.
	 * @throws ExceptionService
	 * @throws MessagingException
	 */
	Boolean deAssignAdvisor(Integer activityId, Integer advisorId) throws ExceptionService, MessagingException; 
	
	
	/**
	 * Recibe la lista de actividades que ha asistido un {@link User}.
	 * 
	 * @param userId Id de {@link User}
	 * @return lista de todas las actividades asistidas por el usuario.
	 * @throws ExceptionService
	 */
	List<Activity> findActivitiesByUser(Integer userId) throws ExceptionService, DomainException;
	
	
	/**
	 * Recibe la lista de actividades que ha asistido un {@link User} en los periodos
	 * pasados.
	 * 
	 * @param userId Id de {@link User}
	 * @return lista de actividades históricas del usuario.
	 * @throws ExceptionService
	 */
	List<Activity> findHistoricalActivities(Integer userId) throws ExceptionService, DomainException;
	
	
	/**
	 * Lista de los {@link GeneralEnumClass} relacionados para el estado de la actividad.
	 * 
	 * @return List<GeneralEnumClass>
	 * @throws ExceptionService
	 */
	List<GeneralEnumClass> getActivityStatus() throws ExceptionService;
	
	
	/**
	 * Agrega la evaluación a un instructor según la actividad.
	 * @param eval {@link Evaluation}
	 * @param activityId Id de la {@link Activity}
	 * @param idUser Id del {@link User} que evalúa
	 * @param idAdvisor Id del instructor
	 * @return Boolean 
	 * @throws ExceptionService
	 */
	Boolean scoreAdvisor(Evaluation eval, Integer activityId, Integer idUser, Integer idAdvisor) throws ExceptionService;
	
	
	/**
	 * Cierra todas las actividades del periodo actual.
	 * 
	 * @throws ExceptionService
	 * @throws DomainException
	 */
	void closeCurPeriodActivities() throws ExceptionService, DomainException;

}
