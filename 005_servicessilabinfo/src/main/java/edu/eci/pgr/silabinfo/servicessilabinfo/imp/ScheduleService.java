/*
 * Builds and reads the schedules of laboratory advisors. createSchedule saves an empty Schedule to
 * get its id, then adds one FREE entry for each slot of the current hour configuration, keyed by
 * slot index and schedule id. reconfigureSchedules runs when the hour configuration changes: for
 * every ACTIVE lab advisor of the current period it deletes the old schedule, builds a new one and
 * attaches a mapped copy to the advisor. find and getScheduleByUserId return the loaded schedule
 * passed through Schedule.mapperSchedule, with entries passed through Entry.mapper in find. This
 * class depends on scheduleConfigService, which in turn depends on it.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate.DAOScheduleHibernate;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Advisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Entry;
import edu.eci.pgr.silabinfo.entitiessilabinfo.EntryId;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Hourconfig;
import edu.eci.pgr.silabinfo.entitiessilabinfo.LaboratoryAdvisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Schedule;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.AdvisorStateEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.EntryTypesEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.ScheduleDetails;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IAdvisorService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IEntryService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IScheduleConfigService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IScheduleService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * This class implements the services of schedules.
 * 
 */
@Component
@Qualifier("scheduleService")
public class ScheduleService implements IScheduleService {

	@Autowired
	@Qualifier("DAOScheduleHibernate")
	public DAOScheduleHibernate DAOSchedule;

	@Autowired
	@Qualifier("scheduleConfigService")
	private IScheduleConfigService scheduleConfigService;

	@Autowired
	@Qualifier("entryService")
	private IEntryService entryService;

	@Autowired
	@Qualifier(value = "advisorService")
	private IAdvisorService advisorService;

	/**
	 * @see IScheduleService.save(Schedule schedule)
	 */
	@Override
	@Transactional
	public int save(Schedule schedule) throws DomainException, ExceptionService {
		// Only null is rejected. Any other Schedule goes straight to the DAO, and the id it
		// assigns is returned.
		if (schedule == null) {
			throw new ExceptionService("El parámetro es inválido. ");
		}
		return DAOSchedule.save(schedule);
	}

	/**
	 * @see IScheduleService.find(int idSchedule)
	 */
	@Override
	@Transactional
	public Schedule find(int idSchedule) throws DomainException,
			ExceptionService {
		// An id below 1 and an id with no matching row both fail with the same ExceptionService
		// message.
		if (idSchedule < 1) {
			throw new ExceptionService("El parámetro es inválido. ");
		}
		Schedule schedule = DAOSchedule.find(idSchedule);
		if (schedule == null) {
			throw new ExceptionService("El parámetro es inválido. ");
		}
		
		// The schedule and each of its entries are mapped separately. When the loaded schedule has
		// no entries collection, the mapped schedule still gets an empty list.
		Schedule mapperSchedule = Schedule.mapperSchedule(schedule);
		List<Entry> entries = new ArrayList<>();
		if(schedule.getEntries() != null){
			for (Entry entry : schedule.getEntries()) {
				Entry mapperEntry = Entry.mapper(entry);
				entries.add(mapperEntry);
			}
		}
		mapperSchedule.setEntries(entries);
		return mapperSchedule;
	}

	/**
	 * @see IScheduleService.createSchedule()
	 */
	@Override
	@Transactional
	public Schedule createSchedule() throws DomainException, ExceptionService {
		Schedule schedule = new Schedule();
		// The schedule is saved first, because each entry's key needs the generated schedule id.
		int idSchedule = save(schedule);
		Hourconfig hourConfig = scheduleConfigService.getCurrentHourConfig();
		// For example, a maxEntries of 40 creates entries with indexes 0 to 39, all FREE with
		// empty text. A value of zero or less creates none.
		int totalEntries = hourConfig.getMaxEntries();
		List<Entry> entries = new ArrayList<>();
		for (int cont = 0; cont < totalEntries; cont++) {
			EntryId entryId = new EntryId(cont, idSchedule);
			Entry entry = new Entry(entryId, schedule, EntryTypesEnum.FREE, "");
			entryService.save(entry);
			entries.add(entry);
		}
		schedule.setEntries(entries);
		// The filled entry list is written back on the schedule with update once all entries have
		// been saved.
		DAOSchedule.update(schedule);
		return schedule;
	}

	/**
	 * @see IScheduleService.clearSchedule(int idSchedule)
	 */
	@Override
	@Transactional
	public void clearSchedule(int idSchedule) throws DomainException,
			ExceptionService {
		// A missing schedule is ignored, so this method can be called with any id without failing.
		Schedule schedule = DAOSchedule.find(idSchedule);
		if (schedule != null)
			DAOSchedule.delete(schedule);
	}

	/**
	 * @see IScheduleService.reconfigureSchedules()
	 */
	@Override
	@Transactional
	public void reconfigureSchedules() throws DomainException,
			ExceptionService {
		List<LaboratoryAdvisor> advisors = advisorService.getLabAdvisorFromCurrentPeriod();
		for (LaboratoryAdvisor advisor : advisors) {
			// Only ACTIVE advisors get a new schedule. Advisors in any other state keep the
			// schedule they already have.
			if(advisor.getState().equals(AdvisorStateEnum.ACTIVE)) {
				Advisor tempAdvisor = advisorService.find(advisor.getIdAdvisor());
				// The advisor's previous schedule, if it has one, is deleted before the
				// replacement is created.
				Integer scheduleId = advisorService.getScheduleIdByAdvisor(advisor.getIdAdvisor());
				if (scheduleId != null)
					clearSchedule(scheduleId);
				if(advisor != null && advisor instanceof LaboratoryAdvisor) { 
					((LaboratoryAdvisor) tempAdvisor).setSchedule(Schedule.mapperSchedule(createSchedule()));
					advisorService.update(tempAdvisor);
				}
			}
		}
	}

	/**
	 * @see IScheduleService.getScheduleByUserId(int userId)
	 */
	@Override
	@Transactional
	public ScheduleDetails getScheduleByUserId(int idUser)
			throws DomainException, ExceptionService {
		// A user with no schedule fails with ExceptionService instead of returning null.
		Schedule schedule = DAOSchedule.getScheduleByUserId(idUser);
		if (schedule == null) {
			throw new ExceptionService("El parámetro es inválido. ");
		}
		// The number of SERVICE-type entries in the schedule is returned as the work-entry count
		// of ScheduleDetails, together with the user id and the mapped schedule.
		Integer workEntries = entryService.getTotalEntriesByType(
				schedule.getIdSchedule(), EntryTypesEnum.SERVICE);
		return new ScheduleDetails(idUser, Schedule.mapperSchedule(schedule), workEntries);
	}

}
