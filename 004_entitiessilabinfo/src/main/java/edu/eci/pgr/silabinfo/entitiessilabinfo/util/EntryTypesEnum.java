/*
 * Entry types with display labels, written through GeneralSerialization and the label getter and
 * read by constant name in forValue. EntryConfigIntegrity accepts only FREE and BLOCKED as a
 * configuration status. toString returns GeneralSerialization JSON, or the constant name after
 * logging a JSONException.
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
public enum EntryTypesEnum implements Enumerable {
    FREE("LIBRE"), MANDATORY("NO DISPONIBLE"), OPTIONAL("OPCIONAL"), SERVICE("SERVICIO"), BLOCKED("BLOQUEADO");
    private String nameToDisplay;

    EntryTypesEnum(String nameToDisplay) {
        // Sets the label through the public setter, which later calls can also use to relabel this
        // shared constant.
        setNameToDisplay(nameToDisplay);
    }

    public void setNameToDisplay(String nameToDisplay) {
        this.nameToDisplay = nameToDisplay;
    }
    @JsonCreator
    public static EntryTypesEnum forValue(String value){
        return EntryTypesEnum.valueOf(value);
    }
    @Override
    @JsonValue
    public String getNameToDisplay() {
        return this.nameToDisplay;
    }

    @Override
    public String toString() {
        try {
            return GeneralSerialization.toJSON(this);
        } catch (JSONException ex) {
            Logger.getLogger(EntryTypesEnum.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this.name();
    }

}
