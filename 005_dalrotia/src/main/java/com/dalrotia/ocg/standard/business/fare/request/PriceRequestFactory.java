package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.List;

/**
 * It is supposed as a factory to Base Fare Pricing and ATC pricing. If FareContext fc have settings isATCUpgradeFlow or isATCFlow return
 * repricing request. Repricing or Base Fare pricing request is created and returned
 *
 */
public class PriceRequestFactory
{
	/**
	 * fc must not be null. Its settings are read up to twice.
	 */
	public static PriceRequest getPriceRequest(FareContext fc, FareCommandsCommon fareCommandImplementation, TripList tripList, boolean isBooking,
	                                           List<Traveller> requestedTravellers)
	{

		// Either ATC flag selects RepriceRequest, and only when both are false is a plain
		// PriceRequest built. Callers get a PriceRequest in both cases and need a type check to
		// tell them apart.
		if (fc.settings().isATCUpgradeFlow() || fc.settings().isATCFlow())
		{
			return new RepriceRequest(fareCommandImplementation, tripList, isBooking, requestedTravellers);
		} else
		{
			return new PriceRequest(fareCommandImplementation, tripList, isBooking, requestedTravellers);
		}
	}
}
