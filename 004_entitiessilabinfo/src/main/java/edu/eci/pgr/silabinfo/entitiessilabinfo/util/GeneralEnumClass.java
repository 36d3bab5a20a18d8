/*
 * Mutable holder of an enum constant's ordinal, name and display label. toGeneralEnumClass copies
 * them from an Enumerable at call time; for AdvisorStateEnum.NO_ACTIVE that gives 1, NO_ACTIVE and
 * NO ACTIVO.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

public class GeneralEnumClass {

    private int ordinal;
    private String name;
    private String nameToDisplay;

    public GeneralEnumClass(int ordinal, String name, String nameToDisplay) {
        this.ordinal = ordinal;
        this.name = name;
        this.nameToDisplay = nameToDisplay;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public String getName() {
        return name;
    }

    public String getNameToDisplay() {
        return nameToDisplay;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameToDisplay(String nameToDisplay) {
        this.nameToDisplay = nameToDisplay;
    }

    public static GeneralEnumClass toGeneralEnumClass(Enumerable enumerable) {
        // The cast to Enum throws ClassCastException when the Enumerable is not an enum.
        return new GeneralEnumClass(((Enum) enumerable).ordinal(), ((Enum) enumerable).name(), enumerable.getNameToDisplay());

    }

}
