package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Period;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

/**
 *
 *         Period service
 */
public interface IPeriodService {

	public List<Period> getAllPeriods() throws ExceptionService;

	/**
	 * closePeriod addresses a period by year and semester, while openPeriod takes the int
	 * identifier that createPeriod returns.
	 */
	public void closePeriod(int year, int semester) throws ExceptionService;

	public void openPeriod(int periodId) throws ExceptionService;

	public int createPeriod(Period period) throws ExceptionService;

	/**
	 * get the current period
	 * 
	 * @return
	 * @throws ExceptionService
	 * @throws DomainException 
	 */
	public Period getCurrentPeriod() throws ExceptionService, DomainException;

}
