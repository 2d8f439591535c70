/*
 * Describes which priced fares to turn into TSTs and which passengers go with each. The request
 * keeps a list of pairs: the first element is the fare reference as an Integer, the second either
 * null or a list of traveller pairs holding a tatoo Integer and a passenger type String. The
 * constructors build that list from a pricing proposal, a single id, a ready list or a PNR's
 * tickets, and the index accessors read it back.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingRequest;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.util.Tuple;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateTstFromPricingRequestImpl extends Request implements ICreateTstFromPricingRequest {

  private static final long serialVersionUID = 1L;
  private List<Pair> fares;

  public CreateTstFromPricingRequestImpl(PricingProposal proposal) {
    // The proposal's backend id must be a decimal integer, or parseInt throws
    // NumberFormatException.
    this(Integer.parseInt(proposal.getProviderContext().getBackendId()));
  }

  public CreateTstFromPricingRequestImpl(int id) {
    fares = new ArrayList<Pair> (1);
    // One fare with no traveller list, so getNumberOfAssociatedTravellers(0) returns 0.
    fares.add(new Pair(id, null));
  }

  public CreateTstFromPricingRequestImpl(List<Pair> farePaxReferences) {
    // The caller's list is stored by reference, so later changes to it show through here.
    fares = farePaxReferences;
  }

  public CreateTstFromPricingRequestImpl(PnrTickets pnrTicket) {
    this.fares = initializeFaresWithPnrTicket(pnrTicket);
  }

  /**
   * Initialize the fares list with the unconfirmed passengers found on tickets,
   * grouped by fare.
   * 
   * @param pnrTicket
   */
  private List<Pair> initializeFaresWithPnrTicket(PnrTickets pnrTicket) {
    List<Pair> fareRefs = new ArrayList<Pair>();
    Map<String, List<Pair>> fareRefTravellerMap = new HashMap<String, List<Pair>>();

    PnrTickets.TicketIterator ticketIterator = pnrTicket.ticketIterator();
    while (ticketIterator.hasNext()) {
      Ticket ticket = ticketIterator.next();
      for (Tuple<ProviderContext, Traveller> backendIdAssociation : ticket.getBackendIdAssociationList()) {
        Traveller traveller = backendIdAssociation.getSecond();
        // Only travellers whose ticket is not confirmed are kept; a traveller seen under the same
        // backend id on two tickets is added twice.
        if (!traveller.isTicketConfirmed()) {
          String backendId = backendIdAssociation.getFirst().getBackendId();
          List<Pair> fareRefTravellerList = fareRefTravellerMap.get(backendId);
          if (fareRefTravellerList == null) {
            fareRefTravellerList = new ArrayList<Pair>();
            fareRefTravellerMap.put(backendId, fareRefTravellerList);
          }
          fareRefTravellerList.add(new Pair(Integer.valueOf(traveller.getPassengerTatooReferenceNumber()), traveller.getType()));
        }
      }
    }

    // Convert the grouped passengers by fare into a fare list
    for (Map.Entry<String, List<Pair>> entry : fareRefTravellerMap.entrySet()) {
      // Each backend id key must parse as an integer. HashMap iteration order is unspecified, so
      // fare order need not follow ticket order. Example: unconfirmed tatoo 2 ADT and tatoo 3 CHD
      // under backend "5" give the single fare (5, [(2, ADT), (3, CHD)]).
      fareRefs.add(new Pair(Integer.valueOf(entry.getKey()), entry.getValue()));
    }

    // With no unconfirmed traveller on any ticket the constructor fails instead of building an
    // empty request.
    if (fareRefs.isEmpty()) {
      throw new IllegalStateException("There is no ticket to confirm. The TAUTCQ request cannot be sent.");
    }

    return fareRefs;
  }

  public CreateTstFromPricingRequestImpl() {
  }
  
  public int getFareReference(int index) {
    return (Integer) fares.get(index).getOne();
  }

  public int getNumberOfFareReferences() {
    return fares.size();
  }

  public int getNumberOfAssociatedTravellers(int fareIndex) {
    List list = (List) fares.get(fareIndex).getSecond();
    return list != null ? list.size() : 0;
  }

  /**
   * Precondition: travellerIndex is below getNumberOfAssociatedTravellers(fareIndex); for a fare
   * built without a traveller list that count is 0, so no index is valid.
   */
  public int getAssociatedTravellerReference(int fareIndex, int travellerIndex) {
    List list = (List) fares.get(fareIndex).getSecond();
    return (Integer) ((Pair) list.get(travellerIndex)).getOne();
  }

  public String getAssociatedTravellerType(int fareIndex, int travellerIndex) {
    List list = (List) fares.get(fareIndex).getSecond();
    return (String) ((Pair) list.get(travellerIndex)).getSecond();
  }

  @Override
  public Response execute(FareContext fareContext) throws FareTechnicalException,
      FareFunctionalException, CommandException {
    return null;
  }

}
