// Stand-in for the generated client class PNRValidationServiceLocator of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Locator of the PNR validation service (travel pass check of eligibility): gives the SOAP 1.1
 * port at an endpoint.
 */
public class PNRValidationServiceLocator {

    private String m_endpointAddress;

    /** @param address the endpoint address of the SOAP 1.1 port */
    public void setPNRValidationServiceSOAP11port_httpEndpointAddress(String address) {
        // Unlike this locator, an Axis-generated locator has a default address already set from
        // the service description.
        m_endpointAddress = address;
    }

    /**
     * @param portAddress the address of the port
     * @return the SOAP 1.1 port at the address
     * @throws ServiceException if the address is missing
     */
    public PNRValidationServiceSOAP11BindingStub getPNRValidationServiceSOAP11port_http(URL portAddress)
            throws ServiceException {
        if (portAddress == null && m_endpointAddress == null) {
            throw new ServiceException("No address for the PNR validation service");
        }
        return new PNRValidationServiceSOAP11BindingStub(portAddress != null ? portAddress.toString() : m_endpointAddress);
    }
}
