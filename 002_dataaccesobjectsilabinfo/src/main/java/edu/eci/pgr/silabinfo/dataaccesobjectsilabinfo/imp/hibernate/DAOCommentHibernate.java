/*
 * Looks up the Comment rows attached to one object within one note class. All other persistence
 * comes from the inherited generic Hibernate operations, and the query runs in the caller's
 * current session.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOComment;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Comment;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.CommentClassEnum;

import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier(value="DAOCommentHibernate")
       
public class DAOCommentHibernate extends DAOHibernateGeneric<Comment,Integer> implements IDAOComment{
	
	//................................................. ATRIBUTOS ...............................................
		
	/**
	 * Consulta que retorna todos las notas asociadas a un ID determinado, en una clase determinada.
	 */
	private static final String GET_ALL_COMMENTS_BY_ELEMENT = 
			"SELECT c FROM Comment c WHERE c.idObj = :id and c.noteclasses.idNoteClasses = :note";
	
	//.......................................... CONSTRUCTOR .................................................
	
	/**
	 * Constructor por defecto.
	 */
	public DAOCommentHibernate(){
		
		super(Comment.class);
		
	};
	
	//.........................................METODOS ........................................................
	
	@Override
	@SuppressWarnings("unchecked")
	public List<Comment> getNotesByObjectClass(CommentClassEnum classType, Integer idObj) {
		
		Query query = getSessionFactory()
				.getCurrentSession().createQuery(GET_ALL_COMMENTS_BY_ELEMENT);
		
		query.setParameter("id", idObj);
		// The enum's ordinal, not its name, is compared with idNoteClasses. So the first
		// CommentClassEnum constant matches note class 0 and the second matches 1, and reordering
		// the constants changes which comments are returned.
		query.setParameter("note", classType.ordinal());
		
		// Returns an empty list when nothing matches.
		return query.list();
		
	};

}
