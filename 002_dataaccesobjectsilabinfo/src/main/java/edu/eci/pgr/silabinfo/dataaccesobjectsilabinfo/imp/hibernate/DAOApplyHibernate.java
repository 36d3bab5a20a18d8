/*
 * Answers questions the application workflow needs: who is responsible for a call, which period it
 * belongs to, and whether a user has already applied or been accepted. Call lookups use HQL on
 * Call entities. The two existence checks run native SQL against the apply and advisor tables,
 * where COUNT is read as a BigInteger and the apply state column is compared with enum ordinals.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOApply;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Apply;
import edu.eci.pgr.silabinfo.entitiessilabinfo.ApplyId;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Period;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.ApplyStateEnum;

import java.math.BigInteger;
import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("DAOApplyHibernate")
public class DAOApplyHibernate extends DAOHibernateGeneric<Apply, ApplyId> implements IDAOApply {

    public DAOApplyHibernate() {
        super(Apply.class);
    }

    @Override
    public int getCallResponsibleId(int callId) {
        StringBuilder jpql = new StringBuilder();
        // Selects the id of the user linked to the call; the method returns the first row of the
        // result.
        jpql.append(" SELECT user.idUser FROM Call ")
                .append(" WHERE idCall = :callId ");
        Query query = getSessionFactory().getCurrentSession()
                .createQuery(jpql.toString());
        query.setParameter("callId", callId);
        List<Integer> result = query.list();
        return result.get(0);
    }

    @Override
    public boolean verifyExistingAdvisor(int callId, int userId) {
        boolean exist = false;
        StringBuilder sql = new StringBuilder();
        // Joins the advisor rows to this user's applications for this call. The count is non-zero
        // only when the user has an advisor row and an ACCEPTED application to the call; for
        // example, one accepted application and two advisor rows give 2, which still reads as
        // true.
        sql.append(" SELECT COUNT(*) FROM advisor ")
                .append(" JOIN apply ON advisor.idUser = apply.user_idUser ")
                .append(" WHERE apply.call_idCall = :callId ")
                .append(" AND apply.user_idUser = :userId ")
                .append(" AND apply.state = :state ");
        Query query = getSessionFactory().getCurrentSession().createSQLQuery(sql.toString());
        query.setParameter("callId", callId);
        query.setParameter("userId", userId);
        // Native SQL sees the raw column, so the state is bound as the ordinal of ACCEPTED rather
        // than as the enum.
        query.setParameter("state", ApplyStateEnum.ACCEPTED.ordinal());
        List<BigInteger> result = query.list();
        if (result != null && result.size() > 0 && result.get(0).intValue() > 0) {
            exist = true;
        }
        return exist;
    }

    @Override
    public Period getCallPeriod(int callId) {
        Period period = null;
        // Non-positive ids return null without querying; an id with no matching call also yields
        // null.
        if (callId > 0) {
            StringBuilder jpql = new StringBuilder();
            jpql.append(" SELECT period FROM Call WHERE idCall = :idCall ");
            Query query = getSessionFactory().getCurrentSession()
                    .createQuery(jpql.toString());
            query.setParameter("idCall", callId);
            List<Period> result = query.list();
            if (result != null && result.size() > 0) {
                period = result.get(0);
            }
        }
        return period;
    }

    /**
     * Counts applications in any state, unlike verifyExistingAdvisor, which only counts accepted
     * ones.
     */
    public static final String IS_APPLY_BY_USER_CALL = " SELECT COUNT(*) FROM apply ap "
            + "WHERE ap.call_idCall = :idCall "
            + "AND ap.user_idUser = :idUser ";

    @Override
    public boolean verifyExistingApply(int userId, int callId) {
        boolean existing = false;
        Query query = getSessionFactory().getCurrentSession()
                .createSQLQuery(IS_APPLY_BY_USER_CALL)
                .setParameter("idCall", callId)
                .setParameter("idUser", userId);
        // COUNT(*) without GROUP BY always returns exactly one row, so get(0) is reached even when
        // nothing exists; the value is then 0 and the method returns false.
        BigInteger count = (BigInteger) query.list().get(0);
        if (count != null) {
            existing = count.intValue() > 0;
        }
        return existing;
    }

}
