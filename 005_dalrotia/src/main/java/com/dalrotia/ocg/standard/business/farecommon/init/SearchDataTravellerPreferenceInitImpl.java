/*
 * Fills one traveller preference from its input map: the DELETED_ELEMENT flag and exactly one air
 * preference built from the AIR_PREFERENCES sub-map. The air preference is created and initialized
 * through SearchDataTravellerAirPreferenceInitImpl with the shared FareContext. Only then is it
 * attached, so the preference receives an already populated object.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerAirPreference;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerPreference;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class SearchDataTravellerPreferenceInitImpl implements
        InitInterface<SearchDataTravellerPreference> {

    private DataMap m_input;

    public SearchDataTravellerPreferenceInitImpl(final DataMap travellerPreferenceInput) {
        m_input = travellerPreferenceInput;
    }

    @Override
    public void init(final FareContext fareContext, final SearchDataTravellerPreference travellerPreference)
            throws FareBaseException {
        Log.info(this, "init(FareContext fareContext, Entity travellerPreferenceEntity)");

        travellerPreference.setDeletedElement(m_input.getBoolean("DELETED_ELEMENT"));

        // This is a single map, not a list, so each call attaches exactly one air preference. That
        // air preference's frequent flyers come from this map's LIST_FREQUENT_FLYER.
        DataMap airPreferenceDataMap = m_input.getDataMap("AIR_PREFERENCES");
        InitInterface<SearchDataTravellerAirPreference> travellerAirPreferenceInitImpl = new SearchDataTravellerAirPreferenceInitImpl(
                airPreferenceDataMap);

        SearchDataTravellerAirPreference airPreference = new SearchDataTravellerAirPreference();

        airPreference.init(travellerAirPreferenceInitImpl, fareContext);

        travellerPreference.setAirPreference(airPreference);
    }
}
