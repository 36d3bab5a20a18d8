/*
 * Serves resource records under /resources: the full list, one record by numeric id, and creation
 * of a new record. Each method calls the injected IResourceService, logs any ExceptionService and
 * rethrows it unchanged for the JAX-RS runtime to handle. The read methods answer 200 with the
 * entity. Creation answers 201 with a Location header that points at the new record.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Resource;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IResourceService;

import java.net.URI;
import java.util.List;

import javax.ws.rs.Consumes;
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
import org.springframework.stereotype.Component;

@Component
@Path("/resources")
public class ResourceResource {

    private final static Logger LOG = Logger.getLogger(ResourceResource.class);

    @Autowired
    private IResourceService resourceService;

    @GET
    @Produces({"application/json", "application/xml"})
    public Response getAllResources() {
        Response response = null;
        try {
            List<Resource> resources = resourceService.findAll();
            response = Response.status(Response.Status.OK).entity(new GenericEntity<List<Resource>>(resources) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al obtener recursos. ", e);
            throw e;
        }
        return response;
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("{id}")
    public Response getResourceById(@PathParam("id") int idResource) {
        Response response = null;
        try {
            Resource resource = resourceService.find(idResource);
            response = Response.status(Response.Status.OK).entity(new GenericEntity<Resource>(resource) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al obtener el recurso -> " + idResource, e);
            throw e;
        }
        return response;
    }

    /**
     * Guarda nuevo registro de un recurso para un activo o asociado recibido en el request
     */
    @POST
    @Path("save/{id}")
    @Consumes({"application/json", "application/xml"})
    public Response saveResourceRecord(@PathParam("id") Long id, Resource newResource) {
        Response response = null;

        try {
            // The service returns the generated id, and both the Location header and the debug log
            // use it.
            int createResourceId = resourceService.save(newResource);
            LOG.debug(String.format("Registro %s creado", createResourceId));
            response = Response.status(Response.Status.CREATED).entity("Se ha creado el registro recurso.")
                    .location(URI.create("resources/" + String.valueOf(createResourceId))).build();
        } catch (ExceptionService e) {
            LOG.error("Error al guardar nuevo registro recurso. ", e);
            throw e;
        }
        return response;
    }
}
