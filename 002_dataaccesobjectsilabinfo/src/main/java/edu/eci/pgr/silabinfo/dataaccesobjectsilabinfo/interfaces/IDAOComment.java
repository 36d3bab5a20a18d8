/*
 * Adds to the generic DAO for Comment records, keyed by Integer, a fetch of the comments tied to
 * one object, chosen by comment class and object id.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Comment;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.CommentClassEnum;

import java.util.List;

public interface IDAOComment extends DAO<Comment, Integer> {
    List<Comment> getNotesByObjectClass(CommentClassEnum commentClass, Integer objectId);
}
