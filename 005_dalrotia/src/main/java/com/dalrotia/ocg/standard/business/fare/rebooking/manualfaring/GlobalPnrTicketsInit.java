package com.dalrotia.ocg.standard.business.fare.rebooking.manualfaring;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.factory.AmountComparatorFactory;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Title: GlobalPnrTicketsInit
 * </p>
 * 
 * <p>
 * Description: initialize global PnrTickets from set of partial PnrTickets.
 * </br> Singleton class
 * </p>
 */
public class GlobalPnrTicketsInit implements GlobalInit {

  /**
   * The class unique instance.
   */
  private static GlobalPnrTicketsInit m_instance = new GlobalPnrTicketsInit();

  /**
   * list of Ticket (one per leg, in the order corresponding to list of partial
   * PnrTickets)
   */
  private ArrayList m_listPartialTicket;

  /**
   * list of corresponding amounts for each of ticket to process
   */
  private ArrayList m_listPartialTicketAmount;

  /**
   * Private Constructor.
   */
  private GlobalPnrTicketsInit() {
    super();
  }

  /**
   * Get the instance of the class.
   * 
   * @return the unique instance of this class.
   */
  public static GlobalPnrTicketsInit getInstanceOf() {
    return m_instance;
  }

  /**
   * This method performs the initialization. <br>
   * <br>
   * There are 2 objectives : -1 find in listPartialTicket for each traveler
   * whose attributes are found in PnrTickets the corresponding items,
   * -2 create the corrsponding items of attributes of PnrTickets.
   * 
   * 
   * 
   * @param fareContext
   *          the fareContext to access internal caches.
   * @param globalPnrTicketsEntity
   *          the global entity instance that will be initialized (target of the
   *          initGlobalEntity method).
   * @param listPartialPnrTickets
   *          the list of partial PnrTickets to process.
   * @param internationalRtPnrTicketsEntity
   *          the initialized PnrTickets that derive from the rebook process 
   *          (computed from pricing) that will be used to process international
   *          round trip specificity. 
   *          Could be null if no rebook process. 
   */
  @Override
  public void initGlobalEntity(FareContext fareContext,
    Entity globalPnrTicketsEntity,
    List listPartialPnrTickets,
    Entity internationalRtPnrTicketsEntity) {
    Log.info(this,
      "initGlobalEntity(FareContext fareContext, Entity globalPnrTicketsEntity,"
        + " List listPartialPnrTickets, "
        + "Entity internationalRtPnrTicketsEntity)");

    PnrTickets globalPnrTickets = (PnrTickets) globalPnrTicketsEntity;
    PnrTickets internationalRtPnrTickets = null;
    Amount internationalRtPnrTicketsAmount = null;
    if (internationalRtPnrTicketsEntity != null) {
      internationalRtPnrTickets = (PnrTickets) internationalRtPnrTicketsEntity;
      internationalRtPnrTicketsAmount = internationalRtPnrTickets.getAmount();
    }

    Iterator partialPnrTicketsIterator = listPartialPnrTickets.iterator();
    PnrTickets partialPnrTickets = null;
    // Partial amounts are collected in the same order as the partial PnrTickets.
    ArrayList listPartialAmount = new ArrayList(listPartialPnrTickets.size());

    while (partialPnrTicketsIterator.hasNext()) {
      partialPnrTickets = (PnrTickets) partialPnrTicketsIterator.next();
      listPartialAmount.add(partialPnrTickets.getAmount());
    }

    // 1- Amount and TravellerGroup initialisation :
    Amount globalAmount = new Amount();
    GlobalInit amountGlobalInit = GlobalAmountInit.getInstanceOf();
    amountGlobalInit.initGlobalEntity(fareContext,
      globalAmount,
      listPartialAmount,
      internationalRtPnrTicketsAmount);
    // The global amount is computed and set before any ticket is built.
    globalPnrTickets.setAmount(globalAmount);

   
	  
    // Travellers come from the first partial only, so the list must not be empty. Every traveller
    // must have a ticket in each partial, and in the round trip PnrTickets when one is given,
    // because their amounts are read without a null check.
    TravellerGroup travellerGroup =
      ((PnrTickets) listPartialPnrTickets.iterator().next()).getTravellerGroup();
      Iterator travellerGroupIterator = travellerGroup.iterator();
      GlobalInit ticketGlobalInit = GlobalTicketInit.getInstanceOf();
      Traveller traveller = null;
      String requestedType = null;
      Amount globalTicketAmount = null;
      Ticket globalTicket = null;
      Ticket internationalRtTicket = null;
      Amount internationalRtTicketAmount = null;
		
      while (travellerGroupIterator.hasNext()) {
        traveller = (Traveller) travellerGroupIterator.next();
        requestedType = traveller.getType();
        // Refills m_listPartialTicket and m_listPartialTicketAmount for this traveller. The calls
        // below read these fields, so this has to run first in each pass.
        computeListPartialTicket(listPartialPnrTickets, traveller);
        globalTicketAmount = new Amount();
        // When no round trip is given, both round trip variables stay null for every traveller, so
        // the amount and ticket inits take their no-round-trip path.
        if (internationalRtPnrTickets != null) {
          internationalRtTicket = internationalRtPnrTickets.getTicket(traveller);
          internationalRtTicketAmount = internationalRtTicket.getAmount();
        }
      amountGlobalInit.initGlobalEntity(fareContext,
			          globalTicketAmount,
			          m_listPartialTicketAmount,
			          internationalRtTicketAmount);

      // reuse an existing global ticket with same amount and traveller type, if any
      globalTicket =
          globalPnrTickets.getTicket(globalTicketAmount,requestedType,AmountComparatorFactory.getAmountComparatorInstance(fareContext));
	  // Travellers of one type whose summed amounts compare equal under the context's comparator
	  // share one global ticket. The ticket init runs only when a new ticket is created.
	  if (globalTicket == null) {
	    CodeDescriptor requestedTypeCD =
	    fareContext.getDecodeCache().getTravellerType(requestedType);
        globalTicket = new Ticket(globalTicketAmount, requestedTypeCD);
        // Each new ticket references the traveller group of the first partial.
        globalTicket.setTravellerGroup(travellerGroup);
        ticketGlobalInit.initGlobalEntity(fareContext,
					              globalTicket,
					              m_listPartialTicket,
					              internationalRtTicket);
        globalPnrTickets.addTicket(globalTicket);
	    }
	    // Runs for new and reused tickets alike, so each traveller of the group is added to one
	    // global ticket.
	    globalTicket.addTraveler(traveller);
      }
    } 
	

  /**
   * Compute the m_listPartialTicket list and m_listPartialTicketAmount.
   * 
   * @param listPartialPnrTickets
   *          List of partial PnrTickets.
   * @param traveller
   *          the traveller whose tickets are collected.
   */
  private void computeListPartialTicket(List listPartialPnrTickets,
    Traveller traveller) {
    Log.info(this,
      "computeListPartialTicket(List listPartialPnrTickets, Traveller traveller)");

    Iterator partialPnrTicketsIterator = listPartialPnrTickets.iterator();
    PnrTickets partialPnrTickets = null;
    Ticket ticket = null;

    // New lists on every call. Entries follow the order of listPartialPnrTickets, so ticket i and
    // amount i belong to the same partial.
    m_listPartialTicket = new ArrayList(listPartialPnrTickets.size());
    m_listPartialTicketAmount = new ArrayList(listPartialPnrTickets.size());

    while (partialPnrTicketsIterator.hasNext()) {
      partialPnrTickets = (PnrTickets) partialPnrTicketsIterator.next();

      // The ticket must be non-null, because getAmount is called on it below.
      ticket = partialPnrTickets.getTicket(traveller);

      m_listPartialTicket.add(ticket);
      m_listPartialTicketAmount.add(ticket.getAmount());
    }
  }

}
