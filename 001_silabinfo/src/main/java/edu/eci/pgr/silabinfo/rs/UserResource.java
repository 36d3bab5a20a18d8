/*
 * Exposes REST endpoints under /user that forward each request to the user service and wrap the
 * result in a Response. Users and lookup lists are sent as GenericEntity so the element type
 * survives JSON or XML writing. Delete, update and photo upload reply with a fixed Spanish
 * confirmation text. Service errors leave as ExceptionService, for which the application
 * configuration registers ServiceExceptionMapper.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.entitiessilabinfo.User;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IProfileService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IUserService;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;
import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Clase UserResource
 * 
 */
@Component
@Path("/user")
public class UserResource
{
	private final static Logger LOG = Logger.getLogger(UserResource.class);

	@Autowired
	private IUserService userService;

	@Autowired
	private IProfileService profileService;

	@GET
	@Produces(
	{ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response getAllUsers() throws ExceptionService
	{
		Response response = null;

		List<User> users = userService.getAll();
		response = Response.status(Response.Status.OK).entity(new GenericEntity<List<User>>(users)
		{
		}).header("Access-Control-Allow-Headers", "X-extra-header").build();

		return response;
	}

	@GET
	@Produces(
	{ MediaType.APPLICATION_JSON })
	@Path("{id}")
	public Response findUserById(@PathParam("id") int idUser) throws ExceptionService
	{
		Response response = null;

		try
		{
			// On failure the requested id is logged, and a new ExceptionService is thrown with
			// status 500, the original message and the original cause.
			User user = userService.find(idUser);
			response = Response.status(Response.Status.OK).entity(new GenericEntity<User>(user)
			{
			}).header("Access-Control-Allow-Headers", "X-extra-header").build();
		}
		catch (ExceptionService e)
		{
			LOG.error("Error al obtener el usuario -> " + idUser, e);
			throw new ExceptionService(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode(), e.getMessage(), e);
		}

		return response;
	}

	@GET
	@Produces(
	{ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("/userName")
	public Response getUserRecordByUserName(@QueryParam("userName") String userName) throws IOException, ExceptionService
	{
		// The literal path /user/userName wins over the {id} template under JAX-RS matching, so
		// this method serves it. The name comes from the query parameter, as in
		// /user/userName?userName=x.
		User record = userService.getUser(userName);
		return Response.status(Response.Status.OK).entity(new GenericEntity<User>(record)
		{
		}).header("Access-Control-Allow-Headers", "X-extra-header").build();
	}

	@DELETE
	@Path("{idUser}")
	@Produces(MediaType.TEXT_HTML)
	public Response deleteUser(@PathParam("idUser") int idUser) throws ExceptionService
	{
		Response response = null;
		// Returns 200 with a text confirmation once removeUser returns; an ExceptionService from
		// it propagates instead.
		userService.removeUser(idUser);

		LOG.debug("User " + idUser + " removed");
		response = Response.status(Response.Status.OK).entity("Se ha eliminado el registro de usuario.").build();

		return response;
	}

	@PUT
	@Consumes(
	{ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response updateUser(User user) throws ExceptionService
	{
		Response response = null;
		// The whole entity from the request body goes to the service; its id is read only for the
		// log line after the update returns.
		userService.update(user);

		LOG.debug("User " + user.getIdUser() + " updated");
		response = Response.status(Response.Status.OK).entity("Se ha actualizado el registro de usuario.").build();

		return response;
	}

	@POST
	@Path("/update_user_photo")
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	public Response updateUserPhoto(@HeaderParam("user-id") int userId, @FormDataParam("file") InputStream photo, @FormDataParam("file") FormDataContentDisposition fileDetail) throws ExceptionService, IOException
	{
		// The user id comes from the user-id header and the photo stream from the multipart part
		// named file. Reading that part depends on MultiPartFeature being registered in the
		// application configuration.
		userService.updateUserPhoto(userId, photo);
		return Response.status(Response.Status.OK).entity("Se ha actualizado la foto del usuario.").build();
	}

	/**
	 * Devuelve el estado del usuario
	 * 
	 * @return
	 */
	@GET
	@Produces(
	{ MediaType.APPLICATION_JSON })
	@Path("/user_status")
	public Response getUserStatus()
	{
		Response response = null;
		List<GeneralEnumClass> status = userService.getUserStatus();

		response = Response.status(Response.Status.OK).entity(new GenericEntity<List<GeneralEnumClass>>(status)
		{
		}).header("Access-Control-Allow-Headers", "X-extra-header").build();

		return response;
	}

	/**
	 * Devuelve las facultades de los usuarios
	 * 
	 * @return
	 */
	@GET
	@Produces(
	{ MediaType.APPLICATION_JSON })
	@Path("/user_faculty")
	public Response getUserFaculties()
	{
		Response response = null;
		try
		{
			// Failures are logged and rethrown unchanged, unlike findUserById, which wraps them
			// with status 500.
			List<GeneralEnumClass> faculties = userService.getUserFaculty();
			response = Response.status(Response.Status.OK).entity(new GenericEntity<List<GeneralEnumClass>>(faculties)
			{
			}).header("Access-Control-Allow-Headers", "X-extra-header").build();
		}
		catch (ExceptionService e)
		{
			LOG.error("Error al obtener las facultades ", e);
			throw e;
		}

		return response;
	}
}
