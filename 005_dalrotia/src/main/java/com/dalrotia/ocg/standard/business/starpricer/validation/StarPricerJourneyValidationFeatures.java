package com.dalrotia.ocg.standard.business.starpricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MultiAirportSearchProcessor;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.AbstractFareDrivenJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.common.location.LocationValidationFeatures;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * Journey limits for StarPricer. The destination and different-city limits come from site
 * parameters with built-in fallbacks.
 */
public class StarPricerJourneyValidationFeatures extends AbstractFareDrivenJourneyValidationFeatures {
    
    /**
     * Fallback used when SITE_SP_MAX_NUM_DEST is not set.
     */
    public static final int STAR_PRICER_MAX_NUMBER_OF_DESTINATIONS = 6;
    /**
     * Integer.MAX_VALUE means no limit.
     */
    public static final int STAR_PRICER_MAX_NUMBER_DIFFERENT_CITIES_COMPLEX_TRIP = Integer.MAX_VALUE;
    public static final int STAR_PRICER_MAX_NUMBER_SAME_DATE_CITY_PAIRS_COMPLEX_TRIP = Integer.MAX_VALUE;

    public StarPricerJourneyValidationFeatures(SiteContext siteContext) {
        super(siteContext);
    }

    /**
     * -1 marks "not loaded yet". The first call reads the site parameter and later calls reuse it.
     * A parameter value of -1 would be re-read on every call.
     */
    private int m_maxNumberOfDestinations = -1;
    
    public int getMaxNumberOfDestinations() {
        if(m_maxNumberOfDestinations == -1) {
            m_maxNumberOfDestinations = initMaxNumberOfDestinations();
        }
        return m_maxNumberOfDestinations;
    }

    /**
     * Returns the max number of destinations that can be used in a multi
     * destination option.
     * 
     * @return the max number of destinations
     */
    protected int initMaxNumberOfDestinations() {

        // Example: SITE_SP_MAX_NUM_DEST set to 4 gives 4. When it is unset, the limit is 6.
        Integer maxNumberOfDestinations = FareDatabaseHandler.getIntegerParameter(m_siteContext, "SITE_SP_MAX_NUM_DEST");

        return (maxNumberOfDestinations != null ? maxNumberOfDestinations.intValue() : STAR_PRICER_MAX_NUMBER_OF_DESTINATIONS);
    }
    
    /**
     * @return The maximum number of different cities that are allowed in multi
     *         destination trip for using the complex trip option. The maximum
     *         number of different cities is defined by the site parameter
     *         SITE_SP_MAX_NUM_DIFF_CITY; without it there is no limit.
     */
    protected int initMaxNumberOfDifferentCities()
    {
        Integer maxNumberOfDiffCities = FareDatabaseHandler.getIntegerParameter(m_siteContext, "SITE_SP_MAX_NUM_DIFF_CITY");

        return (maxNumberOfDiffCities != null ? maxNumberOfDiffCities.intValue() : STAR_PRICER_MAX_NUMBER_DIFFERENT_CITIES_COMPLEX_TRIP);
    }

    /**
     * Returns the max number of city pairs in an itinerary that can have the
     * same date. During MultiDestination, the pairs might be repeated. The
     * pairs with different dates do not fall into consideration.
     * 
     * @return the maximum number of city pairs that have same date in a
     *         MultiDestination
     */
    public int getMaxNumberOfSameDateCityPairsInMultiDestTrip() {
        // Not read from any site parameter. It always returns Integer.MAX_VALUE, so same-date city
        // pairs are unlimited.
        return STAR_PRICER_MAX_NUMBER_SAME_DATE_CITY_PAIRS_COMPLEX_TRIP;
    }

    public LocationValidationFeatures getDepartureLocationFeatures()
    {
        // Built on first call and reused afterwards. StarPricerLocationValidationFeatures allows a
        // single location per side.
        if ( m_departureFeatures == null )
        {
            // 0: departure location kind
            m_departureFeatures = new StarPricerLocationValidationFeatures(m_siteContext, 0);
        }
        return m_departureFeatures;
    }
    
    public LocationValidationFeatures getArrivalLocationFeatures()
    {
        // Built on first call and reused afterwards, like the departure features.
        if ( m_arrivalFeatures == null )
        {
            // 1: arrival location kind
            m_arrivalFeatures = new StarPricerLocationValidationFeatures(m_siteContext, 1);
        }
        return m_arrivalFeatures;
    }

    /**
     * Checks if a multi-city mapping is defined for a given city or airport
     * code
     * 
     * @param cityOrAirportCode -
     *            a city code or airport code
     * @return True if a multi-city mapping is defined for <code>cityOrAirportCode</code>
     *         . False otherwise.
     */
    public boolean isMultiCityMappingDefined(String cityOrAirportCode)
    {
        DataList mappedLocations = MultiAirportSearchProcessor.getPrioritizedLocationsList(m_siteContext, cityOrAirportCode);

        // Both a null list and an empty list mean no mapping.
        return ((mappedLocations != null) && (!mappedLocations.isEmpty()));
    }

}
