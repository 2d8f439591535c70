package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.standard.access.Request;

import java.io.Serializable;

/**
 * This interface is used by any element which needs to provide itinerary information to the business layer.
 */
public interface BasicFareDrivenRequest extends Request, Serializable, ConnectionParametersRequestElement,
        FareOptionsRequestElement, RequestedSegmentRequestElement, ItineraryRequestElement,
        PriceSchemeRequestElement {

}
