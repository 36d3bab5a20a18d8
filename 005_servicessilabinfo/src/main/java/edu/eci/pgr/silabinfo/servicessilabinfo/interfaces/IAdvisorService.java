package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Advisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluation;
import edu.eci.pgr.silabinfo.entitiessilabinfo.LaboratoryAdvisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Period;
import edu.eci.pgr.silabinfo.entitiessilabinfo.User;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.AdvisorTypesEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.imp.AdvisorService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Encapsula los {@link Service} relacionados con los instructores de laboratorio
 * para Silabinfo. Los métodos ofrecidos acceden y modifican directamente los
 * datos de los instructores de laboratorio.
 * 
 */

public interface IAdvisorService {

	/**
	 * Salva un objeto {@link Advisor}
	 * @param record de tipo {@link Advisor}
	 * @return int
	 * @throws ExceptionService
	 */
	int save(Advisor record) throws ExceptionService;

	/**
	 * Actualiza un {@link Advisor}.
	 * @param record de tipo {@link Advisor}
	 * @throws ExceptionService
	 */
	void update(Advisor record) throws ExceptionService;

	/**
	 * Busca un {@link Advisor} en la base de datos según su ID.
	 * @param idAdvisor Id del {@link Advisor}
	 * @return {@link Advisor}
	 * @throws ExceptionService
	 */
	Advisor find(int idAdvisor)throws ExceptionService;

	/**
	 * Busca todos los {@link Advisor} que hay en la base de datos.
	 * @return List<Advisor>
	 * @throws ExceptionService
	 */
	List<Advisor> findAll() throws ExceptionService;
	
	/**
	 * Devuelve una lista con los estatus posibles para un {@link Advisor}
	 * @return List<GeneralEnumClass>
	 * @throws ExceptionService
	 */
	List<GeneralEnumClass> getAdvisorStatus() throws ExceptionService;
	
	/**
	 * Crea un {@link Advisor} y lo publica en el convocatorias.
	 * @param advisorType Tipo de {@link AdvisorTypesEnum}
	 * @param user {@link User}
	 * @param period {@link Period}
	 * @param isFromApply Booleen
	 * @param hoursPerWeek Horas
	 * @param callName Nombre de la convocatoria
	 * @param startDate Fecha de inicio
	 * @param finishDate Fecha de finalización
	 * @return int
	 * @throws ExceptionService
	 */
	 int createAdvisor(AdvisorTypesEnum advisorType, User user,
					   Period period, Boolean isFromApply, int hoursPerWeek, String callName,
					   Date startDate, Date finishDate) throws ExceptionService;
	 
		/**
		 * Una vez que se acepta una postulación el {@link Advisor} es asociado la
		 * postulación.
		 * @param idUser Id del {@link User}
		 * @param hoursPerWeek Horas
		 * @param startDate Fecha de inicio
		 * @param finishDate Fecha de finalización
		 * @return int
		 * @throws ExceptionService
		 */
	 int createAdvisorByUser(int idUser, int hoursPerWeek, Date startDate, Date finishDate) throws ExceptionService;
	 
	/**
	 * Encuentra todos los instructores de laboratorio del período actual.
	 * @return List {@link LaboratoryAdvisor}
	 * @throws ExceptionService
	 */
	 List<LaboratoryAdvisor> getLabAdvisorFromCurrentPeriod() throws ExceptionService;
	
	/**
	 * Obtiene un listado de todos los instructores de laboratorio que se
	 * publicaron en periodos pasados.
	 * @return List {@link LaboratoryAdvisor}
	 * @throws ExceptionService
	 */
	 List<LaboratoryAdvisor> getHistoricLabAdvisors() throws ExceptionService;
	 
	/**
	 * Le asigna al {@link Advisor} su evaluación por parte del administrador.
	 * @param advisorId Id de {@link Advisor}
	 * @param evaluationScore Score dado por el administrador.
	 * @param idUser Id del {@link User} que evalúa
	 * @param evaluationInfo Mensaje al evaluado explicando su evaluación. 
	 * @return boolean
	 * @throws ExceptionService
	 */
	 boolean scoreAdvisor(int advisorId, BigDecimal evaluationScore, int idUser, 
			  				  String evaluationInfo ) throws ExceptionService;

	/**
	 * Busca las evaluaciones de un {@link Advisor}.
	 * @param idAdvisor Id del {@link Advisor}
	 * @return EvaluationDetails
	 * @throws ExceptionService
	 */
	 AdvisorService.EvaluationDetails getAdvisorEvaluation(int idAdvisor) throws ExceptionService;

	 
	/**
	 * Busca la evaluación hecha por un administrador a un {@link Advisor}.
	 * @param advisorId Id de {@link Advisor}
	 * @param userId Id del {@link User}
	 * @return {@link Evaluation}
	 * @throws DomainException , ExceptionService
	 */
	 Evaluation getAdvisorEvaluationByUser(int advisorId, int userId) throws DomainException, ExceptionService;

	/**
	 * Cierra la oferta publicada por un administrador.
	 * @param advisorId Id del {@link Advisor}
	 * @param idUser Id del {@link User}
	 * @param nuevaEvaluacion {@link AdvisorService.EvaluationDetails}
	 * @throws ExceptionService
	 */
	 void closeAdvisor(int advisorId, int idUser, AdvisorService.EvaluationDetails nuevaEvaluacion) 
				throws ExceptionService;
	 
	/**
	 * Cierra el {@link Advisor} al terminar un periodo académico.
	 * 
	 * @param idUser Id del {@link User}
	 * @param nuevaEvaluacion {@link AdvisorService.EvaluationDetails}
	 * @throws ExceptionService
	 */
	 void closeAdvisorByPeriod(int idUser, AdvisorService.EvaluationDetails nuevaEvaluacion) 
				throws ExceptionService;	 
	 
	/**
	 * Busca el identificador del {@link Schedule} del {@link Equipament} al que
	 * pertenece el {@link LaboratoryAdvisor}
	 * @param advisorId Id de {@link LaboratoryAdvisor}
	 * @return Id 
	 * @throws ExceptionService
	 */
	 Integer getScheduleIdByAdvisor(int advisorId) throws ExceptionService;
	 
	 
	 /* 
	  * Actualiza las horas de una postulación
	  *  @param advisorId Id del Advisor
	  *  @param hours horas asignadas
	  */
	 
	 void updateLinkHours(int advisorId, int hours) throws ExceptionService;

}
