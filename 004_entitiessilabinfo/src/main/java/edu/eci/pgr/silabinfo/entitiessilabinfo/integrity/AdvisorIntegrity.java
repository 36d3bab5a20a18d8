/*
 * Decides whether an advisor may be created: the advisor and its user must both be ACTIVE and the
 * weekly hours above zero, so 0 hours fails.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.integrity;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Advisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.AdvisorStateEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.UserStateEnum;

/**
 * Class to check the integrity of the Advisor objects
 *
 *
 */
public class AdvisorIntegrity {

    public static boolean isIntegralCreation(Advisor advisor) {
        // The advisor and its user must be non-null here.
        if (advisor.getUser().getState() == UserStateEnum.ACTIVE 
                && advisor.getState() == AdvisorStateEnum.ACTIVE
                && advisor.getHoursPerWeek() > 0) {
            return true;
        }
        return false;
    }
}
