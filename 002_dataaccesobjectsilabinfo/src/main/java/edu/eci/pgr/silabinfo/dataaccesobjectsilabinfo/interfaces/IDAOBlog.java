/*
 * Adds to the generic DAO for Blog records, keyed by Integer, a per-advisor listing, which takes a
 * user id, and an update. Both declare DomainException.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Blog;

import java.util.List;

public interface IDAOBlog extends DAO<Blog, Integer> {
    List<Blog> getBlogsByAdvisor(int idUser) throws DomainException;

    void updateBlog(Blog currentBlog) throws DomainException;
}
