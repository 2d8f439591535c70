package com.dalrotia.ocg.standard.business.multiplefares.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.TripListInitImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>Title: TripListMultipleFaresInitImpl</p>
 * <p>Description: Complete TripList object</p>
 */

public class TripListMultipleFaresInitImpl extends TripListInitImpl {

  /**
   * Constructor
   * @param input input raw data map
   */
  public TripListMultipleFaresInitImpl(DataMap input) {

    super(input);
  }

  /**
   * Initialize TripList
   * @param fareContext fare context
   * @param tripList trip list
   * @throws FareBaseException fare base exception
   */
  @Override
  public void init(FareContext fareContext, TripList tripList) throws FareBaseException {

    // Call super class initImpl
    super.init(fareContext, tripList);

    // Multiple-faring setup runs on the same trip list after the base init. The Saturne indicator
    // set below is true whenever a SATURNE_DISCOUNT_CARD map is present, whatever it holds.
    super.initMultipleFaring(tripList);

    // store raw Input data map for future parsing
    tripList.setProcessInputDataMap(m_input);

    // Read and parse saturne request
    DataMap saturneRequestDM = m_input.getDataMap("SATURNE_DISCOUNT_CARD");

    // Check if Saturne card is required : non null whatever the type
    tripList.setSaturneRequestIndicator(saturneRequestDM != null);

    // Fare Command DataMap tag
    tripList.setFareCommand(m_input.getInteger("FARE_COMMAND"));

    // An absent count leaves the trip list's current value as it is.
    Integer numberPnrsInTrip = m_input.getInteger("NUMBER_OF_PNRS_IN_TRIP");
    if (numberPnrsInTrip != null) {
    	tripList.setNumberPnrsInTrip(numberPnrsInTrip.intValue());
    }
  }
}
