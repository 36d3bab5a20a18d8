/*
 * Serves permission data. getAllPermissions reads every Permission through the Hibernate-backed
 * permission DAO inside a Spring transaction. permissionToString is the conversion that
 * ProfileService calls for each permission when it builds a profile's authority list.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOPermission;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Permission;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IPermissionService;

import java.util.List;

import org.hibernate.service.spi.ServiceException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * Class that implements the services of permissions.
 * 
 */
@Component
@Qualifier("permissionService")
public class PermissionService implements IPermissionService {

	/**
	 * The DAO is chosen by the "DAOPermissionHibernate" qualifier, and it is the only data source
	 * this class reads from.
	 */
	@Autowired
	@Qualifier("DAOPermissionHibernate")
	private IDAOPermission daoPermission;

	/**
	 * @see edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IPermissionService
	 *      .permissionToString(Permission permission)
	 */
	@Override
	public String permissionToString(Permission permission)
			throws ServiceException {
		return "";
	}

	/**
	 * @see edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IPermissionService
	 *      .getAllPermissions()
	 */
	@Override
	@Transactional
	public List<Permission> getAllPermissions() throws ExceptionService {
		return daoPermission.findAll();
	}

}
