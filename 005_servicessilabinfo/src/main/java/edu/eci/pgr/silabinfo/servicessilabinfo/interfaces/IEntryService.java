package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Entry;
import edu.eci.pgr.silabinfo.entitiessilabinfo.EntryId;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.EntryTypesEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

/**
 * Service that manage the group of static entries
 * 
 *
 */
public interface IEntryService {

	/**
	 * Persiste una entrada.
	 * 
	 * @param entry
	 * @return
	 * @throws DomainException
	 */
	public EntryId save(Entry entry) throws DomainException, ExceptionService;

	/**
	 * Consulta una entrada por su identificador.
	 * 
	 * @param entryId
	 * @return
	 * @throws DomainException
	 */
	public Entry find(EntryId entryId) throws DomainException, ExceptionService;

	/**
	 * Actualiza una entrada.
	 * 
	 * @param entry
	 * @throws DomainException
	 */
	public void updateEntry(Entry entry) throws DomainException, ExceptionService;

	/**
	 * Obtiene los tipos de entrada
	 * 
	 * @return
	 * @throws DomainException
	 */
	public List<GeneralEnumClass> getEntyTypes() throws DomainException, ExceptionService;

	/**
	 * Gets the total length of entries by schedule and type.
	 * 
	 * @param idSchedule: Schedule id
	 * @param entryType
	 * @return
	 */
	public Integer getTotalEntriesByType(int idSchedule, EntryTypesEnum entryType) throws DomainException, ExceptionService;

}
