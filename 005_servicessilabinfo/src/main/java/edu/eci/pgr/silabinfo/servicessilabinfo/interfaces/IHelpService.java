/*
 * Declares help CRUD with no checked exceptions; createHelp returns the Integer id that findHelp
 * takes.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Help;

import java.util.List;

/**
 * Service that manage the group of helps
 * 
 *
 */
public interface IHelpService {

	public Integer createHelp(Help help);

	public Help findHelp(Integer id);

	public List<Help> findAll();

	public void updateHelp(Help help);

	/**
	 * Deletion takes a whole Help object rather than an id.
	 */
	public void deleteHelp(Help help);

}
