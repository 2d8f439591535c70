// Stand-in for the generated client class _tyReservationControlInformation_Reservation of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * _tyReservationControlInformation_Reservation of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class _tyReservationControlInformation_Reservation implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String companyId;
    private String ctrlNo;

    /** @return the companyId */
    public String getCompanyId() { return companyId; }
    /** @param companyId the companyId */
    public void setCompanyId(String companyId) { this.companyId = companyId; }

    /** @return the ctrlNo */
    public String getCtrlNo() { return ctrlNo; }
    /** @param ctrlNo the ctrlNo */
    public void setCtrlNo(String ctrlNo) { this.ctrlNo = ctrlNo; }
}
