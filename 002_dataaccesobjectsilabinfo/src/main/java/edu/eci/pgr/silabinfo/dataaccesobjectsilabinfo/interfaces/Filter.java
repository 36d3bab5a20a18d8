/*
 * Pairs a parameter name with a value; DAO.findByFilter takes a list of these.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces;

public class Filter
{
    public String paramName;
    public Object value;

    public Filter(String paramName, Object value)
    {
        this.paramName = paramName;
        this.value = value;
    }
}
