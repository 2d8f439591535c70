/*
 * Fills one traveller entry from its input map: the integer TRAVELLER_ID, the TYPE string, and any
 * preferences in LIST_PREFERENCES. Each preference map gets a new SearchDataTravellerPreference
 * and a SearchDataTravellerPreferenceInitImpl. The entity's init is given the initializer and the
 * shared FareContext, and the preference is then added to the traveller. As a result the traveller
 * holds one preference per list element, in list order. SearchDataInitImpl builds one of these
 * initializers for each traveller map.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerPreference;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class SearchDataTravellerInformationInitImpl implements
        InitInterface<SearchDataTravellerInformation> {

    private DataMap m_input;

    public SearchDataTravellerInformationInitImpl(final DataMap travellerInformationInput) {
        m_input = travellerInformationInput;
    }

    @Override
    public void init(final FareContext fareContext, final SearchDataTravellerInformation traveller)
            throws FareBaseException {
        Log.info(this, "init(FareContext fareContext, Entity travellerInformationEntity)");
        traveller.setTravellerId(m_input.getInteger("TRAVELLER_ID"));
        traveller.setType(m_input.getString("TYPE"));

        // A missing list is skipped, and an empty list runs the loop zero times. Either way, no
        // preferences are added to the traveller.
        DataList listTravellerPreference = m_input.getDataList("LIST_PREFERENCES");
        if (listTravellerPreference != null) {
            for (int travellerPreferenceIndex = 0; travellerPreferenceIndex < listTravellerPreference
                    .size(); travellerPreferenceIndex++) {

                DataMap travellerPreferenceDataMap = listTravellerPreference
                        .getDataMapAt(travellerPreferenceIndex);
                SearchDataTravellerPreference travellerPreference = new SearchDataTravellerPreference();

                InitInterface<SearchDataTravellerPreference> travellerPreferenceInitImpl = new SearchDataTravellerPreferenceInitImpl(
                        travellerPreferenceDataMap);

                travellerPreference.init(travellerPreferenceInitImpl, fareContext);
                traveller.addPreference(travellerPreference);
            }
        }
    }
}
