/*
 * Reads and updates entry configuration over HTTP under /entryconfig through IEntryConfigService.
 * Each handler builds and returns its Response inside the try block. On an ExceptionService it
 * logs a message constant from ServicesMessages and rethrows the same exception. Unlike the other
 * update handlers in these resources, the update reply here also carries the
 * Access-Control-Allow-Headers header.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Entryconfig;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesUtil.ServicesMessages;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IEntryConfigService;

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
@Path("/entryconfig")
public class EntryConfigResource {
	/**
	 * Logger de la clase
	 */
	private static final Logger LOG = Logger.getLogger(EntryConfigResource.class);

	/**
	 * Representa el servicio de configuracion de entrada
	 */
	@Autowired
	private IEntryConfigService entryConfigService;
	
	@GET
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
	@Path("/get_statuses/")
	public Response getStatuses(){
		try{
			// Status values come back as GeneralEnumClass items. The anonymous GenericEntity
			// subclass keeps the list's element type for the JSON or XML writer.
			List<GeneralEnumClass> enums = this.entryConfigService.getstatuses();
			Response response = Response.status(Status.OK)
					.entity(new GenericEntity<List<GeneralEnumClass>>(enums)
					{})
					.header("Access-Control-Allow-Headers","X-extra-header")
					.build();
			return response;
		}catch(ExceptionService e){
			LOG.error(ServicesMessages.GET_ENUMS_ENTRYCONFIG_ERROR, e);
			throw e;
		}
	}

	@GET
	@Produces({MediaType.APPLICATION_JSON,MediaType.APPLICATION_XML})
	@Path("/getAllEntries/")
	public Response getAllEntries(){
		try{
			// Every configuration entry the service holds, wrapped the same way as the status
			// list.
			List<Entryconfig> entries = this.entryConfigService.findAll();
			Response response = Response.status(Status.OK)
					.entity(new GenericEntity<List<Entryconfig>>(entries)
					{})
					.header("Access-Control-Allow-Headers","X-extra-header")
					.build();
			return response;
		}catch(ExceptionService e){
			LOG.error(ServicesMessages.GET_ALL_ENTRYCONFIG_ERROR, e);
			throw e;
		}
	}

	@PUT
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("/updateEntry/")
	public Response updateEntry(Entryconfig conf){
		try{
			// The route has no path parameter, so the body alone identifies the configuration
			// entry to change. Success returns 200 with a text message.
			this.entryConfigService.updateEntryConfig(conf);
			return Response.status(Status.OK).entity("Se ha actualizado la entrada de configuracion")
					.header("Access-Control-Allow-Headers","X-extra-header").build();
		}catch(ExceptionService e){
			LOG.error(ServicesMessages.UPDATE_ALL_ENTRYCONFIG_ERROR, e);
			throw e;
		}
	}
}
