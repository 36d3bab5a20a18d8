package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Activity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluation;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IActivityService;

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

/***
 * Clase que responde a las peticiones sobre actividades
 * y sobre las evaluaciones asociadas a estas
 *
 */
@Component
@Path("/activity")
public class ActivityResource {

	/**
	 * Logger usado para esta clase
	 */
	private static final Logger LOG = Logger.getLogger(ActivityResource.class);

	/**
	 * Servicio que esta clase utilizará
	 */
	@Autowired
	@Qualifier("activityService")
	private IActivityService activityService;

	/***
	 * Method that fetches All the Activities which are not active.
	 * @param idUser
	 *            IDUSER OF ACTIVITY CREATOR
	 * @return all activities created by that user.
	 */
	@GET 
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("/gethistorical/{idUser}")
	public Response getHistoricalByUser(@PathParam("idUser") int idUser) {
		Response response = null;
		try {
			List<Activity> activities = activityService
					.findHistoricalActivities(idUser);
			response = Response
					.status(Response.Status.OK)
					.entity(new GenericEntity<List<Activity>>(activities) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();
		} catch (ExceptionService e) {
			LOG.error(
					new StringBuilder(
							" Error al obtener la actividades del usuario.")
							.append(idUser).toString(), e);
			throw e;
		}
		return response;
	}

	/***
	 * Method that fetches all the Activities that has the IDUser as its creator
	 * @param idUser
	 *            IDUSER OF ACTIVITY CREATOR
	 * @return all activities created by that user.
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("/getbyuser/{idUser}")
	public Response getAcivitiesByUser(@PathParam("idUser") int idUser) {
		Response response = null;
		try {
			List<Activity> activities = activityService
					.findActivitiesByUser(idUser);
			response = Response
					.status(Response.Status.OK)
					.entity(new GenericEntity<List<Activity>>(activities) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();
		} catch (ExceptionService e) {
			LOG.error(
					new StringBuilder(
							" Error al obtener la actividades del usuario.")
							.append(idUser).toString(), e);
			throw e;
		}
		return response;
	}

	/***
	 * Method that fetches an Activity given an ID (idActivity)
	 * @param idActivity
	 *            ACTIVITY'S ID
	 * @return an Activity
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("{idActivity}")
	public Response getActivity(@PathParam("idActivity") int idActivity) {

		Response response = null;
		try {
			Activity activity = activityService.findActivity(idActivity);
			response = Response
					.status(Response.Status.OK)
					.entity(new GenericEntity<Activity>(activity) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();
		} catch (ExceptionService e) {
			LOG.error(new StringBuilder(" Error al obtener la actividad ")
					.append(idActivity).toString(), e);
			throw e;
		}
		return response;
	}

	/***
	 * Method that creates an Activity
	 * @param newActivity
	 *            activity structure that will be created
	 * @throws DomainException
	 * @throws ExceptionService
	 */
	@POST
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response createActivity(Activity newActivity) 
			throws DomainException, ExceptionService{

		Response response = null;
		try {
			int idActivity = activityService.createActivity(newActivity);
			LOG.debug(String.format("Registro %s Creado",
					String.valueOf(idActivity)));
			response = Response.status(Response.Status.OK)
					.entity(" Se ha creado la actividad satisfactoriamente. ")
					.build();

		} catch (DomainException ed) {
			LOG.error(" Error al guardar la actividad ", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error(" Error al guardar la actividad ", es);
			throw new ExceptionService(es.getMessage(), es);
		}
		return response;
	}

	/***
	 * Adds an Advisor to an Activity
	 * @param idActivity
	 *            Activity's ID
	 * @param idAdvisor
	 *            Advisor's ID
	 * @throws DomainException
	 * @throws ExceptionService
	 * @throws MessagingException
	 */
	@POST  
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("/assignAdvisor/{idActivity}/{idAdvisor}")
	public Response assignAdvisor(@PathParam("idActivity") int idActivity,
			@PathParam("idAdvisor") int idAdvisor) throws DomainException,
			ExceptionService, MessagingException {
		Response response = null;
		try {
			activityService.assignAdvisor(idActivity, idAdvisor);
			LOG.debug(String.format("Monitor %s Asignado %s",
					String.valueOf(idActivity), String.valueOf(idAdvisor)));
			response = Response
					.status(Response.Status.OK)
					.entity(" Se ha asignado correctamente el monitor a la actividad ")
					.build();
		} catch (DomainException ed) {
			LOG.error(" Error al asignar monitor a actividad", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error(" Error al asignar monitor a actividad", es);
			throw new ExceptionService(es.getMessage(), es);
		}
		return response;
	}

	/***
	 * Removes an Advisor from an Activity
	 * @param idActivity
	 *            Activity's ID
	 * @param idAdvisor	
	 *            Advisor's ID
	 * @throws DomainException
	 * @throws ExceptionService
	 * @throws MessagingException
	 */
	@POST
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("/deassignAdvisor/{idActivity}/{idAdvisor}")
	public Response deassignAdvisor(@PathParam("idActivity") int idActivity,
			@PathParam("idAdvisor") int idAdvisor) throws DomainException,
			ExceptionService, MessagingException {

		Response response = null;
		try {
			activityService.deAssignAdvisor(idActivity, idAdvisor);
			LOG.debug(String.format("Monitor %s desAsignado %s",
					String.valueOf(idActivity), String.valueOf(idAdvisor)));
			response = Response
					.status(Response.Status.OK)
					.entity(" Se ha desasigando el monitor correctamente.")
					.build();
		} catch (DomainException ed) {
			LOG.error(" Error al desasignar el monitor de la actividad.", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error(" Error al desasignar el monitor de la actividad.", es);
			throw new ExceptionService(es.getMessage(), es);
		}

		return response;
	}
	
	/***
	 * Scores an Advisor who gave support to an Activity.
	 * @param idActivity
	 *            Activity's ID
	 * @param idUser
	 *           Teacher's ID who scored the advisor
	 * @param idAdvisor
	 *            Advisor's ID
	 * @throws DomainException
	 * @throws ExceptionService
	 */
	@POST
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("/scoreAdvisor/{idActivity}/{idUser}/{idAdvisor}")
	public Response scoreAdvisor(@PathParam("idActivity") int idActivity,
			@PathParam("idUser") int idUser,
			@PathParam("idAdvisor") int idAdvisor, Evaluation evaluation)
			throws DomainException, ExceptionService {
		Response response = null;
		try {
			activityService.scoreAdvisor(evaluation, idActivity, idUser,
					idAdvisor);
			LOG.debug(String.format("Monitor calificado"));
			response = Response.status(Response.Status.OK)
					.entity("Se ha calificado el Monitor.").build();
		} catch (DomainException ed) {
			LOG.error("Error en persistencia al Calificar Monitor", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al asignar Monitor", es);
			throw new ExceptionService(es.getMessage(), es);
		}
		return response;
	}

	/***
	 * Method that updates an Activity
	 * @param newActivity
	 * Activity structure
	 * @throws DomainException
	 * @throws ExceptionService
	 */
	@PUT
	@Consumes({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response updateActivity(Activity newActivity)
			throws DomainException, ExceptionService {

		Response response = null;
		try {
			activityService.updateActivity(newActivity);
			LOG.debug(String.format("Registro %s Actualizado", newActivity.getName()));
			response = Response.status(Response.Status.OK)
					.entity("Se ha actualizado la actividad.").build();
		} catch (DomainException ed) {
			LOG.error("Error en persistencia al actualizar actividad", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al actualizar Actividad", es);
			throw new ExceptionService(es.getMessage(), es);
		}
		return response;
	}

	/***
	 * Delete the given activity by its id
	 * @param idActivity
	 * Activity's ID.
	 * @throws DomainException
	 * @throws ExceptionService
	 */
	@DELETE
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("{idActivity}")
	public Response deleteActivity(@PathParam("idActivity") int idActivity)
			throws ExceptionService {

		Response response = null;
		try {
			activityService.deleteActivity(activityService
					.findActivity(idActivity));
			LOG.debug(String.format("Registro %s Borrado",
					String.valueOf(idActivity)));
			response = Response.status(Response.Status.OK)
					.entity("Se ha borrado la actividad.").build();
		} catch (DomainException ed) {
			LOG.error("Error en persistencia al borrar actividad", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al borrar Actividad", es);
			throw new ExceptionService(es.getMessage(), es);
		}
		return response;

	}

	/***
	 * Fetch all the possible Activity Status
	 * @throws DomainException
	 * @throws ExceptionService
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON })
	@Path("/activitystatus")
	public Response getActivityStatus() throws DomainException,
			ExceptionService {

		Response response = null;
		try {
			List<GeneralEnumClass> status = activityService.getActivityStatus();
			response = Response
					.status(Response.Status.OK)
					.entity(new GenericEntity<List<GeneralEnumClass>>(status) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();
		} catch (DomainException ed) {
			LOG.error("Error en persistencia al obtener estados", ed);
			throw new DomainException(ed.getMessage(), ed);
		}
		return response;
	}
}
