package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.log.Log;

/**
 * This abstract class provides common services used for any balance service.
 * Depending on the implementation, balance computation can be performed
 * for all the tickets (implementation: FullBalanceService) or for a subset of them.
 *
 */
public abstract class AbstractBalanceService {

	/**
	 * Kept so subclasses can reach the fare context; the site context is read from it once, in the
	 * constructor, so the fare context must not be null.
	 */
	protected FareContext m_fareContext;

	protected SiteContext m_siteContext;

	/**
	 * Constructor
	 * @param fareContext the fare context of the Widget
	 */
	public AbstractBalanceService(FareContext fareContext) {
		m_fareContext = fareContext;
		m_siteContext = m_fareContext.getSiteContext();
	}
	
	public abstract void setTripBalances(Trip newTrip, Trip bookedTrip, Object discriminantCode) throws FareInvalidConfigException;
	
	public abstract void setGlobalBalances(TripList tripList);
	
	protected abstract AbstractBalance computeTicketBalance(Ticket newTripElement, Ticket bookedTripElement, Object discriminantCode) throws FareInvalidConfigException;
		
	/**
	 * The discriminant code is cast to String, so any other type fails here. A lookup result of -1
	 * means no action is configured for this code and rule, and it is reported as a configuration
	 * error.
	 */
	protected int determineActionId(Object discriminantCode, int ruleId) throws FareInvalidConfigException {
		Log.info(this, "determineActionId(Object discriminantCode, int ruleId)");
		int rebookingActionId = FareDatabaseHandler.getRebookingAction(m_siteContext,(String)discriminantCode,ruleId);
		if (rebookingActionId == -1) {
			throw new FareInvalidConfigException("Unable to get Rebook fee Action from site context for fare family = "+discriminantCode+" and ruleId = "+ruleId,
					new EventLogItem(7,"BALANCE_SERVICE"));
		}
		return rebookingActionId;
	}
	
	/**
	 * Return the balance amount determined by substracting old Ticket global amount to new Ticket global amount
	 * @param newTicket
	 * @param bookedTicket
	 * @return the supplement/reduction amount
	 */
	protected float determineTicketBalanceAmount(Ticket newTicket, Ticket bookedTicket) {
		// Positive means a supplement and negative a reduction: a new total of 250 against a
		// booked 200 gives +50. Both tickets must carry an Amount.
		float newAmount = newTicket.getAmount().getAmount();
		float oldAmount = bookedTicket.getAmount().getAmount();
		return (newAmount - oldAmount);
	}
	
	/**
	 * Return the balance "without tax" amount determined by substracting old Ticket base fare amount to new Ticket base fare amount.
	 * @param newTicket
	 * @param bookedTicket
	 * @return the "without tax" supplement/reduction amount
	 */
	protected float determineTicketBaseFareBalanceAmount(Ticket newTicket, Ticket bookedTicket) {
		float newAmount = newTicket.getAmount().getAmountWithoutTax();
		float oldAmount = bookedTicket.getAmount().getAmountWithoutTax();
		return (newAmount - oldAmount);
	}
	
	/**
	 * Return the balance tax amount determined by substracting old Ticket tax amount to new Ticket tax amount.
	 * @param newTicket
	 * @param bookedTicket
	 * @return the tax supplement/reduction amount
	 */
	protected float determineTicketTaxBalanceAmount(Ticket newTicket, Ticket bookedTicket) {
		float newTaxAmount = newTicket.getAmount().getTax();
		float oldTaxAmount = bookedTicket.getAmount().getTax();
		return (newTaxAmount - oldTaxAmount);
	}
	
	/**
	 * A zero balance returns action 0 without any database lookup; only non-zero balances need a
	 * configured action.
	 */
	protected int determineTicketBalanceAction(float balanceAmount, Object discriminantCode) throws FareInvalidConfigException {
		int ruleId;
		if (balanceAmount == 0) {
			return 0;
		}
		// rule 0 applies to a positive balance, rule 1 to a negative one
		if (balanceAmount > 0) {
			ruleId = 0;
		} else {
			ruleId = 1;
		}
		return determineActionId(discriminantCode, ruleId);
	}
	
	/**
	 * Action 0 keeps the whole balance. Action 1 and any other id keep nothing.
	 */
	protected float determineInternationalTicketBalanceRetainedAmount(float balanceAmount, int rebookingActionId) {
		float retainedAmount = 0f;
		switch (rebookingActionId) {
		case 0:
			retainedAmount = balanceAmount;
			break;
		case 1:
			retainedAmount = 0f;
			break;
		}
		return retainedAmount;
	}
	
	/**
	 * Return the total amount which will have to be retained by airline, according to 
	 * the action defined by the matching rule and original ticket fee.
	 * @param balanceAmount
	 * @param taxBalanceAmount
	 * @param baseTicketFee
	 * @param rebookingActionId
	 * @return the total amount which will have to be retained by airline for this ticket
	 */
	protected float determineTicketBalanceRetainedAmount(float balanceAmount, float taxBalanceAmount, float baseTicketFee, int rebookingActionId)
	{
		// Actions 0, 1 and 5 have their own rules; every other id retains nothing.
		float retainedAmount;
		switch (rebookingActionId) {
		case 0:
			retainedAmount = balanceAmount;
			break;
		case 1: // only a positive tax balance is retained
			if (taxBalanceAmount > 0) {
				retainedAmount = taxBalanceAmount;
			} else {
				retainedAmount = 0f;
			}
			break;
		case 5:
			// The result is never positive. A balance of -80 with a fee of 30 gives -50; a balance
			// of -10 with a fee of 30 gives 0.
			retainedAmount = Math.min(0f, balanceAmount + baseTicketFee);
			break;
		default:
			retainedAmount = 0f;
		break;
		}
		return retainedAmount;
	}
	
	/**
	 * Only the first PnrTickets of each trip is used. Each traveller of a new ticket adds its own
	 * balance to tripBalance, so a ticket with two travellers counts twice.
	 */
	protected void setTripBalances(AbstractBalance tripBalance, Trip newtripElement, Trip bookedTripElement, Object discriminantCode) throws FareInvalidConfigException {
		Log.info(this, "setTripBalances(Balance tripBalance, Trip newtripElement, Trip bookedTripElement, String fareFamilyCode)");
		PnrTickets newPnrTickets = newtripElement.pnrTicketsIterator().next();
		PnrTickets oldPnrTickets = bookedTripElement.pnrTicketsIterator().next();
		PnrTickets.TicketIterator ticketIterator = newPnrTickets.ticketIterator();
		while (ticketIterator.hasNext()) {
			Ticket newTicket = ticketIterator.next();
			Ticket.TravellerInfoIterator travellerInfoIterator = newTicket.travellerInfoIterator();
			while (travellerInfoIterator.hasNext()) {
				TravellerInfo travellerInfo = travellerInfoIterator.next();
				Traveller currentTraveller = travellerInfo.getTraveller();
				// The booked trip must hold a ticket for every traveller of the new trip, since
				// the result is dereferenced below.
				Ticket oldTicket = oldPnrTickets.getTicket(currentTraveller);
				// Transfer rebook fee from original ticket to new ticket,
				// creating the new ticket amount if it is missing
				Amount oldTicketAmount = oldTicket.getAmount();
				if (oldTicketAmount != null) {
					Amount rebookFee = oldTicketAmount.getRebookFee();
					Amount newTicketAmount = newTicket.getAmount();
					if (newTicketAmount == null) {
						newTicketAmount = new Amount();
					}
					newTicketAmount.setRebookFee(rebookFee);
					newTicket.setAmount(newTicketAmount);
				}
				// Runs after the fee transfer, so the subclass sees the original rebook fee on the
				// new ticket.
				AbstractBalance travellerBalance = computeTicketBalance(newTicket,oldTicket,discriminantCode);
				travellerInfo.setBalance(travellerBalance);
				Amount travellerInfoAmount = travellerInfo.getAmount();
				if (travellerInfoAmount != null) {
					// The traveller amount takes the new ticket's rate and currency so it matches
					// the balance just stored.
					travellerInfoAmount.setExchangeRate(newTicket.getAmount().getExchangeRate());
					travellerInfoAmount.setCurrencyAttribute(newTicket.getAmount().getCurrencyAttribute());
				}
				tripBalance.sum(travellerBalance);
			}
		}
		
		// store the rebooking balance in the new trip
		Amount amount = newPnrTickets.getAmount();
		// The same balance instance is shared by the PnrTickets amount and the trip amount. A
		// rebook fee is copied only where the booked side has an amount.
		amount.setRebookBalance(tripBalance); // the amount of the pnrTickets updated with the global balance
		
		Amount oldPnrTicketAmount = oldPnrTickets.getAmount();
		if (oldPnrTicketAmount != null) {
			amount.setRebookFee(oldPnrTicketAmount.getRebookFee());
		}
		
		amount = newtripElement.getAmount();
		amount.setRebookBalance(tripBalance);	// the rebooking trip amount is updated with the global balance
	
		Amount oldTripElementAmount = bookedTripElement.getAmount();
		if (oldTripElementAmount != null) {
			amount.setRebookFee(oldTripElementAmount.getRebookFee());
		}
	}
	
	
}
