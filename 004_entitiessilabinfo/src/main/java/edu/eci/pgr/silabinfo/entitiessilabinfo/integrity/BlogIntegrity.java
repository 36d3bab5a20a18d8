/*
 * Checks a blog entry for each operation: full validation needs a non-empty description and a
 * linked laboratory advisor in ACTIVE state, deletion needs only the active advisor, and update
 * needs only the description.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.integrity;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Blog;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.AdvisorStateEnum;

/**
 * 
 * Class to check the integrity of the Blog objects.
 */
public class BlogIntegrity {
    public static boolean isIntegral(Blog blog){
        // The null tests come first so isEmpty and getState are reached only on non-null values.
        if(blog.getDescription()==null||blog.getDescription().isEmpty()||blog.getLaboratoryadvisor()==null||blog.getLaboratoryadvisor().getState()!= AdvisorStateEnum.ACTIVE){
            return false;
        }
        return true;
    }
    public static boolean isIntegralToDelete(Blog blog){
        if(blog.getLaboratoryadvisor()==null ||blog.getLaboratoryadvisor().getState()!=AdvisorStateEnum.ACTIVE){
            return false;
        }
        return true;
    }
    public static boolean isIntegralToUpdate(Blog blog){
        if(blog.getDescription()==null ||blog.getDescription().isEmpty()){
            return false;
        }
        return true;
    }
}
