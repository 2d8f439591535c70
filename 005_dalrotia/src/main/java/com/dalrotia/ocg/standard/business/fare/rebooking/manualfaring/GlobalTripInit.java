package com.dalrotia.ocg.standard.business.fare.rebooking.manualfaring;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Title: GlobalTripInit
 * </p>
 * 
 * <p>
 * Description: initialize global Trip from set of partial Trip.
 * </br> Singleton class
 * </p>
 */
public class GlobalTripInit implements GlobalInit {

  /**
   * Class instance
   */
  private static GlobalTripInit m_instance = new GlobalTripInit();

  /**
   * Private Constructor
   */
  private GlobalTripInit() {
    super();
  }

  /**
   * Get the instance of the class.
   * 
   * @return the unique instance of this class.
   */
  public static GlobalTripInit getInstanceOf() {
    return m_instance;
  }

  /**
   * This method performs the initialization.
   * 
   * @param fareContext
   *          the fareContext to access internal caches
   * @param globalTripEntity
   *          the global entity instance that will be initialized (target of the
   *          initGlobalEntity method)
   * @param listPartialTrip
   *          the list of partial trip to process (correspond to each leg of the
   *          itinerary)
   * @param internationalRtTripEntity
   *          the initialized entity that derive from the rebook process
   *          (computed from pricing) that will be used to process international
   *          round trip specificity. Could be null if no rebook process.
   */
  @Override
  public void initGlobalEntity(FareContext fareContext,
    Entity globalTripEntity,
    List listPartialTrip,
    Entity internationalRtTripEntity) {
    Log.info(this,
      "initGlobalEntity(FareContext fareContext, Entity globalTripEntity, List listPartialTrip, Entity internationalRtTripEntity)");

    Trip globalTrip = (Trip) globalTripEntity;
    Amount internationalRtTripAmount = null;
    PnrTickets internationalRtPnrTickets = null;
    if (internationalRtTripEntity != null) {
      Trip internationalRtTrip = (Trip) internationalRtTripEntity;
      internationalRtTripAmount = internationalRtTrip.getAmount();
      // Only the first PnrTickets of the round trip trip is used, so that trip must hold at least
      // one.
      internationalRtPnrTickets = internationalRtTrip.getPnrTicketsAt(0);
    }
    // An empty listPartialTrip makes the amount init below throw NoSuchElementException when it
    // reads the first element.
    Iterator partialTripIterator = listPartialTrip.iterator();
    Trip tripElement = null;
    ArrayList listPartialAmount = new ArrayList(listPartialTrip.size());
    // Both lists are filled in the order of listPartialTrip, keeping amount i and PnrTickets i
    // from the same partial trip.
    ArrayList listPartialPnrTicket = new ArrayList(listPartialTrip.size());

    while (partialTripIterator.hasNext()) {
      tripElement = (Trip) partialTripIterator.next();
      listPartialAmount.add(tripElement.getAmount());
      // Only index 0 of each partial trip is taken, so each partial trip must hold at least one
      // PnrTickets. Any further ones are not used.
      listPartialPnrTicket.add(tripElement.getPnrTicketsAt(0));
    }

    // 1- Amount and PnrTickets initialisation :
    Amount globalAmount = new Amount();
    GlobalInit amountGlobalInit = GlobalAmountInit.getInstanceOf();
    // The trip amount is built from the trip-level amounts and the round trip trip amount. It is
    // computed separately from the amount the PnrTickets init builds below.
    amountGlobalInit.initGlobalEntity(fareContext,
      globalAmount,
      listPartialAmount,
      internationalRtTripAmount);
    globalTrip.setAmount(globalAmount);

    PnrTickets globalPnrTickets = new PnrTickets();
    GlobalInit pnrTicketsGlobalInit = GlobalPnrTicketsInit.getInstanceOf();
    pnrTicketsGlobalInit.initGlobalEntity(fareContext,
      globalPnrTickets,
      listPartialPnrTicket,
      internationalRtPnrTickets);
    // The global trip receives a single PnrTickets, built from the first PnrTickets of every
    // partial trip.
    globalTrip.addPnrTickets(globalPnrTickets);
  }
}
