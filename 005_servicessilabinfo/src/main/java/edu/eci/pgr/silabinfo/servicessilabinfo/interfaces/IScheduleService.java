package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Schedule;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.ScheduleDetails;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

/**
 * Schedule service
 * 
 *
 */
public interface IScheduleService{

	/**
	 * Persist a schedule
	 * 
	 * @param schedule
	 * @return int id
	 * @throws DomainException
	 */
	public int save(Schedule schedule) throws DomainException, ExceptionService;

	/**
	 * Find a schedule
	 * 
	 * @param id
	 *            of Schedule
	 * @return Schedule
	 * @throws DomainException
	 */
	public Schedule find(int id) throws DomainException, ExceptionService;

	/**
	 * create Schedule
	 * 
	 * @return Schedule
	 * @throws DomainException
	 */
	public Schedule createSchedule() throws DomainException, ExceptionService;

	/**
	 * Clear Schedule
	 * 
	 * @param id
	 *            of schedule
	 * @throws DomainException
	 */
	public void clearSchedule(int id) throws DomainException, ExceptionService;

	/**
	 * Resets schedule
	 * 
	 * @throws DomainException
	 */
	public void reconfigureSchedules()throws DomainException, ExceptionService;

	/**
	 * Looks up by user identifier, not schedule identifier, and returns ScheduleDetails rather
	 * than a Schedule entity like find does.
	 */
	public ScheduleDetails getScheduleByUserId(int userId) throws DomainException, ExceptionService;

}
