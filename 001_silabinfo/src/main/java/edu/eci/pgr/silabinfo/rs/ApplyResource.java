/*
 * Exposes HTTP endpoints under /apply that create, list, update, delete, accept and reject
 * application records, and list application statuses. Each endpoint hands the work to the injected
 * apply service. Every handler follows one pattern: it calls the service, then wraps the outcome
 * in a Response holding either a fixed Spanish message or a typed entity. On DomainException or
 * ExceptionService, a handler logs the error and rethrows a new exception of the same type that
 * carries the original message and cause. Only acceptApply reads query parameters, turning two
 * yyyy-MM-dd strings into Dates before calling the service.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Apply;
import edu.eci.pgr.silabinfo.entitiessilabinfo.ApplyId;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IApplyService;

import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so the service field can be injected, and as a JAX-RS root
 * resource, whose methods are chosen by HTTP verb, relative path and the Consumes/Produces media
 * types.
 */
@Component
@Path("/apply")
public class ApplyResource {
    
    /**
     * One logger is shared by all handlers; it records each failure at error level before the
     * exception is rethrown, and a successful save at debug level.
     */
    private static final Logger LOG = Logger.getLogger(ApplyResource.class);
    
    /**
     * Injected by field; every handler uses it without a null check, so each request needs the
     * container to have wired an IApplyService implementation.
     */
    @Autowired
    private IApplyService applyService;
    
    /**
     * Método para salvar una aplicación
     * 
     * @param newApply con el DTO de la aplicación
     *
     * @return Response con la respuesta de creación de la aplicación
     * @throws edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException
     * @throws edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService
     */
    
    @POST
    @Consumes({"application/json", "application/xml"})
    public Response saveApplyRecord(Apply newApply) throws DomainException, ExceptionService {
        // Stays null only until the try block assigns it; every catch rethrows, so the method
        // never returns null.
        Response response = null;
        try {
            // The service returns the identifier of the stored record, which is used below to
            // build the Location header.
            ApplyId idApply = applyService.save(newApply);
            LOG.debug("Registro aplicación creado ");
            // Answers 201 Created with a fixed message; the Location value is "apply" followed
            // directly by the string form of idApply, with no separator between them.
            response = Response.status(Response.Status.CREATED).
                    entity("Se ha creado el registro de aplicación. ").
                    location(URI.create("apply"+idApply)).build();
        } catch (DomainException ed) {
            LOG.error("Error en persistencia al guardar nueva aplicación", ed);
            // Wraps the caught exception in a new one of the same type, keeping its message and
            // attaching it as the cause, so callers see the same type and text while the log entry
            // above holds the trace.
            throw new DomainException(ed.getMessage(), ed);
        } catch (ExceptionService es) {
            LOG.error("Error en servicios al guardar nueva aplicación", es);
            throw new ExceptionService(es.getMessage(), es);
        }
        return response;
    }

    /**
     * Método para obtener todas las aplicaciones
     *
     * @return Response con la lista de las aplicaciones existentes
     * @throws edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException
     * @throws edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService
     */
    @GET
    @Produces({"application/json", "application/xml"})
    public Response getAllApplies() throws DomainException, ExceptionService {
        Response response = null;
        try {
            // If the service returns an empty list, the response is still 200 with an empty
            // collection.
            List<Apply> applies = applyService.findAll();
            // The anonymous GenericEntity subclass keeps the element type List<Apply> available at
            // runtime, which JAX-RS needs to pick a JSON or XML writer for a generic list; the
            // header lists X-extra-header as an allowed request header.
            response = Response.status(Response.Status.OK).entity(new GenericEntity<List<Apply>>(applies) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (DomainException ed) {
            LOG.error("Error en persistencia al obtener aplicaciones", ed);
            throw new DomainException(ed.getMessage(), ed);
        } catch (ExceptionService es) {
            LOG.error("Error en servicios al al obtener aplicaciones", es);
            throw new ExceptionService(es.getMessage(), es);
        }
        return response;
    }
    
     
    /**
     * Método para eliminar una aplicación
     * 
     * @param idApply id de la aplicación
     *
     * @return Response con la respuesta de eliminación de la aplicación
     * @throws edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException
     * @throws edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService
     */
    
    @DELETE
    @Produces(MediaType.TEXT_HTML)
    @Consumes({"application/json", "application/xml"})
    public Response removeApply(ApplyId idApply) throws DomainException, ExceptionService {
        Response response = null;
        try {
            // The composite id arrives in the request body rather than the path, which is why this
            // DELETE declares Consumes.
            applyService.removeApply(idApply);
            response = Response.status(Response.Status.OK).
                    entity("Se ha eliminado el registro de aplicación.").build();
        } catch (DomainException ed) {
            LOG.error("Error en persistencia al remover una aplicacion", ed);
            throw new DomainException(ed.getMessage(), ed);
        } catch (ExceptionService es) {
            LOG.error("Error en servicios al remover una aplicacion", es);
            throw new ExceptionService(es.getMessage(), es);
        }
        return response;
    }
    
    /**
     * Método para obtener los estados de aplicación.
     *
     * @return Response con la lista de estados de aplicación
     * @throws edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException
     * @throws edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService
     */
    
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/applyStatus")
    public Response getApplyStatus() throws DomainException, ExceptionService {
        Response response = null;
        try {
            // Statuses come from the service as GeneralEnumClass items and are produced only as
            // JSON, unlike the list of applies.
            List<GeneralEnumClass> status = applyService.getApplyStatus();
            response = Response.status(Response.Status.OK).entity(new GenericEntity<List<GeneralEnumClass>>(status) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (DomainException ed) {
            LOG.error("Error de persistencia al obtener estados de una aplicación", ed);
            throw new DomainException(ed.getMessage(), ed);
        } catch (ExceptionService es) {
            LOG.error("Error en servicios al obtener estados de una aplicación ", es);
            throw new ExceptionService(es.getMessage(), es);
        }
        return response;
    }
    
    /**
     * Método para actualizar los datos una aplicación.
     *
     * @param apply aplicación
     * @return Response con la respuesta de actualización de la aplicación
     * @throws edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException
     * @throws edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService
     */
     
    @PUT
    @Consumes({"application/json", "application/xml"})
    public Response updateApply(Apply apply) throws DomainException, ExceptionService {
        Response response = null;
        try {
            // The whole Apply from the body goes to the service; which stored record it changes is
            // decided by the service, not by any path parameter here.
            applyService.update(apply);
            response = Response.status(Response.Status.OK).
                    entity("Se ha actualizado el registro de aplicación").build();
        } catch (DomainException ed) {
            LOG.error("Error de persistencia al obtener estados de una aplicación", ed);
            throw new DomainException(ed.getMessage(), ed);
        } catch (ExceptionService es) {
            LOG.error("Error de persistencia al obtener estados de una aplicación", es);
            throw new ExceptionService(es.getMessage(), es);
        }
        return response;
    }
    
    /**
     * Método para aceptar aplicación.
     *
     * @param idApply id de la aplicación
     * @param info parámetros initialDate y finishDate con formato yyyy-MM-dd
     * @return Response con la respuesta de aceptación de la aplicación; fechas no válidas dan error 400
     * @throws edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException
     * @throws edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService
     */
    @PUT
    @Produces(MediaType.TEXT_HTML)
    @Consumes({"application/json", "application/xml"})
    @Path("/acceptApply")
    public Response acceptApply(ApplyId idApply, @Context UriInfo info) throws DomainException, ExceptionService {
        
        Response response = null;
        try {
            // getFirst returns the first value when a parameter is repeated, and null when it is
            // absent.
            String initialDate = info.getQueryParameters().getFirst("initialDate");
            String finishDate = info.getQueryParameters().getFirst("finishDate");
            // A new formatter is created per request because SimpleDateFormat keeps mutable parse
            // state and is not thread-safe, while a Spring component is by default a single
            // instance shared across requests.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            
            // Parsing is lenient by default, so out-of-range fields roll over (month 13 becomes
            // the first month of the next year) instead of failing, and text after a matching
            // prefix is ignored; only text that does not begin with the pattern throws
            // ParseException. A null string makes parse throw NullPointerException, which none of
            // the catches below handles.
            Date initDate = sdf.parse(initialDate);
            Date finalDate = sdf.parse(finishDate);
            // Both dates are parsed before the service is called, so an unparsable finish date
            // stops the request before the application is touched.
            applyService.acceptApply(idApply, initDate, finalDate);
            response = Response.status(Response.Status.OK).
                    entity("Se ha aceptado la aplicación").build();
                    
        } catch (DomainException ed) {
            LOG.error("Error de persistencia al aceptar una aplicación", ed);
            throw new DomainException(ed.getMessage(), ed);
        } catch (ExceptionService es) {
            LOG.error("Error de persistencia al aceptar una aplicación", es);
            throw new ExceptionService(es.getMessage(), es);
        } catch (ParseException e) {
            LOG.error("Error de persistencia al aceptar una aplicación", e);
            e.printStackTrace();
            // An unparsable date is reported as an ExceptionService with a fixed message about the
            // contract dates, keeping the ParseException as its cause.
            throw new ExceptionService(" Las fechas inicio y final del contrato del monitor no son válidos.", e);
        }
        return response;
    }
    
        /**
     * Método para rechazar una aplicación.
     *
     * @param idApply id de la aplicación
     * @return Response con la respuesta de rechazo de la aplicación
     * @throws edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException
     * @throws edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService
     */
    
    @PUT
    @Produces(MediaType.TEXT_HTML)
    @Consumes({"application/json", "application/xml"})
    @Path("/rejectApply")
    public Response rejectApply(ApplyId idApply) throws DomainException, ExceptionService {
        Response response = null;
        try {
            // As with removal, the id comes from the body; rejecting takes no dates.
            applyService.rejectApply(idApply);
            response = Response.status(Response.Status.OK).entity("Se ha rechazado la aplicación").build();
        } catch (DomainException ed) {
            LOG.error("Error de persistencia al rechazar una aplicación", ed);
            throw new DomainException(ed.getMessage(), ed);
        } catch (ExceptionService es) {
            LOG.error("Error de persistencia al rechazar una aplicación", es);
            throw new ExceptionService(es.getMessage(), es);
        }
        return response;
    }
    
}
