package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.locationcheck.CitiesDifferentCheck;
import com.dalrotia.ocg.standard.business.farecommon.decode.SimpleLocationDecoder;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import org.apache.commons.lang.StringUtils;

/**
 * Checks locations
 */
public class DestinationCheck extends com.dalrotia.ocg.standard.business.air.availability.input.avail.DestinationCheck {
    /**
     * True if the round trip check has to be performed
     */
    private boolean m_roundTripCheck = false;

    /**
     * True if there is an inconsistency in locations in request.
     *
     */
    private boolean m_isLogFunctional;

	/**
	 * Constructor (check that we do not have the same locations in avail data
	 * map )
	 *
	 * @param dlDiscountCardUsed
	 *            A list of the discount card used
	 * @param roundTripCheck
	 *            true if round trip check has to be performed (for availability)
	 */
    public DestinationCheck(DataList dlDiscountCardUsed, boolean roundTripCheck) {
		// The location lists handed to the sub-checks below are inherited fields. The city checks
		// and the difference checks share the same list objects.
		m_dlDiscountCardUsed = dlDiscountCardUsed;
        m_roundTripCheck = roundTripCheck;
        // At least one departure airport
        addCheck(new DepartureCityCheck(m_departureLocations));
        // At least one arrival airport
        addCheck(new ArrivalCityCheck(m_arrivalLocations));
        // Optional via airport
        addCheck(new AllowedCityCheck("VIA_LOCATION", false, 10120, 10121, 10122, 30506, 30506,
                "PLSiteCityCode2", "SITE_VIA_COUNTRY_IN_AVAIL", m_viaLocations));
        // Departure and arrival different
        addCheck(new CitiesDifferentCheck(m_departureLocations, m_arrivalLocations));
        // Departure and via different
        addCheck(new CitiesDifferentCheck(m_departureLocations, m_viaLocations, "B_LOCATION",
                "VIA_LOCATION"));
        // Arrival and via different
        addCheck(new CitiesDifferentCheck(m_arrivalLocations, m_viaLocations, "B_LOCATION",
                "VIA_LOCATION"));
    }

    /**
     * Performs "regular" checks. If this is for a round trip, then force inbound locations (destination & origin) as fol lows:
     * <ul>
     * <li>the inbound origin must match the last outbound destination. ie, the arrival city of the outbound must match the omward departure
     * city;</li>
     * <li>also, the inbound destination must match the originating city of the outbound. ie, return must be to the outward origin.</li>
     * </ul>
     * <p>
     * An alternative implementation option would have been to check that inbound origin=last outbound destination, and inbound
     * destination=outbound origin
     * </p>
     *
     * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataList,
     *      com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
     *      com.dalrotia.ocg.util.dictionary.DataMap)
     */
    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx,
            DataMap outputDataMap) {
        // The regular checks run first and their result is returned unchanged. The round-trip
        // forcing below never makes this check fail.
        final boolean bRet = super.doCheck(dataList, position, errorList, ctx, outputDataMap);
        // If round trip, then make the return trip with locations synched & consistent
        if (m_roundTripCheck && dataList.size() > 1) {
            // Only the first two elements are treated as outbound and inbound. This runs on every
            // call, whatever the position.
            DataMap outboundMap = dataList.getDataMapAt(0);
            DataMap inboundMap = dataList.getDataMapAt(1);

            // update inboundMap origin
            updateInboundLocations(outboundMap, "B_LOCATION", inboundMap, "E_LOCATION", ctx);

            // Then, update inboundMap destination
            updateInboundLocations(outboundMap, "E_LOCATION", inboundMap, "B_LOCATION", ctx);

            // The flag is only ever set to true, so once a location has been forced, every later
            // call on this instance logs.
            if (m_isLogFunctional) {
                FunctionalLogger.log(this, 10, "FlexPricer ITINERARYCHECK", -1,
                        "There is an inconsistency between the outbound and inbound set of locations. Some inbound locations may have been forced.");
            }
        }
        return bRet;
    }

    /**
     * Update the inbound locations so that they are consistent with the outbound locations
     *
     * @param outboundMap
     *            The m_outboundMap
     * @param outboundTag
     *            The m_outboundTag
     * @param inboundMap
     *            The m_inboundMap
     * @param inboundTag
     *            The m_inboundTag
     * @param ctx
     *            The siteContext
     */
    private void updateInboundLocations(DataMap outboundMap, String outboundTag, DataMap inboundMap,
            String inboundTag, SiteContext ctx)
    {
        // A null outbound value leaves the inbound tag untouched.
        if (outboundMap.getString(outboundTag) != null)
        {
            // The new value for the input tag must be the:
            // same as inboundMap.getString(inboundTag) but must match the outbound map
            String updatedLocation = isSameCity(inboundMap.getString(inboundTag), outboundMap.getString(outboundTag), ctx) ? inboundMap
                    .getString(inboundTag) : logAndForceLocation(outboundMap, outboundTag);

            inboundMap.put(inboundTag, updatedLocation);

        }
    }

    /**
     * Flags the location inconsistency and returns the outbound location to force.
     *
     * @return the outbound location
     */
    private String logAndForceLocation(DataMap outboundMap, String outboundTag)
    {
        m_isLogFunctional = true;
        return outboundMap.getString(outboundTag);
    }

    /**
     * Returns true if the two locations are in the same city
     *
     * @param loc1
     *            The first location
     * @param loc2
     *            The second location
     * @param ctx
     *            The siteContext
     * @return true if the two locations are in the same city
     */
    private boolean isSameCity(String loc1, String loc2, SiteContext ctx)
    {
        Location location1 = decodeLocation(loc1, ctx);
        Location location2 = decodeLocation(loc2, ctx);
        // The cities are compared ignoring case. Two locations that both decode to a null city
        // count as the same city.
        return StringUtils.equalsIgnoreCase(location1.getCity(), location2.getCity());
    }

    /**
     * Decode the location code
     *
     * @param loc
     *            The location code
     * @param ctx
     *            The Site context
     * @return Location
     */
    private Location decodeLocation(String loc, SiteContext ctx)
    {
        // A new decoder is built on every call, so each isSameCity decodes twice.
        SimpleLocationDecoder locationDecoder = new SimpleLocationDecoder(ctx);
        Location location1 = new Location();
        location1.setLocation(loc);
        locationDecoder.decode(location1);
        return location1;
    }

}
