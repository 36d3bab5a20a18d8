package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Apply;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Call;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Resource;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

/**
 * Encapsula los {@link Service} relacionados con las convocatorias para
 * Silabinfo. Los métodos ofrecidos acceden y modifican directamente los
 * datos de las convocatorias.
 * 
 */
public interface ICallService {

	/**
	 * Guarda la convocatoria en el sistema.
	 * 
	 * @param record {@link Call}
	 * @return int
	 * @throws DomainException, ExceptionService
	 */
	int save(Call record) throws DomainException, ExceptionService;

	
	/**
	 * Consulta una convocatoria con base en su identificador.
	 * 
	 * @param id Identificador de la convocatoria.
	 * @return Call
	 * @throws DomainException, ExceptionService
	 */
	Call find(int id) throws DomainException, ExceptionService;
	
	
	/**
	 * Actualiza una convocatoria.
	 * 
	 * @param record {@link Call}
	 * @throws DomainException, ExceptionService
	 */
	void update(Call record) throws DomainException, ExceptionService;
	
	
	/**
	 * Encuentra todas las convocatorias del sistema.
	 * 
	 * @return List<Call>
	 * @throws DomainException, ExceptionService
	 */
	List<Call> findAll() throws DomainException, ExceptionService;

	
	/**
	 * Obtiene todas las convocatorias que fueron publicadas en un periodo 
	 * que este activo en este momento.
	 * 
	 * @return List<Call> lista de los resultados
	 * @throws DomainException, ExceptionService
	 */
	List<Call> findCallsByPeriodsState() throws DomainException, ExceptionService ;

	
	/**
	 * Borra una convocatoria según su identificador.
	 * 
	 * @param id Identidicador dela convocatoria.
	 * @throws DomainException, ExceptionService
	 */
	void deleteCallById(int id) throws DomainException, ExceptionService;
	
	
	/**
	 * Encuentra una convocatoria según su nombre.
	 * 
	 * @param name Nombre de la convocatoria.
	 * @return {@link Call}
	 * @throws DomainException, ExceptionService
	 */
	Call getCallByName( String name ) throws DomainException, ExceptionService;
	
	
	/**
	 * Encuentra todas las postulaciones a una convocatoria.
	 * 
	 * @param idCall Identificador de la convocatoria.
	 * @return List<Apply>
	 * @throws DomainException, ExceptionService
	 */
	List<Apply> getCallApplies(int idCall) throws DomainException, ExceptionService;
	
	
	/**
	 * Obtiene todos los recursos de una convocatoria.
	 * @param idCall Identificador de la convocatoria.
	 * @return List<Resource>
	 * @throws DomainException, ExceptionService
	 */
	List<Resource> getCallResources(int idCall) throws DomainException, ExceptionService;
	
	/**
	 * Devuelve los estados posibles de una convocatoria.
	 * @return List<GeneralEnumClass>
	 * @throws ExceptionService
	 */
	List<GeneralEnumClass> getCallStatus() throws ExceptionService;

	
	/**
	 * Actualiza el estado de la llamada para no tener más acceso
	 * a ella.
	 * 
	 * @param callId identificador de la llamada
	 * @throws ExceptionService
	 */
	void removeCall(int callId) throws ExceptionService;



}
