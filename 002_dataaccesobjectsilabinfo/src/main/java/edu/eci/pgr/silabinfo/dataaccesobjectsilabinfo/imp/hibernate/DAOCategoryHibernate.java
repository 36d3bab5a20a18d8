/*
 * Finds top-level categories and checks for name clashes with HQL, on top of the generic Category
 * CRUD.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOCategory;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Category;

import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("DAOCategoryHibernate")
public class DAOCategoryHibernate extends DAOHibernateGeneric<Category, Integer> implements
        IDAOCategory {

    public DAOCategoryHibernate() {
        super(Category.class);
    }

    /**
     * A category whose category reference is null has no parent and counts as a root.
     */
    private static String ROOT_CATEGORIES = "SELECT c FROM Category c WHERE (c.category is null) ";
    private static String IS_CONFLICT = "SELECT c FROM Category c WHERE c.name = :name ";

    @Override
    public List<Category> getRootCategories() {
        Query query = getSessionFactory().getCurrentSession().createQuery(ROOT_CATEGORIES);
        return query.list();
    }
    
    @Override
    public Boolean isConflict(String name) {
        Query query = getSessionFactory().getCurrentSession().createQuery(IS_CONFLICT);
        query.setParameter("name", name);
        // True when at least one category already uses this exact name; the whole matching list is
        // loaded just to test its size.
        return query.list().size() > 0;
    }

}
