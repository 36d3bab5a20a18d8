/*
 * Passes Resource save, find, update and find-all straight to the Hibernate resource DAO, each
 * inside a Spring transaction. Only deleteResourceById adds logic: it loads the resource first and
 * deletes it only when found, so an unknown id is ignored.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOResource;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Resource;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IResourceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Qualifier("resourceService")
public class ResourceService implements IResourceService {

	@Autowired
	@Qualifier("DAOResourceHibernate")
	private IDAOResource DAOResource;

	@Override
	@Transactional
	public int save(Resource record) throws ExceptionService {

		// There is no validation here. The id assigned by the DAO is returned to the caller.
		return this.DAOResource.save(record);
	}

	@Override
	@Transactional
	public Resource find(int idResource) throws ExceptionService {
		// The id is not range-checked, unlike ScheduleService.find, so the caller gets whatever
		// the DAO returns for a missing id.
		return this.DAOResource.find(idResource);
	}

	@Override
	@Transactional
	public void update(Resource resource) throws ExceptionService {
		this.DAOResource.update(resource);
	}

	@Override
	@Transactional
	public List<Resource> findAll() throws ExceptionService {
		return this.DAOResource.findAll();
	}

	@Override
	@Transactional
	public void deleteResourceById(int resourceId) throws ExceptionService {
		// Looking the resource up first lets the DAO delete work on a loaded entity and turns a
		// missing id into a no-op.
		Resource resource = DAOResource.find(resourceId);
		if (resource != null)
			DAOResource.delete(resource);
	}

}
