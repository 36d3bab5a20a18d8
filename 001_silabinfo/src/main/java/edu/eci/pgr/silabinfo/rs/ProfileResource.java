/*
 * Lists, creates, updates and deletes profiles under /profile through the injected
 * IProfileService. Only the list operation catches errors. It logs them and rethrows both
 * DomainException and ExceptionService as a new DomainException, so callers of that endpoint see a
 * single exception type. The write operations let ExceptionService propagate. Responses here set
 * no Access-Control-Allow-Headers header.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Profile;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IProfileService;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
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
@Path("/profile")
public class ProfileResource {
    private final static Logger LOG = Logger.getLogger(ProfileResource.class);

    @Autowired
    private IProfileService profileService;

    @GET
    @Produces({"application/json", "application/xml"})
    public Response getAllProfiles() throws DomainException, ExceptionService {
        Response response = null;
        try {
            List<Profile> profiles = profileService.getAllProfiles();
            response = Response.status(Response.Status.OK).entity(new GenericEntity<List<Profile>>(profiles) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (DomainException eDomain) {
            LOG.error("Error en la operación del DAO al obtener perfiles", eDomain);
            throw new DomainException(eDomain);
        } catch (ExceptionService eService) {
            LOG.error("Error en la operación de servicio al obtener perfiles", eService);
            // Both catch branches throw DomainException, so a service-layer failure reaches the
            // caller under the same type as a DAO failure.
            throw new DomainException(eService);
        }
        return response;
    }

    @POST
    @Consumes({"application/json", "application/xml"})
    public Response saveProfile(Profile profile) throws ExceptionService {
        Response response = null;

        profileService.save(profile);
        // A new profile gets 201 and a confirmation text but no Location header.
        response = Response.status(Response.Status.CREATED).entity("Se ha creado el registro de perfil.").build();

        return response;
    }

    @PUT
    @Consumes({"application/json", "application/xml"})
    public Response updateProfile(Profile profile) throws ExceptionService {
        Response response = null;

        profileService.update(profile);
        // An update replies 200 with the same text used for creation.
        response = Response.status(Response.Status.OK).entity("Se ha creado el registro de perfil.").build();

        return response;
    }

    @DELETE
    @Path("{idProfile}")
    @Produces(MediaType.TEXT_HTML)
    public Response deleteProfile(@PathParam("idProfile") int idProfile) throws ExceptionService {
        Response response = null;
        profileService.delete(idProfile);
        LOG.debug("Profile " + idProfile + " removed");
        response = Response.status(Response.Status.OK).entity("Se ha eliminado el registro de perfil.").build();
        return response;
    }
}
