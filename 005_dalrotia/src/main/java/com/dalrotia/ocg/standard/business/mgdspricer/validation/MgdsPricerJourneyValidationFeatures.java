package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.standard.business.fare.util.ExcludedRoute;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.AbstractFareDrivenJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.common.location.LocationValidationFeatures;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Date;

/**
 * This class is the validation feature for the journey of MGDS Air fare-driven
 * requests.
 */
public class MgdsPricerJourneyValidationFeatures extends
        AbstractFareDrivenJourneyValidationFeatures {

    /** MGDS Pricer maximum number of destinations. */
    public static final int MGDS_PRICER_MAX_NUMBER_OF_DESTINATIONS = 6;

    /** MGDS Pricer maximum time window. */
    public static final byte MGDS_PRICER_MAX_TIME_WINDOW = 23;

    /** Whether the request contains 'price to beat' */
    private boolean m_hasPriceToBeat;

    /**
     * Constructor.
     * 
     * @param siteContext
     *            Site context.
     * @param hasPriceToBeat
     *            whether the request contains 'price to beat'
     */
    public MgdsPricerJourneyValidationFeatures(SiteContext siteContext,
            boolean hasPriceToBeat) {
        super(siteContext);
        m_hasPriceToBeat = hasPriceToBeat;
    }

    /** Maximum number of destinations. */
    private int m_maxNumberOfDestinations = -1;

    /** The excluded route patterns */
    protected DataList m_excludedRoutes = null;
    
    /** The agent office id **/
    protected String m_officeId = null;

    /**
     * Returns the maximum number of allowed destinations.
     * 
     * @return Maximum number of allowed destinations.
     */
    public int getMaxNumberOfDestinations() {
        // The site parameter can only lower the default maximum
        if (m_maxNumberOfDestinations == -1) {
            // -1 means "not yet loaded"; once a value is loaded, the site parameter is not read
            // again.
            Integer maxNumberOfDestinations = FareDatabaseHandler
                    .getIntegerParameter(m_siteContext,
                            "SITE_MAX_NUM_DESTINATIONS");
            if (maxNumberOfDestinations != null) {
                // The site value is capped at 6, so 4 stays 4 and 10 becomes 6. Zero or negative
                // values pass through unchanged; a value of -1 looks unloaded and is queried again
                // on every call.
                m_maxNumberOfDestinations = Math.min(maxNumberOfDestinations
                        .intValue(), 6);
            }
            else {
                m_maxNumberOfDestinations = MGDS_PRICER_MAX_NUMBER_OF_DESTINATIONS;
            }
        }
        return m_maxNumberOfDestinations;
    }

    /**
     * Returns the maximum allowed time window.
     * 
     * @return Maximum allowed time window.
     */
    public int getMaximumTimeWindow() {
        // A fixed 23; no site parameter changes it.
        return MGDS_PRICER_MAX_TIME_WINDOW;
    }

    /**
     * Returns the validation features for departure locations of
     * RequestedTransportationElement entities.
     * 
     * @return Departure location validation features.
     */
    public LocationValidationFeatures getDepartureLocationFeatures() {
        if (m_departureFeatures == null) {
            // Created on first use and cached; kind 0 is used here for departure and 1 below for
            // arrival.
            m_departureFeatures = new MgdsPricerLocationValidationFeatures(
                    m_siteContext, 0);
        }

        return m_departureFeatures;
    }

    /**
     * Returns the validation features for arrival locations of
     * RequestedTransportationElement entities.
     * 
     * @return Arrival location validation features.
     */
    public LocationValidationFeatures getArrivalLocationFeatures() {
        if (m_arrivalFeatures == null) {
            m_arrivalFeatures = new MgdsPricerLocationValidationFeatures(
                    m_siteContext, 1);
        }

        return m_arrivalFeatures;
    }

    /**
     * Check if in excluded route list
     * 
     * @param destination
     *            the requested transportation element
     * @return found or not
     */
    public boolean isExcludedRoute(RequestedTransportationElement destination) {
        // If ExcludedRoute is NULL, always FALSE
        if (m_excludedRoutes == null) {
            // Without a list, no route is excluded.
            return false;
        }
        
        destination.getDate().getDateInfo().getDate();
        Date[] arrayDates = new Date[2];
        // Both ends of the date range hold the same date, so only that single day is looked up.
        arrayDates[0] = destination.getDate().getDateInfo().getDate();
        arrayDates[1] = destination.getDate().getDateInfo().getDate();
              
        // Only the first departure and first arrival location are checked; any further locations
        // in the element are ignored.
        String[] bLocationCodes = ExcludedRoute.getDecodedLocationArray(destination.getFrom().getLocationAt(0));
        String[] eLocationCodes = ExcludedRoute.getDecodedLocationArray(destination.getTo().getLocationAt(0));
        
        ExcludedRoute bestFound = null;
        try {
            bestFound = ExcludedRoute.isExcludedRouteInListGL(m_excludedRoutes,
                    arrayDates, bLocationCodes, eLocationCodes, m_officeId);
        } catch (FareSystemException e) {
            Logger logger = LoggerFactory
                    .getLogger(MgdsPricerJourneyValidationFeatures.class);
            logger.debug("Exception in isExcludedRoute()");
        }

        return bestFound != null;
    }
    
    /**
     * Complex itinerary allowed or not
     * 
     * @return true if complex itinerary allowed, otherwise false
     */
    @Override
    protected boolean isComplexItineraryAllowed() {
        // Complex itineraries need both the parent's permission and no price to beat; one positive
        // max price in the request is enough to forbid them.
        boolean parentAllowed = super.isComplexItineraryAllowed();
        if(!parentAllowed) {
            return false;
        }
        
        if(m_hasPriceToBeat) {
            return false;
        }
        
        return true;
    }
}
