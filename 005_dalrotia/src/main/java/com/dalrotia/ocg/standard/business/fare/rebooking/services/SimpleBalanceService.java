/*
 * Computes rebooking balances for the first trip and rolls them up from traveller to PNR tickets
 * to trip. For each traveller the net balance is the collect balance minus the refund balance,
 * with tax details; the traveller's refund balance is tagged with one trip-wide status found by
 * comparing the booked and requested itineraries. Each level keeps three balances in fixed slots
 * (net, collect, refund), which are summed into the level above and stored on that level's amount.
 * After each level's fees are set, the unshown fee manager's updateFee is called on it.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Balance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.util.PrimeBookingCodeResolver;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SimpleBalanceService implements BusinessPostProcessingService {


  /**
   * Slot order used by every array here: 0 net rebook balance, 1 collect balance, 2 refund
   * balance.
   */
  private static final int NUMBER_OF_BALANCES = 3;
  /**
   * Static, so it is shared by all instances; initTripModifType rewrites it on each call and
   * isRefundable reads it.
   */
  private static String m_refundableRbds;

  public void postProcess(FareContext fareContext , TripList tripList) throws FareBaseException  {
    SimpleRebookFeeManager srfm = new SimpleRebookFeeManager();

    Trip trip = tripList.getFirstTrip();
    AbstractBalance[] tripBalance = initBalances(fareContext);

    String status = initTripModifType(fareContext, tripList);

    for(Recommendation.PnrTicketsIterator pnrTicketIterator = trip.pnrTicketsIterator(); pnrTicketIterator.hasNext() ;) {

      AbstractBalance[] pnrTicketBalance = initBalances(fareContext);
      PnrTickets pnrTicket = pnrTicketIterator.next();

      for(PnrTickets.TicketIterator ticketIterator = pnrTicket.ticketIterator(); ticketIterator.hasNext(); ) {
        Ticket ticket = ticketIterator.next();

        for (Ticket.TravellerInfoIterator infoIter = ticket.travellerInfoIterator(); infoIter.hasNext();) {
          TravellerInfo info = infoIter.next();

          // Must run before sumBalances below, because slot 0 of the summed array is this net
          // balance.
          info.setBalance(diffWithTaxes(fareContext, info.getCollectBalance() , info.getRefundBalance()));

          info.setRebookFee(ticket.getAmount().getRebookFee());
          srfm.updateFee(info);

          //define the status for the balance: refund, no refund or partial refund
          info.getRefundBalance().setBalanceStatus(status);

          // The refund status must be set first, since sumBalances copies it from the source
          // refund slot.
          sumBalances(fareContext, pnrTicketBalance, new AbstractBalance[]{info.getBalance() , info.getCollectBalance() , info.getRefundBalance()});
        }
      }
      setBalancesInAmount(pnrTicket.getAmount(), pnrTicketBalance);
      srfm.updateFee(pnrTicket.getAmount());

      sumBalances(fareContext, tripBalance, pnrTicketBalance);
    }
    setBalancesInAmount(trip.getAmount(), tripBalance);
    srfm.updateFee(trip.getAmount());
  }

  /**
   * Slot 0 is a GlobalBalance and slots 1 and 2 are Balance; sumWithTaxes keeps each slot's class
   * because its result follows the first operand.
   */
  private static AbstractBalance[] initBalances(FareContext fareContext){
    AbstractBalance[] tmp =  new AbstractBalance[NUMBER_OF_BALANCES];

    for(int i = 1; i < NUMBER_OF_BALANCES ; i++) {
      tmp[i] = new Balance();
    }

    tmp[0] = new GlobalBalance();

    return tmp;
  }

  /**
   * Initialize the trip modification type
   * get the refundable rbds
   * get from the request the original itinerary
   * get from the itinerary the items that had been modified
   * search in these items for refundable flights to calculate global status
   * @param fareContext
   * @param tripList
   */
  private static synchronized String initTripModifType(FareContext fareContext, TripList tripList) {    
    // Synchronized because it writes the static RBD list that determineStatus then reads through
    // isRefundable within the same lock. A missing parameter or remote failure falls back to an
    // empty string.
    try {
      m_refundableRbds = fareContext.getSiteContext().getStringParameter("SITE_REFUNDABLE_RBDS");
    } catch (RemoteException ex) {
      m_refundableRbds = "";
    } catch (KeyNotFoundException ex) {
      m_refundableRbds = "";
    }

    HashMap map = new HashMap();
    List listInit = new LinkedList();
    //Get the original booked itinerary
    DataList listElement = tripList.getProcessInputDataMap().getAsDataList("LIST_BOOKED_ITINERARY");
    // Booked elements are keyed by ITEM_ID; a later element with the same id replaces the earlier
    // one.
    for (Iterator it = listElement.iterator(); it.hasNext(); ) {
      DataMap element = ((DataMap) it.next()).getDataMap("ELEMENT");
      map.put(element.getString("ITEM_ID"), element);
    }

    //Move the unmodified items out of the map, leaving only the modified ones in it
    Itinerary iti = tripList.getRequestedItinerary();
    // Example: booked items 1, 2 and 3, with 1 and 2 unchanged in the request; the map keeps only
    // item 3, so the status comes from item 3 alone. If every item is unchanged the map is empty
    // and the unchanged items are used instead.
    for (int k = 0; k < iti.size(); k++) {
      Element elem = iti.getElement(k);
      if (elem.getModificationStatus() == null) {
        listInit.add(map.remove(String.valueOf(elem.getItemId())));
      }
    }

    //Get the trip modification type
    return determineStatus(map.size() > 0 ? map.values() : listInit);
  }

	/**
	 * Counts refundable elements: none gives NO_REFUND, all gives REFUND, otherwise
	 * PARTIAL_REFUND. Example: 1 refundable out of 3 gives PARTIAL_REFUND; an empty collection
	 * gives NO_REFUND.
	 */
	private static String determineStatus(Collection collection) {
    int nbRefund = 0;
    String status;
    for (Iterator it = collection.iterator(); it.hasNext();) {
      if (isRefundable((DataMap) it.next()))
        nbRefund++;
    }
    if (nbRefund == 0)
      status = "NO_REFUND";
    else
      if (nbRefund == collection.size())
        status = "REFUND";
      else
        status = "PARTIAL_REFUND";
    return status;
  }

  /**
   * An element is refundable only if every segment's prime booking code occurs in the configured
   * string. This is a substring search, not a match against separate codes. An element with no
   * segments counts as refundable.
   */
  private static boolean isRefundable(DataMap dmElement) {
    boolean returnValue = true;
    for (Iterator it = dmElement.getAsDataList("LIST_SEGMENT").iterator(); it.hasNext();) {
      String rbd = PrimeBookingCodeResolver.getPRBD((DataMap) it.next());
      returnValue = returnValue && (m_refundableRbds.indexOf(rbd) != -1);
    }
    return returnValue;
  }

  private static void setBalancesInAmount(Amount amount, AbstractBalance[] balances) {
    amount.setRebookBalance(balances[0]);
    amount.setCollectBalance(balances[1]);
    amount.setRefundBalance(balances[2]);
  }

  private static void sumBalances(FareContext fareContex , AbstractBalance[] target, AbstractBalance[] source) {
    // sumWithTaxes builds new objects, so each slot of the target is replaced rather than updated
    // in place.
    for(int j = 0 ; j < NUMBER_OF_BALANCES ; j++){
      target[j] = sumWithTaxes(fareContex,target[j], source[j]);
    }
    //The refund status is taken from the last summed refund balance
    target[NUMBER_OF_BALANCES - 1].setBalanceStatus(source[NUMBER_OF_BALANCES - 1].getBalanceStatus());
  }

  /**
   * Example: collect 120 with tax 20 minus refund 50 with tax 10 gives amount 70 and tax 10. The
   * first balance's tax lines are copied as they are and the second's are added with negated
   * values, so the detail list holds both sets.
   */
  private static AbstractBalance diffWithTaxes(FareContext fareContext , AbstractBalance bal1, AbstractBalance bal2) {
    AbstractBalance result = new GlobalBalance();

    result.setAmount(bal1.getAmount() - bal2.getAmount());
    result.setTax(new Float(bal1.getTax().floatValue() - bal2.getTax().floatValue()));
    if (bal1.hasTaxDetail())
      for(AbstractBalance.TaxIterator iter = bal1.getTaxIterator() ; iter.hasNext();) {
        result.addTaxDetail(iter.next());
      }
    if (bal2.hasTaxDetail())
      for(AbstractBalance.TaxIterator iter = bal2.getTaxIterator() ; iter.hasNext();) {
        Tax current = iter.next();
        result.addTaxDetail(new Tax(current.getCode(),-current.getValue(),current.getStatus()));
      }
    // The result counts as repriced if either input is.
    result.setIsReprice(bal1.getIsReprice() || bal2.getIsReprice());
    return result;
  }

  private static AbstractBalance sumWithTaxes(FareContext fareContext , AbstractBalance bal1, AbstractBalance bal2) {
    AbstractBalance result = null;
    // The result's class follows the first operand: a Balance stays a Balance, and anything else
    // becomes a GlobalBalance. The refund status is not carried over here.
    if(bal1 instanceof Balance) {
      result = new Balance();
    } else{
      result = new GlobalBalance();
    }

    result.setAmount(bal1.getAmount() + bal2.getAmount());
    result.setTax(new Float(bal1.getTax().floatValue() + bal2.getTax().floatValue()));
    if (bal1.hasTaxDetail())
      for(AbstractBalance.TaxIterator iter = bal1.getTaxIterator() ; iter.hasNext();) {
        result.addTaxDetail(iter.next());
      }
    if (bal2.hasTaxDetail())
      for(AbstractBalance.TaxIterator iter = bal2.getTaxIterator() ; iter.hasNext();) {
        result.addTaxDetail(iter.next());
      }
    result.setIsReprice(bal1.getIsReprice() || bal2.getIsReprice());
    return result;
  }
  

}
