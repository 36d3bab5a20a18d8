/*
 * Two mail event kinds as plain constants without extra data.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo.util;

public enum MailEventTypeEnum {
    CREATE_ADVISOR, REJECT_APPLY;
}
