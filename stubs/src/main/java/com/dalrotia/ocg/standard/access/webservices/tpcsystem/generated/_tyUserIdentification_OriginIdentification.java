// Stand-in for the generated client class _tyUserIdentification_OriginIdentification of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * _tyUserIdentification_OriginIdentification of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class _tyUserIdentification_OriginIdentification implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String orginatorIdAsStr;

    /** @return the orginatorIdAsStr */
    public String getOrginatorIdAsStr() { return orginatorIdAsStr; }
    /** @param orginatorIdAsStr the orginatorIdAsStr */
    public void setOrginatorIdAsStr(String orginatorIdAsStr) { this.orginatorIdAsStr = orginatorIdAsStr; }
}
