/*
 * Defines four period states, each with a display label. GeneralSerialization writes a state as an
 * object holding its ordinal and label, while forValue reads a state back from its constant name.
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
public enum PeriodStateEnum implements Enumerable {

    /**
     * This order fixes the ordinals, from ACTIVE 0 to DELETED 3, and those ordinals become the
     * serialized id, so reordering changes the ids.
     */
    ACTIVE("ACTIVO"), CLOSED("CERRADO"), PENDING("PENDIENTE"), DELETED("ELIMINADO");
    String nameToDisplay;

    PeriodStateEnum(String nameToDisplay) {
        this.nameToDisplay = nameToDisplay;
    }

    /**
     * Changes the label on the one shared constant, for every user of it.
     */
    public void setNameToDisplay(String nameToDisplay) {
        this.nameToDisplay = nameToDisplay;
    }

    @JsonCreator
    public static PeriodStateEnum forValue(String value) {
        return PeriodStateEnum.valueOf(value);
    }

    @Override
    @JsonValue
    public String getNameToDisplay() {
        return nameToDisplay;
    }

    @Override
    public String toString() {
        try {
            return GeneralSerialization.toJSON(this);
        } catch (JSONException ex) {
            Logger.getLogger(PeriodStateEnum.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this.name();
    }
}
