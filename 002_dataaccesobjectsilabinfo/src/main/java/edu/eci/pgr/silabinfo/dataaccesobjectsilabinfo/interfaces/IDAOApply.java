/*
 * Adds call-centred Apply lookups to the generic DAO, keyed by the composite ApplyId.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Apply;
import edu.eci.pgr.silabinfo.entitiessilabinfo.ApplyId;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Period;

public interface IDAOApply extends DAO<Apply, ApplyId> {

    int getCallResponsibleId(int callId);

    boolean verifyExistingAdvisor(int callId, int userId);

    Period getCallPeriod(int callId);

    /**
     * Takes userId first, the reverse of the parameter order in verifyExistingAdvisor.
     */
    boolean verifyExistingApply(int userId, int callId);
}
