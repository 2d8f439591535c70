// Stand-in for the generated client class __Std1ATravelPassOnlineCheckOfEligibility_DocStatus of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

import org.apache.axis.types.PositiveInteger;

/**
 * __Std1ATravelPassOnlineCheckOfEligibility_DocStatus of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class __Std1ATravelPassOnlineCheckOfEligibility_DocStatus implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private PositiveInteger version;

    /** @return the version */
    public PositiveInteger getVersion() { return version; }
    /** @param version the version */
    public void setVersion(PositiveInteger version) { this.version = version; }
}
