package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.toolsManager.CachedCurrencyTools;
import com.dalrotia.ocg.util.log.Log;

/**
 * Rebooking fee computation service
 * 
 */
public class RebookFeeService {

	/**
	 * Class which stores the rebook fee for one passenger and the rebook fee
	 * globalized to all passengers for one rebook operation.
	 * 
	 */
	public class RebookFees {

		/**
		 * <p>
		 * The rebooking fee for a given passenger
		 * </p>
		 */
		private Amount m_passengerFee;

		/**
		 * <p>
		 * The rebooking fee globalized for all passengers, computed from the
		 * rebooking fee for one passenger
		 * </p>
		 */
		private Amount m_allPassengersFee;

		public RebookFees(Amount baseRebookFee, Amount baseRebookFeeForAll) {
			m_passengerFee = baseRebookFee;
			m_allPassengersFee = baseRebookFeeForAll;
		}

		/**
		 * Getter method for base rebook fee
		 * 
		 */
		public Amount getPassengerFee() {
			return m_passengerFee;
		}

		/**
		 * Getter method for base rebook fee globalized for all passengers
		 * 
		 */
		public Amount getAllPassengersFee() {
			return m_allPassengersFee;
		}

		/**
		 * Setter method for base rebook fee
		 * 
		 */
		public void setPassengerFee(Amount baseRebookFee) {
			m_passengerFee = baseRebookFee;
		}

		/**
		 * Setter method for base rebook fee globalized for all passengers
		 * 
		 */
		public void setAllPassengersFee(Amount baseRebookFeeForAll) {
			m_allPassengersFee = baseRebookFeeForAll;
		}
	}

	protected FareContext m_fareContext;

	protected SiteContext m_siteContext;

	/**
	 * The rebook fees of zero value
	 */
	protected RebookFees m_zeroRebookFees;

	/**
	 * The rebook fees of the current session
	 */
	protected RebookFees m_baseRebookFees;

	/**
	 * Constructor of the service
	 * 
	 */
	public RebookFeeService() {
	}

	public RebookFeeService(FareContext fareContext) {
		m_fareContext = fareContext;
		m_siteContext = m_fareContext.getSiteContext();
	}

	/**
	 * Gets the base rebooking fee. Computes it if necessary at the first time.
	 * Rebook fee is defined in the travel office currency.
	 */
	public RebookFees getBaseRebookFees(int numberOfNonInfants,
			String officeCurrency) {
		// Computed once per service instance. Later calls ignore their arguments and return the
		// fees built from the first call's passenger count and currency.
		if (m_baseRebookFees == null) {
			Amount baseRebookFee = computeBaseRebookFee(officeCurrency);
			Amount baseRebookFeeForAll = computeBaseRebookFeeForAll(
					baseRebookFee, numberOfNonInfants);
			m_baseRebookFees = new RebookFees(baseRebookFee,
					baseRebookFeeForAll);
		}
		return m_baseRebookFees;
	}

	/**
	 * Gets the rebook fees of zero value. Computes it if necessary at the first
	 * time.
	 * 
	 */
	protected RebookFees getZeroRebookFees() {
		if (m_zeroRebookFees == null) {
			Amount zeroAmount = new Amount();
			zeroAmount.setAmount(0);
			zeroAmount.setTax(0);

			// Both fees are the same Amount instance, so a change to one is seen through the
			// other.
			m_zeroRebookFees = new RebookFees(zeroAmount, zeroAmount);
		}
		return m_zeroRebookFees;
	}

	/**
	 * Determine the fees for the all Pnr
	 * depending on the fee type(per fare family or per pnr)
	 * @param tripList the trip list
	 * @return the fees
	 */
	public RebookFees determineGlobalRebookFees(TripList tripList)
	{
		Log.info(this, "determineGlobalRebookFees(TripList tripList)");

		// 0 means per fare family: the highest fee of any trip element is kept. Any other value
		// means per PNR: fees are summed over trip elements. Example: element fees 20 and 30 give
		// 30 per fare family and 50 per PNR.
		int feeType = FareDatabaseHandler.getIntegerParameter(m_siteContext, "SITE_RBK_FEE_TYPE");
   
		float baseFee = 0;
		float baseTax = 0;	
		float feeForAll = 0;
		float taxForAll = 0;
			
		for (int tripElementIndex = 0 ; tripElementIndex < tripList.getNumberOfTripElements() ; tripElementIndex++)
		{
			Trip tripElement = tripList.getTripElementAt(tripElementIndex);

			//find that amount for that TripElement
			PnrTickets aPnrTickets = tripElement.pnrTicketsIterator().next();
			Ticket aNonInfantTicket = aPnrTickets.nonInfantTicketIterator().next();

			Amount currentPnrTicketsFee = aPnrTickets.getAmount().getRebookFee();
			Amount currentTicketFee = aNonInfantTicket.getAmount().getRebookFee();
			
			//PER FARE FAMILY	
			if (feeType == 0)
			{
				// Amount and tax are maximised separately, so the result can pair one element's
				// amount with another element's tax.
				feeForAll = Math.max( feeForAll, currentPnrTicketsFee.getAmount() );
				taxForAll = Math.max( taxForAll, currentPnrTicketsFee.getTax() );
							
				baseFee = Math.max( baseFee, currentTicketFee.getAmount() );
				baseTax = Math.max( baseTax, currentTicketFee.getTax() );	
			}
			//PER PNR
			else
			{
				feeForAll += currentPnrTicketsFee.getAmount();
				taxForAll += currentPnrTicketsFee.getTax();
				
				baseFee += currentTicketFee.getAmount();
				baseTax += currentTicketFee.getTax();
			}
		}//end for
		
		Amount globalRebookFee = new Amount();
		globalRebookFee.setAmount(baseFee);
		globalRebookFee.setTax(baseTax);

		Amount globalRebookFeeForAll = new Amount();
		globalRebookFeeForAll.setAmount(feeForAll);
		globalRebookFeeForAll.setTax(taxForAll );	
		
		return new RebookFees(globalRebookFee , globalRebookFeeForAll);
	}
	
	/**
	 * Determines the fees to apply to the session fare families So the fees are
	 * not set!
	 * 
	 * @throws FareInvalidConfigException
	 * @param fareFamily
	 *            the session fare family
	 * @param numberOfNonInfants
	 *            the number of non-infant passenger in the session
	 * @param officeCurrency
	 *            the office currency in which the amount will be converted
	 * @return the fees
	 */
	public RebookFees determineRebookFees(String fareFamily,
			int numberOfNonInfants, String officeCurrency)
			throws FareInvalidConfigException {
		Log
				.info(this,
						"determineRebookFees(String fareFamily, int numberOfNonInfants, String officeCurrency)");

		Boolean isFeeApplicable = FareDatabaseHandler.isFeeApplicable(
				m_siteContext, fareFamily);

		// A null applicability is a configuration error. False yields the shared zero fees; true
		// yields the cached base fees.
		if (isFeeApplicable == null) {
			throw new FareInvalidConfigException(
					"Unable to get Rebook fee applicability from site context for fare family : "
							+ fareFamily,
					new EventLogItem(7, "REBOOK_FEE"));
		}

		if (!isFeeApplicable) {
			return getZeroRebookFees();
		} else {
			return getBaseRebookFees(numberOfNonInfants, officeCurrency);
		}
	}

	/**
	 * Sets the rebook fees on the trip, its PNR tickets and their tickets.
	 * 
	 */
	public void setRebookFees(Trip trip, RebookFees rebookFees) {
		Log.info(this, "setRebookFees(Trip trip, RebookFees rebookFees)");
		// Sets amounts in Fare Family

		Amount rebookFeeForAll = rebookFees.getAllPassengersFee();
		Amount rebookFee = rebookFees.getPassengerFee();
		Amount tripAmount = trip.getAmount();
		// The trip and its first PnrTickets get the all-passengers fee. Each ticket gets the
		// per-passenger fee, or zero when its traveller type is INF.
		tripAmount.setRebookFee(rebookFeeForAll);

		// Only the first PnrTickets of the trip is updated.
		PnrTickets thePnrTickets = trip.pnrTicketsIterator().next();

		Amount pnrTicketsAmount = thePnrTickets.getAmount();
		pnrTicketsAmount.setRebookFee(rebookFeeForAll);

		for (PnrTickets.TicketIterator ticketIterator = thePnrTickets
				.ticketIterator(); ticketIterator.hasNext();) {
			Ticket ticket = ticketIterator.next();

			// Sets the Ticket amounts
			Amount amount = ticket.getAmount();

			if (!"INF".equals(ticket.getTravellerType())) {
				amount.setRebookFee(rebookFee);
			} else {
				// If the traveller is an infant, the fees are zero
				amount.setRebookFee(getZeroRebookFees().getPassengerFee());
			}
		}
	}

	/**
	 * Computes the rebooking fee for one passenger from the site parameters.
	 * Rebook fee is defined in the travel office currency.
	 */
	protected Amount computeBaseRebookFee(String officeCurrency) {
		Log.info(this, "computeBaseRebookFee(String officeCurrency)");
		float feeAmount = FareDatabaseHandler.getFloatParameter(m_siteContext,
				"SITE_RBK_FEE");

		float feeTax = FareDatabaseHandler.getFloatParameter(m_siteContext,
				"SITE_RBK_ADD_FEE");
		String feeCurrency = FareDatabaseHandler.getStringParameter(
				m_siteContext, "SITE_RBK_FEE_CURRENCY");

		// Converts the fees in office currency
		if (!feeCurrency.equalsIgnoreCase(officeCurrency)) {
			CachedCurrencyTools currencyConverter = new CachedCurrencyTools(
					m_siteContext);

			Float exchangeRate = currencyConverter.calculateExchangeRate(
					feeCurrency, officeCurrency);

			if (exchangeRate != null) {
				feeAmount *= exchangeRate.floatValue();
				feeTax *= exchangeRate.floatValue();
			} else {
				throw new IllegalStateException(
						"No exchange rate from " + feeCurrency + " to "
								+ officeCurrency + " for the rebook fee");
			}
		}

		Amount baseRebookFee = new Amount();

		// The stored amount includes the tax. Example: SITE_RBK_FEE 20 and SITE_RBK_ADD_FEE 5 give
		// amount 25 and tax 5.
		float amount = feeAmount + feeTax;

		baseRebookFee.setAmount(amount);
		baseRebookFee.setTax(feeTax);

		return baseRebookFee;
	}

	/**
	 * Computes base rebook fee globalized to all Passengers Simplest way: just
	 * multiply each element of the base rebook fee by the number of Passengers.
	 * 
	 * 
	 */
	protected Amount computeBaseRebookFeeForAll(Amount baseRebookFee,
			int numberOfNonInfants) {
		Log
				.info(this,
						"computeBaseRebookFeeForAll(Amount baseRebookFee, int numberOfNonInfants)");

		Amount baseRebookFeeForAll = new Amount();

		// Infants are excluded from the count. Example: amount 25, tax 5 and 3 non-infants give 75
		// and 15; zero non-infants give zero fees.
		baseRebookFeeForAll.setAmount(baseRebookFee.getAmount()
				* numberOfNonInfants);

		// base and additional fee
		baseRebookFeeForAll.setTax(baseRebookFee.getTax() * numberOfNonInfants);

		return baseRebookFeeForAll;
	}
}
