/*
 * Initializes a trip list for fare-less processing. It first runs the parent's initialization and
 * common faring-pricing setup. It then builds one Trip from the list's traveller group and
 * requested itinerary, initializes it with TripFareLessInitImpl over a reduced input map, and adds
 * it to the list.
 */
package com.dalrotia.ocg.standard.business.fare.fareless.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.TripListInitImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TripListFareLessInitImpl extends TripListInitImpl {

  public TripListFareLessInitImpl(DataMap fareInput) {
    super(fareInput);
  }

  @Override
  public void init(FareContext fareContext, TripList tripList) throws FareBaseException {
    // Both parent steps run before the trip is built, so the traveller group and requested
    // itinerary read below are taken after them.
    super.init(fareContext, tripList);
    super.commonInitForFaringPricing(fareContext, tripList);

    Trip trip = new Trip();
    // The trip initializer gets only the PNR type, the traveller list and the itinerary list
    // copied from the full input, not the whole input map.
    DataMap lightInput = new DataMap();
    lightInput.put("ORIGINAL_PNR_TYPE", m_input.getInteger("ORIGINAL_PNR_TYPE"));
    lightInput.put("LIST_TRAVELLER", m_input.getDataList("LIST_TRAVELLER"));
    lightInput.put("LIST_ITINERARY", m_input.getDataList("LIST_ITINERARY"));
    
    trip.setTravellerGroup(tripList.getTravellerGroup());
    trip.setItinerary(tripList.getRequestedItinerary());
    InitInterface<Trip> tripInitImpl = new TripFareLessInitImpl(lightInput);
    trip.init(tripInitImpl, fareContext);
    tripList.addTrip(trip);
 
  }
}
