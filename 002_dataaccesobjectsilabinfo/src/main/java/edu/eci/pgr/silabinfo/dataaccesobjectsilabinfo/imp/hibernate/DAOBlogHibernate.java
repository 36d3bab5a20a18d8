/*
 * Looks up blogs by the user behind a lab advisor and updates a blog's description, both via HQL
 * on the current session, alongside the inherited Blog CRUD.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOBlog;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Blog;

import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("DAOBlogHibernate")
public class DAOBlogHibernate extends DAOHibernateGeneric<Blog, Integer> implements IDAOBlog {

    public DAOBlogHibernate() {
        super(Blog.class);
    }

    @Override
    public List<Blog> getBlogsByAdvisor(int idUser) throws DomainException {
        StringBuilder jpql = new StringBuilder();
        // The path through laboratoryadvisor.user means the argument is a user id, not a lab
        // advisor id; a user with several lab-advisor rows gets the blogs of all of them.
        jpql.append(" FROM Blog WHERE laboratoryadvisor.user.idUser = :userId ");

        Query query = getSessionFactory().getCurrentSession().createQuery(jpql.toString());
        query.setParameter("userId", idUser);

        return query.list();
    }

    @Override
    public void updateBlog(Blog blog) throws DomainException {
        StringBuilder jpql = new StringBuilder();
        jpql.append(" UPDATE Blog SET ")
                .append(" description = :description ")
                .append(" WHERE idblog = :idBlog ");

        Query query = getSessionFactory().getCurrentSession().createQuery(jpql.toString());
        query.setParameter("description", blog.getDescription())
                .setParameter("idBlog", blog.getIdblog());
        // Only the description changes, through a bulk update that skips Blog objects already
        // loaded in the session; an unknown idblog changes nothing.
        query.executeUpdate();
    }

}
