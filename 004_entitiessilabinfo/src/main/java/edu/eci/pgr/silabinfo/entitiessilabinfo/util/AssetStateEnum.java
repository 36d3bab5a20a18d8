/*
 * Six asset states with display labels. Jackson writes them through GeneralSerialization and the
 * label getter, and builds them from the constant name in forValue. toString gives
 * GeneralSerialization JSON, or logs the JSONException and gives the constant name.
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
public enum AssetStateEnum implements Enumerable {
    ACTIVE("ACTIVO"),BORROWED("PRESTADO"),DROPPED("DADO DE BAJA"),DAMAGED("DETERIORADO"),MAINTANCE("MANTENIMIENTO"),LOST("PERDIDO");
    private String nameToDisplay;
    private AssetStateEnum(String nameToDisplay){
        this.nameToDisplay= nameToDisplay;
    }
    
    /**
     * Changes the label on the shared constant for the whole JVM.
     */
    public void setNameToDisplay(String nameToDisplay) {
        this.nameToDisplay = nameToDisplay;
    }
    
    @JsonCreator
    public static AssetStateEnum forValue(String value){
        return AssetStateEnum.valueOf(value);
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
            Logger.getLogger(AssetStateEnum.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this.name();
    }
}
