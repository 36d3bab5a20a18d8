/*
 * Two advisor kinds as plain constants with no extra data.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

public enum AdvisorTypesEnum {
    LABORATORY, GENERIC;
}
