package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOAsset;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOAssetLog;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Asset;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Assetlog;
import edu.eci.pgr.silabinfo.entitiessilabinfo.integrity.AssetlogIntegrity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.AssetStateEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IAssetlogService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Imnplementacion de los metodos de ciclo vital del servicio de bitacora de movimientos relacionados a activos,
 * aqui se validan todas las reglas y restricciones implementadas dentro de la aplicacion y solo se delega en el nivel
 * de acceso a datos en caso de que estas se cumplan de manera satisfactoria
 */
@Component
@Qualifier("assetlogservice")
public class AssetLogService implements IAssetlogService {
	/**
	 * Acceso a las operaciones del DAO del registro de movimientos relacionados con activos, encaminadas a la persistencia de dichos elementos
	 */
	@Autowired
	@Qualifier("DAOAssetLogHibernate")
	private IDAOAssetLog dao;
	
	/**
	 * Acceso a las operaciones del DAO de los activos, para actualizar su estado cada vez que se registre un cambio
	 * en el estado del activo.
	 */
	@Autowired
	@Qualifier("DAOAssetHibernate")
	IDAOAsset daoAsset;

	@Transactional
	@Override
	public Integer createAssetlog(Assetlog assetlog) throws ExceptionService,
			DomainException {
		Integer ret = null;
		// The date is always set here, so any date the caller put on the log is replaced by the
		// current server time.
		assetlog.setDate(new Date());
		// The asset is loaded before the integrity check, so a log whose asset has no id fails
		// here, not in the check.
		Asset asset = daoAsset.find(assetlog.getAsset().getIdAsset());
		if (AssetlogIntegrity.isIntegral(assetlog)) {
			// The asset takes the status carried by the log, so the asset and its newest log entry
			// agree. The asset update and the log save run in the same transaction.
			asset.setStatus(assetlog.getAssetStatus());
			daoAsset.update(asset);
			ret = dao.save(assetlog);
		} else {
			throw new ExceptionService("El parámetro es inválido. ");
		}
		return ret;
	}

	@Transactional
	@Override
	public Assetlog findAssetlog(Integer id) throws ExceptionService,
			DomainException {
		// Ids below 1 are refused before the DAO is called.
		if (id < 1) {
			throw new ExceptionService("El parámetro es inválido. ");
		}
		return Assetlog.mapper(dao.find(id));
	}

	@Transactional
	@Override
	public List<Assetlog> findAll() throws ExceptionService, DomainException {
		List<Assetlog> temps = new ArrayList<Assetlog>();
		List<Assetlog> origin = dao.findAll();
		for(Assetlog log:origin){
			// Each result goes through Assetlog.mapper, so callers get the mapped objects and
			// never the DAO's instances.
			temps.add(Assetlog.mapper(log));
		}
		return temps;
	}

	@Transactional
	@Override
	public void updateAssetlog(Assetlog assetlog) throws ExceptionService, DomainException {
		if (AssetlogIntegrity.isIntegral(assetlog)) {
			dao.update(assetlog);		
		} else {
			throw new ExceptionService("La operación es inválida. ");
		}
	}

	@Transactional
	@Override
	public void deleteAssetlog(Assetlog assetlog) throws ExceptionService, DomainException {
		if (AssetlogIntegrity.isIntegral(assetlog)) {
			dao.delete(assetlog);		
		} else {
			throw new ExceptionService("La operación es inválida. ");
		}
	}

	@Transactional
	@Override
	public List<Assetlog> findByAsset(int idAsset) {
		List<Assetlog> temps = new ArrayList<Assetlog>();
		List<Assetlog> origin =  dao.findByAsset(idAsset);
		for(Assetlog log:origin){
			// An asset with no logs gives an empty list.
			temps.add(Assetlog.mapper(log));
		}
		return temps;
	}

	/**
	 * Por medio de este metodo se asocian los posibles estados de un activo relacionado con el estado actual de ese mismo activo
	 * <br/>Entre las responsabilidades del metodo esta:
	 * <ul>
	 * 		<li>Filtrar para no mostrar estado repetido</li>
	 * 		<li>Filtrar para no mostrar estados invalidos como por ejemplo:</li>
	 * 		<ul>
	 * 			<li>Un activo prestado solo puede registrarse el estado "Prestado"</li>
	 * 		</ul>
	 * </ul> 
	 * 
	 * @param idAsset identificador del activo
	 */
	@Transactional
	@Override
	public List<GeneralEnumClass> findAssetLogStatusByAssetStatus(int idAsset) {

		// Returns the statuses a log may record for an asset, given the asset's current status.
		// The current status always comes first, e.g. MAINTANCE gives [MAINTANCE, ACTIVE,
		// DAMAGED].
		Asset asset = daoAsset.find(idAsset);
		AssetStateEnum enu = asset.getStatus();

		List<GeneralEnumClass> ret = new ArrayList<GeneralEnumClass>();
		if (enu.equals(AssetStateEnum.ACTIVE)) {
			ret.add(GeneralEnumClass.toGeneralEnumClass(AssetStateEnum.ACTIVE));
			ret.add(GeneralEnumClass.toGeneralEnumClass(AssetStateEnum.MAINTANCE));
			ret.add(GeneralEnumClass.toGeneralEnumClass(AssetStateEnum.DAMAGED));
			ret.add(GeneralEnumClass.toGeneralEnumClass(AssetStateEnum.LOST));
		} else if (enu.equals(AssetStateEnum.BORROWED)) {
			// A borrowed asset may only record BORROWED, so no log can move it out of that status
			// through this list.
			ret.add(GeneralEnumClass.toGeneralEnumClass(AssetStateEnum.BORROWED));
		} else if (enu.equals(AssetStateEnum.DAMAGED)) {
			ret.add(GeneralEnumClass.toGeneralEnumClass(AssetStateEnum.DAMAGED));
			ret.add(GeneralEnumClass.toGeneralEnumClass(AssetStateEnum.ACTIVE));
			ret.add(GeneralEnumClass.toGeneralEnumClass(AssetStateEnum.MAINTANCE));
		} else if (enu.equals(AssetStateEnum.MAINTANCE)) {
			ret.add(GeneralEnumClass.toGeneralEnumClass(AssetStateEnum.MAINTANCE));
			ret.add(GeneralEnumClass.toGeneralEnumClass(AssetStateEnum.ACTIVE));
			ret.add(GeneralEnumClass.toGeneralEnumClass(AssetStateEnum.DAMAGED));
		} else if (enu.equals(AssetStateEnum.LOST)) {
			ret.add(GeneralEnumClass.toGeneralEnumClass(AssetStateEnum.LOST));
			ret.add(GeneralEnumClass.toGeneralEnumClass(AssetStateEnum.ACTIVE));
		}

		// Any status without a branch here, such as DROPPED, gives an empty list.
		return ret;
	}
}
