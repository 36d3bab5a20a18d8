package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Assetlog;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IAssetlogService;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Path("/assetlog")
public class AssetLogResource {
    
    private static final Logger LOG = Logger.getLogger(AssetLogResource.class);

    @Autowired
    private IAssetlogService service;
    
    /**
     * Método REST para obtener los logs de un Asset
     *
     * @param idAsset id del Asset
     * @return Response con la lista de logs del Asset
     */
    @GET
    @Produces({"application/json", "application/xml"})
    @Path("/findByAsset/{idAsset}")
    public Response getAllLogsByAsset(@PathParam("idAsset") int idAsset) {
        Response response = null;
        try {
            List<Assetlog> logs = service.findByAsset(idAsset);
            response = Response.status(Response.Status.OK).entity(
                    new GenericEntity<List<Assetlog>>(logs) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al obtener  prestamos", e);
            throw e;
        }
        return response;
    }

    /**
     * Método REST para obtener un Log
     *
     * @param idLog id del log
     * @return Response con el log encontrado
     *
     */
    @GET
    @Produces({"application/json", "application/xml"})
    @Path("/findLog/{idLog}")
    public Response findLog(@PathParam("idLog") int idLog) {
        Response response = null;
        try {
            Assetlog log = service.findAssetlog(idLog);
            response = Response.status(Response.Status.OK).entity(
                    new GenericEntity<Assetlog>(log) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al obtener el prestamo", e);
            throw e;
        }
        return response;
    }

    /**
     * Método REST para crear la entrada de un nuevo asset log
     *
     * @param log DTO del asset log
     * @return Response con la respuesta de creación del log
     *
     */
    @POST
    @Produces({"application/json", "application/xml"})
    @Path("/entry/")
    public Response createLog(Assetlog log) {
        Response response = null;
        try {
            Integer logId = service.createAssetlog(log);
            response = Response.status(Response.Status.OK)
                    .entity("Se ha creado la entrada de log -> " + logId)
                    .header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al obtener el prestamos", e);
            throw e;
        }
        return response;
    }

    /**
     * Método REST para obtener los estados de log disponibles según el estado del Asset
     *
     * @param idAsset id del Asset
     * @return Response con la lista de estados disponibles
     *
     */
    @GET
    @Produces({"application/json", "application/xml"})
    @Path("/availableStatuses/{idAsset}")
    public Response avalibleStatuses(@PathParam("idAsset") int idAsset) {
        Response response = null;
        try {
            List<GeneralEnumClass> generalEnums = service.findAssetLogStatusByAssetStatus(idAsset);
            response = Response.status(Response.Status.OK).entity(
                    new GenericEntity<List<GeneralEnumClass>>(generalEnums) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al obtener los estados", e);
            throw e;
        }
        return response;
    }

}
