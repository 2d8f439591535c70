// Stand-in for the generated client class TySystemDetailsInfoShort of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TySystemDetailsInfoShort of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TySystemDetailsInfoShort implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String sysCompanyId;

    /** @return the sysCompanyId */
    public String getSysCompanyId() { return sysCompanyId; }
    /** @param sysCompanyId the sysCompanyId */
    public void setSysCompanyId(String sysCompanyId) { this.sysCompanyId = sysCompanyId; }
}
