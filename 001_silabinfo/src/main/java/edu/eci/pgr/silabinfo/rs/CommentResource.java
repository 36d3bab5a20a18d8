/*
 * Manages comments over HTTP under /comment, handing every operation to ICommentService. Create
 * and update take a user id and a note-class name from the path and resolve the name to a
 * GeneralEnumClass through the service. They pass that value's ordinal on, so the service receives
 * a number rather than the text. Comments are listed per owning object: the activity and advisor
 * routes make the same service call with a different CommentClassEnum constant. Reads rethrow the
 * logged ExceptionService as it is, while writes wrap it, or a DomainException, in a new exception
 * with the same message.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Comment;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.CommentClassEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.ICommentService;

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
import javax.ws.rs.core.Response.Status;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Path("/comment")
public class CommentResource {

	/**
	 * Logger de la clase
	 */
	private static final Logger LOG = Logger.getLogger(CommentResource.class);

	/**
	 * Servicios de Comentarios
	 */
	@Autowired
	@Qualifier("commentService")
	private ICommentService commentService;

	/**
	 * GET /comment/5 is matched here. The two-segment /getbyactivity/{idObj} and
	 * /getbyadvisor/{idObj} routes never collide with this one-segment template.
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	@Path("{idComment}")
	public Response getComment(@PathParam("idComment") Integer idComment) {
		Response response = null;
		try {
			Comment comment = this.commentService.findComment(idComment);
			response = Response.status(Status.OK)
					.entity(new GenericEntity<Comment>(comment) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();

		} catch (ExceptionService e) {
			LOG.error("Error al obtener el comentario -> " + idComment, e);
			throw e;
		}

		return response;
	}

	@POST
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("{idUser}/{noteClass}")
	public Response createComment(Comment c,
			@PathParam("idUser") int idUser,
			@PathParam("noteClass") String noteclass) throws DomainException,
			ExceptionService {
		Response response = null;
		try {
			// The note class must be resolved before createComment, because the service takes its
			// ordinal rather than the name. For example, POST /comment/12/{noteClass} resolves the
			// name and passes user 12 with that ordinal. If getNoteClass returned null, getOrdinal
			// would throw a NullPointerException, which neither catch clause handles.
			GeneralEnumClass enu = commentService.getNoteClass(noteclass);
			// The id returned by createComment is only logged. The reply is 200 with a fixed
			// message and no Location header.
			int idComment = this.commentService.createComment(c, idUser, enu.getOrdinal());
			LOG.debug(String.format("Registro %s Creado", String.valueOf(idComment)));
			response = Response.status(Status.OK)
					.entity("Se ha creado el comentario.").build();

		} catch (DomainException ed) {
			LOG.error("Error en persistencia al crear comentario", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al crear comentario", es);
			throw new ExceptionService(es.getMessage(), es);
		}

		return response;
	}

	@PUT
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	@Path("{idUser}/{noteClass}")
	public Response updateComment(Comment newComment,
			@PathParam("idUser") int idUser,
			@PathParam("noteClass") String noteclass) throws DomainException,
			ExceptionService {
		Response response = null;
		try {
			// The note class is resolved the same way as in createComment, and the ordinal is
			// passed to updateComment together with the path's user id.
			GeneralEnumClass enu = commentService.getNoteClass(noteclass);
			this.commentService.updateComment(newComment, idUser, enu.getOrdinal());
			// This debug line logs the comment's content rather than its id.
			LOG.debug(String.format("Registro %s Actualizado", newComment.getContent()));
			response = Response.status(Status.OK)
					.entity("Se ha actualizado la actividad.").build();

		} catch (DomainException ed) {
			LOG.error("Error en persistencia al actualizar comentario", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al actualizar comentario", es);
			throw new ExceptionService(es.getMessage(), es);
		}

		return response;

	}

	@DELETE
	@Path("{idComment}")
	@Produces(MediaType.TEXT_HTML)
	public Response deleteComment(@PathParam("idComment") int idComment) throws DomainException,
			ExceptionService {
		Response response = null;
		try {
			// The comment is loaded by id first, and the loaded entity is passed to deleteComment.
			// A failure in either step is caught by the same handlers below.
			this.commentService.deleteComment(this.commentService.findComment(idComment));
			LOG.debug(String.format("Registro %s Borrado", String.valueOf(idComment)));
			response = Response.status(Status.OK)
					.entity("Se ha borrado el comentario.").build();

		} catch (DomainException ed) {
			LOG.error("Error en persistencia al borrar comentario", ed);
			throw new DomainException(ed.getMessage(), ed);
		} catch (ExceptionService es) {
			LOG.error("Error en servicios al borrar comentario", es);
			throw new ExceptionService(es.getMessage(), es);
		}

		return response;

	}

	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	@Path("/getbyactivity/{idObj}")
	public Response getByActivity(@PathParam("idObj") Integer idObj) {
		Response response = null;
		try {
			// Lists comments attached to the activity whose id is idObj; the
			// CommentClassEnum.ACTIVITY constant tells the service which kind of owner the id
			// belongs to.
			List<Comment> comments = this.commentService.getNotesByObjectClass(CommentClassEnum.ACTIVITY, idObj);
			response = Response.status(Status.OK)
					.entity(new GenericEntity<List<Comment>>(comments) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();

		} catch (ExceptionService e) {
			LOG.error("Error al obtener los comentarios para la actividad -> " + idObj, e);
			throw e;
		}
		return response;
	}
	
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	@Path("/getbyadvisor/{idObj}")
	public Response getByAdvisor(@PathParam("idObj") Integer idObj) {
		Response response = null;
		try {
			// Makes the same service call as getByActivity, with CommentClassEnum.ADVISOR instead,
			// so idObj is read as an advisor id.
			List<Comment> comments = this.commentService.getNotesByObjectClass(CommentClassEnum.ADVISOR, idObj);
			response = Response.status(Status.OK)
					.entity(new GenericEntity<List<Comment>>(comments) {
					}).header("Access-Control-Allow-Headers", "X-extra-header")
					.build();

		} catch (ExceptionService e) {
			LOG.error("Error al obtener los comentarios para el advisor -> " + idObj, e);
			throw e;
		}
		return response;
	}
}
