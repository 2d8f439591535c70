// Stand-in for the generated client class TyIndividualDataElem of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * TyIndividualDataElem of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class TyIndividualDataElem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String elemName;
    private TyBasicSsrInformationForDataElem serviceRequest;

    /** @return the elemName */
    public String getElemName() { return elemName; }
    /** @param elemName the elemName */
    public void setElemName(String elemName) { this.elemName = elemName; }

    /** @return the serviceRequest */
    public TyBasicSsrInformationForDataElem getServiceRequest() { return serviceRequest; }
    /** @param serviceRequest the serviceRequest */
    public void setServiceRequest(TyBasicSsrInformationForDataElem serviceRequest) { this.serviceRequest = serviceRequest; }
}
