package edu.eci.pgr.silabinfo.entitiessilabinfo.integrity;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Activity;

/**
 * Class to check the integrity of the Activity objects
 *
 *
 */
public class ActivityIntegrity {

    /**
     * Returns false as soon as any condition fails. User, a non-empty name, state and period must
     * be set, and when both dates are set the initial date must not come after the final date. A
     * set initial date must not come before the start of the period.
     */
    public static boolean isIntegral(Activity activity) {
        if (activity.getUser() == null 
                || activity.getName() == null || activity.getName().equals("")
                || activity.getState() == null || activity.getPeriod() == null
                || (!(activity.getInitialDate() == null || activity.getFinalDate() == null)
                && !(activity.getInitialDate().before(activity.getFinalDate()) || activity.getInitialDate().equals(activity.getFinalDate())))
                || (activity.getInitialDate() != null && !(activity.getInitialDate().after(activity.getPeriod().getStartDate()) || activity.getInitialDate().equals(activity.getPeriod().getStartDate())))) {
            return false;
        }
        return true;
    }

}
