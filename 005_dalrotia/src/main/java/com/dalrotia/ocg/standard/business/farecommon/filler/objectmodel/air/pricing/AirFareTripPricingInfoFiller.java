package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.air.pricing;

import com.dalrotia.ocg.objectmodel.air.pricing.AirFareBookedTripPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.PricingInfoInterface;
import com.dalrotia.ocg.standard.business.farecommon.access.FareTypeMapper;
import com.dalrotia.ocg.standard.business.farecommon.access.Provider;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;

/**
 * This class is responsible for filling in the target AirFareTripPricingInfo
 * from source PricingInfoInterface object.
 */
public class AirFareTripPricingInfoFiller {
	/**
	 * Hidden constructor.
	 */
	private AirFareTripPricingInfoFiller() {
	}

	/**
	 * Fill the target AirFareTripPricingInfo from the source PricingInfo
	 * entity.
	 * 
	 * @param targetAirFareTripPricingInfo
	 *            AirFareTripPricingInfo
	 * @param pricingInfo
	 *            PricingInfoInterface
	 * @param ctx
	 *            FillContext
	 * @return target
	 */
	public static AirFareTripPricingInfo fill(AirFareTripPricingInfo targetAirFareTripPricingInfo,
			PricingInfoInterface pricingInfo, FillContext ctx) {
		// A null target is replaced by a new AirFareBookedTripPricingInfo. The fare type is mapped
		// to a business code through the Amadeus GDS mapper. An unmapped or null type leaves
		// the target's fare type unchanged.
		AirFareTripPricingInfo result = targetAirFareTripPricingInfo;
		if (result == null) {
			result = new AirFareBookedTripPricingInfo();
		}

		if (pricingInfo.getFareType() != null) {
			String businessFareType = FareTypeMapper.getInstance(Provider.AmadeusGDS).getFareTypeCode(
					pricingInfo.getFareType());
			if (businessFareType != null) {
				if (result == null) {
					result = new AirFareBookedTripPricingInfo();
				}
				result.setFareType(ctx.getDecoder().getRateType(businessFareType, 0));
			}
		}

		// Pricing response type is not available in the plain
		// AirFareTripPricingInfo Object
		if (result instanceof AirFareBookedTripPricingInfo) {
			((AirFareBookedTripPricingInfo) result).setPricingResponseType(pricingInfo.getPricingResponseType());
		}

		// The tour code is always copied, so a null source value clears the target's.
		result.setTourCode(pricingInfo.getTourCode());

		// Fare division is only added when a fare family is present
		if (pricingInfo.getFareFamily() != null) {
			// An existing fare division is left in place when the source has no fare family.
			// Otherwise it is replaced by one carrying only the family code.
			FareDivision fareDivision = new FareDivision();
			CodeDescriptor identifier = new CodeDescriptor();
			identifier.setCode(pricingInfo.getFareFamily());
			fareDivision.setIdentifier(identifier);

			result.setFareDivision(fareDivision);
		}

		return result;
	}
}
