package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;

import java.util.Iterator;

/**
 * Checks if the supplied {@link AirFareGlobalPricingInfo} matches the {@link FareSelectionGrouping}.
 */
public class FareSelectionGroupingMatcher
{
	private final AirFareGlobalPricingInfo m_airFare;

	public FareSelectionGroupingMatcher(AirFareGlobalPricingInfo fare)
	{
		m_airFare = fare;
	}

	public boolean match(FareSelectionGrouping fareFamily)
	{
		// An empty grouping matches no fare. Empty criteria inside a FareSelection do the opposite
		// and accept any fare.
		if (fareFamily.isFareSelectionsEmpty())
		{
			return false;
		}

		return matchAnyFareSelection(fareFamily.getFareSelectionsIterator());
	}

	/**
	 * Checks if the fare at least matches one of the given conditions
	 * 
	 * @param fareSelectionIterator
	 *            Fare conditions to be checked
	 * @return true if a match was found
	 */
	public boolean matchAnyFareSelection(Iterator<FareSelection> fareSelectionIterator)
	{
		boolean match = false;
		FareSelectionMatcher fareSelectionMatcher = new FareSelectionMatcher(m_airFare);
		// Stops at the first matching selection and leaves later selections unread in the
		// iterator. An empty iterator gives false.
		for (FareSelection selector; fareSelectionIterator.hasNext() && !match;)
		{
			selector = fareSelectionIterator.next();
			match = fareSelectionMatcher.match(selector);
		}
		return match;
	}

}
