// Stand-in for the generated client class __Std1ATravelPassOnlineCheckOfEligibilityResponse_ListOfDataElements of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * __Std1ATravelPassOnlineCheckOfEligibilityResponse_ListOfDataElements of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class __Std1ATravelPassOnlineCheckOfEligibilityResponse_ListOfDataElements implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private DataElementType[] dataElementItem;

    /** @return the dataElementItem */
    public DataElementType[] getDataElementItem() { return dataElementItem; }
    /** @param dataElementItem the dataElementItem */
    public void setDataElementItem(DataElementType[] dataElementItem) { this.dataElementItem = dataElementItem; }
}
