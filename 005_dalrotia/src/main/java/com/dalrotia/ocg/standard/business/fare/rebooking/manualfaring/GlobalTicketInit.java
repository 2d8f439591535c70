package com.dalrotia.ocg.standard.business.fare.rebooking.manualfaring;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Title: GlobalTicketInit
 * </p>
 * 
 * <p>
 * Description: initialize global ticket from set of partial ticket.
 * </br> Singleton class
 * </p>
 */
public class GlobalTicketInit implements GlobalInit {

  /**
   * Class intance
   */
  private static GlobalTicketInit m_instance = new GlobalTicketInit();

  /**
   * Private Constructor
   */
  private GlobalTicketInit() {
    super();
  }

  /**
   * Get the instance of the class.
   * 
   * @return the unique instance of this class.
   */
  public static GlobalTicketInit getInstanceOf() {
    return m_instance;
  }

  /**
   * This method performs the initialization.
   * 
   * @param fareContext
   *          the fareContext to access internal caches
   * @param globalTicketEntity
   *          the global entity instance that will be initialized (target of the
   *          initGlobalEntity method)
   * @param listPartialTicket
   *          the list of partial ticket to process (one per leg, for only
   *          one passenger)
   * @param internationalRtTicketEntity
   *          the initialized entity that derive from the rebook process
   *          (computed from pricing) that will be used to process international
   *          round trip specificity. Could be null if no rebook process.
   */
  @Override
  public void initGlobalEntity(FareContext fareContext,
    Entity globalTicketEntity,
    List listPartialTicket,
    Entity internationalRtTicketEntity) {
    Log.info(this,
      "initGlobalEntity(FareContext fareContext, Entity globalTicketEntity, List listPartialTicket, Entity internationalRtTicketEntity)");

    // Segment data containers are created before the partial tickets are appended to them.
    Ticket globalTicket = (Ticket) globalTicketEntity;

    // initialize TicketSegmentDatas in globalTicket
    globalTicket.createTicketSegmentDatas();

    Iterator partialTicketIterator = listPartialTicket.iterator();
    // The list must be non-empty, because the first ticket's fare type is read before the loop.
    String firstFareType = ((Ticket) partialTicketIterator.next()).getFareType();
    // A new iterator restarts at the first ticket, so that ticket's segment data is appended as
    // well.
    partialTicketIterator = listPartialTicket.iterator();
    Ticket partialTicket = null;
    boolean areSameFareTypes = true;

    while (partialTicketIterator.hasNext()) {
      // Segment data is appended in list order, so the global ticket keeps the order of the
      // partial tickets.
      partialTicket = (Ticket) partialTicketIterator.next();
      // For each partial Ticket, init each TicketSegmentDatas
      globalTicket.addAllTicketSegmentData(partialTicket);
      String fareType = partialTicket.getFareType();
      if (firstFareType == null ? fareType != null : !firstFareType.equals(fareType)) {
        areSameFareTypes = false;
      }
    }

    // global Ticket fareType is included in every single Ticket ,
    // so don't need to fill it with international round trip

    // if fare types of the partial tickets differ,
    // N/A is set as fareType
    if (areSameFareTypes) {
      CodeDescriptor fareTypeCD =
        fareContext.getDecodeCache().getFareType(firstFareType);
      globalTicket.setFareTypeAttribute(fareTypeCD);
    } else {
      CodeDescriptor fareTypeCD =
        fareContext.getDecodeCache().getFareType("N/A");
      globalTicket.setFareTypeAttribute(fareTypeCD);
    }
  }
}
