package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareSQLException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConnectingPoint;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 
 * This class is an adapter for the methods that validate infants when the
 * itinerary is domestic and you want to price just fare and taxes.
 * 
 */
public abstract class InfantsOnDomItineraryValidator<T extends Entity> {
    
    private static final String SQL_ERROR_LOG_MESSAGE = "FareDatabaseHandler.isCitiesFromPurelyDomesticItinerary() exception while checking domestic itinerary";

    /**
     * Caches of already checked cities
     */
    protected Set m_purelyDomesticItinerary = null;
    /**
     * These caches hold cities from earlier database answers on this instance. Each is created on
     * its first use.
     */
    protected Set m_nonDomesticItinerary = null;
    

    

    /**
     * Return if the PricePaxOnly flow is allowed by FlowSignature
     * 
     * @param flowSignature
     * @return
     */
    public static boolean isPricePaxOnlyAllowedForFlow(
            FlowSignature flowSignature) {
        // PricePaxOnly is allowed only for booking, booking-for-rebooking and on-hold-confirmation
        // flows, and never with miles redemption. A null signature gives false.
        return flowSignature != null
        && (FlowSignature.BOOKING_TYPE_BOOKING.equals(flowSignature
                .getBookingType())
        || FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING
                .equals(flowSignature.getBookingType()) || FlowSignature.BOOKING_TYPE_ON_HOLD_CONFIRMATION
                .equals(flowSignature.getBookingType()))
                && !flowSignature
                        .containsFeature(FlowSignature.FEATURE_MILES_REDEMPTION);
    }

    /**
     * Return if the PricePaxOnly is allowed depending SITE parameter
     * 
     * @param context
     * @return
     */
    public static boolean isPricePaxOnlyAllowedForSite(ParameterContext context) {
        // Comparing with Boolean.TRUE turns a missing or null parameter into false.
        return Boolean.TRUE.equals(FareDatabaseHandler
                .getBooleanParameter(context, "SITE_FAR_DOM_PRIC_PAX_ONY")); //$NON-NLS-1$
    }

    /**
     * Get the first found infant type descriptor
     * 
     * @param travellers
     * @return
     */
    public static CodeDescriptor foundInfantsType(TravellerGroup travellers) {
        CodeDescriptor typeAttribute = null;
        if (travellers != null) {
            // Only the first infant is looked at. Null travellers or a group with no infants give
            // null.
            if (travellers.infantIterator().hasNext()) {
                typeAttribute = ((Infant) travellers.infantIterator().next())
                        .getTypeAttribute();
            }                
        }
        return typeAttribute;
    }

    /**
     * Indicate if the itinerary is purely domestic or not for a group, using
     * cache
     * 
     * @param segmentsContainer
     * @param fareContext
     * @return
     * @throws FareTechnicalException
     */
    public boolean isPurelyDomesticItinerary(T segmentsContainer,
            FareContext fareContext) throws FareTechnicalException {

        boolean isPurelyDomestic = false;
        Set citiesToVerify = new HashSet();
        boolean databaseCallNeeded = false;

        // This collects every departure and arrival city. One uncached city is enough to require
        // the database call.
        for (Iterator segmentsIter = getSegmentsIterartor(segmentsContainer); segmentsIter.hasNext();) {
            Segment nextSegment = (Segment) segmentsIter.next();
        

            databaseCallNeeded |= processCity(citiesToVerify,
                    getCityOrAirport(nextSegment.getDeparture()));
            databaseCallNeeded |= processCity(citiesToVerify,
                    getCityOrAirport(nextSegment.getArrival()));

        }

        // All collected cities, cached or not, are checked together in one call, and the single
        // answer is applied to all of them.
        if (databaseCallNeeded && !citiesToVerify.isEmpty()) {
            // call the database
            try {
                if (FareDatabaseHandler.isCitiesFromPurelyDomesticItinerary(
                        citiesToVerify, fareContext.getSiteContext())) {
                    // The itinerary is pure domestic
                    // We add all the city checked to the cache to help
                    // the isPurelyDomesticItinerary
                    if (m_purelyDomesticItinerary == null) {
                        m_purelyDomesticItinerary = new HashSet();
                    }                        
                    // On a domestic answer every checked city goes into the domestic cache. On a
                    // non-domestic answer every city goes into the other cache, so one city can
                    // end up in both.
                    m_purelyDomesticItinerary.addAll(citiesToVerify);
                    isPurelyDomestic = true;
                } else {
                    if (m_nonDomesticItinerary == null) {
                        m_nonDomesticItinerary = new HashSet();
                    }                        
                    m_nonDomesticItinerary.addAll(citiesToVerify);
                    isPurelyDomestic = false;
                }
            } catch (FareSQLException fsqle) {
                LoggerFactory.getLogger(getClass()).error(SQL_ERROR_LOG_MESSAGE, fsqle);
                // The SQL failure is logged and rethrown as a technical exception, and both caches
                // are left unchanged.
                throw new FareTechnicalException(CommonMessages.SQL_ERROR,
                     "FareDatabaseHandler.isCitiesFromPurelyDomesticItinerary() exception while checking domestic itinerary",
                       fsqle);
            }
        } else if (!citiesToVerify.isEmpty()) {
            // Every city is already in the domestic cache
            isPurelyDomestic = true;
        }
        return isPurelyDomestic;
    }

    /**
     * @param segmentsContainer
     * @return iterator of segment from segmentsContainer
     */
    protected abstract Iterator getSegmentsIterartor(T segmentsContainer);

    /**
     * Adds the city to the citiesToProcess set and checks whether it still
     * needs to be verified against the caches.
     * 
     * @param citiesToProcess
     * @param cityOrAirport
     * @return true if city should be verified
     */
    private boolean processCity(Set citiesToProcess,
            String cityOrAirport) {
        
        // The city is added even when cached, so the database check covers the whole itinerary.
        citiesToProcess.add(cityOrAirport);
        boolean databaseCallNeeded = true;
        
        if (m_purelyDomesticItinerary != null) {
            databaseCallNeeded = !m_purelyDomesticItinerary.contains(cityOrAirport);
        }
            
        // A city found in the non-domestic cache still returns true, because a non-domestic answer
        // does not tell which of its cities were non-domestic.
        if (m_nonDomesticItinerary != null) {
            databaseCallNeeded |= m_nonDomesticItinerary.contains(cityOrAirport);
        }
        
        return databaseCallNeeded;
    }
    
    /**
     * @param point {@link ConnectingPoint} to get name of city or airport from
     * @return city name or airport name
     */
    protected String getCityOrAirport(ConnectingPoint point){
        // get city from connecting point
        String result = point.getCity();
        // if it has no city, use the location
        if(null == result) {
            // The location is used when the city is null, and the result may still be null.
            result = point.getLocation();
        }
        
        return result;
    }
}
