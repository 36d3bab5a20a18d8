/*
 * Exposes call records over HTTP under /call, turning each request into one ICallService call and
 * each result into a JAX-RS Response. Spring creates the bean and injects the service, so every
 * handler relies on callService being set before any request arrives. Read handlers wrap their
 * results in a GenericEntity and add an Access-Control-Allow-Headers header, while write handlers
 * return plain-text confirmations. Every handler logs a failure before the exception leaves: reads
 * rethrow the same ExceptionService, and writes throw a new exception that keeps the original
 * message and has the original as its cause.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Call;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.ICallService;

import java.net.URI;
import java.util.List;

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
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component and as the JAX-RS root resource for /call. The literal sub-path
 * /callStatus ranks ahead of the {id} template during matching, so GET /call/callStatus reaches
 * getCallStatus and never getCallById.
 */
@Component
@Path("/call")
public class CallResource {

	/**
	 * Logger de la clase
	 */
	private static final Logger LOG = Logger.getLogger(CallResource.class);

	/**
	 * Representa el servicio de convocatorias definido en la capa de Servicios
	 */
	@Autowired
	private ICallService callService;

	/**
	 * Returns the calls the service selects by period state. The anonymous GenericEntity subclass
	 * keeps the List<Call> type argument available at runtime, so a JSON or XML writer can be
	 * chosen for the element type.
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response getAllCallsByActualPeriod() {
		Response response = null;
		try {
			List<Call> calls = this.callService.findCallsByPeriodsState();
			response = Response.status(Status.OK)
					.entity(new GenericEntity<List<Call>>(calls) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();

		} catch (ExceptionService e) {
			LOG.error("Error al obtener convocatorias. ", e);
			throw e;
		}
		return response;
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("{id}")
	public Response getCallById(@PathParam("id") int idCall) {
		Response response = null;
		try {
			Call call = this.callService.find(idCall);
			// If find returns null, the GenericEntity constructor throws IllegalArgumentException,
			// and the ExceptionService catch below does not handle it.
			response = Response.status(Status.OK)
					.entity(new GenericEntity<Call>(call) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();

		} catch (ExceptionService e) {
			LOG.error("Error al obtener la convocatoria -> " + idCall, e);
			throw e;
		}

		return response;
	}

	/**
	 * Guarda una nueva convocatoria
	 * 
	 * @param newCall
	 *            nueva convocatoria
	 * @return respuesta con la ubicacion del registro creado
	 * @throws DomainException
	 * @throws ExceptionService
	 */
	@POST
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response saveCallRecord(Call newCall) throws DomainException,
			ExceptionService {
		Response response = null;
		try {
			// save returns the new record's id, and that id becomes the Location header. For id 42
			// the header is call/42, a relative URI that JAX-RS resolves against the application
			// base, so it points at the GET {id} route above.
			int createCall = this.callService.save(newCall);
			LOG.debug(String.format("Registro %s creado", createCall));
			response = Response
					.status(Status.CREATED)
					.entity("Se ha creado el registro convocatoria.")
					.location(URI.create("call/" + String.valueOf(createCall)))
					.build();

		} catch (DomainException ed) {
			LOG.error("Error en persistencia al guardar nueva convocatoria", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al guardar nueva convocatoria", es);
			throw new ExceptionService(es.getMessage(), es);
		}

		return response;

	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/callStatus")
	public Response getCallStatus () {
		Response response = null;
		try {
			// Status values arrive as GeneralEnumClass items, the shared wrapper type these
			// resources use to send enum listings.
			List<GeneralEnumClass> status = this.callService.getCallStatus();
			response = Response.status(Status.OK).entity(new GenericEntity<List<GeneralEnumClass> >(status){}).header("Access-Control-Allow-Headers", "X-extra-header").build();

		} catch (ExceptionService e) {
			LOG.error("Error al obtener los estados de una convocatoria ", e);
			throw e;
		}
		return response;
	}

	@DELETE
	@Path("{idCall}")
	@Produces(MediaType.TEXT_HTML)
	public Response removeCall(@PathParam("idCall") int idCall) throws ExceptionService {
		Response response = null;
		try {
			// Deletes by id and replies 200 with a text body. Like the other write handlers, this
			// reply carries no Access-Control-Allow-Headers header.
			this.callService.removeCall(idCall) ;
			response = Response
					.status(Status.OK).entity("Se ha eliminado el registro de convocatoria.").build();

		} catch (ExceptionService es) {
			LOG.error("Error en servicios al remover convocatoria", es);
			throw new ExceptionService(es.getMessage(), es);
		}
		return response ;
	}

	@PUT
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response updateCall(Call call) throws ExceptionService {
		Response response = null;
		try {
			// The route has no path parameter, so the whole Call body is passed to update and the
			// payload alone decides which record is changed.
			this.callService.update(call);
			response = Response
					.status(Status.OK)
					.entity("Se ha actualizado el registro de convocatoria.")
					.build();

		} catch (ExceptionService es) {
			LOG.error("Error en servicios al actualizar convocatoria", es);
			throw new ExceptionService(es.getMessage(), es);
		}
		return response;
	}

}
