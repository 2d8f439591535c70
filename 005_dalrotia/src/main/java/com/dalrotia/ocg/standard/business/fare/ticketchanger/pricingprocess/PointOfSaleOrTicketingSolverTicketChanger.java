package com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.util.datamap.ticketchanger.TicketChangerItineraryDataMapUtil;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Common functionalities about POINT OF SALE and POINT OF TICKETING in Ticket Changer scope.
 * 
 */
public class PointOfSaleOrTicketingSolverTicketChanger
        extends PointOfSaleOrTicketingSolver {

    /** Constants used as a parameter value */
    static final String ATC_POS_POT_TKT_TYPE_PT = "PT";

    /** Constants used as a parameter value */
    static final String ATC_POS_POT_TKT_TYPE_ET = "ET";

    /** Constants used as a parameter value */
    static final String ATC_POS_POT_TKT_TYPE_ALL = "ALL";

    /**
     * Switch used to manage the Point of Sale
     * 
     * @see super#solvePointOfSale(DataMap, SiteContext)
     */
    public static String solvePointOfSale(DataMap dataIn,
            SiteContext siteContext) {
        // The tag passed here selects both the default city and the field it is read from.
        return getCityFor(dataIn, siteContext, "POINT_OF_SALE");
    }

    /**
     * Switch used to manage the Point of Ticketing.
     * 
     * @see super#solvePointOfTicketing(DataMap, SiteContext)
     */
    public static String solvePointOfTicketing(DataMap dataIn,
            SiteContext siteContext) {
        return getCityFor(dataIn, siteContext, "POINT_OF_TICKETING");
    }

    /**
     * Handle the functional rules.
     * 
     * @param dataIn the default location defined for given request
     * @param siteContext the site context (to check parameter)
     * @param tag by which the city is returned
     * @return the city code
     */
    static String getCityFor(final DataMap dataIn, final SiteContext siteContext, final String tag) {

        String cityPoint = dataIn.getString(tag);

        final DataList itineraryDL = dataIn.getDataList("LIST_ITINERARY");

        // The flown-segment override applies only when the itinerary has a flown segment and
        // SITE_ATC_POS_POT_FLOWN is on. In every other case the city read from the tag is returned
        // unchanged.
        if (hasFlownSegment(itineraryDL)) {

            final boolean isPosPotOverrideActivated = FareDatabaseHandler
                    .getBooleanParameter(siteContext, "SITE_ATC_POS_POT_FLOWN");
            if (isPosPotOverrideActivated && (itineraryDL != null)) {

                final String reissueTicketTypeForSpecialAtcPosPot = FareDatabaseHandler
                        .getStringParameter(siteContext, "SITE_ATC_POS_POT_TKT_TYPE");

                // A null result means no unflown segment matched the configured ticket type, so
                // the input city is kept.
                final String city = determinePickUpCity(itineraryDL, reissueTicketTypeForSpecialAtcPosPot);
                if (city != null) {
                    cityPoint = city;
                }
            }
        }
        return cityPoint;
    }

    /**
     * Determine the city to be used for POS or POT, depending the type of tickets (PT/ET/ALL)
     * following the ATC_POS_POT parameter.
     * 
     * Scan the remaining not flown segments from the the first one from the search.
     * 
     * If the type of ticket of the first segment fits with ATC_POS_POT parameter, the origin of this 
     * first segment is returned as the pick-up city.
     * 
     * Othewise null is returned.
     * 
     */
    static String determinePickUpCity(final DataList listItinerary,
            final String ticketTypeConsidered) {

        String pickUpCity = null;
        boolean foundNonFlownSegment = false;
        DataList listSegment = null;
        DataMap element = null;
        DataMap segment = null;

        final int nbElements = listItinerary.size();
        elementLoop: for (int elementIndex = 0; elementIndex < nbElements; elementIndex++) {

            element = listItinerary.getDataMapAt(elementIndex).getDataMap("ELEMENT");

            listSegment = element.getDataList("LIST_SEGMENT");

            final int nbSegment = listSegment.getElementCount();

            // Once the first unflown position is known, later elements skip the segment scan.
            if (!(foundNonFlownSegment)) {

                boolean isFlownSegment = true;
                segmentLoop: for (int segmentIndex = 0; segmentIndex < nbSegment; segmentIndex++) {

                    segment = listSegment.getDataMapAt(segmentIndex);

                    if (!(Boolean.TRUE.equals(segment.getBoolean("FLOWN_INDICATOR")))) {
                        isFlownSegment = false;
                    }

                    if (!(isFlownSegment)) {
                        foundNonFlownSegment = true;
                        if (segmentIndex > 0) {
                            // partially flown element: move on to the next element
                            elementIndex = elementIndex + 1;
                        }
                        break segmentLoop;
                    }
                }
            }

            // The bound check covers the case where a partially flown element was the last
            // element.
            if ((foundNonFlownSegment) && (elementIndex < nbElements)) {

                element = listItinerary.getDataMapAt(elementIndex).getDataMap("ELEMENT");

                listSegment = element.getDataList("LIST_SEGMENT");

                // take the first segment following last flown segments 
                segment = listSegment.getDataMapAt(0);

                // A missing E_TICKETING value matches only the ALL setting.
                if (isticketTypeToConsiderForSpecialPosPotOverride(segment
                        .getBoolean("E_TICKETING"), ticketTypeConsidered)) {
                    final DataMap b_location = segment.getDataMap("B_LOCATION");
                    pickUpCity = b_location.getString("LOCATION_CODE");
                    break elementLoop;
                }
            }
        }

        return pickUpCity;
    }

    /**
     * @return true if Flown Segments listed in the itinerary
     */
    static boolean hasFlownSegment(final DataList listItinerary) {
        return ((TicketChangerItineraryDataMapUtil.getTicketChangerItineraryDataMapUtil(listItinerary))
                .hasFlownSegments());
    }

    /**
     * @return true if the type of the segment fulfills the request defined by ATC_POS_POT_TYPE
     */
    static boolean isticketTypeToConsiderForSpecialPosPotOverride(
            final Boolean eTicketIndicator,
            final String ticketTypeConsidered) {

        return ((ATC_POS_POT_TKT_TYPE_PT.equalsIgnoreCase(ticketTypeConsidered))
                && (Boolean.FALSE.equals(eTicketIndicator)))
              || ((ATC_POS_POT_TKT_TYPE_ET.equalsIgnoreCase(ticketTypeConsidered))
                      && (Boolean.TRUE.equals(eTicketIndicator)))
              || ((ATC_POS_POT_TKT_TYPE_ALL.equalsIgnoreCase(ticketTypeConsidered)));
    }
}
