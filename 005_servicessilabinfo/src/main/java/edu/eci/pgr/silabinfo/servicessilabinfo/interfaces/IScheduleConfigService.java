/*
 * Declares reading and selecting the current hour configuration and toggling whether schedule
 * editing is available.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Hourconfig;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

/**
 *
 *         IScheduleConfigService
 */
public interface IScheduleConfigService {

	List<Hourconfig> getAllHoursConfig() throws ExceptionService;

	Hourconfig getCurrentHourConfig() throws ExceptionService;

	/**
	 * Takes an int, while getCurrentHourConfig returns an Hourconfig object.
	 */
	void setCurrentHourConfig(int hourConfig) throws ExceptionService;

	/**
	 * Read side of the flag that setIsAvailableEditSchedule sets.
	 */
	boolean isAvailableEditSchedule() throws ExceptionService;

	void setIsAvailableEditSchedule(boolean isAvailable) throws ExceptionService;

}
