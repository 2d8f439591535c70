package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Balance;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.log.Log;

/**
 * Balance service which computes the balance on the whole Booking.
 *
 */
public class FullBalanceService extends AbstractBalanceService {


	/**
	 * Constructor
	 * @param fareContext the fare context of the Booking Widget
	 */
	public FullBalanceService(FareContext fareContext) {
		super(fareContext);
	}

	/**
	 * Implementation of the abstract class
	 * @param newtripElement the new trip element
	 * @param bookedTripElement the original booked trip element to be rebooked
	 */
	@Override
	public void setTripBalances(Trip newtripElement, Trip bookedTripElement, Object discriminantCode) throws FareInvalidConfigException {
		Log.info(this, "setTripBalances(Trip newtripElement, Trip bookedTripElement, String fareFamilyCode)");
		// A new Balance for each trip element keeps sums from carrying over between elements.
		Balance tripBalance = new Balance();
		setTripBalances(tripBalance, newtripElement, bookedTripElement, discriminantCode);
	}
	
	/**
	 * Computes the balance between the two tickets i.e. old ticket price compared to new ticket price.
	 * @param newTicket the new version of the ticket
	 * @param bookedTicket the booked ticket (original version)
	 * @return the computed balance informations
	 */
	@Override
	protected AbstractBalance computeTicketBalance(Ticket newTicket, Ticket bookedTicket, Object discriminantCode) throws FareInvalidConfigException {		
		// A base fee of 0 is passed, so action 5 retains a negative balance in full and a positive
		// one as 0.
		Log.info(this, "computeTicketBalance(Ticket newTicket, Ticket bookedTicket, String fareFamilyCode");
		float balanceAmount = determineTicketBalanceAmount(newTicket, bookedTicket);
		int rebookingActionId = determineTicketBalanceAction(balanceAmount, discriminantCode);
		
		// amount absorbed in fee: negative tax balance for action 1, absolute balance for action 4
		float amountToBeAbsorbedInFee = 0f;
		float taxBalanceAmount = 0f;
		// For action 1, a tax balance of -15 is absorbed as -15 with nothing retained. A tax
		// balance of +15 is retained and nothing is absorbed.
		if (rebookingActionId == 1) {
			taxBalanceAmount = determineTicketTaxBalanceAmount(newTicket, bookedTicket);
			if (taxBalanceAmount < 0) {
				amountToBeAbsorbedInFee = taxBalanceAmount;
			}
		} else
		if (rebookingActionId == 4) {
			// Action 4 absorbs the absolute balance and retains nothing, through the default case.
			amountToBeAbsorbedInFee = Math.abs(balanceAmount);
		}
		float retainedAmount = determineTicketBalanceRetainedAmount(balanceAmount, taxBalanceAmount, 0f, rebookingActionId);
		
		Balance rebookBalance = new Balance();
		rebookBalance.setAmount(balanceAmount);
		// The tax balance is computed again here for every action; taxBalanceAmount above stays 0
		// except for action 1.
		rebookBalance.setTax(determineTicketTaxBalanceAmount(newTicket, bookedTicket));
		rebookBalance.setAction(rebookingActionId);
		rebookBalance.setRetainedAmount(retainedAmount);
		// The absorbed amount is set only when non-zero; otherwise the Balance keeps its own
		// default.
		if (amountToBeAbsorbedInFee != 0f) {
			rebookBalance.setAmountAbsorbedInFee(amountToBeAbsorbedInFee);
		}
		return rebookBalance;
		
	}
	
	protected void sum(GlobalBalance globalBalance, Balance partialBalance) {
		globalBalance.sum(partialBalance);
	}
	
	/**
	 * Intentionally empty hook. It runs before the traveller balance is stored and added to the
	 * trip total.
	 */
	protected void updateGlobalBalance(GlobalBalance globalTravellerBalance, Ticket globalTicket, Ticket bookedGlobalTicket) {
	}
	

	/**
	 * Set the balance of the whole Trip, by processing the sum of the balance for each 
	 * trip element.
	 * @param tripList the TripList of the whole transaction being rebooked
	 */
	@Override
	public void setGlobalBalances(TripList tripList) {
		Log.info(this, "setGlobalBalances(TripList tripList)");
		TripList bookedTripList = tripList.getBookedTripList();
		
		// get the first element for the source
		Trip globalTrip = tripList.getFirstTrip();
		// Only the first trip and its first PnrTickets act as the global source. Booked tickets
		// come from the first booked trip.
		PnrTickets globalPnrTickets = globalTrip.pnrTicketsIterator().next();
		
		PnrTickets bookedGlobalPnrTickets = bookedTripList.getFirstTrip().pnrTicketsIterator().next();
		GlobalBalance globalTripBalance = new GlobalBalance();
		
		PnrTickets.TicketIterator ticketIterator = globalPnrTickets.ticketIterator();
		// process the balance sums for each ticket.
        while (ticketIterator.hasNext()) {
        	Ticket globalTicket = ticketIterator.next();
        	
        	// Set and sum the fee for this ticket
        	Amount globalTicketAmount = globalTicket.getAmount();
        	// Every global ticket must carry an Amount with a rebook fee. Each traveller's global
        	// balance starts from that fee, so two travellers on one ticket each get it.
        	float globalTicketFee = (globalTicketAmount.getRebookFee()).getAmount();
        	
      		Ticket.TravellerInfoIterator travellerInfoIterator = globalTicket.travellerInfoIterator();
    		while (travellerInfoIterator.hasNext()) {
    			GlobalBalance globalTravellerBalance = new GlobalBalance(globalTicketFee);
    			TravellerInfo globalTravellerInfo = travellerInfoIterator.next();
    			Traveller currentTraveller =  globalTravellerInfo.getTraveller();
    			
    			for (int tripElementIndex = 0; tripElementIndex < tripList.getNumberOfTripElements(); tripElementIndex++) {
    				Trip tripElement = tripList.getTripElementAt(tripElementIndex);
        			PnrTickets partialPnrTickets = tripElement.pnrTicketsIterator().next();
        			// setTripBalances must already have run on every trip element, so each
        			// traveller has a Balance there; the cast needs the Balance that
        			// computeTicketBalance returns.
        			Balance partialBalance = (Balance)partialPnrTickets.findTravellerInfo(currentTraveller).getBalance();
        			globalTravellerBalance.sum(partialBalance);
    			}
    			Ticket bookedGlobalTicket = bookedGlobalPnrTickets.getTicket(currentTraveller);
    			updateGlobalBalance(globalTravellerBalance, globalTicket, bookedGlobalTicket);
    			globalTravellerInfo.setBalance(globalTravellerBalance);
    			globalTripBalance.sum(globalTravellerBalance);
    		}
        }
             
        Amount globalAmount = globalTrip.getAmount();
        // The same GlobalBalance instance is set on both the trip amount and the PnrTickets
        // amount.
        globalAmount.setRebookBalance(globalTripBalance);
        globalAmount = globalPnrTickets.getAmount();
		globalAmount.setRebookBalance(globalTripBalance);
	}
	
}
