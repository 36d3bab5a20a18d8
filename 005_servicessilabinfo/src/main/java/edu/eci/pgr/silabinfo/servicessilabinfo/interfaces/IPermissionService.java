/*
 * Declares permission listing and conversion of a Permission to a String.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Permission;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

import org.hibernate.service.spi.ServiceException;

/**
 * Access services: For back online
 * 
 *
 */
public interface IPermissionService {

	/**
	 * Throws Hibernate's unchecked ServiceException instead of the ExceptionService that
	 * getAllPermissions declares.
	 */
	public String permissionToString(Permission permission) throws ServiceException;

	public List<Permission> getAllPermissions() throws ExceptionService;

}
