package edu.eci.pgr.silabinfo.domainexceptionssilabinfo;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Clase DomainExceptionMapper
 * 
 * Convierte una {@link DomainException} en la respuesta HTTP: estado -1 (sin
 * registros) es 404, un estado HTTP v&aacute;lido se usa tal cual y cualquier
 * otro caso es 400. El cuerpo es el mensaje en texto plano.
 */
@Provider
public class DomainExceptionMapper implements ExceptionMapper<DomainException>
{
	@Override
	public Response toResponse(DomainException exception)
	{
		int status = exception.getStatus();
		if (status == -1)
		{
			status = Response.Status.NOT_FOUND.getStatusCode();
		}
		else if (status < 100 || status > 599)
		{
			status = Response.Status.BAD_REQUEST.getStatusCode();
		}

		return Response.status(status).entity(exception.getMessage()).type(MediaType.TEXT_PLAIN + ";charset=UTF-8").build();
	}
}
