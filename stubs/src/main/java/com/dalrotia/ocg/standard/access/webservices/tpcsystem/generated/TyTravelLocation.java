// Stand-in for the generated client class TyTravelLocation of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyTravelLocation of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyTravelLocation implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String cityCode;

    /** @return the cityCode */
    public String getCityCode() { return cityCode; }
    /** @param cityCode the cityCode */
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
}
