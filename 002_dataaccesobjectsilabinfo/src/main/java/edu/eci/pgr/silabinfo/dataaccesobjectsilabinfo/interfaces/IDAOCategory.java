/*
 * Adds to the generic DAO for Category records, keyed by Integer, a listing of root categories and
 * a Boolean name-conflict check.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Category;

import java.util.List;

public interface IDAOCategory extends DAO<Category, Integer> {
    List<Category> getRootCategories();

    Boolean isConflict(String name);
}
