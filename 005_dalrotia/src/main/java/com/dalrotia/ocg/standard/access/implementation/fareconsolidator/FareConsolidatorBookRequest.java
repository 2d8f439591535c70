package com.dalrotia.ocg.standard.access.implementation.fareconsolidator;

import com.dalrotia.ocg.otamodel.air.OTA_AirBookRQ;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiRequest;

/**
 * The Request sent for a book.
 *
 */

public class FareConsolidatorBookRequest implements FareConsolidatorApiRequest {
    /**
     * The OTA Book Request data sent to get a PNR.
     */
    private OTA_AirBookRQ m_bookRequest;
    /**
     * Constructor method for the FareConsolidatorBookRequest.
     * 
     * @param bookRequest the request for booking
     */
    public FareConsolidatorBookRequest(OTA_AirBookRQ bookRequest) {
        // The booking request is fixed at construction, with no setter; a null argument is stored
        // as given.
        this.m_bookRequest = bookRequest;
    }

    /**
     * Getter for the booking request data.
     * @return the ota book request
     */
    public OTA_AirBookRQ getBookRequest() {
        return m_bookRequest;
    }
}
