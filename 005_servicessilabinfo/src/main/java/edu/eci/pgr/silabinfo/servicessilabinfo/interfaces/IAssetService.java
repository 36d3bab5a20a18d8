package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Asset;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

/**
 * Encapsula los {@link Service} relacionados con los bienes de laboratorio
 * para Silabinfo. Los métodos ofrecidos acceden y modifican directamente los
 * datos de los bienes de laboratorio.
 * 
 */
public interface IAssetService {

	/**
	 * Crea un bien en el laboratorio.
	 * 
	 * @param asset {@link Asset}
	 * @param idUser Id del {@link User}
	 * @return Id del objeto creado.
	 * @throws ExceptionService
	 */
	Integer createAsset(Asset asset, Integer idUser) throws ExceptionService, DomainException;

	/**
	 * Crea el registro inicial en el bitácora.
	 * 
	 * @param asset {@link Asset}
	 * @param userId Id del usuario
	 * @throws ExceptionService
	 */
	void createInitialAssetLog(Asset asset, Integer userId) throws ExceptionService, DomainException;

	/**
	 * Busca un {@link Asset} según su identificador único.
	 * 
	 * @param assetId Id de la entidad {@link Asset}
	 * @return Asset
	 * @throws ExceptionService, Domainexception
	 */
	Asset findAsset(Integer assetId) throws ExceptionService, DomainException;
	
	/**
	 * Busca todos los {@link Asset} existentes en el sistema.
	 * 
	 * @return List<Asset>
	 * @throws ExceptionService, Domainexception
	 */
	List<Asset> findAll() throws ExceptionService, DomainException;

	/**
	 * Actualiza el objeto {@link Asset}.
	 * 
	 * @param asset {@link Asset}
	 * @throws ExceptionService
	 */
	void updateAsset(Asset asset) throws ExceptionService, DomainException;

	/**
	 * Deshabilita un objeto {@link Asset} del sistema.
	 * 
	 * @param asset {@link Asset}
	 * @throws ExceptionService
	 */
	void deleteAsset(Asset asset) throws ExceptionService, DomainException;

	/**
	 * Deshabilita un objeto {@link Asset} del sistema.
	 * 
	 * @param asset {@link Asset}
	 * @param userId Id del usuario
	 * @throws ExceptionService
	 */
	void dropAsset(Asset asset, Integer userId) throws ExceptionService, DomainException;

	/**
	 * Se encarga de devolver el estado de los {@link Asset} que hay en
	 * memoria y los agrega a una lista.
	 * 
	 * @return List<GeneralEnumClass> lista con los estados.
	 * @throws ExceptionService, Domainexception
	 */
	List<GeneralEnumClass> getAssetStatuses() throws ExceptionService, DomainException;

}
