package edu.eci.pgr.silabinfo.entitiessilabinfo.integrity;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Asset;

/**
 * Class to check the integrity of the Asset objects
 *
 *
 */
public class AssetIntegrity {

    public static boolean isIntegral(Asset asset) {
        // Requires a category, a status and a non-empty name and serial. When both dates are set,
        // the date in must be on or before the date out.
        if (asset.getCategory() == null || (!(asset.getDateOut() == null || asset.getDateIn() == null) && !(asset.getDateIn().before(asset.getDateOut()) || asset.getDateOut().equals(asset.getDateIn()))) || (asset.getName() == null || asset.getName().equals("")) || (asset.getSerial() == null || asset.getSerial().equals("")) || asset.getStatus() == null) {
            return false;
        }
        return true;
    }
}
