/*
 * Manages the lifecycle of monitors: creating them for a user and period, listing laboratory
 * monitors of the current or closed periods, scoring them and closing them. Creation runs through
 * createAdvisor. It validates the period and contract dates, switches the user to the advisor
 * profile, persists through save and mails the user. Closing runs through closeAdvisor. It scores
 * through scoreAdvisor, marks the advisor inactive, clears its schedule and switches the user back
 * to the student profile. Persistence goes through the advisor DAO, while users, periods,
 * schedules and evaluations go through their own services.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOAdvisor;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOEvaluationClass;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Advisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluation;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluationclass;
import edu.eci.pgr.silabinfo.entitiessilabinfo.LaboratoryAdvisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Period;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Schedule;
import edu.eci.pgr.silabinfo.entitiessilabinfo.User;
import edu.eci.pgr.silabinfo.entitiessilabinfo.integrity.AdvisorIntegrity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.AdvisorStateEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.AdvisorTypesEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.EvaluationClassEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.MailEventTypeEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.PeriodStateEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.UserStateEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.Utility;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IAdvisorService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IEvaluationService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IPeriodService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IScheduleService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IUserService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.mail.MessagingException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Qualifier("advisorService")
public class AdvisorService implements IAdvisorService {
    @Autowired
    @Qualifier("DAOAdvisorHibernate")
    private IDAOAdvisor DAOAdvisor;

    @Autowired
    @Qualifier("userService")
    private IUserService userService;

    @Autowired
    @Qualifier("periodService")
    private IPeriodService periodService;

    @Autowired
    @Qualifier("evaluationService")
    IEvaluationService evaluationService;

    @Autowired
    @Qualifier("DAOEvaluationClass")
    IDAOEvaluationClass evaluationClassDao;

    /**
     * Profile id read from the configuration bean; createAdvisor gives it to the user who becomes
     * an advisor.
     */
    @Value("#{configuration['advisorProfileId']}")
    private int ADVISOR_PROFILE_ID;
    /**
     * Profile id read from the configuration bean; closeAdvisor gives it back to the user when the
     * advisor is ended.
     */
    @Value("#{configuration['studentProfileId']}")
    private int STUDENT_PROFILE_ID;

    @Autowired
    @Qualifier("scheduleService")
    private IScheduleService scheduleService;


    @Override
    @Transactional
    public int save(Advisor record) throws ExceptionService {
        // The integrity check runs before any DAO call, so a record that fails it is never
        // written. The message assumes the failure is an inactive user.
        if (!AdvisorIntegrity.isIntegralCreation(record)) {
            throw new ExceptionService(" Verifique que el usuario esté activo en la aplicación. ");
        }
        return DAOAdvisor.save(record);
    }

    @Override
    @Transactional
    public void update(Advisor advisor) throws ExceptionService {
        // Unlike save, no integrity check runs before the update.
        DAOAdvisor.update(advisor);
    }

    @Override
    @Transactional
    public Advisor find(int idAdvisor) throws ExceptionService {
        return DAOAdvisor.find(idAdvisor);
    }

    @Override
    @Transactional
    public List<Advisor> findAll() throws ExceptionService {
        return DAOAdvisor.findAll();
    }

    @Override
    @Transactional
    public List<GeneralEnumClass> getAdvisorStatus() throws ExceptionService {
        // Builds one entry per AdvisorStateEnum constant in declaration order, using the ordinal
        // as id, the constant name and its display name.
        List<GeneralEnumClass> states = new ArrayList<GeneralEnumClass>();
        for (AdvisorStateEnum state : Arrays.asList(AdvisorStateEnum.values())) {
            states.add(new GeneralEnumClass(state.ordinal(),
                    state.name(), state.getNameToDisplay()));
        }
        return states;
    }

    /**
     * Function that creates an advisor.
     *
     * @param type          Advisor type according to AdvisorTypesEnum.
     * @param user          User to become advisor.
     * @param period        Period to be associated to the advisor when created from the apply feature.
     * @param isFromApply   Indicates if the advisor is being created from the apply feature.
     * @param hoursPerWeek  Weekly hours of work.
     * @param callName      Name of the call, used in the notification mail.
     * @param startDate     Date indicating start of the advisor.
     * @param finishDate    Date indicating end of the advisor.
     * @return int  Id of the created advisor.
     * @throws ExceptionService
     */
    @Override
    @Transactional
    public int createAdvisor(AdvisorTypesEnum type,
                             User user,
                             Period period,
                             Boolean isFromApply,
                             int hoursPerWeek,
                             String callName,
                             Date startDate,
                             Date finishDate)
            throws ExceptionService {
        int advisorId = -1;
        try {
            // Only advisors created from an accepted application keep the period passed in. Every
            // other caller gets the current period, which replaces whatever was given.
            if (!isFromApply) {
                //Obtain the actual period.
                period = periodService.getCurrentPeriod();
            }
            // A null period means either no current period exists, or the caller passed none with
            // isFromApply set to true.
            if (period == null)
                throw new ExceptionService(" Verifique que exista un periodo abierto. ");

            // A user who is or was an advisor during the current period cannot be made one again.
            if (DAOAdvisor.isUserAnActualAdvisor(user.getIdUser()))
                throw new ExceptionService(" El usuario es o fue asociado como monitor durante el periodo actual. ");

            if (startDate == null || finishDate == null)
                throw new ExceptionService(" Las fechas inicio y final del contrato del monitor no son válidos.");

            // The start date is compared with the period's start date only outside the apply flow;
            // when the advisor comes from an application, this comparison is not made.
            if (!isFromApply && startDate != null && startDate.before(period.getStartDate()))
                throw new ExceptionService(" Las fechas inicio debe ser posterior o igual a la fecha del periodo actual. ");

            // Before is strict, so equal start and finish dates pass and a one-day contract is
            // allowed.
            if (finishDate.before(startDate))
                throw new ExceptionService(" La fecha inicial debe ser anterior o igual a la fecha final. ");

            //Set advisor profile for user.
            userService.updateUserProfile(user, ADVISOR_PROFILE_ID);
            // Both dates go through Utility.formatDate, and these returned values are the ones
            // stored on the advisor and sent in the mail.
            startDate = Utility.formatDate(startDate);
            finishDate = Utility.formatDate(finishDate);
            Advisor newAdvisor;
            switch (type) {
                case LABORATORY:
                    // Only laboratory advisors get a newly created schedule attached.
                    Schedule schedule = scheduleService.createSchedule();
                    //Create advisor.
                    newAdvisor = new LaboratoryAdvisor(user, AdvisorStateEnum.ACTIVE, startDate, period, hoursPerWeek);
                    newAdvisor.setFinishDate(finishDate);
                    ((LaboratoryAdvisor) newAdvisor).setSchedule(schedule);
                    break;
                case GENERIC:
                    newAdvisor = new Advisor(user, AdvisorStateEnum.ACTIVE, startDate, period, hoursPerWeek);
                    newAdvisor.setFinishDate(finishDate);
                    break;
                default:
                    // Any other AdvisorTypesEnum value is refused.
                    throw new ExceptionService(" Tipo de monitor no soportado por Silabinfo.");
            }
            //Persist information.
            advisorId = save(newAdvisor);

            //Notify the user.
            userService.sendMailUser(user, callName, MailEventTypeEnum.CREATE_ADVISOR, startDate, finishDate);
        } catch (DomainException e) {
            // Domain errors raised by the called code keep their own message, while mail failures
            // get a fixed one.
            throw new ExceptionService(e.getMessage());
        } catch (MessagingException e) {
            throw new ExceptionService(" Error al enviar correo en la creación de monitor. ");
        }
        // This line is reached only when nothing threw, so the value is the id returned by save
        // and never the initial -1.
        return advisorId;
    }

    @Override
    @Transactional
    public List<LaboratoryAdvisor> getLabAdvisorFromCurrentPeriod() throws ExceptionService {
        List<LaboratoryAdvisor> advisors = new ArrayList<LaboratoryAdvisor>();
        List<LaboratoryAdvisor> result = new ArrayList<LaboratoryAdvisor>();
        Period curPeriod = periodService.getCurrentPeriod();
        if (curPeriod == null) {
            // Returns an empty list, not null, when no period is current.
            return advisors;
        }
        // The DAO is queried by the numeric id of the current period.
        result = DAOAdvisor.getLabAdvisorFromPeriod(curPeriod
                .getIdPeriod().intValue());

        for (Advisor advisor : result) {
            // Entries for which LaboratoryAdvisor.mapperLaboratoryAdvisor returns null are dropped, so
            // the result can be shorter than the DAO list.
            LaboratoryAdvisor advisorMapper = LaboratoryAdvisor.mapperLaboratoryAdvisor(advisor);
            if (advisorMapper != null) {
                advisors.add(advisorMapper);
            }
        }
        return advisors;
    }

    @Override
    @Transactional
    public List<LaboratoryAdvisor> getHistoricLabAdvisors()
            throws ExceptionService {
        List<LaboratoryAdvisor> advisors = new ArrayList<LaboratoryAdvisor>();
        List<LaboratoryAdvisor> result = new ArrayList<LaboratoryAdvisor>();

        // Uses the same mapping as for the current period, but this DAO overload selects the
        // advisors of periods whose state is CLOSED.
        result = DAOAdvisor.getLabAdvisorFromPeriod(PeriodStateEnum.CLOSED);

        for (Advisor advisor : result) {
            LaboratoryAdvisor advisorMapper = LaboratoryAdvisor.mapperLaboratoryAdvisor(advisor);
            if (advisorMapper != null) {
                advisors.add(advisorMapper);
            }
        }
        return advisors;
    }

    @Override
    @Transactional
    public int createAdvisorByUser(int idUser, int hoursPerWeek, Date initialDate, Date finishDate) throws ExceptionService {
        // Ids below 1 are rejected without a lookup.
        if (idUser < 1) {
            throw new ExceptionService(" El usuario no existe en Silabinfo ");
        }
        User user = userService.find(idUser);
        if (user == null) {
            throw new ExceptionService(" El usuario no existe en Silabinfo ");
        }
        // Only ACTIVE users may become advisors.
        if (!user.getState().equals(UserStateEnum.ACTIVE)) {
            throw new ExceptionService(
                    " El usuario no se encuentra activo. ");
        }

        // Passes no period and isFromApply false, so createAdvisor resolves the current period
        // itself and applies the start-date check. The call name used in the mail is null.
        return createAdvisor(AdvisorTypesEnum.LABORATORY, user, null, false, hoursPerWeek, null, initialDate, finishDate);
    }

    @Override
    @Transactional
    public boolean scoreAdvisor(int idAdvisor, BigDecimal calification, int idUser, String justification)
            throws ExceptionService {
        boolean isSuccessful = false;
        if (idAdvisor < 1 || idUser < 1) {
            throw new ExceptionService(" El usuario no existe en Silabinfo ");
        }

        // If the advisor already has an evaluation, the call succeeds without writing anything.
        // The new calification and justification are then ignored, and the advisor and user checks
        // below are skipped.
        Evaluation evaluation = DAOAdvisor.getAdvisorEvaluation(idAdvisor);
        if (evaluation != null) {
            //If there's already an evaluation.
            isSuccessful = true;
        } else {
            Advisor advisor = DAOAdvisor.find(idAdvisor);
            User user = userService.find(idUser);

            // A missing advisor is reported with the same message as an inactive one.
            if (advisor == null || advisor.getState().equals(AdvisorStateEnum.NO_ACTIVE)) {
                throw new ExceptionService(" El monitor no se encuentra activo. ");
            } else if (user == null || !user.getState().equals(UserStateEnum.ACTIVE)) {
                throw new ExceptionService(" El usuario calificador no existe en Silabinfo. ");
            }
            // The evaluation class is looked up by the ordinal of EvaluationClassEnum.ADVISOR, so
            // the stored class id must equal that ordinal. The evaluation is stamped with the
            // current time and linked to the advisor by idAdvisor.
            evaluation = new Evaluation(null, 0, user, calification, new Date(), justification, evaluationClassDao.find(EvaluationClassEnum.ADVISOR.ordinal()), idAdvisor);
            evaluationService.createEvaluation(evaluation);
            isSuccessful = true;
        }

        // Both branches set true; failures are signalled by throwing instead.
        return isSuccessful;
    }

    @Override
    @Transactional
    public EvaluationDetails getAdvisorEvaluation(int idAdvisor) throws ExceptionService {
        EvaluationDetails evDetails = null;
        Evaluation evaluation = DAOAdvisor.getAdvisorEvaluation(idAdvisor);

        // Only the calification and justification are exposed. A missing evaluation is an error
        // here, not a null result.
        if (evaluation != null) {
            evDetails = new EvaluationDetails(evaluation.getCalification(), evaluation.getJustification());
        } else {
            throw new ExceptionService(" No existen evaluaciones asociadas al monitor. ");
        }
        return evDetails;
    }

    /**
     * Gets the evaluation given to an advisor by a user.
     */
    @Override
    @Transactional
    public Evaluation getAdvisorEvaluationByUser(int idAdvisor, int idUser) throws DomainException, ExceptionService {
        // Unlike getAdvisorEvaluation, this lookup is narrowed to the evaluation made by the given
        // user.
        Evaluation evaluation = DAOAdvisor.getAdvisorEvaluationByUser(idAdvisor, idUser);
        if (evaluation == null) {
            throw new ExceptionService(" No existen evaluaciones asociadas al monitor. ");
        }
        return evaluation;
    }

    @Override
    @Transactional
    public void closeAdvisor(int idAdvisor, int idUser, EvaluationDetails evaluation) throws ExceptionService {
        if (idAdvisor < 1) {
            throw new ExceptionService(" El usuario no existe en Silabinfo ");
        }

        // Only the presence of both fields is checked here.
        if (evaluation == null || evaluation.getCalification() == null
                || evaluation.getJustification() == null) {
            throw new ExceptionService(" La evaluación para el monitor no es válida. Ingrese calificación entre 1 - 5 y una justificación. ");
        }

        // Scoring comes first, so a missing or inactive advisor, or a missing or inactive
        // evaluating user, stops the close before any state changes. An evaluation that already
        // exists is kept as it is.
        scoreAdvisor(idAdvisor, evaluation.getCalification(), idUser, evaluation.getJustification());

        Advisor advisor = find(idAdvisor);
        advisor.setState(AdvisorStateEnum.NO_ACTIVE);
        // The finish date becomes the moment of closing, replacing the contract end date set at
        // creation.
        advisor.setFinishDate(new Date());
        update(advisor);
        User user = null;
        Integer idSchedule;
        // A null schedule id means there is no schedule to clear.
        idSchedule = getScheduleIdByAdvisor(idAdvisor);
        if (idSchedule != null) {
            scheduleService.clearSchedule(idSchedule);
        }
        user = advisor.getUser();
        // Moves the user back to the student profile, reversing the switch made in createAdvisor.
        userService.updateUserProfile(user, STUDENT_PROFILE_ID);
    }

    @Override
    @Transactional
    public void closeAdvisorByPeriod(int idUser, EvaluationDetails evaluation) throws ExceptionService {
        // Every ACTIVE laboratory advisor of the current period is closed with the same evaluating
        // user and the same evaluation, and inactive ones are skipped. With no current period the
        // list is empty and nothing happens.
        List<LaboratoryAdvisor> advisors = getLabAdvisorFromCurrentPeriod();
        if (advisors != null && !advisors.isEmpty()) {
            for (LaboratoryAdvisor advisor : advisors) {
                if (advisor.getState().equals(AdvisorStateEnum.ACTIVE)) {
                    // Each close goes through closeAdvisor, so an exception for one advisor stops
                    // the loop for the ones after it.
                    closeAdvisor(advisor.getIdAdvisor(), idUser, evaluation);
                }
            }
        }
    }

    @Override
    public Integer getScheduleIdByAdvisor(int idAdvisor) throws ExceptionService {
        return DAOAdvisor.getScheduleIdByAdvisor(idAdvisor);
    }

    @Override
    @Transactional
    public void updateLinkHours(int idAdvisor, int linkHours) throws ExceptionService {
        DAOAdvisor.updateLinkHours(idAdvisor, linkHours);
    }

    /**
     * Carries a calification and a justification, as input to closeAdvisor and as output of
     * getAdvisorEvaluation. The no-argument constructor and the setters let it be filled one field
     * at a time.
     */
    public static class EvaluationDetails {
        private BigDecimal calification;
        private String justification;

        public EvaluationDetails(BigDecimal calification, String justification) {
            this.calification = calification;
            this.justification = justification;
        }

        public EvaluationDetails() {
        }

        public BigDecimal getCalification() {
            return calification;
        }

        public void setCalification(BigDecimal calification) {
            this.calification = calification;
        }

        public String getJustification() {
            return justification;
        }

        public void setJustification(String justification) {
            this.justification = justification;
        }
    }

}
