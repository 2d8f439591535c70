/*
 * Builds the redemption trip list from LIST_REDEMPTION, producing one Trip and one Redemption per
 * entry in list order. Each trip is initialised with the rebooking trip initialiser and the list's
 * traveller group. The same Redemption object is stored on the trip and in the list's redemption
 * collection.
 */
package com.dalrotia.ocg.standard.business.fare.redemption.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.init.TripRebookingInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Redemption;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class TripListRedemptionInitImpl implements InitInterface
{
    /**
     * The REDEMPTION_INFO map; only its LIST_REDEMPTION is read.
     */
    private DataMap m_input;

    public TripListRedemptionInitImpl(DataMap tripList)
    {
        m_input = tripList;
    }

    @Override
    public void init(FareContext fareContext, Entity tripListEntity) throws FareBaseException
    {
        Log.info(this, "init(FareContext fareContext, Entity tripListEntity)");
        // The entity is assumed to be a TripList whose traveller group was set before init.
        TripList tripList = (TripList) tripListEntity;
        TravellerGroup travellerGroup = tripList.getTravellerGroup();
        // Iterate on LIST_REDEMPTION
        DataList listRedemption = m_input.getDataList("LIST_REDEMPTION");
        // Without LIST_REDEMPTION, the trip list stays empty with no trips or redemptions.
        if (listRedemption != null)
        {
            int nbOfRedemptions = listRedemption.size();
            for (int index = 0; index < nbOfRedemptions; index++)
            {
                DataMap redemptionDataMap = listRedemption.getDataMapAt(index);
                InitInterface tripInitImpl = new TripRebookingInitImpl(redemptionDataMap);
                Trip globalTrip = new Trip();
                InitInterface redemptionInitImpl = new RedemptionInitImpl(redemptionDataMap);
                Redemption redemption = new Redemption();
                // The redemption is initialised and attached before globalTrip.init runs, so trip
                // initialisation starts with its redemption already set.
                redemption.init(redemptionInitImpl, fareContext);
                globalTrip.setRedemption(redemption);
                globalTrip.setTravellerGroup(travellerGroup);
                globalTrip.init(tripInitImpl, fareContext);
                // One shared object is added to both the trip and the list. For example, two
                // entries give two trips and two redemptions, each trip holding the redemption
                // built from its own entry.
                tripList.addRedemption(redemption);
                tripList.addTrip(globalTrip);
            }
        }
    }
}
