package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Resource;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

/**
 * Service that manage the group of resources
 * 
 *
 */
public interface IResourceService {

	/**
	 * Persists a resources
	 * 
	 * @param resource
	 * @throws ExceptionService
	 */
	public int save(Resource resource) throws ExceptionService;

	/**
	 * Find a resource
	 * 
	 * @param id
	 * @return resource
	 * @throws ExceptionService
	 */
	public Resource find(int id) throws ExceptionService;

	/**
	 * Update a resource
	 * 
	 * @param resource
	 * @throws ExceptionService
	 */
	public void update(Resource resource) throws ExceptionService;

	/**
	 * Gets all resources
	 * 
	 * @return List
	 * @throws ExceptionService
	 */
	public List<Resource> findAll() throws ExceptionService;

	/**
	 * Delete a resource
	 * 
	 * @param id
	 * @throws ExceptionService
	 */
	public void deleteResourceById(int id) throws ExceptionService;

}
