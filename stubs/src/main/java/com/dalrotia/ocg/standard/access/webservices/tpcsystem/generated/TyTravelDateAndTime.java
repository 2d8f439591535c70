// Stand-in for the generated client class TyTravelDateAndTime of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyTravelDateAndTime of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyTravelDateAndTime implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private TyDateTimeWithOptions deptDateTime;
    private TyDateTimeWithOptions arrDateTime;

    /** @return the deptDateTime */
    public TyDateTimeWithOptions getDeptDateTime() { return deptDateTime; }
    /** @param deptDateTime the deptDateTime */
    public void setDeptDateTime(TyDateTimeWithOptions deptDateTime) { this.deptDateTime = deptDateTime; }

    /** @return the arrDateTime */
    public TyDateTimeWithOptions getArrDateTime() { return arrDateTime; }
    /** @param arrDateTime the arrDateTime */
    public void setArrDateTime(TyDateTimeWithOptions arrDateTime) { this.arrDateTime = arrDateTime; }
}
