/*
 * Activity states, each holding a Spanish display label. Jackson writes them through
 * GeneralSerialization, and toString returns the same JSON text, logging and falling back to the
 * constant name on JSONException.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.serialization.GeneralSerialization;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;

@JsonSerialize(using = GeneralSerialization.class)

public enum ActivityStateEnum implements Enumerable{
    OPEN("ABIERTA"),IN_PROGRESS("EN PROGRESO"),CLOSED("CERRADA");
    private String nameToDisplay;
    ActivityStateEnum(String nameToDisplay){
        this.nameToDisplay = nameToDisplay;
    }

    /**
     * Constants are single shared instances, so this changes the label for every user in the JVM.
     */
    public void setNameToDisplay(String nameToDisplay) {
        this.nameToDisplay = nameToDisplay;
    }
    @Override
    public String toString() {
        try {
            return GeneralSerialization.toJSON(this);
        } catch (JSONException ex) {
            Logger.getLogger(ActivityStateEnum.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this.name();
    }
    @Override
    public String getNameToDisplay(){
        return this.nameToDisplay;
    }
}
