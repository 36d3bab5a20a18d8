/*
 * Accepts an entry configuration when max advisors is positive, applied advisors lie in 0 to max,
 * and status is FREE or BLOCKED; with max 3, applied 3 passes and applied 4 fails. Status must be
 * non-null.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.integrity;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Entryconfig;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.EntryTypesEnum;

/**
 * Class to check the integrity of the Entry Config objects
 *
 *
 */
public class EntryConfigIntegrity {

    public static boolean isIntegral(Entryconfig entryConfig) {
        if (entryConfig.getMaxAdvisors() <= 0 || (entryConfig.getAppliedAdvisors() < 0 || entryConfig.getAppliedAdvisors() > entryConfig.getMaxAdvisors())
                || !(entryConfig.getStatus().equals(EntryTypesEnum.FREE) || entryConfig.getStatus().equals(EntryTypesEnum.BLOCKED))) {
            return false;
        }
        return true;
    }
}
