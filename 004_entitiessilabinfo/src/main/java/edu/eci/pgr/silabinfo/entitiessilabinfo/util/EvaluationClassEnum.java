/*
 * Three evaluation classes as plain constants without display labels.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

public enum EvaluationClassEnum {
    ZERO, ADVISOR, HELP;
}
