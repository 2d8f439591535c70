/*
 * Fills one traveller's air preference from its input map, where the only field read is the
 * LIST_FREQUENT_FLYER list. Each map in that list gets a new SearchDataTravellerFrequentFlyer and
 * its own initializer. The frequent flyer's init receives the shared FareContext, and the entry is
 * added to the air preference, so list order is kept. SearchDataTravellerPreferenceInitImpl
 * creates this initializer from its AIR_PREFERENCES map.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerAirPreference;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerFrequentFlyer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class SearchDataTravellerAirPreferenceInitImpl implements InitInterface<SearchDataTravellerAirPreference> {

    private DataMap m_input;

    public SearchDataTravellerAirPreferenceInitImpl(final DataMap airPreferenceInput) {
        m_input = airPreferenceInput;
    }

    @Override
    public void init(final FareContext fareContext, final SearchDataTravellerAirPreference airPreference)
            throws FareBaseException {
        Log.info(this, "init(FareContext fareContext, Entity airPreferencesEntity)");

        // When the list is absent, no frequent flyers are added and the air preference stays as it
        // was constructed.
        DataList listFrequentFlyer = m_input.getDataList("LIST_FREQUENT_FLYER");
        if (listFrequentFlyer != null) {
            for (int frequentFlyerIndex = 0; frequentFlyerIndex < listFrequentFlyer
                    .size(); frequentFlyerIndex++) {
                DataMap frequentFlyerDataMap = listFrequentFlyer.getDataMapAt(frequentFlyerIndex);

                SearchDataTravellerFrequentFlyer frequentFlyer = new SearchDataTravellerFrequentFlyer();
                InitInterface<SearchDataTravellerFrequentFlyer> frequentFlyerInitImpl = new SearchDataTravellerFrequentFlyerInitImpl(
                        frequentFlyerDataMap);

                frequentFlyer.init(frequentFlyerInitImpl, fareContext);
                airPreference.addFrequentFlyer(frequentFlyer);
            }
        }
    }
}
