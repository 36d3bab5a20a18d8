/*
 * Defines three user states with display labels. There is no custom serializer here: toString is
 * marked as the Jackson value and yields the constant name.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonValue;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.serialization.GeneralSerialization;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;

@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum UserStateEnum implements Enumerable {

    /**
     * This order fixes the ordinals as DELETED 0, ACTIVE 1 and LOCKED 2, which differs from
     * PeriodStateEnum, where ACTIVE is 0.
     */
    DELETED("ELIMINADO"), ACTIVE("ACTIVO"), LOCKED("BLOQUEADO");
    private String nameToDisplay;

    UserStateEnum(String nameToDisplay) {
        this.nameToDisplay = nameToDisplay;
    }

    public void setNameToDisplay(String nameToDisplay) {
        this.nameToDisplay = nameToDisplay;
    }

    @JsonCreator
    public static UserStateEnum forValue(String value) {
        return UserStateEnum.valueOf(value);
    }

    @Override
    public String getNameToDisplay() {
        return nameToDisplay;
    }

    @Override
    @JsonValue
    public String toString() {
        try {
            return GeneralSerialization.toJSON(this);
        } catch (JSONException ex) {
            Logger.getLogger(UserStateEnum.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this.name();
    }

}
