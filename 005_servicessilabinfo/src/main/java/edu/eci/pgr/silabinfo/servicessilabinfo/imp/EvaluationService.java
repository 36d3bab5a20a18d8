package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOEvaluation;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluation;
import edu.eci.pgr.silabinfo.entitiessilabinfo.User;
import edu.eci.pgr.silabinfo.entitiessilabinfo.integrity.EvaluationIntegrity;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IEvaluationService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementacion de los metodos del servicio de evaluaciones. Las lecturas devuelven copias hechas
 * por mapper, sin la actividad (asociacion perezosa).
 */
@Component
@Qualifier("evaluationService")
public class EvaluationService implements IEvaluationService {

	/**
	 * Acceso al DAO de las evaluaciones.
	 */
	@Autowired
	@Qualifier("DAOEvaluationHibernate")
	private IDAOEvaluation dao;

	@Transactional
	@Override
	public Integer createEvaluation(Evaluation evaluation) throws DomainException, ExceptionService {
		if (EvaluationIntegrity.isIntegral(evaluation)) {
			return dao.save(evaluation);
		} else {
			throw new ExceptionService("El parámetro es inválido. ");
		}
	}

	@Transactional
	@Override
	public Evaluation findEvaluation(Integer id) throws DomainException, ExceptionService {
		if (id < 1) {
			throw new ExceptionService("El parámetro es inválido. ");
		}
		Evaluation evaluation = dao.find(id);
		if (evaluation == null) {
			throw new ExceptionService(" No se encuentra la evaluación solicitada. ");
		}
		return mapper(evaluation);
	}

	@Transactional
	@Override
	public List<Evaluation> findAll() throws DomainException, ExceptionService {
		List<Evaluation> temps = new ArrayList<Evaluation>();
		for (Evaluation evaluation : dao.findAll()) {
			temps.add(mapper(evaluation));
		}
		return temps;
	}

	/**
	 * El argumento puede ser una copia (mapper) de una evaluacion que ya esta en la sesion, por lo
	 * que no se reasocia: se carga la evaluacion persistente por su id y se le copian la
	 * calificacion, la justificacion, el usuario y la fecha. La actividad no se toca.
	 */
	@Transactional
	@Override
	public void updateEvaluation(Evaluation evaluation) throws DomainException, ExceptionService {
		if (!EvaluationIntegrity.isIntegral(evaluation)) {
			throw new ExceptionService("La operación es inválida. ");
		}
		Evaluation stored = dao.find(evaluation.getId());
		if (stored == null) {
			throw new ExceptionService(" No se encuentra la evaluación solicitada. ");
		}
		stored.setCalification(evaluation.getCalification());
		stored.setJustification(evaluation.getJustification());
		stored.setUser(evaluation.getUser());
		if (evaluation.getDateOf() != null) {
			stored.setDateOf(evaluation.getDateOf());
		}
		dao.update(stored);
	}

	@Transactional
	@Override
	public void deleteEvaluation(Evaluation evaluation) throws DomainException, ExceptionService {
		dao.delete(evaluation);
	}

	/**
	 * Copia separada de la sesion: conserva id, idObj, calificacion, justificacion, usuario, fecha
	 * y clase de evaluacion; deja la actividad en null.
	 */
	@Override
	public Evaluation mapper(Evaluation evaluation) {
		Evaluation temp = new Evaluation();
		temp.setId(evaluation.getId());
		temp.setIdObj(evaluation.getIdObj());
		temp.setCalification(evaluation.getCalification());
		temp.setJustification(evaluation.getJustification());
		User user = evaluation.getUser();
		if (user != null) {
			temp.setUser(User.mapperUser(user));
		}
		temp.setDateOf(evaluation.getDateOf());
		temp.setEvaluationclass(evaluation.getEvaluationclass());
		temp.setActivity(null);
		return temp;
	}

}
