// Stand-in for the generated client class _Std1ATravelPassOnlineCheckOfEligibility of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * _Std1ATravelPassOnlineCheckOfEligibility of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class _Std1ATravelPassOnlineCheckOfEligibility implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private __Std1ATravelPassOnlineCheckOfEligibility_DocStatus docStatus;
    private DataTransferInfoType dataTransferInfo;

    /** @return the docStatus */
    public __Std1ATravelPassOnlineCheckOfEligibility_DocStatus getDocStatus() { return docStatus; }
    /** @param docStatus the docStatus */
    public void setDocStatus(__Std1ATravelPassOnlineCheckOfEligibility_DocStatus docStatus) { this.docStatus = docStatus; }

    /** @return the dataTransferInfo */
    public DataTransferInfoType getDataTransferInfo() { return dataTransferInfo; }
    /** @param dataTransferInfo the dataTransferInfo */
    public void setDataTransferInfo(DataTransferInfoType dataTransferInfo) { this.dataTransferInfo = dataTransferInfo; }
}
