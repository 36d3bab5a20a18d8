/*
 * Declares profile CRUD plus authority lookup; save returns the int id that findProfile and delete
 * take, and every method may throw ExceptionService or DomainException.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Profile;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

/**
 * Profiles service
 * 
 *
 */
public interface IProfileService {

	public List<Profile> getAllProfiles() throws ExceptionService, DomainException;

	public Profile findProfile(int id) throws ExceptionService, DomainException;

	/**
	 * Takes a Profile object rather than an id, and yields its authorities as strings.
	 */
	public List<String> getProfileAuthorities(Profile profile) throws ExceptionService, DomainException;

	public int save(Profile profile) throws ExceptionService, DomainException;

	public void update(Profile profile) throws ExceptionService, DomainException;

	public void delete(int id) throws ExceptionService, DomainException;

}
