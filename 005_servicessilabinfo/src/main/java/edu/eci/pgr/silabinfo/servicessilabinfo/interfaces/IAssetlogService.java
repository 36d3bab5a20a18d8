package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Assetlog;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

/**
 * Encapsula los {@link Service} relacionados con el registro de bienes por
 * usuario para Silabinfo. Los métodos ofrecidos acceden y modifican directamente los
 * datos del registro de bienes por usuario.
 * 
 */
public interface IAssetlogService {

	/**
	 * Crea un registro de seguimiento de usuario.
	 * 
	 * @param assetlog {@link Assetlog}
	 * @return Id del objeto creado.
	 * @throws ExceptionService, Domainexception
	 */
	Integer createAssetlog(Assetlog assetlog) throws ExceptionService, DomainException;

	/**
	 * Busca un Assetlog según su identificador único.
	 * 
	 * @param assetlogId identificador del {@link Assetlog}
	 * @return Assetlog
	 * @throws ExceptionService, Domainexception
	 */
	Assetlog findAssetlog(Integer assetlogId) throws ExceptionService, DomainException;

	/**
	 * Busca todos los assetlogs existentes en el sistema.
	 * 
	 * @return List<Assetlog>
	 * @throws ExceptionService, Domainexception
	 */
	List<Assetlog> findAll() throws ExceptionService, DomainException;

	/**
	 * Actualiza el {@link Assetlog}.
	 * 
	 * @param assetlog {@link Assetlog}
	 * @throws ExceptionService, Domainexception
	 */
	void updateAssetlog(Assetlog assetlog) throws ExceptionService, DomainException;

	/**
	 * Elimina un objeto {@link Assetlog} del sistema.
	 * 
	 * @param assetlog {@link Assetlog}
	 * @throws ExceptionService, Domainexception
	 */
	void deleteAssetlog(Assetlog assetlog) throws ExceptionService, DomainException;
	
	/**
	 * Devuelve una lista de Assetlog por un Asset en específico.
	 * 
	 * @param assetId Id de la entidad {@link Asset}
	 * 
	 * @return List<Assetlog>
	 */
	List<Assetlog> findByAsset(int assetId);

	/**
	 * Genera una lista de los posibles estados de un Assetlog
	 * por el estado de un asset.
	 * 
	 * @param idAsset identificador del activo.
	 * 
	 * @return List<GeneralEnumClass>
	 */
	List<GeneralEnumClass> findAssetLogStatusByAssetStatus(int idAsset);

}
