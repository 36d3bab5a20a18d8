/*
 * Runs the service operations for calls: each method checks its id or integrity rules first and
 * throws ExceptionService on failure, then hands the work to the DAOCall DAO. Most read methods
 * pass what the DAO returns through Call.mapper or Apply.mapperApply before returning it. find
 * builds a full call by adding the results of getCallApplies and getCallResources from this same
 * service. A call can be removed two ways: deleteCallById deletes the stored row, while removeCall
 * keeps it and sets its state to DELETED.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate.DAOApplyHibernate;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate.DAOCallHibernate;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Apply;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Call;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Resource;
import edu.eci.pgr.silabinfo.entitiessilabinfo.integrity.CallIntegrity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.CallsStateEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.PeriodStateEnum;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.ICallService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Qualifier("callService")
/**
 * Implementacion de los servicios disponibles en el servicio de convocatorias
 */
public class CallService implements ICallService {
	/**
	 * Se encarga de asociar las operaciones del DAO estandar con el API principal
	 * de las convocatorias DAOBCallHibernate
	 */
	@Autowired
    @Qualifier("DAOBCallHibernate")
    public DAOCallHibernate DAOCall;
	
	/**
	 * Se encarga de asociar las operaciones del DAO estandar con el API principal
	 * de las aplicaciones a una convocatoria DAOApplyHibernate
	 */
	@Autowired
    @Qualifier("DAOApplyHibernate")
    public DAOApplyHibernate DAOApply;

	@Transactional
	@Override
	public int save(Call call) throws DomainException, ExceptionService{
		// The creation date and ACTIVE state are set before the checks, so the integrity checks
		// see them; the caller's object is changed even when a check then throws.
		call.setCreateDate(new Date());
		call.setState(CallsStateEnum.ACTIVE);
		// The responsible check runs first, so a call that fails both checks gets only the short
		// generic message.
		if(!CallIntegrity.isIntegralCallResponsible(call)){
			throw new ExceptionService("La operación es inválida. ");
		}else if(!CallIntegrity.isIntegralCallDates(call)){
			throw new ExceptionService("La operación es inválida."+
					"  Recuerde que la fecha de inicio debe ser igual o superior al día de hoy");
		}
		return DAOCall.save(call);
	}

	@Transactional
	@Override
	public Call find(int idCall) throws DomainException,ExceptionService{
		// Ids below 1, such as 0 or -3, are rejected before any DAO lookup.
		if (idCall < 1) {
			throw new ExceptionService("El registro no es válido. ");
		}
		
		Call call = DAOCall.find(idCall);
		// A lookup that finds nothing throws the same message as a bad id, so callers cannot tell
		// the two cases apart.
		if(call==null)
		{
			throw new ExceptionService("El registro no es válido. ");
		}
		Call mapperCall = Call.mapper(call);
		// The id comes from the stored entity, and getCallApplies checks it again and maps each
		// apply.
		mapperCall.setApplies(getCallApplies(call.getIdCall()));
		mapperCall.setResources(getCallResources(call.getIdCall()));
		return mapperCall;
	}

	@Transactional
	@Override
	public void update(Call call) throws DomainException,ExceptionService{
		// Unlike save, update keeps the call's creation date and state as they are and only runs
		// the two checks.
		if(!CallIntegrity.isIntegralCallResponsible(call)){
			throw new ExceptionService("La operación es inválida."+
					"  El usuario responsable no se encuentra activo dentro de Silabinfo ");
		}else if(!CallIntegrity.isIntegralCallDates(call)){
			throw new ExceptionService("La operación es inválida."+
					"  La fecha inicial y final debe ser mayor o igual a la fecha actual. ");
		}
		DAOCall.updateCall(call);
	}

	@Transactional
	@Override
	public List<Call> findAll() throws DomainException,ExceptionService{
		List<Call> calls = DAOCall.findAll();
		List<Call> mapperCalls = new ArrayList<Call>();
		for(Call call:calls)
		{
			mapperCalls.add(Call.mapper(call));
		}
		return mapperCalls;
	}

	@Transactional
	@Override
	public List<Call> findCallsByPeriodsState() throws DomainException,ExceptionService{
		// Only calls whose period is ACTIVE or PENDING are returned.
		List<Call> calls = DAOCall.getCallByPeriodStates(Arrays.asList(PeriodStateEnum.ACTIVE, PeriodStateEnum.PENDING));
		List<Call> mapperCalls = new ArrayList<Call>();
		for(Call call:calls)
		{
			mapperCalls.add(Call.mapper(call));
		}
		return mapperCalls;
	}

	@Transactional
	@Override
	/***
	 * operacion para borrar la convocatoria dada su identificacion.
	 * @throws DomainException
	 * @param callId identificacion de la convocatoria
	 * @throws ExceptionService
	 */
	public void deleteCallById(int callId) throws DomainException,ExceptionService{
		if (callId < 1) {
			throw new ExceptionService("El registro no es válido. ");
		}
		Call call = DAOCall.find(callId);
		// An id with no stored call is ignored without an exception, unlike find, which throws.
		if(call!=null){
			DAOCall.delete(call);
		}
	}

	@Transactional
	@Override
	public Call getCallByName(String callName) throws DomainException,ExceptionService{
		// Only null is rejected; an empty name still goes to the DAO, and its result is returned
		// without going through Call.mapper.
		if(callName==null){
			throw new ExceptionService("El parámetro es inválido. ");
		}
		return DAOCall.getCallByName(callName);
	}

	@Transactional
	@Override
	public List<Apply> getCallApplies(int callId) throws DomainException,ExceptionService{
		if(callId<1){
			throw new ExceptionService("El registro no es válido. ");
		}
		
		List<Apply> callApplies = DAOCall.getCallApplies(callId);
		List<Apply> mapperApplies = new ArrayList<Apply>();
		for(Apply apply:callApplies)
		{
			mapperApplies.add(Apply.mapperApply(apply));
		}
		return mapperApplies;
	}

	@Transactional
	@Override
	public List<Resource> getCallResources(int callId) throws DomainException, ExceptionService{
		if(callId<1){
			throw new ExceptionService("El registro no es válido. ");
		}
		
		// Resources are returned as the DAO gives them, without a mapper step.
		return DAOCall.getCallResources(callId);
	}

	@Transactional
	@Override
	public List<GeneralEnumClass> getCallStatus() throws ExceptionService {
		List<GeneralEnumClass> states = new ArrayList<GeneralEnumClass>();
		
		for(CallsStateEnum state : Arrays.asList(CallsStateEnum.values()))
		{
			// Each entry holds the constant's ordinal, its name and its display name, so the
			// numbers follow the order in which CallsStateEnum declares its constants.
			states.add(new GeneralEnumClass(state.ordinal(), state.name(), state.getNameToDisplay()));
		}
				
		return states;
	}

	@Transactional
	@Override
	public void removeCall(int callId) throws ExceptionService {
		if(callId<1){
			throw new ExceptionService("El registro no es válido. ");
		}
		
		Call call = DAOCall.find(callId);
		if(call!=null)
		{
			// The call is kept and marked DELETED, then stored with DAOCall.save instead of being
			// deleted; an unknown id is ignored.
			call.setState(CallsStateEnum.DELETED);
			DAOCall.save(call);
		}
		
	}

}
