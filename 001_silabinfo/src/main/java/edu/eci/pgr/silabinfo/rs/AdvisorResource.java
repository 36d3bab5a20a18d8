/*
 * Exposes advisor operations over HTTP under /advisor and hands every request to the injected
 * IAdvisorService, keeping no state of its own. Each method builds a Response: reads wrap their
 * result in a GenericEntity with an Access-Control-Allow-Headers header, and writes return a short
 * confirmation message. Service and domain exceptions are logged and rethrown wrapped in the same
 * type, carrying the original message and cause. createAdvisor and updateLinkHours take their
 * input from query parameters, while closeAdvisor reads an evaluation from the request body.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.LaboratoryAdvisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.imp.AdvisorService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IAdvisorService;

import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Handles the requests related to Advisors.
 * 
 */
@Component
@Path("/advisor")
public class AdvisorResource {

	/**
	 * Logger used in this class.
	 */
	private static final Logger LOG = Logger.getLogger(AdvisorResource.class);

	/**
	 * Service used in this class.
	 */
	@Autowired
	private IAdvisorService advisorService;

	/***
	 * Retrieves the advisor status available.
	 * 
	 * @return The available advisor status.
	 * @throws ExceptionService
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/advisorStatus")
	public Response getAdvisorStatus() {

		Response response = null;

		try {

			// The returned list is sent as JSON only, unlike the other reads, which also offer
			// XML.
			List<GeneralEnumClass> status = advisorService.getAdvisorStatus();

			// The anonymous GenericEntity subclass keeps the List<GeneralEnumClass> element type
			// at runtime, so the JSON writer can serialize the list's contents.
			response = Response.status(Status.OK)
					.entity(new GenericEntity<List<GeneralEnumClass>>(status) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();
		} catch (ExceptionService e) {
			LOG.error("Error al obtener los estados de un monitor ", e);
			// Rethrows the same exception instance rather than wrapping it, so callers see the
			// service's original exception after it has been logged.
			throw e;
		}

		return response;
	}

	/***
	 * Registers a user as an advisor, reading idUser, hoursPerWeek,
	 * initialDate and finishDate (yyyy-MM-dd) from the query parameters.
	 * 
	 * @param info
	 *            Request URI information with the query parameters
	 * @throws DomainException
	 * @throws ExceptionService
	 */
	@POST
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response createAdvisor(@Context UriInfo info) throws DomainException,
			ExceptionService {

		Response response = null;
		try {

			// getFirst returns null when a parameter is absent, and a repeated parameter only
			// contributes its first value.
			String idUser = info.getQueryParameters().getFirst("idUser");

			String hoursPerWeek = info.getQueryParameters().getFirst(
					"hoursPerWeek");

			String initialDate = info.getQueryParameters().getFirst(
					"initialDate");

			String finishDate = info.getQueryParameters().getFirst("finishDate");

			// A new formatter is made on each call because SimpleDateFormat keeps mutable state
			// and cannot be shared across concurrent requests.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			// The formatter is lenient by default, so a month of 13 rolls into the next year
			// instead of failing. ParseException is raised only when the text does not match the
			// pattern, and a null string throws NullPointerException, which no catch below
			// handles.
			Date initDate = sdf.parse(initialDate);
			Date finalDate = sdf.parse(finishDate);

			// A missing or non-numeric idUser or hoursPerWeek throws NumberFormatException here;
			// it escapes without going through the logging in the catches below.
			int advisorId = advisorService.createAdvisorByUser(Integer
					.parseInt(idUser), Integer.parseInt(hoursPerWeek),
					initDate, finalDate);

			LOG.debug("Registro monitor creado ");

			// The Location header holds a relative URI built from the new id, so id 7 gives
			// "advisor/7". JAX-RS resolves it against the application's base URI.
			response = Response
					.status(Status.CREATED)
					.entity("Se ha creado el usuario como monitor. ")
					.location(URI.create(
							new StringBuilder(
									"advisor/")
									.append(String.valueOf(advisorId))
									.toString())).build();
		} catch (DomainException ed) {
			LOG.error("Error en persistencia al crear usuario como monitor", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al crear usuario como monitor", es);
			throw new ExceptionService(es.getMessage(), es);
		} catch (ParseException e) {
			// A bad date is reported to the caller as an ExceptionService with a fixed message
			// about invalid contract dates, and the ParseException is kept as its cause.
			LOG.error("Error en servicios al crear usuario como monitor", e);
			e.printStackTrace();
			throw new ExceptionService(" Las fechas inicio y final del contrato del monitor no son válidos.", e);
		}
		return response;
	}

	/***
	 * Fetches the Advisers associated to the current period
	 * 
	 * @throws DomainException
	 * @throws ExceptionService
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response getAdvisorFromCurPeriod() throws DomainException,
			ExceptionService {

		Response response = null;
		try {

			// Only advisors the service ties to the current period are returned, in contrast with
			// getHistoricAdvisors below.
			List<LaboratoryAdvisor> advisors = advisorService
					.getLabAdvisorFromCurrentPeriod();

			response = Response.status(Status.OK)
					.entity(new GenericEntity<List<LaboratoryAdvisor>>(advisors) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();
		} catch (DomainException ed) {
			LOG.error("Error en persistencia al obtener los monitores asociados al periodo actual",
					ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al obtener los monitores asociados al periodo actual", es);
			throw new ExceptionService(es.getMessage(), es);
		}
		return response;
	}

	/***
	 * Method that fetches All the Advisers.
	 * 
	 * @throws DomainException
	 * @throws ExceptionService
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("/historic_record")
	public Response getHistoricAdvisors() throws DomainException,
			ExceptionService {

		Response response = null;
		try {

			// Returns the service's full historical record of advisors without filtering by
			// period.
			List<LaboratoryAdvisor> advisors = advisorService
					.getHistoricLabAdvisors();

			response = Response.status(Status.OK)
					.entity(new GenericEntity<List<LaboratoryAdvisor>>(advisors) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();
		} catch (DomainException ed) {
			LOG.error(
					"Error en persistencia al obtener los registros históricos de monitores",
					ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error(
					"Error en servicios al obtener los registros históricos de monitores",
					es);
			throw new ExceptionService(es.getMessage(), es);
		}
		return response;
	}

	/***
	 * Method that closes an Advisor from a Laboratory
	 * 
	 * @param idAdvisor
	 *            Advisor's ID
	 * @param idUser
	 *            Teacher's ID
	 * @throws DomainException
	 * @throws ExceptionService
	 */
	@POST
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("/close/{idUser}/{idAdvisor}")
	public Response closeAdvisor(@PathParam("idUser") int idUser,
			@PathParam("idAdvisor") int idAdvisor, AdvisorService.EvaluationDetails evaluation)
			throws DomainException, ExceptionService {

		Response response = null;
		try {

			// The path gives idUser before idAdvisor, but the service takes idAdvisor first, so
			// the two arguments are swapped on purpose here.
			advisorService.closeAdvisor(idAdvisor, idUser, evaluation);

			LOG.debug(" Monitor cerrado y  calificado ");

			response = Response.status(Status.OK)
					.entity("Se ha cerrado y calificado el monitor. ").build();
		} catch (DomainException ed) {
			LOG.error("Error en persistencia al calificar un monitor", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al calificar un monitor", es);
			throw new ExceptionService(es.getMessage(), es);
		}
		return response;
	}

	/**
	 * Fetches the EvaluationDetails the service holds for one advisor, the same type closeAdvisor
	 * receives in its body, and returns it as JSON or XML.
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("/advisor_score/{idAdvisor}")
	public Response getAdvisorEvaluation(@PathParam("idAdvisor") int idAdvisor)
			throws DomainException, ExceptionService {

		Response response = null;
		try {

			AdvisorService.EvaluationDetails evaluation = advisorService
					.getAdvisorEvaluation(idAdvisor);

			LOG.debug(" Monitor calificado ");

			// GenericEntity is used here even though the entity is not a collection, matching the
			// other read endpoints.
			response = Response.status(Status.OK)
					.entity(new GenericEntity<AdvisorService.EvaluationDetails>(evaluation) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();
		} catch (DomainException ed) {
			LOG.error("Error en persistencia al calificar un monitor", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al calificar un monitor", es);
			throw new ExceptionService(es.getMessage(), es);
		}
		return response;
	}

	/***
	 * Method that updates Linked Hours of an Advisor during a Laboratory.
	 * 
	 * @param info
	 *            Request URI information with idAdvisor and hoursPerWeek
	 * @throws ExceptionService
	 */
	@PUT
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response updateLinkHours(@Context UriInfo info)
			throws ExceptionService {

		Response response = null;

		try {

			// Both values come from query parameters, not from the request body, despite the
			// declared consumed media types.
			String idAdvisor = info.getQueryParameters().getFirst("idAdvisor");
			String hoursPerWeek = info.getQueryParameters().getFirst(
					"hoursPerWeek");

			// Integer.valueOf throws NumberFormatException for a missing or non-numeric value;
			// only ExceptionService is caught and logged below.
			advisorService.updateLinkHours(Integer.valueOf(idAdvisor), Integer
					.valueOf(hoursPerWeek));

			response = Response.status(Status.OK)
					.entity("Se ha actualizado el registro de monitor.")
					.build();
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al actualizar monitor", es);
			// Service failures are wrapped with their own message, so the caller sees the same
			// text with the original exception kept as the cause.
			throw new ExceptionService(es.getMessage(), es);
		}
		return response;
	}

}
