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
import edu.eci.pgr.silabinfo.entitiessilabinfo.integrity.AssetIntegrity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.AssetStateEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IAssetService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 * Imnplementacion de los metodos de ciclo vital del servicio de activos, aqui se validan todas las reglas y restricciones implementadas dentro de la aplicacion
 * y solo se delega en el nivel de acceso a datos en caso de que estas se cumplan de manera satisfactoria
 *
 */
@Component
@Qualifier("assetService")
public class AssetService implements IAssetService{
	/**
	 *Acceso al DAO de los activos.
	 * 
	 * */
	@Autowired
	@Qualifier("DAOAssetHibernate")
	IDAOAsset dao;
	/**
	 *Acceso al DAO de los logs de los activos.
	 * 
	 * */
	@Autowired
	@Qualifier("DAOAssetLogHibernate")
	private IDAOAssetLog logDAO;
	/**
	 *Acceso al DAO de los prestamos.
	 * 
	 * */
	@Autowired
	@Qualifier("DAOLoanHibernate")
	private IDAOLoan loanDAO;
	/**
	 *Acceso al DAO de los usuarios.
	 * 
	 * */
	@Autowired
	@Qualifier("DAOUserHibernate")
	IDAOUser userDAO;
	
	@Transactional
	@Override
	public Integer createAsset(Asset asset, Integer idUser) throws ExceptionService, DomainException {
		// Status and entry date are set before the integrity check, so the check sees them, and
		// any values from the caller are replaced.
		asset.setStatus(AssetStateEnum.ACTIVE);
		asset.setDateIn(new Date());
		if(AssetIntegrity.isIntegral(asset))
		{
			// id del activo.
			Integer ret = dao.save(asset);
			// The initial log is written after the save, so the asset already has its id. Both
			// writes share this transaction.
			createInitialAssetLog(asset, idUser);
			return ret;
		}
		else
		{
			throw new ExceptionService("El parámetro es inválido. ");
		}
	}

	@Transactional
	@Override
	public Asset findAsset(Integer id) throws ExceptionService, DomainException {
		if (id < 1) {
			throw new ExceptionService("El parámetro es inválido. ");
		}
		return Asset.mapper(dao.find(id));
	}

	@Transactional
	@Override
	public List<Asset> findAll() throws ExceptionService, DomainException {
		List<Asset> assets = dao.findAll();
		List<Asset> temps = new ArrayList<Asset>();
		for(Asset asset:assets)
		{
			temps.add(Asset.mapper(asset));
		}
		return temps;
	}

	@Transactional
	@Override
	public void updateAsset(Asset asset) throws ExceptionService, DomainException {
		
		// An update is refused when the asset carries BORROWED, even if it is otherwise integral.
		if (AssetIntegrity.isIntegral(asset)&&!asset.getStatus().equals(AssetStateEnum.BORROWED)) {
			dao.update(asset);		
		} else {
			throw new ExceptionService("La operación es inválida. ");
		}
	}

	@Transactional
	@Override
	public void deleteAsset(Asset asset) throws ExceptionService, DomainException {
		/**
		 * Se borran primero sus prestamos y las entradas de su bitacora (la primera se crea con el activo), luego el activo.
		 * 
		 * */
		Asset stored = dao.find(asset.getIdAsset());
		for (Loan loan : stored.getLoans()) {
			loanDAO.delete(loan);
		}
		for (Assetlog log : logDAO.findByAsset(asset.getIdAsset())) {
			logDAO.delete(log);
		}
		dao.delete(stored);
	}

	@Transactional
	@Override
	/**
	 * Metodo para descarte de activos
	 * 
	 * En este metodo se sigue utilizando el mismo flujo de informacion, donde el activo viene con todos los campos llenos y vivos 
	 * en memoria, se cambian su estado y su fecha de salida, este cambio persiste y se genera el registro de la entrada de descarte
	 * 
	 *  @throws ExceptionService Se presenta cuando falla alguno de los atributos en el activo.
	 */
	public void dropAsset(Asset asset, Integer idUser) throws ExceptionService, DomainException {
		if (AssetIntegrity.isIntegral(asset)) {
			// Status and exit date are set only after the check passes. The update must run before
			// the log is written, because the log copies the new DROPPED status.
			asset.setStatus(AssetStateEnum.DROPPED);
			asset.setDateOut(new Date());
			dao.update(asset);
			createAssetRelatedAssetLog(asset, idUser);
		} else {
			throw new ExceptionService("La operación es inválida. ");
		}
	}

	@Transactional
	@Override
	public List<GeneralEnumClass> getAssetStatuses() throws ExceptionService, DomainException {
		List<GeneralEnumClass> states = new ArrayList<GeneralEnumClass>();
		
		for(AssetStateEnum state : Arrays.asList(AssetStateEnum.values()))
		{
			// The enum ordinal serves as the id, so reordering AssetStateEnum constants changes
			// the ids clients receive.
			states.add(new GeneralEnumClass(state.ordinal(), state.name(), state.getNameToDisplay()));
		}
				
		return states;
	}
	
	/***
	 * Este metodo es llamado desde el servicio de registro del activo
	 * 
	 * @param record activo al que se asocia el registro de creacion
	 * @param idUser identificacion del usuario, en la session para identificar quien realizo la insercion del asset log de insercion
	 */
	@Transactional
	@Override
	public void createInitialAssetLog(Asset record,Integer idUser) throws ExceptionService, DomainException{
		Assetlog log = new Assetlog();
		log.setDate(new Date());
		log.setDescription("Creación de log");
		// The first log always records ACTIVE, the status createAsset gives every new asset.
		log.setAssetStatus(AssetStateEnum.ACTIVE);
		log.setAsset(record);
		log.setUser(userDAO.find(idUser));
		logDAO.save(log);
	}
	
	@Transactional
	private void createAssetRelatedAssetLog(Asset record, Integer idUser) throws ExceptionService, DomainException{
		Assetlog log = new Assetlog();
		StringBuilder builder = new StringBuilder("Entrada de Salida de Activo");
		// Produces text like "Entrada de Salida de Activo: #12 Proyector" from the asset id and
		// name.
		builder.append(": #").append(record.getIdAsset()).append(" ").append(record.getName());
		String description = builder.toString();
		log.setDate(new Date());
		log.setDescription(description);
		log.setAssetStatus(record.getStatus());
		log.setAsset(record);
		log.setUser(userDAO.find(idUser));
		logDAO.save(log);
	}

}
