package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOAsset;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOAssetLog;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOLoan;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOUser;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Asset;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Assetlog;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Loan;
import edu.eci.pgr.silabinfo.entitiessilabinfo.User;
import edu.eci.pgr.silabinfo.entitiessilabinfo.integrity.LoanIntegrity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.AssetStateEnum;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.ILoanService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementacion de los metodos del servicio de prestamos de activos. Al prestar, el activo pasa a
 * PRESTADO (BORROWED); al finalizar el prestamo (deleteLoan) el activo toma el estado con el que
 * fue devuelto. Cada cambio queda registrado en la bitacora del activo. Las lecturas devuelven
 * copias hechas por Loan.mapper.
 */
@Component
@Qualifier("loanService")
public class LoanService implements ILoanService {

	/**
	 * Acceso al DAO de los prestamos.
	 */
	@Autowired
	@Qualifier("DAOLoanHibernate")
	private IDAOLoan dao;

	/**
	 * Acceso al DAO de los activos.
	 */
	@Autowired
	@Qualifier("DAOAssetHibernate")
	private IDAOAsset daoAsset;

	/**
	 * Acceso al DAO de los logs de los activos.
	 */
	@Autowired
	@Qualifier("DAOAssetLogHibernate")
	private IDAOAssetLog logDAO;

	/**
	 * Acceso al DAO de los usuarios.
	 */
	@Autowired
	@Qualifier("DAOUserHibernate")
	private IDAOUser userDAO;

	@Transactional
	@Override
	public Integer createLoan(Loan loan) throws ExceptionService, DomainException {
		if (!LoanIntegrity.isIntegral(loan)) {
			throw new ExceptionService("El parámetro es inválido. ");
		}
		// El activo y los usuarios se cargan de la base de datos; del cuerpo recibido solo se usan
		// sus ids.
		Asset asset = daoAsset.find(loan.getAsset().getIdAsset());
		User user = userDAO.find(loan.getUser().getIdUser());
		User responsible = userDAO.find(loan.getResponsible().getIdUser());
		if (asset == null || user == null || responsible == null) {
			throw new ExceptionService("El parámetro es inválido. ");
		}
		loan.setAsset(asset);
		loan.setUser(user);
		loan.setResponsible(responsible);
		// Un prestamo nuevo no tiene devolucion. La columna returnedAssetStatus no admite null, asi
		// que guarda el estado del activo al prestarlo hasta que se registre la devolucion.
		loan.setRealReturnDate(null);
		loan.setReturnComment(null);
		loan.setReturnedAssetStatus(asset.getStatus());
		Integer ret = dao.save(loan);
		asset.setStatus(AssetStateEnum.BORROWED);
		daoAsset.update(asset);
		createLoanRelatedAssetLog(asset, loan);
		return ret;
	}

	@Transactional
	@Override
	public Loan findLoan(Integer id) throws ExceptionService, DomainException {
		if (id < 1) {
			throw new ExceptionService("El parámetro es inválido. ");
		}
		Loan loan = dao.find(id);
		if (loan == null) {
			throw new ExceptionService(" No se encuentra el préstamo solicitado. ");
		}
		return Loan.mapper(loan);
	}

	@Transactional
	@Override
	public List<Loan> findAll() throws ExceptionService, DomainException {
		List<Loan> temps = new ArrayList<Loan>();
		for (Loan loan : dao.findAll()) {
			temps.add(Loan.mapper(loan));
		}
		return temps;
	}

	@Transactional
	@Override
	public void updateLoan(Loan loan) throws ExceptionService, DomainException {
		if (LoanIntegrity.isIntegral(loan)) {
			dao.update(loan);
		} else {
			throw new ExceptionService("La operación es inválida. ");
		}
	}

	/**
	 * Finaliza el prestamo (devolucion del activo); no borra el registro. Se guardan la fecha real
	 * de devolucion, el comentario y el estado con el que se devolvio el activo (ACTIVE si no se
	 * indica); el activo deja de estar PRESTADO y toma ese estado, y se registra en su bitacora.
	 */
	@Transactional
	@Override
	public void deleteLoan(Loan loan) throws ExceptionService, DomainException {
		Loan stored = dao.find(loan.getIdLoan());
		if (stored == null) {
			throw new ExceptionService(" No se encuentra el préstamo solicitado. ");
		}
		if (stored.getRealReturnDate() != null) {
			throw new ExceptionService(" El préstamo ya fue finalizado. ");
		}
		AssetStateEnum returned = loan.getReturnedAssetStatus() == null ? AssetStateEnum.ACTIVE
				: loan.getReturnedAssetStatus();
		// Un activo devuelto puede quedar en los mismos estados que un activo activo admite en la
		// bitacora (ACTIVE, MAINTANCE, DAMAGED, LOST); nunca PRESTADO ni DADO DE BAJA.
		if (returned.equals(AssetStateEnum.BORROWED) || returned.equals(AssetStateEnum.DROPPED)) {
			throw new ExceptionService("La operación es inválida. ");
		}
		stored.setRealReturnDate(new Date());
		stored.setReturnComment(loan.getReturnComment());
		stored.setReturnedAssetStatus(returned);
		dao.update(stored);
		Asset asset = stored.getAsset();
		asset.setStatus(returned);
		daoAsset.update(asset);
		createLoanRelatedAssetLog(asset, stored);
	}

	/**
	 * Registra en la bitacora del activo el prestamo o la devolucion, con el estado actual del
	 * activo, del mismo modo que AssetService registra el alta o la baja de un activo. El usuario
	 * del registro es el responsable del prestamo.
	 */
	@Transactional
	@Override
	public void createLoanRelatedAssetLog(Asset asset, Loan loan) throws ExceptionService, DomainException {
		Assetlog log = new Assetlog();
		StringBuilder builder = new StringBuilder(AssetStateEnum.BORROWED.equals(asset.getStatus())
				? "Entrada de Préstamo de Activo" : "Entrada de Devolución de Activo");
		// Produce un texto como "Entrada de Préstamo de Activo: #12 Proyector, préstamo #3".
		builder.append(": #").append(asset.getIdAsset()).append(" ").append(asset.getName())
				.append(", préstamo #").append(loan.getIdLoan());
		log.setDate(new Date());
		log.setDescription(builder.toString());
		log.setAssetStatus(asset.getStatus());
		log.setAsset(asset);
		log.setUser(loan.getResponsible());
		logDAO.save(log);
	}

}
