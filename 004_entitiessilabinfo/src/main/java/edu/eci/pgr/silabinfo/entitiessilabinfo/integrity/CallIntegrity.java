/*
 * Validates a call in two separate checks: one requires an assigned user in ACTIVE state, the
 * other orders its dates. The date check changes the call itself, writing back the results of
 * Utility.formatDate for all three dates before comparing them.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.integrity;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Call;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.UserStateEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.Utility;

/**
 * Class to check the integrity of the Call objects.
 */
public class CallIntegrity {
    public static boolean isIntegralCallResponsible(Call call){
        if(call.getUser() == null || call.getUser().getState() != UserStateEnum.ACTIVE){
            return false;
        }
        return true;
    }   
    public static boolean isIntegralCallDates(Call call){
        call.setCreateDate(Utility.formatDate(call.getCreateDate()));
        call.setStartDate(Utility.formatDate(call.getStartDate()));
        call.setFinalDate(Utility.formatDate(call.getFinalDate()));
        // Start may equal final, yet creation must come strictly before final.
        if( !( call.getStartDate().before( call.getFinalDate() ) || (call.getStartDate().compareTo(call.getFinalDate() ) == 0 ) ) ||
                !( call.getCreateDate().before(call.getFinalDate()) )){
            return false;
        }
        return true;
    }
}
