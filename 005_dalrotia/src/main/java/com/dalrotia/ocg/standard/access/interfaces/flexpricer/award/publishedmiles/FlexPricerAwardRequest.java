/*
 * Combines the common fare-driven request with frequent traveller details. It adds a way to view
 * the request as the business layer's AbstractFlexPricerAvailabilityRequest.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer.award.publishedmiles;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerAvailabilityRequest;

public interface FlexPricerAwardRequest extends CommonFareDrivenRequest, FrequentTravellerInfoRequestElement
{
    /**
     * Cast to {@link AbstractFlexPricerAvailabilityRequest}
     */
    AbstractFlexPricerAvailabilityRequest castToAbstractFlexPricerAvailabilityRequest();

}
