/*
 * Advisor states with display labels. Jackson output goes through GeneralSerialization and the
 * label marked as JSON value; input goes through forValue. toString yields GeneralSerialization
 * JSON, or the constant name after logging a JSONException. AdvisorIntegrity and BlogIntegrity
 * compare against ACTIVE.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.serialization.GeneralSerialization;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;

@JsonSerialize(using = GeneralSerialization.class)
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum AdvisorStateEnum implements Enumerable {
    ACTIVE("ACTIVO"),NO_ACTIVE("NO ACTIVO");
    private String nameToDisplay;
    private AdvisorStateEnum(String nameToDisplay){
        this.nameToDisplay = nameToDisplay;
    }
    @Override
    @JsonValue
    public String getNameToDisplay(){
        return this.nameToDisplay;
    }
    
    @JsonCreator
    public static AdvisorStateEnum forValue(String value){
        return AdvisorStateEnum.valueOf(value);
    }

    /**
     * Changes the shared constant for the whole JVM.
     */
    public void setNameToDisplay(String nameToDisplay) {
        this.nameToDisplay = nameToDisplay;
    }

    @Override
    public String toString() {
        try {
            return GeneralSerialization.toJSON(this);
        } catch (JSONException ex) {
            Logger.getLogger(AdvisorStateEnum.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this.name();
    }
}
