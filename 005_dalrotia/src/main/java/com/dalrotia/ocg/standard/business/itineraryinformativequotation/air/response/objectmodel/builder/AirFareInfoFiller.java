package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.response.objectmodel.builder;

import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.SegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingInfo;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationResponse;

/**
 * Holds static fill methods. Each one fills the given object in place, or creates one when it is
 * null. It returns null when the given object is of another type.
 */
public class AirFareInfoFiller
{
	/** Private Constructor since this is a fill-in-class object */
	private AirFareInfoFiller()
	{
		super();
	}
	
	/**
	 * Fill in the fare basis and the discounts of a pricing info from the access response
	 * @param pricingInfo - pricing info to be filled-in, if null a new AirFareTripPricingInfo is created.
	 *              If it is not an AirFareGlobalPricingInfo, nothing is filled and null is returned.
	 * @param accessItineraryInformativeQuotationResponse - access response to get information from
	 * @param pricingSolutionIndex - pricingSolutionIndex in the access response
	 * @param segmentIndex - segmentIndex in the access response
	 * 
	 * @return AirFareGlobalPricingInfo filled in, or null
	 */
	public static PricingInfo fillAirFareInfo(
		PricingInfo pricingInfo,
		ItineraryInformativeQuotationResponse accessItineraryInformativeQuotationResponse,
		int pricingSolutionIndex,
		int segmentIndex)
	{
		// If the entry object is null we instanciate a new one
		AirFareGlobalPricingInfo airFareInfo = (pricingInfo instanceof AirFareGlobalPricingInfo) ? ((AirFareGlobalPricingInfo) pricingInfo) : ((pricingInfo == null) ? new AirFareTripPricingInfo() : null);
		
		// A non-null object of another type gets nothing read from the response and null is
		// returned, so a non-null input can still give a null result.
		if (airFareInfo != null)
		{
			// PricingInfo : fill the FareBasis
			airFareInfo.setFareBasis(accessItineraryInformativeQuotationResponse.getFareBasis(
				pricingSolutionIndex,
				segmentIndex));
			
			// PricingInfo : fill discountCodes
			final int nbDiscounts = accessItineraryInformativeQuotationResponse.getNumberOfDiscounts(
				pricingSolutionIndex,
				segmentIndex);
			
			// Each discount is added at its own response index, so the target keeps the response
			// order. A count of zero leaves the discounts untouched.
			for (int discountIndex = 0; discountIndex < nbDiscounts; discountIndex++)
			{
				airFareInfo.addDiscountAt(
					discountIndex,
					CommonObjectHelper.createCodeDescriptor(accessItineraryInformativeQuotationResponse.getDiscount(
						pricingSolutionIndex,
						segmentIndex,
						discountIndex)));
			}
		}
		
		return airFareInfo;
	}
	
	
	
	/**
	 * Fill in the pricingInfo of a segment pricing, extract the information from the accessItineraryInformativeQuotationResponse
	 * @param segmentPricingInfo - segment pricing infromation, if null will be created 
	 * @param accessItineraryInformativeQuotationResponse - access Proposal to get information from
	 * @param pricingSolutionIndex - pricingSolutionIndex in the access response
	 * @param segmentIndex - segmentIndex in the access response
	 * @return the filled segment pricing info, or null if the given one is not an AirFareSegmentPricingInfo
	 */
	public static SegmentPricingInfo fillAirFareSegmentPricingInfo(
		SegmentPricingInfo segmentPricingInfo,
		ItineraryInformativeQuotationResponse accessItineraryInformativeQuotationResponse,
		int pricingSolutionIndex,
		int segmentIndex)
	{
		// If the entry object is null we instanciate a new one
		AirFareSegmentPricingInfo airFareSegmentPricingInfo = (segmentPricingInfo instanceof AirFareSegmentPricingInfo) ? ((AirFareSegmentPricingInfo) segmentPricingInfo) : ((segmentPricingInfo == null) ? new AirFareSegmentPricingInfo() : null);
		
		// The return value is ignored because the fill works on this same object in place. If it
		// is not also an AirFareGlobalPricingInfo, no fare basis or discount is set on it.
		if (airFareSegmentPricingInfo != null)
		{
			// Fill in the Air Fare Info
			// For now no segment specific information for AirFare
			AirFareInfoFiller.fillAirFareInfo(
				(PricingInfo) airFareSegmentPricingInfo,
				accessItineraryInformativeQuotationResponse,
				pricingSolutionIndex,
				segmentIndex);
		}
		
		return airFareSegmentPricingInfo;
	}
}
