package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Asset;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Loan;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

/**
 * Service that manage the loan controller
 * 
 *
 */
public interface ILoanService {

	/**
	 * Every method may throw both ExceptionService and DomainException, so callers must handle or
	 * declare both.
	 */
	public Integer createLoan(Loan loan) throws ExceptionService, DomainException;

	public Loan findLoan(Integer id) throws ExceptionService, DomainException;

	public List<Loan> findAll() throws ExceptionService, DomainException;

	public void updateLoan(Loan loan) throws ExceptionService, DomainException;

	/**
	 * Deletion takes the Loan itself, while findLoan looks up by Integer identifier.
	 */
	public void deleteLoan(Loan loan) throws ExceptionService, DomainException;

	/**
	 * Creates a log asset related a loan
	 * 
	 * @param asset
	 * @param loan
	 * @throws ExceptionService
	 * @throws DomainException
	 */
	public void createLoanRelatedAssetLog(Asset asset, Loan loan) throws ExceptionService, DomainException;

}
