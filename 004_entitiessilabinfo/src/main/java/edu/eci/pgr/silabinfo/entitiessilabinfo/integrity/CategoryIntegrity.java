package edu.eci.pgr.silabinfo.entitiessilabinfo.integrity;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Category;

/**
 * Class to check the integrity of the Category objects.
 *
 */
public class CategoryIntegrity {

    /**
     * Only the name and the description are examined: the name must be non-empty and the
     * description set, though it may be empty.
     */
    public static boolean isIntegral(Category category) {
        if ( (category.getName() == null || category.getName().equals("")) || category.getDescription() == null ){
            return false;
        }
        return true;
    }

}
