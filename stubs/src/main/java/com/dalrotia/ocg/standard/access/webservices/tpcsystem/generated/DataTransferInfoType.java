// Stand-in for the generated client class DataTransferInfoType of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * DataTransferInfoType of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class DataTransferInfoType implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private _DataTransferInfoType_InfoStatus infoStatus;
    private _DataTransferInfoType_RequestDateTime requestDateTime;
    private SbrInformationType activeSbrInfo;

    /** @return the infoStatus */
    public _DataTransferInfoType_InfoStatus getInfoStatus() { return infoStatus; }
    /** @param infoStatus the infoStatus */
    public void setInfoStatus(_DataTransferInfoType_InfoStatus infoStatus) { this.infoStatus = infoStatus; }

    /** @return the requestDateTime */
    public _DataTransferInfoType_RequestDateTime getRequestDateTime() { return requestDateTime; }
    /** @param requestDateTime the requestDateTime */
    public void setRequestDateTime(_DataTransferInfoType_RequestDateTime requestDateTime) { this.requestDateTime = requestDateTime; }

    /** @return the activeSbrInfo */
    public SbrInformationType getActiveSbrInfo() { return activeSbrInfo; }
    /** @param activeSbrInfo the activeSbrInfo */
    public void setActiveSbrInfo(SbrInformationType activeSbrInfo) { this.activeSbrInfo = activeSbrInfo; }
}
