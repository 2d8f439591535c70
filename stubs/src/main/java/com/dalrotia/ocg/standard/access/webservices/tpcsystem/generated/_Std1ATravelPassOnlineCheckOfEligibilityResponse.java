// Stand-in for the generated client class _Std1ATravelPassOnlineCheckOfEligibilityResponse of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * _Std1ATravelPassOnlineCheckOfEligibilityResponse of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class _Std1ATravelPassOnlineCheckOfEligibilityResponse implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private __Std1ATravelPassOnlineCheckOfEligibilityResponse_ValidationStatus validationStatus;
    private __Std1ATravelPassOnlineCheckOfEligibilityResponse_ListOfDataElements listOfDataElements;
    private String errorCode;
    private String errorText;

    /** @return the validationStatus */
    public __Std1ATravelPassOnlineCheckOfEligibilityResponse_ValidationStatus getValidationStatus() { return validationStatus; }
    /** @param validationStatus the validationStatus */
    public void setValidationStatus(__Std1ATravelPassOnlineCheckOfEligibilityResponse_ValidationStatus validationStatus) { this.validationStatus = validationStatus; }

    /** @return the listOfDataElements */
    public __Std1ATravelPassOnlineCheckOfEligibilityResponse_ListOfDataElements getListOfDataElements() { return listOfDataElements; }
    /** @param listOfDataElements the listOfDataElements */
    public void setListOfDataElements(__Std1ATravelPassOnlineCheckOfEligibilityResponse_ListOfDataElements listOfDataElements) { this.listOfDataElements = listOfDataElements; }

    /** @return the errorCode */
    public String getErrorCode() { return errorCode; }
    /** @param errorCode the errorCode */
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }

    /** @return the errorText */
    public String getErrorText() { return errorText; }
    /** @param errorText the errorText */
    public void setErrorText(String errorText) { this.errorText = errorText; }
}
