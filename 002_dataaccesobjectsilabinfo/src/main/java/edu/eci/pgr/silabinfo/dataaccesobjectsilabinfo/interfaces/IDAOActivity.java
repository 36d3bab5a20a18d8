/*
 * Adds Activity queries to the generic DAO, keyed by Integer: by user id, by period id, or by the
 * current period. It also adds an update and a per-user history query, and those two declare
 * DomainException.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Activity;

import java.util.List;

public interface IDAOActivity extends DAO<Activity, Integer> {
    List<Activity> findActivitiesByUser(Integer userId);

    List<Activity> findActivitiesByPeriod(Integer periodId);

    List<Activity> findActivitiesByCurrentPeriod();

    void updateActivity(Activity currentActivity) throws DomainException;

    List<Activity> getHistoricalActivities(Integer userId) throws DomainException;
}
