package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import java.io.Serializable;
import java.util.List;

/**
 * Generic data access contract for entity T keyed by PK. remove always takes a Long id, whatever
 * PK is, so Integer-keyed callers must widen their ids.
 */
public interface DAO<T extends Serializable, PK> {
    /**
    * Gets all the elements T
    * @return T List
    */
    List<T> findAll();

    /**
     * Find an elemento T
     * @param id The id of the element
     * @return The element T
     */
    T find(PK id);

    /**
     * Saves an element in the DB
     * @param entity The entity to save
     * @return The id of the entity
     */
    PK save(T entity);

    /**
     * Updates an element in the DB
     * @param entity The entity to update
     */
    void update(T entity);

    /**
     * Deletes an element in the DB
     * @param entity The entity to delete
     */
    void delete(T entity);

    /**
     * Removes an element from the DB
     * @param id The id of the entity to delete
     */
    void remove(Long id);

    /**
     * Finds the elements T matching the given filters
     * @param filters The filters to apply
     * @return T List
     */
    List<T> findByFilter(List<Filter> filters);
}
