/*
 * Handles applications of users to calls, each identified by a composite id of user and call. An
 * application moves through states. save forces PENDING, removeApply marks it DELETED, rejectApply
 * marks it REJECTED and mails the user, and acceptApply marks it ACCEPTED. acceptApply then has
 * the advisor service create a laboratory advisor for the call's period, while delete removes the
 * record outright. Persistence goes through the Hibernate apply DAO, and calls and users are read
 * through their services.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate.DAOApplyHibernate;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Apply;
import edu.eci.pgr.silabinfo.entitiessilabinfo.ApplyId;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Call;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Period;
import edu.eci.pgr.silabinfo.entitiessilabinfo.integrity.ApplyIntegrity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.AdvisorTypesEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.ApplyStateEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.MailEventTypeEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.PeriodStateEnum;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IAdvisorService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IApplyService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.ICallService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IUserService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.mail.MessagingException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Qualifier("applyService")
public class ApplyService implements IApplyService {
    @Autowired
    @Qualifier("DAOApplyHibernate")
    public DAOApplyHibernate DAOApply;

    @Autowired
    @Qualifier("advisorService")
    public IAdvisorService advisorService;

    @Autowired
    @Qualifier("callService")
    public ICallService callService;

    @Autowired
    @Qualifier("userService")
    private IUserService userService;

    @Override
    @Transactional
    public ApplyId save(Apply record) throws ExceptionService {
        // The state is forced to PENDING before the checks, whatever the caller set.
        record.setState(ApplyStateEnum.PENDING);
        // A user may apply to each call only once.
        if (DAOApply.verifyExistingApply(record.getId().getUserIdUser(),
                record.getId().getCallIdCall())) {
            throw new ExceptionService(" Usted ya ha aplicado a esta convocatoria anteriormente.");
        }
        // The user responsible for the call cannot apply to it.
        if (record.getId().getUserIdUser() == DAOApply.getCallResponsibleId(record.getId().getCallIdCall())) {
            throw new ExceptionService(" El usuario responsable de la convocatoria no puede aplicar a ella para ser seleccionado como monitor.");
        }
        if (!ApplyIntegrity.isIntegralCreation(record)) {
            throw new ExceptionService(
                    " El usuario no se encuentra activo. ");
        }
        return DAOApply.save(record);
    }

    @Override
    @Transactional
    public Apply find(ApplyId idApply) throws ExceptionService {
        // Both parts of the composite id must be at least 1. The same guard opens removeApply,
        // delete, acceptApply and rejectApply.
        if (idApply == null || idApply.getCallIdCall() < 1
                || idApply.getUserIdUser() < 1) {
            throw new ExceptionService("El registro no es válido. ");
        }

        return DAOApply.find(idApply);
    }

    @Override
    @Transactional
    public void update(Apply apply) throws ExceptionService {
        if (!ApplyIntegrity.isIntegral(apply)) {
            throw new ExceptionService(
                    " El usuario no se encuentra activo. ");
        }
        DAOApply.update(apply);
    }

    @Override
    @Transactional
    public List<Apply> findAll() throws ExceptionService {
        return DAOApply.findAll();
    }

    @Override
    @Transactional
    public void removeApply(ApplyId idApply) throws ExceptionService {
        if (idApply == null || idApply.getCallIdCall() < 1
                || idApply.getUserIdUser() < 1) {
            throw new ExceptionService("El registro no es válido. ");
        }

        Apply apply = DAOApply.find(idApply);
        if (apply == null) {
            throw new ExceptionService(" La aplicación no existe. ");
        }
        // This is a soft removal: the record stays, only its state becomes DELETED, and it is
        // written back through DAOApply.save.
        apply.setState(ApplyStateEnum.DELETED);
        DAOApply.save(apply);
    }

    @Override
    @Transactional
    public void delete(ApplyId idApply) throws ExceptionService {
        if (idApply == null || idApply.getCallIdCall() < 1
                || idApply.getUserIdUser() < 1) {
            throw new ExceptionService("El registro no es válido. ");
        }

        Apply apply = DAOApply.find(idApply);
        // A missing application is silently ignored here, whereas removeApply throws.
        if (apply != null) {
            DAOApply.delete(apply);
        }
    }

    @Override
    @Transactional
    public List<GeneralEnumClass> getApplyStatus() throws ExceptionService {
        List<GeneralEnumClass> states = new ArrayList<GeneralEnumClass>();
        // Adds one entry per ApplyStateEnum constant, with the ordinal as id, the constant name
        // and its display name.
        for (ApplyStateEnum state : Arrays.asList(ApplyStateEnum.values())) {
            states.add(new GeneralEnumClass(state.ordinal(),
                    state.name(), state.getNameToDisplay()));
        }
        return states;
    }

    @Override
    @Transactional
    public void acceptApply(ApplyId idApply, Date startDate, Date finishDate) throws ExceptionService {
        if (idApply == null || idApply.getCallIdCall() < 1
                || idApply.getUserIdUser() < 1) {
            throw new ExceptionService("El registro no es válido. ");
        }

        if (startDate == null || finishDate == null) {
            throw new ExceptionService(" Las fechas inicio y final del contrato del monitor no son válidos.");
        }

        // Equal dates are allowed; only a start date after the finish date is refused.
        if (startDate.after(finishDate)) {
            throw new ExceptionService(" La fecha inicial debe ser anterior o igual a la fecha final. ");
        }

        Call call = callService.find(idApply.getCallIdCall());
        Period callPeriod = call.getPeriod();
        String callName = call.getName();
        // The call's period must exist and be ACTIVE. This is computed before the application
        // lookup but checked only once the application exists, so a missing application is
        // reported first.
        boolean invalidPeriod = callPeriod == null || callPeriod.getState() != PeriodStateEnum.ACTIVE;
        Apply apply = DAOApply.find(idApply);

        if (apply != null) {
            if (invalidPeriod) {
                throw new ExceptionService(" El periodo asociado a la convocatoria no se encuentra activo. ");
            }
            // The application is marked ACCEPTED before the advisor is created, and createAdvisor
            // can still throw afterwards, for example when the user already is an advisor this
            // period.
            apply.setState(ApplyStateEnum.ACCEPTED);
            DAOApply.update(apply);

            // Passing isFromApply true makes createAdvisor use the call's period and skip
            // comparing the start date with the period start. The application's link hours become
            // the weekly hours, and the call name goes into the notification mail.
            advisorService.createAdvisor(AdvisorTypesEnum.LABORATORY, apply.getUser(),
                    callPeriod, true, apply.getLinkHours(), callName, startDate, finishDate);
        } else {
            throw new ExceptionService(" La aplicación no existe. ");
        }
    }

    @Override
    @Transactional
    public void rejectApply(ApplyId idApply) throws ExceptionService {
        if (idApply == null || idApply.getCallIdCall() < 1
                || idApply.getUserIdUser() < 1) {
            throw new ExceptionService("El registro no es válido. ");
        }

        Apply apply = DAOApply.find(idApply);
        if (apply == null) {
            throw new ExceptionService(" La aplicación no existe. ");
        }
        apply.setState(ApplyStateEnum.REJECTED);

        // The REJECTED state is written before the mail is sent. A mail failure surfaces as an
        // ExceptionService.
        DAOApply.update(apply);
        try {
            Call call = callService.find(idApply.getCallIdCall());
            // No contract dates apply to a rejection, so both dates are passed as null.
            userService.sendMailUser(apply.getUser(), call.getName(), MailEventTypeEnum.REJECT_APPLY, null, null);
        } catch (MessagingException e) {
            throw new ExceptionService(" Error enviando correo al rechazar la aplicación a convocatoria. ");
        }
    }
}
