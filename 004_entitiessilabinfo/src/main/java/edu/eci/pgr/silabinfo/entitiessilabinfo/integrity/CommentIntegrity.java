/*
 * Accepts a comment only with an id of at least 1, a note class, a user, non-blank content and,
 * when both dates are set, creation strictly before last modification.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.integrity;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Comment;

/**
 * Class to check the integrity of the Comment objects
 */
public class CommentIntegrity {
    public static boolean isIntegral(Comment comment){
        //ID >= 1
        if(comment.getIdObj().intValue() < 1){
            return false;
        }
        if(comment.getNoteclasses() == null){
            return false;
        }
        if(comment.getUser() == null){
            return false;
        }
        if(comment.getDateOfCreation() != null && comment.getDateOfLastModification() != null 
                && !comment.getDateOfCreation().before(comment.getDateOfLastModification())){
            return false;
        }
        // trim makes whitespace-only content fail too.
        if(comment.getContent() == null || comment.getContent().trim().equals("")){
            return false;
        }
        return true;
    }
}
