package edu.eci.pgr.silabinfo.servicesexceptionsilabinfo;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Clase ServiceExceptionMapper
 * 
 * Convierte una {@link ExceptionService} en la respuesta HTTP: si trae un
 * estado HTTP v&aacute;lido (p. ej. 500) se usa ese, si no es 400. El cuerpo es
 * el mensaje en texto plano.
 */
@Provider
public class ServiceExceptionMapper implements ExceptionMapper<ExceptionService>
{
	@Override
	public Response toResponse(ExceptionService exception)
	{
		int status = exception.getStatus();
		if (status < 100 || status > 599)
		{
			status = Response.Status.BAD_REQUEST.getStatusCode();
		}

		return Response.status(status).entity(exception.getMessage()).type(MediaType.TEXT_PLAIN + ";charset=UTF-8").build();
	}
}
