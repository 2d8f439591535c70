/*
 * Turns a flat timetable request into the nested form sent to the availability component. Site,
 * language, trip type, arrange-by and direct-non-stop are copied to the top level. Location, date
 * and any-time fields become an outbound leg in LIST_DESTINATION, and a round trip adds a reversed
 * inbound leg. Each leg and the result are flagged TIME_TABLE, and site parameters read through
 * the inherited m_ctx are added last.
 */
package com.dalrotia.ocg.standard.business.timetable;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

public class AdaptRequest extends Adaptator {

    private static Logger s_logger = LoggerFactory.getLogger(AdaptRequest.class);

    public AdaptRequest() {
    }

    public AdaptRequest(SiteContext ctx) {
        super(ctx);
    }

    /**
     * Response and error list are passed as null; this adapter reads neither of them.
     */
    public DataMap doAdapt(DataMap dmRequest) {
        return doAdapt(dmRequest, null, null);
    }

    @Override
    public DataMap doAdapt(DataMap dmRequest, DataMap dmResponse, ErrorList errorList) {
        DataMap result;
        // A null request yields null, not an empty map.
        if (dmRequest == null) {
            return null;
        }
        result = new DataMap();
        // Adapt things in the top dataMap
        putIfExists(dmRequest, result, Tags.SITE_CODE);
        putIfExists(dmRequest, result, Tags.LANGUAGE_CODE);
        putIfExists(dmRequest, result, Tags.TRIP_TYPE);
        putIfExists(dmRequest, result, Tags.ARRANGE_BY);
        putIfExists(dmRequest, result, Tags.DIRECT_NON_STOP);

        // First Dest part
        DataList dlDestinations = new DataList();
        DataList dlFlightPreferences = null;
        if (dmRequest.getAsDataList(Tags.LIST_FLIGHT_PREFERENCE) != null) {
            DataList dlFlatFlightPreferences = dmRequest.getAsDataList(Tags.LIST_FLIGHT_PREFERENCE);
            dlFlightPreferences = new DataList();
            // Each plain airline string becomes its own map; for example [AA, BA] becomes
            // [{AIRLINE: AA}, {AIRLINE: BA}].
            for (int i = 0; i < dlFlatFlightPreferences.getElementCount(); i++) {
                DataMap dm = new DataMap();
                dm.put(Tags.AIRLINE, dlFlatFlightPreferences.getStringAt(i));
                dlFlightPreferences.add(dm);
            }
        }
        DataMap dmOutbound = new DataMap();
        // The same converted list instance is placed in the outbound leg, the inbound leg and the
        // top level.
        if (dlFlightPreferences != null) {
            dmOutbound.put(Tags.LIST_FLIGHT_PREFERENCE, dlFlightPreferences);
        }
        putIfExists(dmRequest, dmOutbound, Tags.B_LOCATION);
        putIfExists(dmRequest, dmOutbound, Tags.E_LOCATION);
        putIfExists(dmRequest, dmOutbound, Tags.B_DATE);
        putIfExists(dmRequest, dmOutbound, Tags.B_ANY_TIME);
        dmOutbound.put(Tags.TIME_TABLE, Boolean.TRUE);
        dlDestinations.add(dmOutbound);

        if (dmRequest.isThere(Tags.TRIP_TYPE)) {
            // The comparison ignores case, so R or r both add an inbound leg; any other or missing
            // trip type leaves a single outbound leg.
            if (Tags.ROUND_TRIP_CODE.equalsIgnoreCase(dmRequest.getString(Tags.TRIP_TYPE))) {
                DataMap dmInbound = new DataMap();
                if (dlFlightPreferences != null) {
                    dmInbound.put(Tags.LIST_FLIGHT_PREFERENCE, dlFlightPreferences);
                }
                // Source and destination tags are swapped. For example, B_LOCATION NCE and
                // E_LOCATION PAR give an inbound leg from PAR to NCE, and the request's E_DATE
                // becomes that leg's B_DATE.
                putIfExists(dmRequest, dmInbound, Tags.B_LOCATION, Tags.E_LOCATION);
                putIfExists(dmRequest, dmInbound, Tags.E_LOCATION, Tags.B_LOCATION);
                putIfExists(dmRequest, dmInbound, Tags.E_DATE, Tags.B_DATE);
                putIfExists(dmRequest, dmInbound, Tags.E_ANY_TIME, Tags.B_ANY_TIME);
                dmInbound.put(Tags.TIME_TABLE, Boolean.TRUE);
                dlDestinations.add(dmInbound);
            }
        }

        result.put(Tags.LIST_DESTINATION, dlDestinations);
        if (dlFlightPreferences != null) {
            result.put(Tags.LIST_FLIGHT_PREFERENCE, dlFlightPreferences);
        }
        result.put(Tags.TIME_TABLE, Boolean.TRUE);

        // With an adapter built without a context, m_ctx is null and no parameters are added.
        updateWithDatabaseParameter(m_ctx, result);

        return result;
    }

    /**
     * Update dmResult with the parameters retrieved from the database.
     * @param ctx the site context
     * @param dmResult the datamap to update
     */
    public static void updateWithDatabaseParameter(SiteContext ctx, DataMap dmResult) {
        try {
            if (ctx != null) {
                // Number of flight
                Integer iNumFlights = ctx.getIntegerParameter(Parameters.TT_NUM_FLIGHTS);
                // A null parameter is skipped, so the key stays absent.
                if (iNumFlights != null) {
                    dmResult.put(Tags.FLIGHTS_NEEDED, iNumFlights);
                }
                // Maximum move down
                Integer iMaxMoveDown = ctx.getIntegerParameter(Parameters.TT_MAX_MOVE_DOWN);
                if (iMaxMoveDown != null) {
                    dmResult.put(Tags.MAXIMUM_MOVE_DOWN_COUNT, iMaxMoveDown);
                }
                // Direct non-stop
                if (!dmResult.isThere(Tags.DIRECT_NON_STOP)) {
                    Boolean directNonStop = ctx.getBooleanParameter(Parameters.TT_DIRECT_NON_STOP);
                    if (directNonStop != null) {
                        dmResult.put(Tags.DIRECT_NON_STOP, directNonStop);
                    }
                }
            }
        } catch (RemoteException e) {
            // Errors are logged and swallowed, so values put before the failing read stay in
            // dmResult and the caller still gets the partly filled map.
            if (s_logger.isWarnEnabled()) {
                s_logger.warn("Trouble while retrieving accessing site context.", e);
            }
        } catch (KeyNotFoundException e) {
            if (s_logger.isWarnEnabled()) {
                s_logger.warn("Trouble while retrieving database parameter.", e);
            }
        }
    }
}
