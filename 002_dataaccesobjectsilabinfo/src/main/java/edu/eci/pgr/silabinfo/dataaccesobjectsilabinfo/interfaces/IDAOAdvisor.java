/*
 * Adds Advisor queries to the generic DAO, keyed by Integer. They fetch an advisor's activities,
 * helps and evaluations, a period's laboratory-advisor assignments, an advisor's schedule id, and
 * a link-hours update. Every added method declares DomainException, so callers must handle it even
 * for the boolean check isUserAnActualAdvisor.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Activity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Advisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluation;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Help;
import edu.eci.pgr.silabinfo.entitiessilabinfo.LaboratoryAdvisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.PeriodStateEnum;

import java.util.List;

public interface IDAOAdvisor extends DAO<Advisor, Integer> {
    List<Activity> getAdvisorActivities(int advisorId) throws DomainException;

    List<Help> getAdvisorHelps(int advisorId) throws DomainException;

    List<Evaluation> getAdvisorEvaluations(int advisorId) throws DomainException;

    List<LaboratoryAdvisor> getLabAdvisorFromPeriod(int periodId) throws DomainException;

    /**
     * Overload of getLabAdvisorFromPeriod that selects periods by a PeriodStateEnum instead of a
     * numeric period id.
     */
    List<LaboratoryAdvisor> getLabAdvisorFromPeriod(PeriodStateEnum periodState) throws DomainException;

    Evaluation getAdvisorEvaluation(int advisorId) throws DomainException;

    Evaluation getAdvisorEvaluationByUser(int advisorId, int userId) throws DomainException;

    boolean isUserAnActualAdvisor(int userId) throws DomainException;

    Integer getScheduleIdByAdvisor(int advisorId) throws DomainException;

    void updateLinkHours(int advisorId, int hours) throws DomainException;
}
