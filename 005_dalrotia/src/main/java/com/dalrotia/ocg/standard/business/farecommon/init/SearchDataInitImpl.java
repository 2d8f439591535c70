/*
 * Builds a SearchData entity from a DataMap of request input. It reads the begin and end
 * locations, cabin, begin date, time-window and direct-search flags, plus two nested lists. Each
 * list element is a DataMap that gets a new entity and its own initializer. The entity's init
 * receives that initializer and the shared FareContext, and the entity is then added to searchData
 * in list order. The FareContext also provides the decode cache used to resolve location codes.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightPreference;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchData;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerInformation;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class SearchDataInitImpl implements InitInterface<SearchData> {

    private DataMap m_input;

    public SearchDataInitImpl(final DataMap searchDataInput) {
        m_input = searchDataInput;
    }

    @Override
    public void init(final FareContext fareContext, final SearchData searchData) throws FareBaseException {
        Log.info(this, "init(FareContext fareContext, Entity searchDataEntity)");

        // The begin location is set before the end location, and both are resolved through the
        // same FareContext.
        searchData.setBLocation(getInitializedLocation("B_LOCATION", fareContext));
        searchData.setELocation(getInitializedLocation("E_LOCATION", fareContext));

        searchData.setCabin(m_input.getString("CABIN"));
        searchData.setBDate(m_input.getDate("B_DATE"));

        // An absent list is skipped, so searchData gets no flight preferences. Elements are read
        // by index from 0 to size-1, so a list of three maps leads to three addFlightPreference
        // calls in that order.
        DataList listFlightPreference = m_input.getDataList("LIST_FLIGHT_PREFERENCE");
        if (listFlightPreference != null) {
            for (int flightPreferenceIndex = 0; flightPreferenceIndex < listFlightPreference.size(); flightPreferenceIndex++) {

                DataMap flightPreferenceDataMap = listFlightPreference.getDataMapAt(flightPreferenceIndex);

                FlightPreference flightPreference = new FlightPreference();
                InitInterface<FlightPreference> flightPreferenceInitImpl = new FlightPreferenceInitImpl(
                        flightPreferenceDataMap);

                flightPreference.init(flightPreferenceInitImpl, fareContext);
                searchData.addFlightPreference(flightPreference);
            }
        }

        // Each element of LIST_TRAVELLER_PREFERENCE becomes a SearchDataTravellerInformation. Its
        // own initializer then reads that traveller's nested LIST_PREFERENCES.
        DataList listTravellerInformation = m_input.getDataList("LIST_TRAVELLER_PREFERENCE");

        if (listTravellerInformation != null) {
            for (int travellerInformationIndex = 0; travellerInformationIndex < listTravellerInformation
                    .size(); travellerInformationIndex++) {

                DataMap travellerInformationDataMap = listTravellerInformation
                        .getDataMapAt(travellerInformationIndex);
                SearchDataTravellerInformation travellerInformation = new SearchDataTravellerInformation();
                InitInterface<SearchDataTravellerInformation> travellerInformationInitImpl = new SearchDataTravellerInformationInitImpl(
                        travellerInformationDataMap);

                travellerInformation.init(travellerInformationInitImpl, fareContext);
                searchData.addTravellerInformation(travellerInformation);
            }
        }
        // The scalar settings are copied last. The getters' results go straight to the setters,
        // and nothing here supplies a default for an absent key.
        searchData.setBTimeWindow(m_input.getInteger("B_TIME_WINDOW"));
        searchData.setBAnyTime(m_input.getBoolean("B_ANY_TIME"));
        searchData.setDirectSearch(m_input.getBoolean("DIRECT_SEARCH"));
        searchData.setDirectNonStop(m_input.getBoolean("DIRECT_NON_STOP"));
    }

    /**
     * Reads the code under LOCATION_CODE in the tagged sub-map and gets the matching Location from
     * the decode cache. LocationInitImpl then fills that Location from the same sub-map. The
     * object returned is the one the cache supplied, after initialization.
     */
    private Location getInitializedLocation(final String locationTag, final FareContext fareContext) {

        String locationCode = m_input.getDataMap(locationTag).getString("LOCATION_CODE");

        Location location = fareContext.getDecodeCache().getLocation(locationCode);
        LocationInitImpl locationInit = new LocationInitImpl(m_input.getDataMap(locationTag));
        locationInit.init(fareContext, location);
        return location;
    }
}
