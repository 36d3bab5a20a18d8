/*
 * Comment classes with display labels. Unlike the other labeled enums here it carries no Jackson
 * annotations, though toString still returns GeneralSerialization JSON and falls back to the
 * constant name after logging a JSONException.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.serialization.GeneralSerialization;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;

public enum CommentClassEnum implements Enumerable {
    ZERO(""), ACTIVITY("Actividad"), ADVISOR("Monitor");
    private String nameToDisplay;

    private CommentClassEnum(String nameToDisplay) {
        this.nameToDisplay = nameToDisplay;
    }

    /**
     * Changes the shared constant for every user.
     */
    public void setNameToDisplay(String nameToDisplay) {
        this.nameToDisplay = nameToDisplay;

    }

    @Override
    public String toString() {
        try {
            return GeneralSerialization.toJSON(this);
        } catch (JSONException ex) {
            Logger.getLogger(CommentClassEnum.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this.name();
    }

    @Override
    public String getNameToDisplay() {
        return this.nameToDisplay;
    }
}
