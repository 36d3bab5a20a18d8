package edu.eci.pgr.silabinfo.entitiessilabinfo.integrity;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Category;

/**
 * Class to check the integrity of the Category objects.
 *
 */
public class CategoryIntegrity {

    /**
     * Only the name and the description are examined.
     */
    public static boolean isIntegral(Category category) {
        if ( (category.getName().equals("")&& category.getName() == null) || (!category.getDescription().equals("") && category.getDescription() == null) ){
            return false;
        }
        return true;
    }

}
