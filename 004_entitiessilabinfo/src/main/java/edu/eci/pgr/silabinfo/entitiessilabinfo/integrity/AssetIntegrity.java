package edu.eci.pgr.silabinfo.entitiessilabinfo.integrity;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Asset;

/**
 * Class to check the integrity of the Asset objects
 *
 *
 */
public class AssetIntegrity {

    public static boolean isIntegral(Asset asset) {
        // Requires a category and a status. When both dates are set, the date in must be on or
        // before the date out.
        if (asset.getCategory() == null || (!(asset.getDateOut() == null || asset.getDateIn() == null) && !(asset.getDateIn().before(asset.getDateOut()) || asset.getDateOut().equals(asset.getDateIn()))) || (asset.getName().equals("") && asset.getName() == null) || (!(asset.getSerial().equals("") || asset.getName() != null)) || asset.getStatus() == null) {
            return false;
        }
        return true;
    }
}
