package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Asset;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Category;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

/**
 * Encapsula los {@link Service} relacionados con las categorías dentro del laboratorio
 * en Silabinfo. Los métodos ofrecidos acceden y modifican directamente los
 * datos de las categorías.
 * 
 */
public interface ICategoryService {

	/**
	 * Crea una categoría en el laboratorio.
	 * 
	 * @param category {@link Category}
	 * @return Id del objeto creado.
	 * @throws ExceptionService, Domainexception
	 */
	Integer createCategory(Category category) throws ExceptionService, DomainException;

	/**
	 * Busca una categoría según su identificador único.
	 * 
	 * @param categoryId Identificador de la categoría
	 * @return Category
	 * @throws ExceptionService, Domainexception
	 */
	Category findCategory(Integer categoryId) throws ExceptionService, DomainException;

	/**
	 * Busca todas las {@link Category} existentes en el sistema.
	 * 
	 * @return List<Category>
	 * @throws ExceptionService, Domainexception
	 */
	List<Category> findAll() throws ExceptionService, DomainException;

	/**
	 * Actualiza un {@link Category}.
	 * 
	 * 
	 * @param category {@link Category}
	 * @throws ExceptionService, Domainexception
	 */
	void updateCategory(Category category) throws ExceptionService, DomainException;

	/**
	 * Deshabilita un objeto {@link Category} del sistema.
	 * 
	 * @param category {@link Category}
	 * @throws ExceptionService, Domainexception
	 */
	void deleteCategory(Category category) throws ExceptionService, DomainException;

	/**
	 * Devuelve la lista de {@link Asset}s pertenecientes a una categoría
	 * específica
	 * 
	 * @param categoryId
	 * @return List<Asset>
	 * @throws ExceptionService, Domainexception
	 */
	List<Asset> getAssetsByCategory(Integer categoryId) throws ExceptionService, DomainException;
	
	/**
	 * Devuelve las categorías raíz.
	 * 
	 * @return List<Category>
	 * @throws ExceptionService, Domainexception
	 */
	List<Category> getRootCategories() throws ExceptionService, DomainException; 
}
