/*
 * Marker subtype of PartialTripPricingInfo with no members, inheriting PricingInfo unchanged.
 */
package com.dalrotia.ocg.objectmodel.common.journey.pricing;

public interface SegmentPricingInfo
	extends PartialTripPricingInfo
{
    
}
