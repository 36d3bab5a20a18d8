package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate.DAOBlogHibernate;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Blog;
import edu.eci.pgr.silabinfo.entitiessilabinfo.LaboratoryAdvisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.integrity.BlogIntegrity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.AdvisorStateEnum;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IAdvisorService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IBlogService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/***
 * Implementacion de los metodos para el servicio de bitacoras
 */
@Component
@Qualifier("blogService")
public class BlogService implements IBlogService {
	/**
	 *  DAO de blog.
	 */
	@Autowired
	@Qualifier("DAOBlogHibernate")
	private DAOBlogHibernate DAOBlog;
	
	/**
	 *  Servicio de monitores.
	 */
	@Autowired
	@Qualifier("advisorService")
	private IAdvisorService advisorService;
	
	@Override
	@Transactional
	/***
	 * Guarda una novedad en la bitacora.
	 * @param idUser es el identificador del usuario asociado al monitor
	 * @param description Descripción del registro de la bitacora
	 */
	public int save(int idUser, String description) throws DomainException, ExceptionService {
		// The caller must be an advisor of the current period. Three cases throw, each with its
		// own message: no advisors for the period, none for this user, or a blog that is not
		// integral.
		List<LaboratoryAdvisor> advisors = advisorService.getLabAdvisorFromCurrentPeriod();
		if (advisors != null && !advisors.isEmpty()) {
			LaboratoryAdvisor labAdvisor = null;
			boolean isReview = false;
			// The loop stops at the first advisor whose user matches. If one user appears more
			// than once, the earliest entry is used.
			for (int cont = 0; cont < advisors.size() && !isReview; cont++) {
				if (advisors.get(cont).getUser().getIdUser() ==  idUser) {
					labAdvisor = advisors.get(cont);
					isReview = true;
				}
			}
			
			if (labAdvisor != null) {
				// The blog entry is stamped with the server time at saving.
				Blog blog= new Blog(labAdvisor, new Date(), description);
				if (BlogIntegrity.isIntegral(blog)) {
					return DAOBlog.save(blog);
				} else {
					throw new ExceptionService("La operación es inválida."+
					  " Bitácora : La descripción es vacía o el monitor no se encuentra activo ");
				}
			} else {
				throw new ExceptionService("La operación es inválida. " + 
					" No hay monitores asociados al usuario en sesión ");
			}
		} else {
			throw new ExceptionService("La operación es inválida. "+ 
					" No hay monitores asociados al periodo actual ");
		}
	}

	@Override
	@Transactional
	/***
	 * Este metodo busca la informacion de un registro de la bitacora.
	 * @param idBlog es el identificador de la bitacora.
	 */
	public Blog find(int idBlog) throws DomainException, ExceptionService {
		// Ids below 1 are refused before the DAO is called.
		if (idBlog < 1) {
			throw new ExceptionService("El registro no es válido." + 
					" Bitácora : El identificador de la bitácora no es válido ");
		}
		
		return Blog.mapper(DAOBlog.find(idBlog));
	}

	@Override
	@Transactional
	/***
	 * Busca todos los registros de la bitacora asociados al monitor. 
	 * @param idUser es el identificador del usuario asociado al monitor.
	 */
	public List<Blog> getBlogsByAdvisor(int idUser) throws DomainException, ExceptionService {
		if (idUser < 1) {
			throw new ExceptionService("El registro no es válido. "
					+ " El usuario no se encuentra asociado a Silabinfo ");
		}
		
		List<Blog> blogs = new ArrayList<Blog>();
		List<Blog> result = DAOBlog.getBlogsByAdvisor(idUser);
		// A null or empty DAO result gives an empty list, never null.
		if (result != null && result.size() > 0) {
			for (Blog blog : result) {
				Blog mapperBlog = Blog.mapper(blog);
				blogs.add(mapperBlog);
			}
			
			return blogs;
		}
		
		return blogs;
	}

	@Override
	@Transactional
	/***
	 * Elimina un registro de la bitacora.
	 * @param blogId es el identificador de la bitacora.
	 */
	public void deleteBlogById(int blogId) throws DomainException, ExceptionService {
		if (blogId < 1) {
			throw new ExceptionService("El registro no es válido. Bitácora:"+ 
					" Verifique el identificador del registro ");
		}
		
		Blog blog = DAOBlog.find(blogId);
		// The null check comes first, so a missing record and a record whose advisor is inactive
		// both get the same message.
		boolean isIntegral = (blog != null && BlogIntegrity.isIntegralToDelete(blog));
		if (isIntegral) {
			DAOBlog.delete(blog);
		} else {
			throw new ExceptionService("El registro no es válido. Bitácora: El registro no existe o el monitor no se encuentra activo");
		}
	}

	@Override
	@Transactional
	/***
	 * Actualiza un registro de la bitacora.
	 * @param blog registro de la bitacora a actualizar.
	 */
	public void updateBlog(Blog blog) throws DomainException, ExceptionService {
		if (blog.getIdblog() < 1) {
			throw new ExceptionService("El registro no es válido. El registro de Blog no existe ");
		}
		
		// The advisor is checked before integrity, so a missing or NO_ACTIVE advisor gets its own
		// message instead of the generic one.
		if (blog.getLaboratoryadvisor() == null || 
				blog.getLaboratoryadvisor().getState() == AdvisorStateEnum.NO_ACTIVE) {
			throw new ExceptionService("El registro no es válido."+ 
					"  El monitor se encuentra inactivo ");
		}
		
		if (BlogIntegrity.isIntegralToUpdate(blog)) {
			DAOBlog.updateBlog(blog);
		} else {
			throw new ExceptionService("La operación es inválida. "
					+ " Verifique los parámetros ingresados. La descripción no puede ser vacía ");
		}
	}
}
