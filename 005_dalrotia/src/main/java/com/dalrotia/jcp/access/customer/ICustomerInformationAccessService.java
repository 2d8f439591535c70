package com.dalrotia.jcp.access.customer;

import com.dalrotia.jcp.access.customer.name.NameRetrieveResponse;
import com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve.PNRRetrieveResponse;

/**
 * Access to the customer information (names, loyalty cards) held in a PNR.
 */
public interface ICustomerInformationAccessService
{
    /**
     * @param pnr a retrieved PNR
     * @return the names of the passengers of the PNR, or null when it has none
     */
    NameRetrieveResponse buildNameRetrieveResponse(PNRRetrieveResponse pnr);
}
