/*
 * Reads and changes schedule configuration under /schedule_config through the
 * scheduleConfigService bean. It covers the list of hour configurations, which configuration is
 * current, and a flag for whether schedules may be edited. The current configuration is set from a
 * posted Hourconfig, while the edit flag is set from a query parameter. Service exceptions
 * propagate without being logged.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Hourconfig;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IScheduleConfigService;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Path("/schedule_config")
public class ScheduleConfigResource {

    @Autowired
    @Qualifier("scheduleConfigService")
    private IScheduleConfigService scheduleConfigService;

    @GET
    @Produces({"application/json", "application/xml"})
    public Response getAllHoursConfig() throws ExceptionService {
        List<Hourconfig> hours = scheduleConfigService.getAllHoursConfig();
        return Response.status(Response.Status.OK).entity(new GenericEntity<List<Hourconfig>>(hours) {}).header("Access-Control-Allow-Headers", "X-extra-header").build();
    }

    @GET
    @Path("/currentHourConfig")
    @Produces({"application/json", "application/xml"})
    public Response getCurrentHourConfig() throws ExceptionService {
        Hourconfig hour = scheduleConfigService.getCurrentHourConfig();
        return Response.status(Response.Status.OK).entity(new GenericEntity<Hourconfig>(hour) {}).header("Access-Control-Allow-Headers", "X-extra-header").build();
    }

    @POST
    @Path("/currentHourConfig")
    @Produces({"application/json", "application/xml"})
    public Response setHourConfig(Hourconfig hour) throws ExceptionService {
        // Only the id of the posted Hourconfig reaches the service. Its other fields are ignored,
        // so a body that holds just the id is enough.
        scheduleConfigService.setCurrentHourConfig(hour.getIdhourConfig());
        return Response.status(Response.Status.OK).header("Access-Control-Allow-Headers", "X-extra-header").build();
    }

    @GET
    @Path("/is_available_edit_schedule")
    @Produces({"application/json", "application/xml"})
    public Response isAvailableEditSchedule() throws ExceptionService {
        boolean isAvailable = scheduleConfigService.isAvailableEditSchedule();
        // The flag is sent as the integer 1 for true and 0 for false, not as a boolean.
        return Response.status(Response.Status.OK).entity(new GenericEntity<Integer>(isAvailable ? 1: 0) {}).header("Access-Control-Allow-Headers", "X-extra-header").build();
    }

    @POST
    @Path("/is_available_edit_schedule")
    @Produces({"application/json", "application/xml"})
    public Response setIsAvailableEditSchedule(@Context UriInfo info) throws ExceptionService {
        // getFirst takes the first value when the parameter is repeated and yields null when it is
        // absent.
        String isAvailable = info.getQueryParameters().getFirst("isAvailable");
        // Putting the literal first means an absent parameter gives false instead of an exception.
        // Only the exact lowercase "true" enables editing, so "TRUE" or "1" disables it.
        scheduleConfigService.setIsAvailableEditSchedule("true".equals(isAvailable));
        return Response.status(Response.Status.OK).header("Access-Control-Allow-Headers", "X-extra-header").entity("Se ha cambiado la configuración con éxito.").build();
    }

}
