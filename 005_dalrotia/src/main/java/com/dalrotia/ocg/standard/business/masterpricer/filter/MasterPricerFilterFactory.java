package com.dalrotia.ocg.standard.business.masterpricer.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.standard.business.middleware.filter.AvailabilityElementInfoFilter;
import com.dalrotia.ocg.standard.business.middleware.filter.AvailabilityElementInfoFilterComposite;
import com.dalrotia.ocg.standard.business.middleware.filter.CachedFilterFactory;
import com.dalrotia.ocg.standard.business.middleware.filter.NumberOfStopsFilter;

import java.util.Iterator;

/**
* This class provides a method to generate a filter to be used with the cache system for master pricer
*/
public class MasterPricerFilterFactory extends CachedFilterFactory {
	/**
	 * Always false, so every NumberOfStopsFilter built here is told not to count technical stops.
	 */
	private static final boolean s_technicalStopsConsideredForFilteringByNumberOfStop = false;

	/**
	 * Creates a filter which corresponds to the given input
	 * No filter is created if the availability input does not implement a filter
	 * @param input: availability input
	 * @param sitecontext
	 * @return the requested filter or null if there is no filter
	 */
	@Override
	protected AvailabilityElementInfoFilter createCachedFilter(AvailabilityInput input, SiteContext siteContext) {
		// create filter composite
		AvailabilityElementInfoFilterComposite filterComposite = new AvailabilityElementInfoFilterComposite();

		//Filter depending on the requested max number of connexions and (optionally) the technical stops considerations
		addNumberOfStopsFilter(filterComposite,input);
		
		//Finally, returns the filter composite
		return (filterComposite.isFilterListEmpty() ? null : filterComposite);
	}

	/**
	 * Adds a NumberOfStopFilter to the filter composite, if needed
	 * This extra filtering will only be used in cache, not on the fresh request: that will prevent the "fallback on more stops" mechanism to be used (since results would be filtered out)
	 */
	private void addNumberOfStopsFilter(AvailabilityElementInfoFilterComposite filterComposite, AvailabilityInput input) {
		// find max number of connections.
		// if the request is multiple itinerary search, the max connection values of the itinerary searches are checked in order.
		// In this case, we take the first specified value, if any
		Iterator <ProductPreference>productPreferenceIterator = input.getRequestsIterator();
		// Preferences are scanned in request order and the first one with maxConnections set wins;
		// later itineraries' limits are ignored. If none sets it, no filter is added and
		// createCachedFilter returns null.
		while(productPreferenceIterator.hasNext()) {//For each product-preference, returns the maxConnection setting (if any)
			// Each availability preference is cast to TransportationAvailabilityPreference, so a
			// preference of another type fails here with a ClassCastException.
			AvailabilityPreference availPreference = (AvailabilityPreference) productPreferenceIterator.next().getAvailabilityPreference();
			Integer maxConnections = ((TransportationAvailabilityPreference)availPreference).getMaxConnections();
			if (maxConnections != null){//A filter is required if the max connections are specified
				filterComposite.addElementFilter(new NumberOfStopsFilter(maxConnections, s_technicalStopsConsideredForFilteringByNumberOfStop));
				// Returning at once keeps the composite to at most one stops filter.
				return;
			}
		}
	}

}
