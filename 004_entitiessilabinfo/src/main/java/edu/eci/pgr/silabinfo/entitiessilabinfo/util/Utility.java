/*
 * Truncates a date to the start of its day.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

import java.util.Calendar;
import java.util.Date;

public class Utility {

    /**
     * Works in the default time zone, so 14:35:20 on a given day comes back as 00:00:00 on that
     * same local day.
     */
    public static Date formatDate(Date date) {
        Calendar newDate = Calendar.getInstance();
        newDate.setTime(date);
        newDate.set(Calendar.HOUR_OF_DAY, 0);
        newDate.set(Calendar.MINUTE, 0);
        newDate.set(Calendar.SECOND, 0);
        return newDate.getTime();
    }
}
