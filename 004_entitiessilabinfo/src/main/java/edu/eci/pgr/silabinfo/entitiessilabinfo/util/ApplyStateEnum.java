/*
 * Apply states with display labels, serialized by Jackson through GeneralSerialization and the
 * label getter, read back through forValue. ApplyIntegrity requires PENDING when an apply is
 * created. toString returns GeneralSerialization JSON and, if that throws JSONException, logs it
 * and returns the constant name.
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
public enum ApplyStateEnum implements Enumerable{
    ACCEPTED("ACEPTADA"),REJECTED("RECHAZADA"),PENDING("PENDIENTE"),DELETED("ELIMINADA");
    private String nameToDisplay;
    private ApplyStateEnum(String nameToDisplay){
        this.nameToDisplay= nameToDisplay;
    }
    
    /**
     * Setting a label changes the single shared constant everywhere.
     */
    public void setNameToDisplay(String nameToDisplay) {
        this.nameToDisplay = nameToDisplay;
    }
    
    @JsonCreator
    public static ApplyStateEnum forValue(String value){
        return ApplyStateEnum.valueOf(value);
    }
    @Override
    @JsonValue
    public String getNameToDisplay(){
        return this.nameToDisplay;
    }
    @Override
    public String toString() {
        try {
            return GeneralSerialization.toJSON(this);
        } catch (JSONException ex) {
            Logger.getLogger(ApplyStateEnum.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this.name();
    }
    
    
}
