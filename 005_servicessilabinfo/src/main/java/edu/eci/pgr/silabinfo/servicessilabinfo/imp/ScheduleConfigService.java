/*
 * Manages hour configurations and the flag that allows or blocks schedule editing. Hour
 * configurations go through the DAO. Changing the current one also rebuilds the data that depends
 * on it: entry configurations are deleted, ScheduleService recreates the schedules, and entry
 * configurations are created again. The edit flag is not stored in the database but in a
 * configuration file, read and written through fileService as "1" or "0". This class and
 * ScheduleService are injected into each other.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOHoursconfig;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Hourconfig;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IEntryConfigService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IFileService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IScheduleConfigService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IScheduleService;

import java.io.IOException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Class service DAOHoursconfig.
 * 
 */
@Component
@Qualifier("scheduleConfigService")
public class ScheduleConfigService implements IScheduleConfigService {

	/**
	 * The file path is injected through a Spring expression that reads the pathConfigFile key of
	 * the bean named configuration. Both flag methods read or write this file.
	 */
	@Value("#{configuration['pathConfigFile']}")
	private String CONFIG_FILE;

	@Autowired
	@Qualifier("DAOHoursconfigHibernate")
	private IDAOHoursconfig daoHoursconfig;

	@Autowired
	@Qualifier("fileService")
	IFileService fileService;

	@Autowired
	@Qualifier("scheduleService")
	private IScheduleService scheduleService;

	@Autowired
	@Qualifier(value = "entryconfigservice")
	private IEntryConfigService entryeconfigservice;

	/**
	 * @see IScheduleConfigService.getAllHoursConfig()
	 */
	@Override
	@Transactional
	public List<Hourconfig> getAllHoursConfig() throws ExceptionService {
		return daoHoursconfig.findAll();
	}

	/**
	 * @see IScheduleConfigService.getCurrentHourConfig()
	 */
	@Override
	@Transactional
	public Hourconfig getCurrentHourConfig() throws ExceptionService {
		return daoHoursconfig.getCurrentHourConfig();
	}

	/**
	 * @see edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IScheduleConfigService.setCurrentHourConfig(int
	 *      idhourConfig)
	 */
	@Override
	@Transactional
	public void setCurrentHourConfig(int idhourConfig) throws ExceptionService {
		// The current configuration must be set first, because ScheduleService.createSchedule
		// reads getCurrentHourConfig().getMaxEntries() to size each new schedule. Entry
		// configurations are cleared before the schedules are rebuilt and created again
		// afterwards.
		daoHoursconfig.setCurrentHourConfig(idhourConfig);
		entryeconfigservice.deleteAllEntryConfig();
		this.scheduleService.reconfigureSchedules();
		entryeconfigservice.createAllEntryConfig();
	}

	/**
	 * @see edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IScheduleConfigService.isAvailableEditSchedule()
	 */
	@Override
	@Transactional
	public boolean isAvailableEditSchedule() throws ExceptionService {
		boolean isAvailable;
		try {
			// A missing or non-numeric value makes parseInt throw NumberFormatException, which the
			// catch below turns into an ExceptionService carrying the parse message.
			int available = Integer.parseInt(fileService.getProperty(
					CONFIG_FILE, "isAvailableEditSchedule"));

			// Only 0 and 1 are accepted. For example, a stored "2" reaches the else branch, and
			// the exception thrown there is rethrown by the catch below with the same message.
			if (available == 0) {
				isAvailable = false;
			} else if (available == 1) {
				isAvailable = true;
			} else {
				/**
				 * neither true or false values
				 */
				throw new ExceptionService(
						"Algunos de los parámetros de configuración son incorrectos.  ");
			}

		} catch (Exception e) {
			// Every exception raised in the try block reaches the caller as an ExceptionService
			// that carries only the original message, not the cause.
			throw new ExceptionService(e.getMessage());
		}
		return isAvailable;
	}

	/**
	 * @see edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IScheduleConfigService.setIsAvailableEditSchedule(boolean
	 *      isAvailable)
	 */
	@Override
	@Transactional
	public void setIsAvailableEditSchedule(boolean isAvailable)
			throws ExceptionService {
	    try {
			// true is written as "1" and false as "0", the only two values isAvailableEditSchedule
			// accepts when it reads the flag back.
			fileService.setProperty(CONFIG_FILE, "isAvailableEditSchedule",
					isAvailable ? "1" : "0");
		} catch (IOException e) {
			throw new ExceptionService(e.getMessage());
		}
	}

	@Transactional
	public void updateHourConfig(Hourconfig hourconfig)
			throws ExceptionService {
		this.daoHoursconfig.update(hourconfig);
	}

}
