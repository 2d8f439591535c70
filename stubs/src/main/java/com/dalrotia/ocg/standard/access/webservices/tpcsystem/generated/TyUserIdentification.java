// Stand-in for the generated client class TyUserIdentification of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyUserIdentification of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyUserIdentification implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String orginatorTypeCode;
    private _tyUserIdentification_OriginIdentification originIdentification;

    /** @return the orginatorTypeCode */
    public String getOrginatorTypeCode() { return orginatorTypeCode; }
    /** @param orginatorTypeCode the orginatorTypeCode */
    public void setOrginatorTypeCode(String orginatorTypeCode) { this.orginatorTypeCode = orginatorTypeCode; }

    /** @return the originIdentification */
    public _tyUserIdentification_OriginIdentification getOriginIdentification() { return originIdentification; }
    /** @param originIdentification the originIdentification */
    public void setOriginIdentification(_tyUserIdentification_OriginIdentification originIdentification) { this.originIdentification = originIdentification; }
}
