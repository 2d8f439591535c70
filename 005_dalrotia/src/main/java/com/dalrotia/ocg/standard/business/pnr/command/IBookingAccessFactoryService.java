package com.dalrotia.ocg.standard.business.pnr.command;

import com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve.PNRRetrieveResponse;
import com.dalrotia.ocg.standard.access.interfaces.pnr.retrieve.FareAndDocumentRetrieveResponse;

/**
 * Builds the access views of a retrieved PNR. The implementation is obtained through
 * ObjectFactoryService under this interface name.
 */
public interface IBookingAccessFactoryService
{
    /**
     * @param retrieveResponse the retrieved PNR
     * @return the fare and document elements of the PNR
     */
    FareAndDocumentRetrieveResponse buildFareAndDocumentRetrieveResponse(PNRRetrieveResponse retrieveResponse);
}
