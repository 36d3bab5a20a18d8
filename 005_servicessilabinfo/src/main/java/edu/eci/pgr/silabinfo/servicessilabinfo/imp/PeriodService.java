/*
 * Runs the lifecycle of academic periods through the period DAO. A period is created PENDING,
 * opened to ACTIVE only while no other period is ACTIVE, and closed to CLOSED only from ACTIVE.
 * Closing a period first closes its advisors and current activities through the advisor and
 * activity services. getCurrentPeriod turns the DAO's "no active period" signal into null, and
 * openPeriod relies on that null as its guard against two open periods. Each public method is
 * marked @Transactional.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOPeriod;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Period;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.PeriodStateEnum;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IActivityService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IAdvisorService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IPeriodService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service implementation of periods.
 * 
 */
@Component
@Qualifier("periodService")
public class PeriodService implements IPeriodService {

	@Autowired
	@Qualifier("DAOPeriodHibernate")
	private IDAOPeriod daoPeriod;
	@Autowired
	@Qualifier("advisorService")
	private IAdvisorService advisorService;
	@Autowired
	@Qualifier("activityService")
	private IActivityService activityService;

	/**
	 * @see edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IPeriodService.getAllPeriods()
	 */
	@Override
	@Transactional
	public List<Period> getAllPeriods() throws ExceptionService {
		return daoPeriod.findAll();
	}

	/**
	 * @see IPeriodService.closePeriod(int idPeriod, int idUser)
	 */
	@Override
	@Transactional
	public void closePeriod(int idPeriod, int idUser) throws ExceptionService {
		Period period = daoPeriod.find(idPeriod);
		// Only an ACTIVE period can be closed. A PENDING or CLOSED period is rejected here, before
		// any advisor or activity is touched.
		if (!PeriodStateEnum.ACTIVE.equals(period.getState())) {
			throw new ExceptionService(
					" El periodo debe estar activo para poder cerrarse.");
		}
		// Every advisor closed by this operation gets the same evaluation: a zero grade and a
		// fixed note saying it was closed by the close-period operation.
		AdvisorService.EvaluationDetails evaluation = new AdvisorService.EvaluationDetails(BigDecimal.ZERO,
				" El monitor fue cerrado al ejecutar la operación de cerrar periodo.");
		// Advisors and current-period activities are closed before the period's own state changes.
		// If either call throws, the lines below are not reached and the period is never marked
		// CLOSED.
		advisorService.closeAdvisorByPeriod(idUser, evaluation);
		activityService.closeCurPeriodActivities();
		// The state and the finish date are set on the loaded entity and then written back with
		// update.
		period.setState(PeriodStateEnum.CLOSED);
		period.setFinishDate(new Date());
		daoPeriod.update(period);
	}

	/**
	 * @see IPeriodService.openPeriod(int idPeriod)
	 */
	@Override
	@Transactional
	public void openPeriod(int idPeriod) throws ExceptionService {
		Period currentPeriod = getCurrentPeriod();
		// A non-null result means some period is already ACTIVE, so only one period can be open at
		// a time.
		if (null != currentPeriod) {
			throw new ExceptionService(" Actualmente existe un periodo abierto. ");
		}
		Period period = daoPeriod.find(idPeriod);
		// The start date is overwritten with the current time each time the period is opened, and
		// whatever state it had is replaced by ACTIVE.
		period.setStartDate(new Date());
		period.setState(PeriodStateEnum.ACTIVE);
		daoPeriod.update(period);
	}

	/**
	 * @see IPeriodService.createPeriod(Period period)
	 */
	@Override
	@Transactional
	public int createPeriod(Period period) throws ExceptionService {
		// Whatever state the caller put on the period is replaced, so every new period starts
		// PENDING and must be opened with openPeriod. The return value is the id the DAO assigns
		// on save.
		period.setState(PeriodStateEnum.PENDING);
		return daoPeriod.save(period);
	}

	/**
	 * @see IPeriodService.getCurrentPeriod()
	 */
	@Override
	@Transactional
	public Period getCurrentPeriod() throws ExceptionService,
			DomainException {
		Period period = null;
		// A DomainException with status -1 (no ACTIVE period) leaves period null, which callers
		// such as openPeriod read as no open period. Any other status is thrown on.
		try {
			period = daoPeriod.getCurrentPeriod();
		} catch (DomainException e) {
			if(e.getStatus() == -1)
			    period = null;
			else
			    throw e;
		}
		return period;
	}

}
