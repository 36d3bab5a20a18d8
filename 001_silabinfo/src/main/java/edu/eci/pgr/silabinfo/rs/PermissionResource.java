/*
 * Serves the full permission list at GET /permission, fetched from the permissionService bean and
 * sent as JSON or XML. An ExceptionService from the service is declared and propagates without
 * being logged.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Permission;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IPermissionService;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Path("/permission")
public class PermissionResource {

    private final static Logger LOG = Logger.getLogger(PermissionResource.class);

    @Autowired
    @Qualifier("permissionService")
    private IPermissionService permissionService;

    @GET
    @Produces({"application/json", "application/xml"})
    public Response getAllPermissions() throws ExceptionService {
        Response response = null;
        List<Permission> permissions = permissionService.getAllPermissions();
        // Wrapping the list in an anonymous GenericEntity subclass keeps its Permission element
        // type at runtime so the message body writer can serialize it. The response carries the
        // same Access-Control-Allow-Headers value used by the other resources.
        response = Response.status(Response.Status.OK).entity(new GenericEntity<List<Permission>>(permissions) {
        }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        return response;
    }
}
