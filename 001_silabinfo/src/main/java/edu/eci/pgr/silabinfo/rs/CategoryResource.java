/*
 * Serves categories, and the assets filed under them, over HTTP under /category. Each handler
 * hands one operation to ICategoryService and shapes the outcome as a JAX-RS Response. Read
 * handlers return a GenericEntity-wrapped list or a single category with an
 * Access-Control-Allow-Headers header, while create, update and delete return 200 with a text
 * message. Deletion takes two steps: the category is loaded by id, then the loaded entity is
 * passed back to the service for removal. Failures are logged; reads then rethrow the same
 * ExceptionService, and writes throw new DomainException or ExceptionService instances that wrap
 * the original.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Asset;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Category;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IAssetService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.ICategoryService;

import java.util.List;

import javax.mail.MessagingException;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Path("/category")
public class CategoryResource {

	/**
	 * Logger de la clase
	 */
	private static final Logger LOG = Logger.getLogger(CategoryResource.class);

	/**
	 * Servicios de categorias
	 */
	@Autowired
	@Qualifier("categoryService")
	private ICategoryService categoryService;
	
	@Autowired
	@Qualifier("assetService")
	private IAssetService assetService;

	/**
	 * Returns the full list from findAll, whereas /getroot asks the service only for root
	 * categories.
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response getallCategories() {
		Response response = null;
		try {
			List<Category> categories = this.categoryService.findAll();
			response = Response.status(Status.OK)
					.entity(new GenericEntity<List<Category>>(categories) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();

		} catch (ExceptionService e) {
			LOG.error("Error al obtener las categorias ", e);
			throw e;
		}
		return response;
	}
	
	/**
	 * The literal paths /getroot and /getAssetByCategory/{idCategory} rank ahead of this
	 * {idCategory} template. GET /category/getroot therefore reaches getRootCategories and not
	 * this method.
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	@Path("/{idCategory}")
	public Response getCategory(@PathParam("idCategory")int idCategory) {
		Response response = null;
		try {
			Category category = this.categoryService.findCategory(idCategory);
			response = Response.status(Status.OK)
					.entity(new GenericEntity<Category>(category) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();

		} catch (ExceptionService e) {
			LOG.error("Error al obtener los activos ", e);
			throw e;
		}
		return response;
	}

	@POST
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response createCategory(Category c) throws DomainException, ExceptionService, MessagingException {
		Response response = null;
		try {
			// createCategory returns the new id, but that id is used only in the debug log. Unlike
			// the POST in CallResource, this reply is 200 with no Location header, so the response
			// does not tell the client the id.
			Integer id = this.categoryService.createCategory(c);
			LOG.debug(String.format("Categoria %s creada ", String.valueOf(id)));
			response = Response.status(Status.OK)
					.entity("Se ha creado la Category.").build();

		} catch (DomainException ed) {
			LOG.error("Error en persistencia al crear la Categoria", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al crear la categoria", es);
			throw new ExceptionService(es.getMessage(), es);
		}

		return response;
	}
	
	@PUT
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response updateCategory(Category c) throws DomainException, ExceptionService {
		Response response = null;
		try {
			// The route has no path parameter, so the body identifies the category to change; its
			// getIdCategory() value is logged once the update succeeds.
			this.categoryService.updateCategory(c);
			LOG.debug(String.format("Activo %s actualizado ", String.valueOf(c.getIdCategory())));
			response = Response.status(Status.OK)
					.entity("Se ha actualizado el Activo.").build();

		} catch (DomainException ed) {
			LOG.error("Error en persistencia al actualizar Activo", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al actualizar Activo", es);
			throw new ExceptionService(es.getMessage(), es);
		}

		return response;
	}
	
	@DELETE
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("/{idCategory}")
	public Response deleteCategory(@PathParam("idCategory") Integer id) throws DomainException, ExceptionService {
		Response response = null;
		try {
			// findCategory runs first, so deleteCategory receives a loaded entity rather than a
			// bare id. An exception from either call ends up in the same catch blocks below.
			this.categoryService.deleteCategory(this.categoryService.findCategory(id));
			LOG.debug(String.format("Categoria borrada"));
			response = Response.status(Status.OK)
					.entity("Se ha borrado la Categoria.").build();

		} catch (DomainException ed) {
			LOG.error("Error en persistencia al borrar la categoria", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al borrar Activo", es);
			throw new ExceptionService(es.getMessage(), es);
		}

		return response;
	}
	
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	@Path("/getroot")
	public Response getRootCategories() throws DomainException, ExceptionService{
		Response response = null;
		try {
			// The service decides which categories count as roots; this handler only serializes
			// the list it returns.
			List<Category> categories = this.categoryService.getRootCategories();
			response = Response.status(Status.OK)
					.entity(new GenericEntity<List<Category>>(categories) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();

		} catch (ExceptionService e) {
			LOG.error("Error al obtener las categorias ", e);
			throw e;
		}
		return response;
	}

	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("/getAssetByCategory/{idCategory}")
	public Response getAsssetByCategory(@PathParam("idCategory") Integer idCategory) throws DomainException, ExceptionService{
		Response response = null;
		try {
			// Assets are fetched through the category service, not the asset service. For GET
			// /category/getAssetByCategory/3, the service is asked for the assets of category 3.
			List<Asset> assets = this.categoryService.getAssetsByCategory(idCategory);
			response = Response.status(Status.OK)
					.entity(new GenericEntity<List<Asset>>(assets) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();

		} catch (ExceptionService e) {
			LOG.error("Error al obtener los activos ", e);
			throw e;
		}
		return response;
	}

}
