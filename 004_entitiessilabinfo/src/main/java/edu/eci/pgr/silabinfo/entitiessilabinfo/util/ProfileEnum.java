/*
 * Three constant profiles, STUDENT, TEACHER and ADVISOR, with no data.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

public enum ProfileEnum {
    STUDENT,
    TEACHER,
    ADVISOR
}
