package com.dalrotia.ocg.standard.business.flexpricer.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.ejb.EJBLocalObject;

/*
 * Facade for all FlexPricer stateless services.
 * 
 */
public interface FlexPricerLocal extends EJBLocalObject {

	/**
	 * Flex pricer availability entry point.
	 * 
	 * @param dataMap DataMap
	 * @param siteContext
	 * 
	 * @return dataMap
	 */
	public DataMap processFlexPricerAvailability(final DataMap dataMap, SiteContext siteContext);


	/**
	 * Process complex itinerary provider availability. 
	 * 
	 * @param dataMap DataMap
	 * @param siteContext SiteContext
	 * @return DataMap
	 */
	public DataMap processComplexItineraryAvailability(DataMap dataMap, SiteContext siteContext);

    /**
     * Apply fare family filters onto the recommendations.  Mini fare display.
     *
     * @param dataMap
     * @param siteContext
     *
     * @return DataMap
     */
    public DataMap processFlexPricerFareFamilyConditions(DataMap dataMap, SiteContext siteContext);

	/**
	 * Sorts the Flex Pricer Recommendations.
	 *
	 * @param dataMap the datamap
	 * @param siteContext the site context
	 * @return DataMap
	 */
	public DataMap processFlexPricerSort(DataMap dataMap, SiteContext siteContext);

	/**
	 * Convert pricing information to the requested currency.
	 *
	 * @param dataMap DataMap
	 * @param siteContext SiteContext
	 * @return DataMap
	 */
	public DataMap processFlexPricerCurrencyConversion(DataMap dataMap, SiteContext siteContext);

	/**
	 * Triggered when the user click on a recommendation when the flight selection
	 * feature is enabled.
	 *
	 * @param dataMap DataMap
	 * @param siteContext SiteContext
	 * @return DataMap
	 */
	public DataMap processFlexPricerFlightSelection(final DataMap dataMap, SiteContext siteContext);

}
