/*
 * Declares evaluation operations: create returns an Integer id that findEvaluation accepts,
 * alongside listing, updating, deleting and a mapper.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluation;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

/**
 * Service that manage the group of evaluations of an activity
 * 
 *
 */
public interface IEvaluationService {

	/**
	 * Returns the new evaluation's Integer identifier, the key that findEvaluation takes.
	 */
	public Integer createEvaluation(Evaluation evaluation) throws DomainException, ExceptionService;

	public Evaluation findEvaluation(Integer id) throws DomainException, ExceptionService;

	public List<Evaluation> findAll() throws DomainException, ExceptionService;

	public void updateEvaluation(Evaluation evaluation) throws DomainException, ExceptionService;

	/**
	 * Deletes an evaluation
	 * 
	 * @param evaluation
	 */
	public void deleteEvaluation(Evaluation evaluation) throws DomainException, ExceptionService;
	
	
	/**
	 * Unlike the other methods, mapper declares no checked exceptions; it takes an Evaluation and
	 * returns an Evaluation.
	 */
	public Evaluation mapper(Evaluation evaluation);


}
