package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Apply;
import edu.eci.pgr.silabinfo.entitiessilabinfo.ApplyId;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.Date;
import java.util.List;

/**
 * Encapsula los {@link Service} relacionados con las {@link Apply} para laboratorio
 * para Silabinfo. Los métodos ofrecidos acceden y modifican directamente los
 * datos de las peticiones para los laboratorios.
 * 
 */

public interface IApplyService {

	/**
	 * Guarda la relación que existe entre el {@link User} y la {@link Call}, esta
	 * clase actúa como la postulación del usuario a la convocatoria.
	 * @param record {@link Apply}
	 * @return {@link ApplyId}
	 * @throws ExceptionService
	 */
	ApplyId save(Apply record) throws ExceptionService;

	/**
	 * Busca la postulación de un usuario a una convocatoria.
	 * @param record Id de {@link ApplyId}
	 * @return {@link Apply}
	 */
	Apply find(ApplyId record) throws ExceptionService;

	/**
	 * Actualiza la postulación de un usuario a una convocatoria.
	 * @param record {@link Apply}
	 * @throws ExceptionService
	 */
	void update(Apply record) throws ExceptionService;

	/**
	 * Encuentra todas las postulaciones a convocatorias.
	 * @return {@link Apply}
	 * @throws ExceptionService
	 */
	List<Apply> findAll() throws ExceptionService;

	/**
	 * Remueve la postulación de un usuario.
	 * @param record {@link ApplyId}
	 * @throws ExceptionService
	 */
	void removeApply(ApplyId record) throws ExceptionService;
	
	/**
	 * Borra una postulación hecha por un usuario.
	 * @param record {@link ApplyId}
	 * @throws ExceptionService
	 */
	void delete(ApplyId record) throws ExceptionService;

	
	/**
	 * Devuelve los estados posibles de una {@link Apply}.
	 * @return List<GeneralEnumClass>
	 * @throws ExceptionService
	 */
	List<GeneralEnumClass> getApplyStatus() throws ExceptionService;

	
	/**
	 * Acepta la postulación de un usuario y se le enviará un correo.
	 * @param applyId Id de {@link Apply}
	 * @param startDate Fecha de inicio
	 * @param finishDate Fecha de finalización
	 * @throws ExceptionService
	 */
	void acceptApply(ApplyId applyId, Date startDate, Date finishDate) throws ExceptionService;

	
	/**
	 * Rechaza la postulación del usuario y se le eviará un correo.
	 * @param applyId Id de {@link ApplyId}
	 * @throws ExceptionService
	 */
	void rejectApply(ApplyId applyId) throws ExceptionService;

}
