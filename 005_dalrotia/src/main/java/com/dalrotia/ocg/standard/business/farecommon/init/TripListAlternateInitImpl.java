/*
 * Builds the alternate trips of a TripList from the request's LIST_ALTERNATE entries, one
 * AlternateTrip per entry, each filled by a TripBuyUpInitImpl given that entry and the trip list.
 * When the tag is absent, init leaves the trip list unchanged.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AlternateTrip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.buyup.TripBuyUpInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * Description: Alternate TripList Initializer Implementation
 * </p>
 *
 *
 */
public class TripListAlternateInitImpl implements InitInterface<TripList> {

    /**
     * m_fareRequest Complex variable of the type DataMap.
     */
    protected DataMap m_fareRequest;

    /**
     * @param aFareRequest
     *            DataMap Representation of XML
     */
    public TripListAlternateInitImpl(DataMap aFareRequest) {
        // The constructor only stores the map; nothing is read from it until init runs.
        m_fareRequest = aFareRequest;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface.init(com.dalrotia.ocg.standard.business.fare .FareContext,
     * com.dalrotia.ocg.standard. business.farecommon.entity.FareBase)
     */
    @Override
    public void init(FareContext fareContext, TripList tripList) throws FareBaseException {
        String lBuyUpTag = "LIST_ALTERNATE";
        if (m_fareRequest.isThere(lBuyUpTag)) {
            DataList lBuyUpRecoDataList = m_fareRequest.getAsDataList(lBuyUpTag);
            int lNbElements = lBuyUpRecoDataList.getElementCount();
            // Each trip is stored at its entry's position, so the third entry goes to index 2. An
            // exception from one trip's init stops the loop, and the trips added before it stay in
            // place.
            for (int lAlternateRecoIndex = 0; lAlternateRecoIndex < lNbElements; lAlternateRecoIndex++) {
                DataMap lCurrentReco = lBuyUpRecoDataList.getDataMapAt(lAlternateRecoIndex);
                AlternateTrip lCurrentTrip = new AlternateTrip();
                TripBuyUpInitImpl lTripBuyUpInitImpl = new TripBuyUpInitImpl(lCurrentReco, tripList);
                lCurrentTrip.init(lTripBuyUpInitImpl, fareContext);
                tripList.addAlternateTripElement(lAlternateRecoIndex, lCurrentTrip);
            }
        }
    }
}
