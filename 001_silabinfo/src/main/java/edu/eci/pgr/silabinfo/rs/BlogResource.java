/*
 * Serves /blog. It lists the blogs for a user id given in the path, creates a blog from idUser and
 * description query parameters, deletes one by path id, and updates one from the request body,
 * each through the injected blog service. Create answers 201 with a Location of "blog/" plus the
 * new id; the other writes answer 200 with a fixed message. Failures are logged and rethrown, and
 * on create a non-numeric idUser becomes an ExceptionService.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Blog;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IBlogService;

import java.net.URI;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Path("/blog")
public class BlogResource {

    private static final Logger LOG = Logger.getLogger(BlogResource.class);

    @Autowired
    private IBlogService blogService;

    /**
     * The path segment is bound as the user id, so GET /blog/5 lists the blogs of user 5; the
     * caught exception is rethrown as the same object, unlike the other handlers here, which wrap
     * it.
     */
    @GET
    @Produces({"application/json", "application/xml"})
    @Path("{id}")
    public Response getBlogsByAdvisor(@PathParam("id") int idUser) {
        Response response = null;
        try {
            List<Blog> blogs = blogService.getBlogsByAdvisor(idUser);
            response = Response.status(Response.Status.OK).entity(new GenericEntity<List<Blog>>(blogs) {
            }).header("Access-Control-Allow-Headers", "X-extra-header").build();
        } catch (ExceptionService e) {
            LOG.error("Error al obtener blogs asociados a un monitor. ", e);
            throw e;
        }
        return response;
    }

    @POST
    @Consumes({"application/json", "application/xml"})
    public Response saveBlog(@Context UriInfo info) throws DomainException, ExceptionService {
        Response response = null;
        try {
            // Both values are read from the query string, not the request body, despite the
            // Consumes annotation; a missing description arrives as null and is passed to the
            // service as is.
            String idUser = info.getQueryParameters().getFirst("idUser");
            String description = info.getQueryParameters().getFirst("description");

            // Integer.parseInt turns "12" into 12; non-numeric text or a missing idUser (null)
            // throws NumberFormatException, which is mapped below to an ExceptionService with a
            // generic invalid-parameter message.
            int blogId = blogService.save(Integer.parseInt(idUser), description);
            LOG.debug(String.format("Registro %s creado", blogId));

            // 201 Created with Location "blog/" plus the new id, for example "blog/7" for id 7.
            response = Response.status(Response.Status.CREATED).
                    entity("Se ha creado el registro de blog.").
                    location(URI.create("blog/" + String.valueOf(blogId))).build();
        } catch (DomainException ed) {
            LOG.error("Error en persistencia al guardar nuevo registro blog", ed);
            throw new DomainException(ed.getMessage(), ed);
        } catch (ExceptionService es) {
            LOG.error("Error en servicios al guardar nuevo registro blog ", es);
            throw new ExceptionService(es.getMessage(), es);
        } catch (NumberFormatException en) {
            LOG.error("Error en servicios al guardar nuevo registro blog ", en);
            throw new ExceptionService("El parámetro es inválido. ", en);
        }
        return response;
    }

    @DELETE
    @Produces({"application/json", "application/xml"})
    @Path("{id}")
    public Response deleteBlogRecord(@PathParam("id") int blogId) throws DomainException, ExceptionService {
        Response response = null;
        try {
            blogService.deleteBlogById(blogId);
            // Builds the text "Blog 7 removed" for blogId 7.
            LOG.debug(new StringBuilder("Blog ").append(blogId).append(" removed").toString());
            response = Response.status(Response.Status.OK).
                    entity("Se ha eliminado el registro de blog.").build();
        } catch (DomainException ed) {
            LOG.error("Error en persistencia al eliminar blog ", ed);
            throw new DomainException(ed.getMessage(), ed);
        } catch (ExceptionService es) {
            LOG.error("Error en servicios al eliminar blog ", es);
            throw new ExceptionService(es.getMessage(), es);
        }
        return response;
    }
    
    /**
     * Método para actualizar los datos de un blog
     *
     * @param blog blog
     * @return Response con la respuesta de actualización del blog
     * @throws edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService
     */
     
    @PUT
    @Consumes({"application/json", "application/xml"})
    public Response updateBlog(Blog blog) throws ExceptionService {
        Response response = null;
        try {
            // Only ExceptionService is caught here; any other exception from the service
            // propagates without being logged by this method.
            blogService.updateBlog(blog);
            response = Response.status(Response.Status.OK).
                    entity("Se ha actualizado el registro de Blog.").build();
        } catch (ExceptionService es) {
            LOG.error("Error en servicios al actualizar Blog", es);
            throw new ExceptionService(es.getMessage(), es);
        }
        return response;
    }

}
