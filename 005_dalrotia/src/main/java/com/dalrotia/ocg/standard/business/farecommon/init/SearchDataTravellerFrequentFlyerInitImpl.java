/*
 * Sets one frequent-flyer entry's company account id from the COMPANY_ACCOUNT_ID string of its
 * input map. It reads nothing from the FareContext and, unlike the other initializers here,
 * declares no FareBaseException. SearchDataTravellerAirPreferenceInitImpl creates one instance per
 * list element.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerFrequentFlyer;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class SearchDataTravellerFrequentFlyerInitImpl implements
        InitInterface<SearchDataTravellerFrequentFlyer> {

    private DataMap m_input;

    public SearchDataTravellerFrequentFlyerInitImpl(final DataMap travellerInformationInput) {
        m_input = travellerInformationInput;
    }

    @Override
    public void init(final FareContext fareContext, final SearchDataTravellerFrequentFlyer frequentFlyer) {
        Log.info(this, "init(FareContext fareContext, Entity frequentFlyerEntity)");
        frequentFlyer.setCompanyAccountId(m_input.getString("COMPANY_ACCOUNT_ID"));
    }
}
