package com.dalrotia.ocg.standard.business.fareconsolidator.input;

import com.dalrotia.ocg.otamodel.air.OTA_AirBookRQ;

/**
 * This class is a specialized Input for the book request
 **/
public class FareConsolidatorBookInput implements FareConsolidatorInput
{
    /**
     * The request is kept as the same instance, without a null check, and getBookRequest returns
     * it unchanged.
     */
    private OTA_AirBookRQ m_bookRequest;

    /**
     * Constructs a new FareConsolidatorBookInput given the book request
     **/
    public FareConsolidatorBookInput(OTA_AirBookRQ bookRequest)
    {
        m_bookRequest = bookRequest;
    }

    /**
     * Returns the book request
     **/
    public OTA_AirBookRQ getBookRequest()
    {
        return m_bookRequest;
    }
}
