package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Asset;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IAssetService;

import java.util.List;

import javax.mail.MessagingException;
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
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Path("/asset")
public class AssetResource {

    private static final Logger LOG = Logger.getLogger(AssetResource.class);

    @Autowired
    @Qualifier("assetService")
    private IAssetService assetService;

    /**
     * Método REST para obtener todos los Assets
     *
     * @return Response con la lista de Assets
     */
    @GET
    @Produces({"application/json", "application/xml"})
    public Response getallAssets() {
        Response response = null;
        try {
            List<Asset> assets = assetService.findAll();
            response = Response.status(Response.Status.OK).entity(
                    new GenericEntity<List<Asset>>(assets) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al obtener los activos ", e);
            throw e;
        }
        return response;
    }

    /**
     * Método REST para obtener un Asset
     *
     * @param idAsset id del Asset
     * @return Response con el Asset encontrado
     *
     */
    @GET
    @Produces({"application/json", "application/xml"})
    @Path("/{idAsset}")
    public Response getAsset(@PathParam("idAsset") int idAsset) {
        Response response = null;
        try {
            Asset asset = assetService.findAsset(idAsset);
            response = Response.status(Response.Status.OK).entity(
                    new GenericEntity<Asset>(asset) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al obtener los activos ", e);
            throw e;
        }
        return response;
    }

    /**
     * Método para salvar Asset
     *
     * @param idUser id del usuario que crea el Asset
     * @param a con los datos del Asset
     *
     * @return Response con la respuesta de creación del Asset
     * @throws edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException
     * @throws edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService
     * @throws javax.mail.MessagingException
     */
    @POST
    @Consumes({"application/json", "application/xml"})
    @Path("/{idUser}")
    public Response createAsset(@PathParam("idUser") Integer idUser, Asset a) throws DomainException, ExceptionService, MessagingException {
        Response response = null;
        try {
            Integer id = assetService.createAsset(a, idUser);
            LOG.debug(String.format("Activo %s creado ", String.valueOf(id)));
            response = Response.status(Response.Status.OK).
                    entity("Se ha creado el Activo.").build();
        } catch (DomainException ed) {
            LOG.error("Error en persistencia al crear Activo", ed);
            throw new DomainException(ed.getMessage(), ed);
        } catch (ExceptionService es) {
            LOG.error("Error en servicios al crear Activo", es);
            throw new ExceptionService(es.getMessage(), es);
        }
        return response;
    }

    /**
     * Método para actualizar Asset
     *
     * @param a con el DTO del Asset
     *
     * @return Response con la respuesta de actualización del Asset
     * @throws edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException
     * @throws edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService
     */
    @PUT
    @Consumes({"application/json", "application/xml"})
    public Response updateAsset(Asset a) throws DomainException, ExceptionService {
        Response response = null;
        try {
            assetService.updateAsset(a);
            LOG.debug(String.format("Activo %s actualizado ", String.valueOf(a.getIdAsset())));
            response = Response.status(Response.Status.OK).
                    entity("Se ha actualizado el Activo.").build();
        } catch (DomainException ed) {
            LOG.error("Error en persistencia al actualizar Activo", ed);
            throw new DomainException(ed.getMessage(), ed);
        } catch (ExceptionService es) {
            LOG.error("Error en servicios al actualizar Activo", es);
            throw new ExceptionService(es.getMessage(), es);
        }
        return response;
    }

    /**
     * Método para borrar Asset
     *
     * @param id con el id del Asset
     *
     * @return Response con la respuesta de borrar el Asset
     * @throws edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException
     * @throws edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService
     */
    @DELETE
    @Consumes({"application/json", "application/xml"})
    @Path("/{idAsset}")
    public Response deleteAsset(@PathParam("idAsset") Integer id) throws DomainException, ExceptionService {
        Response response = null;
        try {
            assetService.deleteAsset(assetService.findAsset(id));
            LOG.debug(String.format("Activo borrado"));
            response = Response.status(Response.Status.OK).
                    entity("Se ha borrado el Activo.").build();
        } catch (DomainException ed) {
            LOG.error("Error en persistencia al borrar Activo", ed);
            throw new DomainException(ed.getMessage(), ed);
        } catch (ExceptionService es) {
            LOG.error("Error en servicios al borrar Activo", es);
            throw new ExceptionService(es.getMessage(), es);
        }
        return response;
    }

    /**
     * Método para dar de baja Asset
     *
     * @param id del Asset
     * @param idUser id del usuario que da de baja el Asset
     * @return Response con la respuesta de dar de baja el Asset
     * @throws edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException
     * @throws edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService
     */
    @POST
    @Consumes({"application/json", "application/xml"})
    @Path("/dropAsset/{idAsset}/{idUser}")
    public Response dropAsset(@PathParam("idAsset") Integer id, @PathParam("idUser") Integer idUser) throws DomainException, ExceptionService {
        Response response = null;
        try {
            assetService.dropAsset(assetService.findAsset(id), idUser);
            LOG.debug(String.format("Activo dado de baja"));
            response = Response.status(Response.Status.OK).
                    entity("Se ha dado de baja el Activo.").build();
        } catch (DomainException ed) {
            LOG.error("Error en persistencia al dar de baja Activo", ed);
            throw new DomainException(ed.getMessage(), ed);
        } catch (ExceptionService es) {
            LOG.error("Error en servicios al dar de baja al Activo", es);
            throw new ExceptionService(es.getMessage(), es);
        }
        return response;
    }

    /**
     * Método para obtener los estados de un Activo
     *
     * @return Response con los estados
     * @throws edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException
     * @throws edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/assetstatus")
    public Response getAssetStatus() throws DomainException, ExceptionService {
        Response response = null;
        try {
            List<GeneralEnumClass> status = assetService.getAssetStatuses();
            response = Response.status(Response.Status.OK).entity(new GenericEntity<List<GeneralEnumClass>>(status) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (DomainException ed) {
            LOG.error("Error en persistencia al obtener estados", ed);
            throw new DomainException(ed.getMessage(), ed);
        }
        return response;
    }

}
