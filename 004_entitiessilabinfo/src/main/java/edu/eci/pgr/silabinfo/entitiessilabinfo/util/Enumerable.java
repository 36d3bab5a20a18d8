/*
 * Contract for enums exposing a display label, read by GeneralEnumClass.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

public interface Enumerable {
    public String getNameToDisplay();
}
