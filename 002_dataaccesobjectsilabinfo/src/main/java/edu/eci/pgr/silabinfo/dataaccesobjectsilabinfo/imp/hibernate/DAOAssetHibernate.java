/*
 * Hibernate DAO for Asset under a Spring qualifier; its persistence behaviour is entirely the
 * generic CRUD inherited from DAOHibernateGeneric, bound to the Asset class.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOAsset;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Asset;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("DAOAssetHibernate")
public class DAOAssetHibernate extends DAOHibernateGeneric<Asset, Integer> implements IDAOAsset {

    public DAOAssetHibernate() {
        super(Asset.class);
    }
}
