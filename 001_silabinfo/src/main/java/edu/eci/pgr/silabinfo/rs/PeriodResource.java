/*
 * Lists, creates, opens and closes periods under /period, and reports the current one, each
 * through one call to the periodService bean. Service exceptions are declared and left to
 * propagate, so no method builds an error response itself. Every response carries the same
 * Access-Control-Allow-Headers value. Only the two GET methods return a body.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Period;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IPeriodService;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Path("/period")
public class PeriodResource {

    private final static Logger LOG = Logger.getLogger(PeriodResource.class);

    @Autowired
    @Qualifier("periodService")
    private IPeriodService periodService;

    @GET
    @Produces({"application/json", "application/xml"})
    public Response getAllPeriods() throws ExceptionService {
        List<Period> periods = periodService.getAllPeriods();
        return Response.status(Response.Status.OK).entity(new GenericEntity<List<Period>>(periods) {
        }).header("Access-Control-Allow-Headers", "X-extra-header").build();
    }

    @POST
    public Response createPeriod(Period period) throws ExceptionService {
        // Returns 201 with neither a body nor a Location header, so the client cannot learn the
        // new period's id from this response.
        periodService.createPeriod(period);
        return Response.status(Response.Status.CREATED).header("Access-Control-Allow-Headers", "X-extra-header").build();
    }

    @POST
    @Path("/close_period/{idPeriod}/{idUser}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response closePeriod(@PathParam("idPeriod") int idPeriod, @PathParam("idUser") int idUser) throws ExceptionService {
        // Both ids come from the path; for example, POST /period/close_period/3/15 passes period 3
        // and user 15 to closePeriod.
        periodService.closePeriod(idPeriod, idUser);
        return Response.status(Response.Status.OK).header("Access-Control-Allow-Headers", "X-extra-header").build();
    }

    @POST
    @Path("/open_period/{idPeriod}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response openPeriod(@PathParam("idPeriod") int idPeriod) throws ExceptionService {
        // Unlike closing, opening a period takes only the period id.
        periodService.openPeriod(idPeriod);
        return Response.status(Response.Status.OK).header("Access-Control-Allow-Headers", "X-extra-header").build();
    }

    @GET
    @Path("/current_period")
    @Produces({"application/json", "application/xml"})
    public Response getCurrentPeriod() throws ExceptionService {
        Period period = periodService.getCurrentPeriod();
        // GenericEntity rejects a null entity, so an empty Period is sent instead. Clients then
        // get a 200 with blank fields rather than an error when no period is current.
        if (period == null) {
            period = new Period();
        }
        return Response.status(Response.Status.OK).entity(new GenericEntity<Period>(period) {}).header("Access-Control-Allow-Headers", "X-extra-header").build();
    }
}
