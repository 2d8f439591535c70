/*
 * Wraps an itinerary informative quotation output and its error list in the shared service
 * response base, and hands the output back under its specific type. The constructor passes both to
 * the base class, and the getter reads the base's output and casts it.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * Implements the {@link ItineraryInformativeQuotationResponse} interface
 * 
 * @see ItineraryInformativeQuotationResponse
 *
 */
public class ItineraryInformativeQuotationResponseImpl extends AbstractServiceResponseImpl implements
    ItineraryInformativeQuotationResponse
{

    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = -1963025346147191749L;

    /**
     * Constructor to instantiate a ItineraryInformativeQuotationResponseImpl object
     * @param respOutput Response Output
     * @param respErrorList Error List
     */
    public ItineraryInformativeQuotationResponseImpl(
        ItineraryInformativeQuotationOutput respOutput, ErrorList respErrorList)
    {
        // The base class holds the output and errors; this class keeps no state of its own.
        super(respOutput, respErrorList);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse#getItineraryInformativeQuotationOutput()
     */
    @Override
    public ItineraryInformativeQuotationOutput getItineraryInformativeQuotationOutput()
    {
        // The constructor accepts only this output type, so the cast relies on the base returning
        // what it was given; a null output comes back as null.
        return (ItineraryInformativeQuotationOutput) (super.getOutput());
    }
}
