/*
 * Queries and updates calls with HQL on the current session, extending the generic Call CRUD. The
 * name lookup throws DomainException when nothing matches. Collection lookups select a Call's
 * applies or resources by call id, and the period-state lookup leaves out calls marked DELETED.
 * Enum values are bound here as enum objects, so their mapping to columns is left to the entity
 * definitions.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOCall;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Apply;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Call;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Resource;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.CallsStateEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.PeriodStateEnum;

import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("DAOBCallHibernate")
public class DAOCallHibernate extends DAOHibernateGeneric<Call, Integer> implements IDAOCall {

    public DAOCallHibernate() {
        super(Call.class);
    }

    private static final String GET_CALL_BY_NAME = " FROM Call WHERE name = :name";

    @Override
    public Call getCallByName(String callName) throws DomainException {
        Query query = getSessionFactory().getCurrentSession().createQuery(GET_CALL_BY_NAME);

        query.setParameter("name", callName);
        List<Call> list = query.list();
        // An empty result raises DomainException with code -1; when several calls share the name,
        // the first row returned is used.
        if (list.size() <= 0) {
            throw new DomainException(-1, " No se encontraron registros asociados. ");
        }

        return list.get(0);
    }

    @Override
    public List<Apply> getCallApplies(int callId) throws DomainException {
        StringBuilder query = new StringBuilder();

        // Selecting the collection path yields its elements, one Apply per row; an unknown call id
        // gives an empty list.
        query.append(" SELECT applies FROM Call ")
                .append(" WHERE idCall = :callId ");
        return getSessionFactory().getCurrentSession().createQuery(query.toString())
                .setParameter("callId", callId).list();
    }

    @Override
    public List<Resource> getCallResources(int callId) throws DomainException {
        StringBuilder query = new StringBuilder();

        // Same pattern as getCallApplies, yielding the call's Resource elements.
        query.append(" SELECT resources FROM Call ")
                .append(" WHERE idCall = :callId ");
        return getSessionFactory().getCurrentSession().createQuery(query.toString())
                .setParameter("callId", callId).list();
    }

    @Override
    public void updateCall(Call call) throws DomainException {
        StringBuilder jpql = new StringBuilder();
        // Bulk update of these five fields only: applies, resources and period stay as stored, and
        // Call objects already in the session keep their old values.
        jpql.append(" UPDATE Call SET ")
                .append(" name = :name, ")
                .append(" description = :description, ")
                .append(" state = :state, ")
                .append(" finalDate = :finalDate, ")
                .append(" startDate = :startDate ")
                .append(" WHERE idCall = :id ");
        Query query = getSessionFactory().getCurrentSession().createQuery(jpql.toString());
        query.setParameter("name", call.getName())
                .setParameter("description", call.getDescription())
                .setParameter("state", call.getState())
                .setParameter("finalDate", call.getFinalDate())
                .setParameter("startDate", call.getStartDate())
                .setParameter("id", call.getIdCall());
        query.executeUpdate();
    }

    @Override
    public List<Call> getCallByPeriodStates(List<PeriodStateEnum> states) throws DomainException {
        StringBuilder query = new StringBuilder();
        // setParameterList expands the list into the IN clause; for example, a list holding only
        // PeriodStateEnum.ACTIVE returns the non-deleted calls of active periods.
        query.append(" FROM Call WHERE period.state IN (:periodState ) ")
                .append(" AND state != :callState ");
        return getSessionFactory().getCurrentSession().createQuery(query.toString())
                .setParameterList("periodState", states)
                .setParameter("callState", CallsStateEnum.DELETED)
                .list();
    }

}
