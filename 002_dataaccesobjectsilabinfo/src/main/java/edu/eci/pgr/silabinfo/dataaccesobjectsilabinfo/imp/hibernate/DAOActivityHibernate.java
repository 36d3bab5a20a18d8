/*
 * Reads and updates Activity rows through HQL on the session factory inherited from
 * DAOHibernateGeneric, taking the current period from the injected IDAOPeriod. Queries by user
 * match both the activity owner and any advisor's user. Because the advisor LEFT JOIN yields one
 * row per advisor, those results pass through unificateActivity to collapse duplicates.
 * Period-dependant lookups fall back when the current period cannot be obtained: the user lookup
 * drops its period filter, and the current-period lookup returns an empty list.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOActivity;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOPeriod;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("DAOActivityHibernate")
public class DAOActivityHibernate extends DAOHibernateGeneric<Activity, Integer> implements
        IDAOActivity {

    public DAOActivityHibernate() {
        super(Activity.class);
    }

    /**
     * Field-injected, so an instance built with new has a null periodDao; the period-dependant
     * methods then take their fallback paths.
     */
    @Autowired
    @Qualifier("DAOPeriodHibernate")
    IDAOPeriod periodDao;
    private static final String GET_ALL_ACTIVITIES_BY_USER = "SELECT a FROM Activity a INNER JOIN a.user as user LEFT JOIN a.advisors as advisor "
            + "WHERE ( user.idUser = :id or advisor.user.idUser = :aid )";
    /**
     * The period.idPeriod condition in WHERE discards rows where the LEFT JOIN found no period, so
     * activities without a period never match this query.
     */
    private static final String GET_ALL_ACTIVITIES_BY_USER_PERIOD_DEPENDANT = "SELECT a FROM Activity a INNER JOIN a.user as user LEFT JOIN a.period as period LEFT JOIN a.advisors as advisor "
            + "WHERE ( user.idUser = :id or advisor.user.idUser = :aid ) AND period.idPeriod = :periodId";
    
    private static final String GET_ALL_ACTIVITIES_BY_PERIOD = "SELECT a FROM Activity a LEFT JOIN a.period as period "
            + "WHERE period.idPeriod = :periodId";
    
    
    private static final String UPDATE_ACTIVITY = "UPDATE Activity SET name = :name, initialDate = :dInitial,  "
            + "finalDate = :dFinal, state = :state, description = :description  WHERE idActivity = :id ";

    @Override
    public List<Activity> findActivitiesByUser(Integer idUser) {
            
        Integer idPeriod = null;
        // The period-filtered query is built first. If getting the current period throws,
        // including a null period failing on getIdPeriod, it is replaced by the unfiltered query.
        // That way "periodId" is only bound on the query that declares it.
        Query query = getSessionFactory().getCurrentSession().createQuery(GET_ALL_ACTIVITIES_BY_USER_PERIOD_DEPENDANT);
        try{
            idPeriod = periodDao.getCurrentPeriod().getIdPeriod();
            query.setParameter("periodId", idPeriod);
        } catch (Exception e) {
            query =getSessionFactory().getCurrentSession().createQuery(GET_ALL_ACTIVITIES_BY_USER);
        }
        // Both parameters get the same id, so the user matches either as the activity's owner or
        // as one of its advisors.
        query.setParameter("id", idUser);
        query.setParameter("aid", idUser);	
        return unificateActivity(query.list());

    }

    @Override
    public List<Activity> findActivitiesByPeriod(Integer idPeriod) {
        Query query =getSessionFactory().getCurrentSession().createQuery(GET_ALL_ACTIVITIES_BY_PERIOD);           
        query.setParameter("periodId", idPeriod);		
        return query.list();
    }

    @Override
    public List<Activity> findActivitiesByCurrentPeriod() {
        List<Activity> list = new ArrayList<>();
        try{
            list = findActivitiesByPeriod(periodDao.getCurrentPeriod().getIdPeriod());
        } catch (Exception e) {
            // no current period: an empty list is returned
        } 
        // An empty list from the fallback also goes through deduplication, which simply returns a
        // new empty list.
        return unificateActivity(list);
    }
    
    
    
    /**
     * Keeps the first Activity seen for each id; for example, rows for activities 7, 7, 9, 7 give
     * two entries. Result order follows HashMap iteration, not query order.
     */
    private List<Activity> unificateActivity(List<Activity> list) {
        HashMap<Integer, Activity> activities = new HashMap<>();
        for(Activity a: list){
            if(!activities.containsKey(a.getIdActivity())){
                activities.put(a.getIdActivity(),a);
            }
        }
        
        return new ArrayList<>(activities.values());
    }

    @Override
    public void updateActivity(Activity activity) throws DomainException {
        Query query = getSessionFactory().getCurrentSession().createQuery(UPDATE_ACTIVITY);
        query.setParameter("name", activity.getName())
                .setParameter("dInitial", activity.getInitialDate())
                .setParameter("dFinal", activity.getFinalDate())
                .setParameter("state", activity.getState())
                .setParameter("description", activity.getDescription())                
                .setParameter("id", activity.getIdActivity());
        // A bulk HQL update runs directly against the database, so Activity objects already loaded
        // in the session keep their old values. Only these five columns change; user, period and
        // advisors stay as stored.
        query.executeUpdate();
    }

    @Override
    public List<Activity> getHistoricalActivities(Integer idUser) throws DomainException {
            // Same owner-or-advisor match as findActivitiesByUser but with no period filter, so
            // activities from every period are returned.
            Query query =getSessionFactory().getCurrentSession().createQuery(GET_ALL_ACTIVITIES_BY_USER);
			query.setParameter("id", idUser).setParameter("aid", idUser);
			return unificateActivity(query.list());
    }

}
