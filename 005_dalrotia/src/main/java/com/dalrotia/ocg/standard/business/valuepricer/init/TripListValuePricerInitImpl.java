package com.dalrotia.ocg.standard.business.valuepricer.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInImpl;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.TripListInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Class to handle the Init of a TripList starting from a Value Pricer Request
 *
 */
public class TripListValuePricerInitImpl extends TripListInitImpl {

  /**
   * Constructor
   * 
   * @param valuePricerInput DataMap coming in with the Value Pricer request that can be used for
   *        initialization
   */
  public TripListValuePricerInitImpl(DataMap valuePricerInput) {
    super(valuePricerInput);
  }

  @Override
  public void init(FareContext fareContext, TripList tripList) throws FareBaseException {
    // Keep the request input on the TripList
    tripList.setProcessInputDataMap(m_input);

    tripList.setPriceToBeat(FareUtil.getDoubleFromDataMap(m_input, "PRICE_TO_BEAT"));

    // Server might send RESTRICTED_LOOKUP_CODE
    if (m_input.containsKey("RESTRICTED_LOOKUP_CODE")) {
      tripList.setRestrictedLookupDM(m_input.getDataMap("RESTRICTED_LOOKUP_CODE"));
    }

    // DIRECT_NON_STOP might not be there; zero max connections also means direct non stop
    boolean isDirectNonStop = m_input.getBool("DIRECT_NON_STOP");
    Integer maxNumberOfConnections = m_input.getInteger("MAX_CONNECTIONS");
    // A null MAX_CONNECTIONS keeps the DIRECT_NON_STOP value. A positive count never clears a true
    // flag; only zero forces it on.
    if (maxNumberOfConnections != null && maxNumberOfConnections == 0) {
      isDirectNonStop = true;
    }
    tripList.setIsDirectNonStop(isDirectNonStop);

    tripList.setConnectionMaxDuration(m_input.getInteger("MAX_DOM_CNX"),
        m_input.getInteger("MAX_DOM_GATEWAY"), m_input.getInteger("MAX_INTNL_GATEWAY"));

    String arrangeBy = m_input.getString("ARRANGE_BY");
    if (arrangeBy != null) {
      // Only the first character of ARRANGE_BY is used, e.g. "P..." gives 'P'.
      tripList.setArrangeBy(arrangeBy.charAt(0));
    }

    // First create and initialize the requested Itinerary,
    // then set the entire requested Itinerary in the TripList.
    Itinerary requestedItinerary = new Itinerary();
    InitInterface<Itinerary> itineraryInitImpl = new ItineraryValuePricerInitImpl(m_input);
    requestedItinerary.init(itineraryInitImpl, fareContext);
    tripList.setRequestedItinerary(requestedItinerary);
    // The requested itinerary is attached before the base TripList init runs.
    super.init(fareContext, tripList);

    // Fare command; recalculate the page type if there is no price by input passed in.
    if (!m_input.isThere("PRICE_BY_INPUT")) {
      // FARE_COMMAND is always recalculated, even if already set
      Integer fareCommand = tripList.determineVPFareCommand();
      // The computed command is written back into the shared input map, so anything built from
      // m_input afterwards sees the recalculated value.
      m_input.put("FARE_COMMAND", fareCommand);
      TravellerGroup travellerGroup = tripList.getTravellerGroup();
      PTCTools.setAllTravellersSamePtcFromGL(travellerGroup, fareCommand,
          fareContext.getSiteContext());
      tripList.setFareCommand(fareCommand);
    }

    // Option flags
    FareCommandsCommon fareCommandsAndOptions = tripList.getFareCommandsImplementation();
    FareOptions fareOptions = new FareOptions();
    // Index 0 with false builds the primary option set, matching index 1 with true for the backup
    // set below.
    fareOptions.initializeFareOptions(fareCommandsAndOptions,
        new FareCommandInImpl(m_input, 0, tripList.getTravellerGroup()), false,
        fareContext);
    tripList.setFareOptions(fareOptions);
    // An explicit ENFORCE_SAME_AIRLINE overrides whatever initializeFareOptions set for
    // same-carrier enforcement.
    if (m_input.isThere("ENFORCE_SAME_AIRLINE")) {
      fareOptions.setEnforceSameCarrier(m_input.getBool("ENFORCE_SAME_AIRLINE"));
    }

    // Backup option flags
    if (!m_input.isThere("PRICE_BY_INPUT")) {
      FareOptions backupFareOptions = new FareOptions();
      backupFareOptions.initializeFareOptions(fareCommandsAndOptions,
          new FareCommandInImpl(m_input, 1, tripList.getTravellerGroup()),
          true, fareContext);
      tripList.setFareBackupOptions(backupFareOptions);
    }

    // Set allowMultiCabin from MGDS if passed in:
    DataMap mgdsDataMap = m_input.getDataMap("MGDS");
    // Without an MGDS map the TripList's multi-cabin flag is left unchanged.
    if (mgdsDataMap != null) {
      tripList.setAllowVPMgdsMultiCabin(mgdsDataMap.getBool("ALLOW_MULTI_CABIN"));
    }
  }
}
