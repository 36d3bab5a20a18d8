/*
 * Exposes entry types and entry updates over HTTP under /entry through IEntryService. The GET
 * returns the type list wrapped in a GenericEntity with an Access-Control-Allow-Headers header and
 * rethrows a service failure unchanged. The PUT returns a 200 text confirmation and throws a new
 * ExceptionService that keeps the original message and cause.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Entry;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IEntryService;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Path("/entry")
public class EntryResource {

	/**
	 * Logger de la clase
	 */
	private static final Logger LOG = Logger.getLogger(EntryResource.class);

	/**
	 * Representa el servicio de entradas
	 */
	@Autowired
	private IEntryService entryService;

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/entry_types")
	public Response getEntryTypes() {
		Response response = null;
		try {
			// getEntyTypes supplies the types as GeneralEnumClass items. This route produces JSON
			// only, while the update accepts JSON or XML.
			List<GeneralEnumClass> types = this.entryService.getEntyTypes();
			response = Response.status(Status.OK)
					.entity(new GenericEntity<List<GeneralEnumClass>>(types) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();

		} catch (ExceptionService e) {
			LOG.error("Error al obtener los tipos de entradas ", e);
			throw e;
		}
		return response;
	}

	@PUT
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response updateEntry(Entry entry) throws ExceptionService {
		Response response = null;
		try {
			// The PUT has no path parameter, so the body identifies the entry. A failure is
			// wrapped, which makes the logged exception the cause of the one that is thrown.
			this.entryService.updateEntry(entry);

			response = Response.status(Status.OK)
					.entity("Se ha actualizado la entrada.").build();

		} catch (ExceptionService es) {
			LOG.error("Error en servicios al actualizar una entrada", es);
			throw new ExceptionService(es.getMessage(), es);
		}
		return response;
	}

}
