/*
 * Adds Call queries to the generic DAO, keyed by Integer: lookup by name, the applies and
 * resources of a call id, an update, and selection by period states. All of them declare
 * DomainException.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Apply;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Call;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Resource;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.PeriodStateEnum;

import java.util.List;

public interface IDAOCall extends DAO<Call, Integer> {
    Call getCallByName(String name) throws DomainException;

    List<Apply> getCallApplies(int callId) throws DomainException;

    List<Resource> getCallResources(int callId) throws DomainException;

    void updateCall(Call currentCall) throws DomainException;

    /**
     * Takes a list so that one query covers calls from several period states.
     */
    List<Call> getCallByPeriodStates(List<PeriodStateEnum> states) throws DomainException;
}
