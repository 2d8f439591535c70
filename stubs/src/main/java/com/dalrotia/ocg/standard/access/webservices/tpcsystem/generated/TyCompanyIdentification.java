// Stand-in for the generated client class TyCompanyIdentification of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyCompanyIdentification of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyCompanyIdentification implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String identification;

    /** @return the identification */
    public String getIdentification() { return identification; }
    /** @param identification the identification */
    public void setIdentification(String identification) { this.identification = identification; }
}
