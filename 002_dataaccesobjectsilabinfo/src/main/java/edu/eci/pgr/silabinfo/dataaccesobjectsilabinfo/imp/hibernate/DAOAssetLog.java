/*
 * Reads the log entries of one asset through HQL, on top of the generic Assetlog CRUD inherited
 * from DAOHibernateGeneric.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOAssetLog;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Assetlog;

import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("DAOAssetLogHibernate")
public class DAOAssetLog extends DAOHibernateGeneric<Assetlog, Integer> implements IDAOAssetLog {
    
    public DAOAssetLog() {
        super(Assetlog.class);
    }
    
    /**
     * distinct keeps each Assetlog once in the result; an asset with no logs gives an empty list.
     */
    private static final String GET_ALL_ASSETLOGS_BY_ASSET = "SELECT distinct a FROM Assetlog a "
            + "WHERE ( a.asset.idAsset = :aid )";

    @Override
    public List<Assetlog> findByAsset(int idAsset) {
        Query query = getSessionFactory().getCurrentSession().createQuery(GET_ALL_ASSETLOGS_BY_ASSET);
		query.setParameter("aid", idAsset);		
		return query.list();
    }
    
    
}
