package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Comment;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.CommentClassEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.List;

/**
 * Encapsula los {@link Service} relacionados con los comentarios para el
 * laboratorio en Silabinfo. Los métodos ofrecidos acceden y modifican
 * directamente los datos de los comentarios.
 * 
 */

public interface ICommentService {

	/**
	 * Salva un objeto {@link Comment}.
	 * @param record {@link Comment}
	 * @param userId Id del {@link User} que comenta
	 * @param noteClass Nota de tipo {@link CommentClassEnum}
	 * @return Integer
	 * @throws ExceptionService
	 */
	Integer createComment(Comment record, int userId, int noteClass) throws ExceptionService;
	
	/**
	 * Busca un comentario dándole el número identificador.
	 * @return {@link Comment}
	 * @throws ExceptionService
	 */
	Comment findComment(Integer commentId) throws ExceptionService;
	
	/**
	 * Busca todos los comentarios que hay en la base de datos.
	 * @return List<Comment>
	 * @throws ExceptionService
	 */
	List<Comment> findAll() throws ExceptionService;
	
	/**
	 * Actualiza un comentario.
	 * @param record de tipo {@link Comment}
	 * @throws ExceptionService
	 */
	void updateComment(Comment record, int userId, int noteClass) throws ExceptionService;
	
	/**
	 * Borra un comentario.
	 * @param record {@link Comment}
	 * @throws ExceptionService
	 */
	void deleteComment(Comment record) throws ExceptionService;
	
	/**
	 * Devuelve la lista de comentarios de un objeto según su clase.
	 * @return List<Comment>
	 * @throws ExceptionService
	 */
	List<Comment> getNotesByObjectClass(CommentClassEnum noteClass, Integer idObj) throws ExceptionService;
	
	/**
	 * Devuelve la clase de la nota
	 * @return {@link GeneralEnumClass} 
	 * @throws ExceptionService
	 */
	GeneralEnumClass getNoteClass(String className) throws ExceptionService ;
	
}
