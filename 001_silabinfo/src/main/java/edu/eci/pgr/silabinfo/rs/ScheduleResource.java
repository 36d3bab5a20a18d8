/*
 * Returns the schedule of one user at GET /schedule/{idUser}, as JSON or XML, using the injected
 * IScheduleService. An ExceptionService from the lookup is logged and then rethrown unchanged, so
 * the JAX-RS runtime decides the error response.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.ScheduleDetails;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IScheduleService;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Path("/schedule")
public class ScheduleResource {

    private final static Logger LOG = Logger.getLogger(ScheduleResource.class);

    @Autowired
    private IScheduleService scheduleService;

    @GET
    @Produces({"application/json", "application/xml"})
    @Path("{idUser}")
    public Response getScheduleByUserId(@PathParam("idUser") int idUser) {
        Response response = null;
        try {
            // The id is taken from the path, so GET /schedule/9 asks the service for user 9's
            // ScheduleDetails. The anonymous GenericEntity keeps that type for the serializer.
            ScheduleDetails schedule = scheduleService.getScheduleByUserId(idUser);
            response = Response.status(Response.Status.OK).entity(new GenericEntity<ScheduleDetails>(schedule) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al obtener el horario. ", e);
            throw e;
        }
        return response;
    }
}
