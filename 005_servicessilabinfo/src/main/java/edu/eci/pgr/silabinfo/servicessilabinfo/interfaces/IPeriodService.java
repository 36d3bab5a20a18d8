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
	 * closePeriod, like openPeriod, takes the int identifier that createPeriod returns, and the
	 * id of the user who closes the period.
	 */
	public void closePeriod(int idPeriod, int idUser) throws ExceptionService;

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
