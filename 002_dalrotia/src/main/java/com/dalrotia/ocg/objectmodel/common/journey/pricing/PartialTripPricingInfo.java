/*
 * Marker subtype of PricingInfo that declares no members of its own.
 */
package com.dalrotia.ocg.objectmodel.common.journey.pricing;

import com.dalrotia.ocg.objectmodel.common.ticket.PricingInfo;

public interface PartialTripPricingInfo
	extends PricingInfo
{
    
}
