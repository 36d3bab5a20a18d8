/*
 * Manages profiles over the profile DAO and adds simple id checks. update and findProfile reject
 * an id of zero or less with ExceptionService before calling the DAO. delete looks the profile up
 * first and skips the delete when nothing is found. getProfileAuthorities builds one string per
 * permission of a profile through permissionService, so its output depends entirely on that
 * service's conversion.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOProfile;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Permission;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Profile;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IPermissionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IProfileService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * Class that implements the services of profiles.
 * 
 */
@Component
@Qualifier("profileService")
public class ProfileService implements IProfileService {

	@Autowired
	@Qualifier("DAOProfileHibernate")
	private IDAOProfile DAOProfile;
	@Autowired
	@Qualifier("permissionService")
	private IPermissionService permissionService;

	/**
	 * @see edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IProfileService.getAllProfiles()
	 */
	@Override
	@Transactional
	public List<Profile> getAllProfiles() throws ExceptionService,
			DomainException {
		return this.DAOProfile.findAll();
	}

	/**
	 * The record is not validated here. The returned int is the id the DAO assigns on save.
	 */
	@Override
	@Transactional
	public int save(Profile record) throws ExceptionService {
		return this.DAOProfile.save(record);
	}

	/**
	 * @throws DomainException
	 * @throws ExceptionService
	 * @see edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IProfileService.update(Profile
	 *      profile)
	 */
	@Override
	@Transactional
	public void update(Profile profile) throws ExceptionService,
			DomainException {
		// An id of zero or less marks a record that was never saved. For example, a new Profile
		// with id 0 is rejected here and must go through save instead.
		if (profile.getIdProfile() <= 0) {
			throw new ExceptionService("El registro no es válido. ");
		}
		this.DAOProfile.update(profile);
	}

	@Override
	@Transactional
	public void delete(int profileId) throws ExceptionService {
		// An unknown id is not an error: find yields null and the delete is skipped.
		Profile profile = DAOProfile.find(profileId);
		if (profile != null)
			DAOProfile.delete(profile);
	}

	/**
	 * @throws ExceptionService 
	 * @see edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IProfileService.getProfileAuthorities(Profile
	 *      profile)
	 */
	@Override
	@Transactional
	public List<String> getProfileAuthorities(Profile profile) throws ExceptionService  {
		// The list follows the iteration order of the profile's permissions and keeps one entry
		// per permission, even when two strings are equal. A profile with no permissions gives an
		// empty list.
		List<String> authorities = new ArrayList<>();
		for (Permission permission : profile.getPermissions()) {
				authorities.add(permissionService.permissionToString(permission));
		}
		return authorities;
	}

	@Override
	@Transactional
	public Profile findProfile(int idProfile) throws ExceptionService, DomainException {
		// This uses the same rule as update. A positive id that matches no row returns whatever
		// the DAO's find returns.
		if (idProfile <= 0) {
			throw new ExceptionService("El registro no es válido. ");
		}
		return this.DAOProfile.find(idProfile);
	}

}
