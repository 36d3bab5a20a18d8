package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Entryconfig;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;

import java.util.List;

/**
 * Service that manage the group of static entries
 * 
 *
 */
public interface IEntryConfigService {

	/**
	 * Returns the new configuration's Integer identifier, the same type that findEntryConfig and
	 * deleteEntryConfig take.
	 */
	public Integer createEntryConfig(Entryconfig entryConfig);

	public void updateEntryConfig(Entryconfig entryConfig);

	public void deleteEntryConfig(Integer id);

	public Entryconfig findEntryConfig(Integer id);

	public List<Entryconfig> findAll();

	/**
	 * Con el maximo de cada tipo de entrada para poder agregar
	 */
	public void createAllEntryConfig();

	/**
	 * Elimina todos los Entyconfig existentes
	 */
	public void deleteAllEntryConfig();
	
	public List<GeneralEnumClass> getstatuses();

}
