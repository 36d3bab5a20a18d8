package edu.eci.pgr.silabinfo.entitiessilabinfo.integrity;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Apply;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.ApplyStateEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.UserStateEnum;

/**
 * Class to check the integrity of the Apply objects
 *
 *
 */
public class ApplyIntegrity {

    /**
     * A new apply must be PENDING and must also pass isIntegral.
     */
    public static boolean isIntegralCreation(Apply apply) {
        if (apply.getState() == ApplyStateEnum.PENDING && ApplyIntegrity.isIntegral(apply)) { //En el momento de la creación todas las postulaciones están Pendientes.
            return true;
        }
        return false;
    }

    /**
     * A null id returns false before its key parts are read. Both key parts must be positive, and
     * the applying user must be ACTIVE.
     */
    public static boolean isIntegral(Apply apply) {
        if (apply.getId() == null
                || apply.getId().getCallIdCall() <= 0
                || apply.getId().getUserIdUser() <= 0
                || apply.getUser().getState() != UserStateEnum.ACTIVE) {
            return false;
        }
        return true;
    }

}
