/*
 * Queries for advisors and the records linked to them. Each method builds an HQL string, binds
 * named parameters and runs it on the current session of the inherited session factory. Collection
 * lookups select an Advisor association (activities, helps, evaluations) by advisor id, and
 * lab-advisor lookups filter by period id or by period state. Evaluation and schedule lookups use
 * uniqueResult, which gives null when nothing matches and throws when more than one row matches.
 * The only write is updateLinkHours, a bulk update that bypasses entities already loaded in the
 * session.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOAdvisor;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Activity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Advisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluation;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Help;
import edu.eci.pgr.silabinfo.entitiessilabinfo.LaboratoryAdvisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.EvaluationClassEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.PeriodStateEnum;

import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("DAOAdvisorHibernate")
public class DAOAdvisorHibernate extends DAOHibernateGeneric<Advisor, Integer> implements
	IDAOAdvisor {

    public DAOAdvisorHibernate() {
	super(Advisor.class);
    }

    /**
     * The evaluation class is matched by the ordinal of EvaluationClassEnum.ADVISOR, so reordering
     * that enum changes which rows match.
     */
    // Retrieves an advisor evaluation not tied to an activity
    private static final String GET_ADVISOR_EVALUATION
	    = " FROM Evaluation WHERE evaluationclass.idEvaluationClass = :evClass AND idObj = :idAdvisor "
	    + "AND activity IS NULL ";
    // Retrieves an evaluation made by a user.
    private static final String GET_ADVISOR_EVALUATION_BY_USER
	    = "  FROM Evaluation WHERE user.idUser = :idUser  AND evaluationclass.idEvaluationClass = :evClass "
	    + "AND idObj = :idAdvisor  AND activity.idActivity IS NULL ";

    /**
     * Counts the user's advisor rows whose period is in the state bound at call time, which
     * isUserAnActualAdvisor sets to ACTIVE.
     */
    private static final String IS_USER_AN_ACTIVE_ADVISOR = " SELECT COUNT (*) FROM Advisor WHERE user.idUser = :idUser "
	    + "AND period.state = :state ";

    /**
     * Filters on the LaboratoryAdvisor identifier and returns only the linked schedule's id, not
     * the schedule entity.
     */
    private static final String GET_SCHEDULE_ID_BY_LAB_ADVISOR = " SELECT schedule.idSchedule FROM LaboratoryAdvisor "
	    + "WHERE id = :idAdvisor ";

    private static final String UPDATE_LINK_HOURS = " UPDATE Advisor SET hoursPerWeek "
	    + "= :hours WHERE idAdvisor = :idAdvisor ";

    @Override
    public List<Activity> getAdvisorActivities(int advisorId) throws DomainException {
	StringBuilder jpql = new StringBuilder();
	// Selecting the collection path returns its elements, one row per activity of that advisor,
	// rather than the Advisor itself; an unknown id yields an empty list.
	jpql.append(" SELECT activities FROM Advisor ")
		.append(" WHERE idAdvisor = :advisorId ");
	return getSessionFactory().getCurrentSession().createQuery(jpql.toString())
		.setParameter("advisorId", advisorId).list();
    }

    @Override
    public List<Help> getAdvisorHelps(int advisorId) throws DomainException {
	StringBuilder jpql = new StringBuilder();
	// Same collection-path pattern as getAdvisorActivities, yielding the advisor's Help elements.
	jpql.append(" SELECT helps FROM Advisor ")
		.append(" WHERE idAdvisor = :advisorId ");
	return getSessionFactory().getCurrentSession().createQuery(jpql.toString())
		.setParameter("advisorId", advisorId).list();
    }

    @Override
    public List<Evaluation> getAdvisorEvaluations(int advisorId) throws DomainException {
	StringBuilder jpql = new StringBuilder();
	jpql.append(" SELECT evaluations FROM Advisor ")
		.append(" WHERE idAdvisor = :advisorId ");
	return getSessionFactory().getCurrentSession().createQuery(jpql.toString())
		.setParameter("advisorId", advisorId).list();
    }

    @Override
    public List<LaboratoryAdvisor> getLabAdvisorFromPeriod(int periodId) throws DomainException {
	StringBuilder jpql = new StringBuilder();
	jpql.append(" FROM LaboratoryAdvisor WHERE period.idPeriod = :periodId ");
	return getSessionFactory().getCurrentSession().createQuery(jpql.toString())
		.setParameter("periodId", periodId).list();
    }

    @Override
    public List<LaboratoryAdvisor> getLabAdvisorFromPeriod(PeriodStateEnum periodState) throws DomainException {
	StringBuilder jpql = new StringBuilder();
	jpql.append(" FROM LaboratoryAdvisor WHERE period.state = :periodState ");
	return getSessionFactory().getCurrentSession().createQuery(jpql.toString())
		.setParameter("periodState", periodState).list();
    }

    @Override
    public Evaluation getAdvisorEvaluation(int idAdvisor) throws DomainException {
	// Only evaluations with no activity attached match. Null comes back when the advisor has no
	// such evaluation, and a second match makes uniqueResult throw.
	return (Evaluation) getSessionFactory().getCurrentSession()
		.createQuery(GET_ADVISOR_EVALUATION)
		.setParameter("evClass", EvaluationClassEnum.ADVISOR.ordinal())
		.setParameter("idAdvisor", idAdvisor)
		.uniqueResult();
    }

    @Override
    public Evaluation getAdvisorEvaluationByUser(int idAdvisor, int idUser) throws DomainException {
	// Adds the evaluating user to the filter of getAdvisorEvaluation. Each user can therefore hold
	// one general evaluation per advisor before uniqueResult throws.
	return (Evaluation) getSessionFactory().getCurrentSession()
		.createQuery(GET_ADVISOR_EVALUATION_BY_USER)
		.setParameter("idUser", idUser)
		.setParameter("evClass", EvaluationClassEnum.ADVISOR.ordinal())
		.setParameter("idAdvisor", idAdvisor)
		.uniqueResult();
    }

    @Override
    public boolean isUserAnActualAdvisor(int idUser) throws DomainException {
	// The HQL count comes back as a Long: a count of 2 gives true and a count of 0 gives false.
	Long count = (Long) getSessionFactory().getCurrentSession()
		.createQuery(IS_USER_AN_ACTIVE_ADVISOR)
		.setParameter("idUser", idUser)
		.setParameter("state", PeriodStateEnum.ACTIVE)
		.uniqueResult();
	if (count != null) {
	    if (count.longValue() == 0) {
		return false;
	    } else {
		return true;
	    }
	} else {
	    return true;
	}
    }

    @Override
    public Integer getScheduleIdByAdvisor(int idAdvisor) throws DomainException {
	// Null when no lab advisor has this id. Because schedule.idSchedule is an implicit inner join,
	// it is also null when the advisor has no schedule.
	return (Integer) getSessionFactory().getCurrentSession()
		.createQuery(GET_SCHEDULE_ID_BY_LAB_ADVISOR)
		.setParameter("idAdvisor", idAdvisor)
		.uniqueResult();
    }

    @Override
    public void updateLinkHours(int idAdvisor, int linkHours) throws DomainException {
	// Bulk update of hoursPerWeek only; Advisor objects already loaded in the session keep their
	// old value, and an unknown id updates no rows.
	Query query = getSessionFactory().getCurrentSession()
		.createQuery(UPDATE_LINK_HOURS);
	query.setParameter("hours", linkHours)
		.setParameter("idAdvisor", idAdvisor);
	query.executeUpdate();
    }

}
