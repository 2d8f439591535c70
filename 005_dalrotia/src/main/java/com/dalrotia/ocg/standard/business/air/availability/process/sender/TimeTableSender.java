/*
 * Runs a timetable request against a distribution system and returns its origin-destination
 * response. The public execute wraps the input and preference maps in a TimeTableRequestImpl,
 * which resolves the departure and arrival points when it is built and reads dates, carriers and
 * options from the maps whenever a getter is called. The private execute picks a GDS code from the
 * site, replacing it with "1A" when the site parameter forces it. It then obtains that GDS's
 * timetable command from its factory and runs the request through it.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.sender;

import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.air.OriginDestinationResponse;
import com.dalrotia.ocg.standard.access.interfaces.air.TimeTableCommand;
import com.dalrotia.ocg.standard.access.interfaces.air.TimeTableRequest;
import com.dalrotia.ocg.standard.business.air.availability.factory.AirCommandFactory;
import com.dalrotia.ocg.standard.business.air.availability.factory.AirFactory;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.farecommon.factory.SiteContextHelperFactory;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Date;

public class TimeTableSender {

    /** business logger */
    private static final Logger s_logger = LoggerFactory.getLogger(TimeTableSender.class);

    public static OriginDestinationResponse execute(DataMap dmIn, DataMap dmPreferences, SiteContext ctx,
            VerbHandler verbHandler) throws CommandException {
        // The helper is built from the same input map and context, and only its site context is
        // used later to choose the GDS.
        ISiteContextHelper siteContextHelper = SiteContextHelperFactory.INSTANCE.createSiteContextHelper(dmIn, ctx);

        TimeTableRequest request = new TimeTableRequestImpl(dmIn, dmPreferences);

        return execute(request, siteContextHelper, verbHandler);
    }

    // Tells whether the site forces the Amadeus ("1A") GDS for availability
    private static boolean isAmadeusForceGds(final SiteContext ctx) {
        boolean result = false;
        try {
            String strForceGDS;
            strForceGDS = ctx.getStringParameter("SITE_AVAIL_GDS");
            // Any other value, including a null result, leaves result false and keeps the site's
            // current GDS.
            result = "1A".equals(strForceGDS);
        } catch (KeyNotFoundException e) {
            s_logger.warn("The key AVAIL_GDS was not found.");
        } catch (RemoteException e) {
            s_logger.warn("Remote exception while getting AVAIL_GDS parameter value.");
        }

        return result;
    }

    private static OriginDestinationResponse execute(TimeTableRequest request,
            ISiteContextHelper siteContextHelper, VerbHandler verbHandler) throws CommandException {
        String gds = GDSTool.getCurrentGDS(siteContextHelper.getSiteContext());

        // The forced setting wins over whatever GDSTool reports as current.
        if (isAmadeusForceGds(siteContextHelper.getSiteContext())) {
            gds = "1A";
        }

        AirCommandFactory airCommandFactory = AirFactory.getInstance(gds);

        TimeTableCommand command = null;
        try {
            command = airCommandFactory.newTimeTableCommand();
        } catch (UnsupportedOperationException uoe) {
            throw new TechnicalException(new Message(2, 0, uoe.getMessage()));
        }
        return command.execute(request, verbHandler);
    }

    /**
     * Adapts the DataMap input to TimeTableRequest. It holds references to the given maps rather
     * than copies, so dates, carriers and options reflect later changes to them, while the two
     * points are fixed at construction.
     */
    private static class TimeTableRequestImpl implements TimeTableRequest {

        private DataMap m_TTDataMap = null;

        private DataMap m_preferences = null;

        private String DeparturePoint = null;

        private String ArrivalPoint = null;

        @Override
        public String getDeparturePoint() {
            return DeparturePoint;
        }

        @Override
        public Date getStartDate() {
            // A new Date is returned on each call, so callers cannot change the stored value
            // through it.
            return this.m_TTDataMap.isThere("B_DATE") ? new Date(this.m_TTDataMap.getDate("B_DATE").getTime())
                    : null;
        }

        @Override
        public String getArrivalPoint() {
            return ArrivalPoint;
        }

        @Override
        public Date getEndDate() {
            return this.m_TTDataMap.isThere("E_DATE") ? new Date(this.m_TTDataMap.getDate("E_DATE").getTime())
                    : null;
        }

        @Override
        public int getNumberOfCarrier() {
            // The key is looked up through Services across both the input and the preference map,
            // and an absent key means zero carriers.
            if (Services.isThere(m_TTDataMap, m_preferences, "LIST_FLIGHT_PREFERENCE")) {
                DataList preferenceList = (DataList) Services.getObject(m_TTDataMap, m_preferences,
                        "LIST_FLIGHT_PREFERENCE");
                return preferenceList.getElementCount();
            } else {
                return 0;
            }
        }

        @Override
        public String getAirlineCode(int carrierIndex) {
            // There is no presence check here, so callers must pass an index below
            // getNumberOfCarrier().
            DataList preferenceList = (DataList) Services.getObject(m_TTDataMap, m_preferences,
                    "LIST_FLIGHT_PREFERENCE");
            DataMap preference = preferenceList.getDataMapAt(carrierIndex);
            if (preference.isThere("AIRLINE")) {
                return preference.getString("AIRLINE");
            } else {
                return null;
            }
        }

        @Override
        public String getArrange_by() {
            if (Services.isThere(m_TTDataMap, m_preferences, "ARRANGE_BY")) {
                String arrangeBy = "";
                arrangeBy = Services.getString(m_TTDataMap, m_preferences, "ARRANGE_BY");
                // Digits "1" to "4" map by position onto "N", "D", "A" and "E". For example, "4"
                // is found at index 3, becomes "E" and then "TE". A value not found in "1234" is
                // kept and still matched case-insensitively, so "a" gives "TA".
                int arrangeByIndex = "1234".indexOf(arrangeBy);
                if (arrangeByIndex >= 0) {
                    arrangeBy = "NDAE".substring(arrangeByIndex, arrangeByIndex + 1);
                }

                // when arrange by is set to A (Arrival Time)
                // set arrangeBy = 'TA'
                if (arrangeBy.equalsIgnoreCase("A")) {
                    arrangeBy = "TA";
                }
                // when arrange by is set to D (Departure Time)
                // set arrangeBy = 'TD'
                if (arrangeBy.equalsIgnoreCase("D")) {
                    arrangeBy = "TD";
                }
                // when arrange by is set to E (Elapsed Time)
                // set arrangeBy = 'TE'
                if (arrangeBy.equalsIgnoreCase("E")) {
                    arrangeBy = "TE";
                }
                // when arrange by is set to N (NO Stops)
                // set arrangeBy = 'TN'
                if (arrangeBy.equalsIgnoreCase("N")) {
                    arrangeBy = "TN";
                }
                // A value matching none of the four letters is returned unchanged.
                return arrangeBy;
            } else {
                // With no sort preference, results are ordered as for the no-stops option.
                return "TN";
            }
        }

        @Override
        public Boolean isAnyTime() {
            if (this.m_TTDataMap.isThere("B_ANY_TIME")) {
                // Returns null rather than false when the flag is absent, so callers can tell an
                // unset flag from one set to false.
                return new Boolean(this.m_TTDataMap.getBool("B_ANY_TIME"));
            } else {
                return null;
            }
        }

        @Override
        public Integer getTimeWindow() {
            if (this.m_TTDataMap.isThere("B_TIME_WINDOW")) {
                // A non-numeric window string makes Integer.valueOf throw NumberFormatException.
                return Integer.valueOf(this.m_TTDataMap.getString("B_TIME_WINDOW"));
            } else {
                return null;
            }
        }

        TimeTableRequestImpl(final DataMap dmIn, final DataMap dmPreferences) {
            m_TTDataMap = dmIn;
            m_preferences = dmPreferences;
            // Both points are resolved once here, so m_TTDataMap must already be set before these
            // calls.
            setDeparturePoint();
            setArrivalPoint();
        }

        private void setDeparturePoint() {
            DeparturePoint = this.getLocation("B_LOCATION", "LIST_B_LOCATION");
        }

        private void setArrivalPoint() {
            ArrivalPoint = this.getLocation("E_LOCATION", "LIST_E_LOCATION");
        }

        private String getLocation(String locationTag, String listLocationTag) {
            // Order of precedence: the single location map's LOCATION_CODE, then LOCATION_CODE of
            // the list's first entry, then that entry's CITY_CODE, otherwise null. Entries after
            // the first in the list are never consulted.
            String location = this.m_TTDataMap.isThere(locationTag) ? this.m_TTDataMap
                    .getDataMap(locationTag).getString("LOCATION_CODE") : null;
            String locationCode = this.m_TTDataMap.isThere(listLocationTag) ? this.m_TTDataMap
                    .getAsDataList(listLocationTag).getDataMapAt(0).getString("LOCATION_CODE") : null;
            String cityCode = this.m_TTDataMap.isThere(listLocationTag) ? this.m_TTDataMap
                    .getAsDataList(listLocationTag).getDataMapAt(0).getString("CITY_CODE") : null;
            if (location == null) {
                if (locationCode != null) {
                    location = locationCode;
                } else if (cityCode != null) {
                    location = cityCode;
                }
            }
            return location;
        }
    }

}
