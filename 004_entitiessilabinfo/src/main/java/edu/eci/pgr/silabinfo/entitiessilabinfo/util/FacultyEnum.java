/*
 * Faculties with Spanish display labels, marked for Jackson output through GeneralSerialization as
 * an object. It does not implement Enumerable, so GeneralEnumClass.toGeneralEnumClass cannot take
 * it, and it has no toString override or JSON creator.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.serialization.GeneralSerialization;

@JsonSerialize(using = GeneralSerialization.class)
@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public enum FacultyEnum {
    INGENIERIA_SISTEMAS("Ingeniería de Sistemas"),INGENIERIA_ELECTRONICA("Ingeniería Electrónica"),INGENIERIA_INDUSTRIAL("Ingenieria Industrial"),INGENIERIA_MECANICA("Ingenieria Mecánica"),INGENIERIA_CIVIL("Ingeniería Civil"),INGENIERIA_ELECTRICA("Ingeniería Eléctrica"),INGENIERIA_BIOMEDICA("Ingeniería Biomédica"),ADMINISTRACION("Administración"),ECONOMIA("Economía"),MATEMATICAS("Matemáticas"),OTHER("Otra");
    private String nameToDisplay;
    
    private FacultyEnum(String nameToDisplay) {
        this.nameToDisplay = nameToDisplay;       
    }
    public String getNameToDisplay(){
        return this.nameToDisplay;
    }
    /**
     * Each constant is a single shared instance, so a new label shows everywhere in the JVM.
     */
    public void setNameToDisplay(String nameToDisplay){
        this.nameToDisplay = nameToDisplay;
    }
}
