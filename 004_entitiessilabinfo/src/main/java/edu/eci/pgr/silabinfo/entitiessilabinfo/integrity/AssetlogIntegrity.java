package edu.eci.pgr.silabinfo.entitiessilabinfo.integrity;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Assetlog;

/**
 * Class to check the integrity of the Assetlog objects
 *
 *
 */
public class AssetlogIntegrity {

    /**
     * A log entry needs both its asset and its date; nothing else is checked.
     */
    public static boolean isIntegral(Assetlog assetlog) {
        if (assetlog.getAsset() == null || assetlog.getDate() == null) {
            return false;
        }
        return true;
    }
}
