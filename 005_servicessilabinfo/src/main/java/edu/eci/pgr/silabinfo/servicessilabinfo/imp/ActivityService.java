/*
 * Spring service for activities: new activities are stamped open in the current period, every
 * save, update and delete must pass ActivityIntegrity, and read results are rebuilt through mapper
 * before they are returned. Assigning an advisor adds the advisor to the activity, persists a
 * zero-score placeholder evaluation keyed by the advisor id, mails the change and updates the
 * activity. Scoring and de-assignment find that placeholder again by matching the evaluation's
 * idObj against the advisor id. Every public method except getActivityStatus runs in a
 * transaction.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOActivity;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOAdvisor;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOEvaluationClass;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOUser;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Activity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Advisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluation;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluationclass;
import edu.eci.pgr.silabinfo.entitiessilabinfo.User;
import edu.eci.pgr.silabinfo.entitiessilabinfo.integrity.ActivityIntegrity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.ActivityStateEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.EvaluationClassEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IActivityService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IEvaluationService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IMailService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IPeriodService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.mail.MessagingException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Qualifier("activityService")
public class ActivityService implements IActivityService {

    //DAOS
    @Autowired
    @Qualifier("DAOActivityHibernate")
    IDAOActivity dao;

    @Autowired
    @Qualifier("DAOAdvisorHibernate")
    IDAOAdvisor advisorDAO;

    @Autowired
    @Qualifier("DAOEvaluationClass")
    IDAOEvaluationClass evaluationClassDao;

    //Servicios
    @Autowired
    @Qualifier("evaluationService")
    IEvaluationService evaluationService;

    @Autowired
    @Qualifier("periodService")
    IPeriodService periodService;

    //OTHERS
    @Autowired
    @Qualifier("DAOUserHibernate")
    IDAOUser userDAO;

    @Autowired
    @Qualifier("mailService")
    IMailService mailService;

    @Override
    @Transactional
    public Integer createActivity(Activity a) throws DomainException, ExceptionService {
        // State and period are assigned before the integrity check, so the check judges the
        // activity with whatever period getCurrentPeriod returned.
        a.setState(ActivityStateEnum.OPEN);
        a.setPeriod(this.periodService.getCurrentPeriod());
        if (ActivityIntegrity.isIntegral(a))
            return this.dao.save(a);
        else
            throw new ExceptionService(" Verifique que exista un periodo abierto. Adicionalmente, la fecha inicial de la actividad debe ser igual o posterior a la fecha de inicio del periodo.  ");
    }

    @Override
    @Transactional
    public Activity findActivity(Integer id) throws ExceptionService,
            DomainException {
        // Ids below 1 are rejected before any query; a null id fails earlier, when it is unboxed
        // for this comparison.
        if (id < 1)
            throw new ExceptionService("El parámetro es inválido. ");
        Activity temp = this.dao.find(id);
        return mapper(temp);
    }

    @Override
    @Transactional
    public List<Activity> findAll() throws ExceptionService, DomainException {
        List<Activity> temps = new ArrayList<Activity>();
        // Each loaded entity is copied through mapper, so callers get rebuilt objects with mapped
        // advisor and evaluation sets.
        List<Activity> origin = this.dao.findAll();
        for (Activity a : origin) {
            temps.add(mapper(a));
        }

        return temps;
    }

    @Override
    @Transactional
    public void updateActivity(Activity a) throws DomainException,
            ExceptionService {
        // The same integrity rule used on creation guards updates, and assignAdvisor and
        // closeCurPeriodActivities also save through this method.
        if (ActivityIntegrity.isIntegral(a))
            this.dao.updateActivity(a);
        else
            throw new ExceptionService("La operación es inválida. ");

    }

    @Override
    @Transactional
    public void deleteActivity(Activity activity) throws ExceptionService {
        // Deletion is allowed only for activities that pass the integrity check.
        if (ActivityIntegrity.isIntegral(activity))
            dao.delete(activity);
        else
            throw new ExceptionService(" Verifique que la fecha de inicio de la actividad sea igual o posterior a la fecha inicial del periodo académico. ");

    }

    @Override
    @Transactional
    public void assignAdvisor(Integer activityId, Integer advisorID) throws DomainException, ExceptionService, MessagingException {

        Activity a = this.dao.find(activityId);
        assert ActivityIntegrity.isIntegral(a) : a;

        // The advisor is mapped before the membership test, so contains depends on how Advisor
        // defines equality.
        Advisor adv = Advisor.mapper(this.advisorDAO.find(advisorID));
        Set<Advisor> temp = a.getAdvisors();

        // A null advisor set is replaced with an empty one so that the first advisor can be added.
        Set<Advisor> set = (temp == null ? new HashSet<Advisor>() : temp);
        Set<Evaluation> evals = a.getEvaluations();

        if (!set.contains(adv)) {
            set.add(adv);

            // The placeholder has score zero, the current date, the justification "Sin
            // Calificacion", the activity's user, the evaluation class looked up by the ordinal of
            // ADVISOR, and advisorID as its object id.
            Evaluation e = new Evaluation(a, 0, a.getUser(),
                    BigDecimal.ZERO, new Date(), "Sin Calificacion",
                    this.evaluationClassDao.find(Integer.valueOf(EvaluationClassEnum.ADVISOR.ordinal())), advisorID);

            // The evaluation is persisted through the evaluation service before it is added to the
            // activity's set.
            this.evaluationService.createEvaluation(e);

            evals.add(e);

            a.setAdvisors(set);
            a.setEvaluations(evals);

            // The mail is built from mapped copies and sent before updateActivity, so a
            // MessagingException thrown here means the update call is never reached.
            mailService.sendAssignAdvisorMail(mapper(a), Advisor.mapper(adv));

            updateActivity(a);

        } else
            throw new ExceptionService(adv.getUser().getName()
                    + " ya se encuentra asociado a esta actividad. ");
    }

    @Override
    @Transactional
    public List<Activity> findActivitiesByUser(Integer idUser) throws DomainException, ExceptionService {
        List<Activity> activities = this.dao.findActivitiesByUser(idUser);

        List<Activity> tempActivities = new ArrayList<>();

        for (Activity a : activities)
            tempActivities.add(mapper(a));

        return tempActivities;
    }

    /**
     * Builds a new Activity: advisors are copied through Advisor.mapper and evaluations through
     * evaluationService.mapper, into new HashSets. The source sets are iterated directly, so they
     * must not be null.
     */
    private Activity mapper(Activity a) {
        Activity ret = new Activity();

        ret.setIdActivity(a.getIdActivity());
        Set<Advisor> advisors = a.getAdvisors();
        Set<Advisor> advTemp = new HashSet<>();
        for (Advisor adv : advisors)
            advTemp.add(Advisor.mapper(adv));
        ret.setAdvisors(advTemp);

        Set<Evaluation> evals = a.getEvaluations();
        Set<Evaluation> evTemp = new HashSet<>();
        for (Evaluation e : evals)
            evTemp.add(evaluationService.mapper(e));
        ret.setEvaluations(evTemp);
        ret.setDescription(a.getDescription());
        // User and period are copied as the same references, not mapped.
        ret.setUser(a.getUser());
        ret.setInitialDate(a.getInitialDate());
        ret.setFinalDate(a.getFinalDate());
        ret.setName(a.getName());
        ret.setState(a.getState());
        ret.setPeriod(a.getPeriod());

        return ret;
    }

    @Override
    public List<GeneralEnumClass> getActivityStatus() throws ExceptionService {
        final List<GeneralEnumClass> states = new ArrayList<>();

        // One entry is produced per state, in declaration order, holding its ordinal, constant
        // name and display name.
        for (ActivityStateEnum state : Arrays.asList(ActivityStateEnum.values())) {
            states.add(new GeneralEnumClass(state.ordinal(), state.name(), state.getNameToDisplay()));
        }
        return states;
    }

    @Override
    @Transactional
    public Boolean scoreAdvisor(Evaluation evaluation, Integer activityId, Integer idUser, Integer idAdvisor) throws ExceptionService {

        // findActivity returns a mapped copy, so the changes below reach storage only through
        // evaluationService.updateEvaluation.
        Activity a = findActivity(activityId);

        Set<Evaluation> evals = a.getEvaluations();

        for (Evaluation e : evals) {
            // Only the first evaluation whose idObj equals idAdvisor is updated, and its user
            // becomes the scorer idUser. The method returns false when no evaluation matches.
            if (e.getIdObj().equals(idAdvisor)) {

                e.setCalification(evaluation.getCalification());
                e.setJustification(evaluation.getJustification());
                e.setUser(userDAO.find(idUser));

                this.evaluationService.updateEvaluation(e);

                return true;
            }
        }

        return false;
    }

    @Override
    @Transactional
    public Boolean deAssignAdvisor(Integer activityId, Integer advisorId) throws ExceptionService, MessagingException {
        Activity a = this.dao.find(activityId);

        Set<Advisor> advisors = a.getAdvisors();
        Set<Evaluation> evaluations = a.getEvaluations();

        // Only the first advisor with a matching id is processed, and the return below ends the
        // loop right after that advisor is removed from the set being iterated.
        for (Advisor adv : advisors) {
            if (adv.getIdAdvisor().equals(advisorId)) {
                //Encuentre el id que coincide. Elimine la evaluacion y el asesor
                for (Evaluation e : evaluations) {
                    // The break stops iterating the evaluation set immediately after an element
                    // has been removed from it, and it means at most one evaluation per advisor is
                    // deleted.
                    if (e.getIdObj().equals(adv.getIdAdvisor())) {
                        evaluations.remove(e);
                        this.evaluationService.deleteEvaluation(e);
                        break;
                    }
                }

                // The mail is sent while the advisor is still in the set, so the mapped activity
                // it receives still lists that advisor.
                mailService.sendDeassignAdvisorMail(mapper(a), Advisor.mapper(adv));

                advisors.remove(adv);

                return true;
            }
        }
        return false;

    }

    @Override
    @Transactional
    public void closeCurPeriodActivities() throws ExceptionService, DomainException {
        // A null or empty result is treated as nothing to close.
        List<Activity> curActivities = dao.findActivitiesByCurrentPeriod();

        if (curActivities == null || curActivities.isEmpty())
            return;

        for (Activity activity : curActivities) {
            // Each closed activity goes through updateActivity, so one activity that fails the
            // integrity check throws ExceptionService and leaves the remaining activities in the
            // list unprocessed.
            activity.setState(ActivityStateEnum.CLOSED);
            updateActivity(activity);
        }

    }

	@Override
	@Transactional
	public List<Activity> findHistoricalActivities(Integer idUser) throws ExceptionService, DomainException {
        // The historical list is mapped the same way as findActivitiesByUser.
        List<Activity> activities = dao.getHistoricalActivities(idUser);

        List<Activity> tempActivities = new ArrayList<>();

        for (Activity a : activities)
            tempActivities.add(mapper(a));

        return tempActivities;
	}
}
