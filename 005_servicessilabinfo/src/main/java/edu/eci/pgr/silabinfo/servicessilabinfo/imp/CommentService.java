/*
 * Manages comments through the comment DAO. Before every create or update, it loads the author and
 * the note class from their ids using the user and note class DAOs. Each write is gated by
 * CommentIntegrity, which sees the comment with both references already set, and a failed check
 * becomes an ExceptionService. Lists filtered by object class are returned as copies made by the
 * private mapper. getNoteClass turns a CommentClassEnum constant name into a GeneralEnumClass
 * descriptor.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOComment;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAONoteClasses;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOUser;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Comment;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Noteclasses;
import edu.eci.pgr.silabinfo.entitiessilabinfo.User;
import edu.eci.pgr.silabinfo.entitiessilabinfo.integrity.CommentIntegrity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.CommentClassEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.ICommentService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Qualifier("commentService")
public class CommentService implements ICommentService {

    @Autowired
    @Qualifier(value = "DAOCommentHibernate")
    IDAOComment commentDAO;

    @Autowired
    @Qualifier(value = "DAOUserHibernate")
    IDAOUser daoUser;

    @Autowired
    @Qualifier(value = "DAONoteClassHibernate")
    IDAONoteClasses daoNoteClass;

    @Override
    @Transactional
    public Integer createComment(Comment c, int userId, int noteclass) throws ExceptionService, DomainException {
        // The caller's comment is modified in place: whatever user and note class it carried are
        // replaced by the ones loaded for these ids.
        c.setUser(this.daoUser.find(userId));
        c.setNoteclasses(this.daoNoteClass.find(noteclass));
        if (CommentIntegrity.isIntegral(c)) {
            return this.commentDAO.save(c);
        } else {
            throw new ExceptionService("La operación es inválida. ");
        }
    }

    @Override
    @Transactional
    public Comment findComment(Integer id) throws ExceptionService {
        // Ids below 1 are refused before any lookup.
        if (id < 1) {
            throw new ExceptionService("El parámetro es inválido. ");
        }

        // The entity from the DAO is returned as it is, without the mapper that
        // getNotesByObjectClass applies.
        return this.commentDAO.find(id);
    }

    @Override
    @Transactional
    public List<Comment> findAll() throws ExceptionService, DomainException {
        List<Comment> original = commentDAO.findAll();
        List<Comment> temps = new ArrayList<Comment>();
        for (Comment c : original) {
            temps.add(this.mapper(c));
        }
        return this.commentDAO.findAll();
    }

    @Override
    @Transactional
    public void updateComment(Comment c, int userId, int noteclass) throws ExceptionService, DomainException {
        // As in creation, the references are reloaded from the ids, so the comment object itself
        // decides nothing about its author or note class.
        c.setUser(this.daoUser.find(userId));
        c.setNoteclasses(this.daoNoteClass.find(noteclass));

        if (CommentIntegrity.isIntegral(c)) {
            this.commentDAO.update(c);
        } else {
            throw new ExceptionService("La operación es inválida. ");
        }
    }

    @Override
    @Transactional
    public void deleteComment(Comment c) throws ExceptionService, DomainException {
        if (CommentIntegrity.isIntegral(c)) {
            this.commentDAO.delete(c);
        } else {
            throw new ExceptionService("La operación es inválida. ");
        }
    }

    @Override
    @Transactional
    public List<Comment> getNotesByObjectClass(CommentClassEnum classType, Integer idObj) throws ExceptionService, DomainException {
        // Only the object id is range-checked; classType goes to the DAO unchanged.
        if (idObj < 1) {
            throw new ExceptionService("El parámetro es inválido. ");
        }
        List<Comment> comments = commentDAO.getNotesByObjectClass(classType, idObj);
        List<Comment> tempComments = new ArrayList<Comment>();

        for (Comment c : comments) {
            tempComments.add(this.mapper(c));
        }
        return tempComments;
    }

    /**
     * Builds a new Comment filled from the eight properties of the given one, so callers receive
     * objects distinct from those the DAO returned.
     */
    private Comment mapper(Comment c) {
        Comment ret = new Comment();
        ret.setIdcomment(c.getIdcomment());
        ret.setContent(c.getContent());
        ret.setIdObj(c.getIdObj());
        ret.setDateOfCreation(c.getDateOfCreation());
        ret.setDateOfLastModification(c.getDateOfLastModification());
        ret.setUser(c.getUser());
        ret.setNoteclasses(c.getNoteclasses());
        ret.setIsVisible(c.getIsVisible());
        return ret;
    }

    @Override
    public GeneralEnumClass getNoteClass(String className) throws ExceptionService {

       CommentClassEnum[] values = CommentClassEnum.values();
       // The first constant is the fallback, so an unknown name yields it instead of an error.
       // Matching through contentEquals is exact and case-sensitive. Example: a name that equals
       // no constant returns ordinal 0 with the first constant's name and display name.
       CommentClassEnum enu = values[0];
       for(int cont = 0; cont < values.length; cont++){
           if(values[cont].name().contentEquals(className)){
               enu = values[cont];
           }
       }
       return new GeneralEnumClass(enu.ordinal(), enu.name(), enu.getNameToDisplay());
    }

}
