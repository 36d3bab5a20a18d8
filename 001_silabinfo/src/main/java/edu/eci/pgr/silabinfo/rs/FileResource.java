/*
 * Exposes one configuration file as a REST resource under /file. GET reads one property by key.
 * PUT writes one property from form fields. Both hand the file work to the injected file service,
 * together with the path taken from the configuration map. Every response, success or failure,
 * carries the same Access-Control-Allow-Headers header. An IOException from the service is logged
 * and returned as a 500 whose body is the exception message, so neither method throws to its
 * caller.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IFileService;

import java.io.IOException;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Clase FileResource
 * 
 * Lee y modifica las propiedades del archivo de configuraci&oacute;n
 * (pathConfigFile), p. ej. config.maxAdvisors.
 */
@Component
@Path("/file")
public class FileResource
{
	private static final Logger LOG = Logger.getLogger(FileResource.class);

	/**
	 * Resolved from the pathConfigFile entry of the configuration bean when Spring builds the
	 * component; both methods pass this same path to the service.
	 */
	@Value("#{configuration['pathConfigFile']}")
	private String configFile;

	@Autowired
	@Qualifier("fileService")
	private IFileService fileService;

	/**
	 * Retorna el valor de la propiedad key del archivo de configuraci&oacute;n
	 */
	@GET
	@Produces({ MediaType.TEXT_PLAIN })
	public Response getProperty(@QueryParam("key") String key)
	{
		Response response = null;
		try
		{
			// A missing key query parameter skips the service and falls into the not-found branch,
			// so GET /file without key answers 404 with the body "No existe la propiedad null".
			String value = (key == null) ? null : this.fileService.getProperty(this.configFile, key);
			if (value == null)
			{
				response = Response.status(Response.Status.NOT_FOUND).entity("No existe la propiedad " + key).header("Access-Control-Allow-Headers", "X-extra-header").build();
			}
			else
			{
				response = Response.status(Response.Status.OK).entity(value).header("Access-Control-Allow-Headers", "X-extra-header").build();
			}
		}
		catch (IOException e)
		{
			LOG.error("Error al leer el archivo de configuración", e);
			// The 500 body is the raw exception text, not a fixed message.
			response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).header("Access-Control-Allow-Headers", "X-extra-header").build();
		}
		return response;
	}

	/**
	 * Asigna el valor de la propiedad key (formulario key, value)
	 */
	@PUT
	@Consumes({ MediaType.APPLICATION_FORM_URLENCODED })
	@Produces({ MediaType.TEXT_PLAIN })
	public Response setProperty(@FormParam("key") String key, @FormParam("value") String value)
	{
		Response response = null;
		try
		{
			// Key and value reach the service exactly as the form sent them; what happens with an
			// absent field is decided by the service, not here.
			this.fileService.setProperty(this.configFile, key, value);
			response = Response.status(Response.Status.OK).entity("Se ha editado con éxito la propiedad.").header("Access-Control-Allow-Headers", "X-extra-header").build();
		}
		catch (IOException e)
		{
			LOG.error("Error al escribir el archivo de configuración", e);
			response = Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).header("Access-Control-Allow-Headers", "X-extra-header").build();
		}
		return response;
	}
}
