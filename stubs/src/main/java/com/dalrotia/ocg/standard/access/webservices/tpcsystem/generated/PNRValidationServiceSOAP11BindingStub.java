// Stand-in for the generated client class PNRValidationServiceSOAP11BindingStub of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

import java.rmi.RemoteException;

import org.apache.axis.client.Stub;

/**
 * SOAP 1.1 port of the PNR validation service (travel pass check of eligibility). The WSDL and
 * the type mappings of the service are not part of this build, so no call is made: each
 * operation reports that the service cannot be reached.
 */
public class PNRValidationServiceSOAP11BindingStub extends Stub {

    private final String m_endpointAddress;

    /** @param endpointAddress the endpoint address of the port */
    public PNRValidationServiceSOAP11BindingStub(String endpointAddress) {
        m_endpointAddress = endpointAddress;
    }

    /**
     * Checks a PNR for travel pass eligibility.
     *
     * @param request the PNR to check
     * @return the result of the check
     * @throws RemoteException always: no client binding of the service is available
     */
    public _Std1ATravelPassOnlineCheckOfEligibilityResponse validatePNR(_Std1ATravelPassOnlineCheckOfEligibility request)
            throws RemoteException {
        throw new RemoteException("No client binding of the PNR validation service: validatePNR at "
                + m_endpointAddress + " cannot be called");
    }
}
