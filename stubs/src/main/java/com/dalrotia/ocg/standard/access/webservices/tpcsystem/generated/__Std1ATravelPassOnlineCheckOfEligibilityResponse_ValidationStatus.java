// Stand-in for the generated client class __Std1ATravelPassOnlineCheckOfEligibilityResponse_ValidationStatus of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

import java.math.BigInteger;

/**
 * __Std1ATravelPassOnlineCheckOfEligibilityResponse_ValidationStatus of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class __Std1ATravelPassOnlineCheckOfEligibilityResponse_ValidationStatus implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private BigInteger status;

    /** @return the status */
    public BigInteger getStatus() { return status; }
    /** @param status the status */
    public void setStatus(BigInteger status) { this.status = status; }
}
