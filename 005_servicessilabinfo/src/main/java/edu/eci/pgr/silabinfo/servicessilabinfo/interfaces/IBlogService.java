package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Blog;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

/**
 * Encapsula los {@link Service} relacionados con los blogs para Silabinfo.
 * Los métodos ofrecidos acceden y modifican directamente los datos de la
 * entidad Blog.
 */

public interface IBlogService {

	/**
	 * Valida y guarda el blog en la base de datos.
	 * 
	 * @param idUser
	 *            -identificador del usuario del instructor
	 * @param description
	 *            -mensaje del blog
	 * @return identificador del blog
	 * @throws DomainException, ExceptionService
	 */
	int save(int idUser, String description) throws DomainException, ExceptionService;

	/**
	 * Consulta un blog según su identificador.
	 * 
	 * @param id
	 *            -identificador del blog
	 * @return blog
	 * @throws DomainException, ExceptionService
	 */
	Blog find(int id) throws DomainException, ExceptionService;

	/**
	 * Consulta todos los blogs de un instructor.
	 * 
	 * @param idUser
	 *            -identificador del usuario del instructor.
	 * @return {@link List<Blog>}
	 * @throws DomainException, ExceptionService
	 */
	List<Blog> getBlogsByAdvisor(int idUser) throws DomainException, ExceptionService;

	/**
	 * Borra el blog.
	 * 
	 * @param id
	 *            -identificador del blog a borrar
	 * @throws DomainException, ExceptionService
	 */
	void deleteBlogById(int id) throws DomainException, ExceptionService;

	/**
	 * Actualiza el blog.
	 * 
	 * @param blog
	 *            {@link Blog}
	 * @throws DomainException, ExceptionService
	 */
	void updateBlog(Blog blog) throws DomainException, ExceptionService;

}
