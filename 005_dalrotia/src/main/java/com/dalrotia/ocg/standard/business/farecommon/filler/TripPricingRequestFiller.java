package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.factory.FaringFillerFactory;
import com.dalrotia.ocg.standard.business.fare.onewaydisplay.NoPriceMatchingException;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entityhelper.TravellerGroupEntityHelper;
import com.dalrotia.ocg.standard.business.farecommon.factory.FillerFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.factory.FillerFactoryLocator;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.pnrpricing.factory.FillerFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;

/**
 * <p>
 * This fillers aims at getting information from Response and put it in entity
 * Trip.
 *
 */
public abstract class TripPricingRequestFiller extends RequestFiller {

  /** The logger. */
  private static final Logger s_logger = LoggerFactory.getLogger(TripPricingRequestFiller.class);

	

	/**
	 * This method handles the information that must be in pnrTickets of the
	 * trip, filling them from the response.
	 * 
	 * @param fareContext
	 *            The current context of this fare call, static, collects, etc.
	 * @param pnrSignature
	 *            The pnr signature.
	 * @param trip
	 *            the entity to fill
	 * @param response
	 *            response the response to reference
	 * @throws FareBaseException
	 *             The base fare raised exception.
	 */
	protected void updatePnrTickets(FareContext fareContext, String pnrSignature, Trip trip,
			TripListResponse response) throws FareBaseException {
		// Fills the PnrTickets of the current traveller from the response. The caller must already
		// have set the response's current traveller index and infant flag, because the fillers
		// read them.
		s_logger.info("TripPricingRequestFiller - updatePnrTickets");

		final TravellerGroup travellers = trip.getTravellerGroup();

		List<Amount> backupPnrAmounts = null;

		// The backup must be taken before line 92 clears the PnrTickets, or the previous amounts
		// would be gone. It is a list of the previous Amount objects, not copies.
		if (!fareContext.settings().isEntityPreInitialized() && fareContext.settings().isATCFlow()) {
			backupPnrAmounts = backupPnrAmounts(trip);
		}

		PnrTickets pnrTickets = null;

		if (!fareContext.settings().isEntityPreInitialized()) {
			// We remove all the current PnrTickets so that we keep
			// the display behaviour
			trip.removePnrTickets(null);
			// Lookup by signature; when it yields null, a new PnrTickets is created below.
			pnrTickets = trip.getPnrTickets(pnrSignature);
		} else {
			// We consider there is only one PNR, so it will be either
			// null or the only one PnrTickets.
			pnrTickets = trip.hasPnrTickets() ? trip.getPnrTicketsAt(0) : null;
		}

		// A new PnrTickets shares the trip's traveller group and is registered on the trip before
		// being filled.
		if (pnrTickets == null) {
			if (s_logger.isInfoEnabled()) {
				s_logger.info("Create PnrTickets with PnrSignature : " + pnrSignature);
			}

			pnrTickets = new PnrTickets(pnrSignature);
			pnrTickets.setTravellerGroup(travellers);

			trip.addPnrTickets(pnrTickets);
		}

		// An itinerary already set is kept; only a missing one is taken from the trip.
		if (pnrTickets.getItinerary() == null) {
			pnrTickets.setItinerary(trip.getItinerary());
		}

		// pnr tickets
		final FillerFactoryInterface fillerFactory = FillerFactoryLocator.lookUp(fareContext.getProcess());

		//Fill the hasExternalFares flag in the factory
		if (fillerFactory instanceof FaringFillerFactory) {
			((FaringFillerFactory) fillerFactory).setHasExternalFares(travellers.hasExternalFares());
		}
		else {
			// Only these two factory types receive the external fares flag; other factories get
			// nothing.
			if (fillerFactory instanceof FillerFactory) {
				((FillerFactory) fillerFactory).setHasExternalFares(travellers.hasExternalFares());
			}
		}
		
		final RequestFiller filler = fillerFactory
				.getPnrTicketsFiller(fareContext.settings().isUseNewTicketAssociation());
		filler.updateFromResponse(fareContext, response, pnrTickets);

		// The PnR amount is computed from the tickets just filled, so it must follow the filler
		// call and precede the bound amount restore.
		pnrTickets.determinePnrAmount(fareContext);

		this.pnrTicketsExtraProcess(fareContext, trip, pnrTickets);
		
		// Restore the bound amounts of the PnR amount from the backup when the new amount has none.
		if (!fareContext.settings().isEntityPreInitialized()
				&& fareContext.settings().isATCFlow()
				&& (backupPnrAmounts.size() > 0)
				&& (!pnrTickets.getAmount().hasBoundAmounts())
				&& (backupPnrAmounts.get(0).hasBoundAmounts())) {
			// Only the bound amounts of the first backed-up amount are copied, and only into an
			// amount that has none.
			for (int i=0 ; i<backupPnrAmounts.get(0).getNumberOfBoundAmounts() ; i++){
				pnrTickets.getAmount().addBoundAmount(backupPnrAmounts.get(0).getBoundAmountAt(i));
			}
		}
	}

	/**
	 * This method keeps the PnR amounts of the trip before the pricing.
	 * 
	 * @param trip The trip.
	 * 
	 * @return The list of the PnR amount found in the booking.
	 */
	private List<Amount> backupPnrAmounts(Trip trip) {
		// PnrTickets without an amount are skipped, so the list may be shorter than the number of
		// PnrTickets, or empty.
		List<Amount> amounts = new ArrayList<Amount>();

		for (int i=0 ; i < trip.getNumberOfPnrTickets() ; i++) {
			PnrTickets pnrTickets = trip.getPnrTicketsAt(i);
			if (pnrTickets.getAmount() != null) {
				amounts.add(pnrTickets.getAmount());
			}
		}
		
		return amounts;
	}
	
	/**
	 * <p>
	 * Returns the earliest of the current ticketing time limit and the last
	 * ticketing date of a traveller.
	 * @param ticketingTimeLimit
	 *            the current ticketing time limit, may be null <br>
	 * @param lastTicketDate
	 *            the last ticketing date of the traveller, may be null <br>
	 * @return date
	 * 
	 */
	protected Date updateTicketingTimeLimitFromLastTicketDate(Date ticketingTimeLimit, Date lastTicketDate) {
		s_logger.info("updateTicketingTimeLimitFromLastTicketDate(Date ticketingTimeLimit, Date lastTicketDate)");
		Date timeLimit = ticketingTimeLimit;

		if (lastTicketDate == null) {
			s_logger.info("No last ticket date from API for the current traveller");
		} else {
			// Keeps the earlier date. For example, a limit on day 10 and a last ticket date on day
			// 8 give day 8. A null current limit takes the last ticket date; a null last ticket
			// date leaves the limit unchanged.
			if (timeLimit == null || lastTicketDate.before(timeLimit)) {
				timeLimit = lastTicketDate;
			}
		}

		return timeLimit;
	}
	
	/**
	 * @param fareContext
	 *            the fare context for config getters
	 * @param ticketingTimeLimit
	 *            the ticketing time limit to adjust
	 * @return the adjusted <i>ticketing</i> time limit
	 * @throws FareInvalidConfigException
	 *             if the <i>site config</i> cannot be read.
	 * 
	 */
	private Date adjustTicketingTimeLimit(FareContext fareContext, Date ticketingTimeLimit)
			throws FareInvalidConfigException {
		try {
			return TicketingTimeLimitHelper.adjustLastTicketingDate(ticketingTimeLimit, fareContext.getSiteContext()
					.getStringParameter("SITE_TICKETING_TIME_LIMIT"), fareContext.getSiteContext().getStringParameter(
					"SITE_OFFICE_ID"));
		} catch (KeyNotFoundException knfe) {
			// A missing site key becomes an unchecked MissingResourceException, so it escapes
			// despite the declared exception. A remote failure becomes a
			// FareInvalidConfigException.
			throw new MissingResourceException(knfe.getMessage(), getClass().getName(), knfe.getKey());
		} catch (RemoteException re) {
			throw new FareInvalidConfigException(
					"Could not obtain parameters:SITE_TICKETING_TIME_LIMIT/SITE_OFFICE_ID",
					new EventLogItem(7, "INVALID CONFIG"));
		}
	}
	
	@Override
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity)
			throws FareBaseException {
		s_logger.info("updateFromResponse()");

		// Without pre-initialization the response is applied in a single pass.
		if (!fareContext.settings().isEntityPreInitialized()) {
			updateFromResponseDelegate(fareContext, response, entity);
		} else {
			try {				
				// This reset stays on the shared settings, so later calls with the same context
				// also run as not pre-initialized.
				if(fareContext.settings().isTicketChangerFlow()){
					// In the ticket changer flow, the entity is marked as not pre-initialized
					// so that the pnr tickets are rebuilt from the response
					fareContext.settings().setEntityPreInitialized(false);
				}
				updateFromResponseDelegate(fareContext, response, entity);
			} catch (NoPriceMatchingException nfme) {
				s_logger.warn("One Way Display flow ==> There is a price difference between the FlexPricer availability and the Faring.");
				// The retry runs with pre-initialization off, so the PnrTickets are rebuilt from
				// the response instead of reusing the existing one. The flag stays off afterwards.
				fareContext.settings().setEntityPreInitialized(false);

				// A null parameter counts as false.
				boolean withholdSurcharge = Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(),
						"SITE_FP_WITHHOLD_SURCHARG"));
				boolean withholdTaxes = Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(),
						"SITE_FP_WITHHOLD_TAXES"));

				// Display a message only if neither taxes nor surcharges are withheld
				if (!withholdSurcharge && !withholdTaxes) {
					ListMessageHandler.addUserMessage(FareMessages.TRIP_PRICE_HAS_CHANGED,
							"The price has changed", fareContext.getErrorList());
				}

				updateFromResponseDelegate(fareContext, response, entity);
			}
		}
	}
	
	/**
	 * <p>
	 * This fillers aims at getting information from response and put it in
	 * entity.
	 * 
	 * @param fareContext the fare context.
	 * @param response the response.
	 * @param entity the trip entity.
	 * @throws FareBaseException if any error occurred.
	 */
	public void updateFromResponseDelegate(FareContext fareContext, Response response, Entity entity)
			throws FareBaseException {
		s_logger.info("updateFromResponseDelegate()");

		// Callers must pass a TripListResponse and a Trip; any other type fails with
		// ClassCastException.
		TripListResponse tripListResponse = (TripListResponse) response;
		Trip trip = (Trip) entity;

		boolean timePrecision = FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(),
				"SITE_USE_HOUR_IN_TTL_COMP");

		int currentRecommendation = tripListResponse.getCurrentRecommendationIndex();

		TravellerGroup travellers = trip.getTravellerGroup();

		int nonInfantIndex = 0;
		int nonInfantTicketImageIndex = 0;
		int infantTicketImageIndex = 0;

		Date lastTicketDate = null;
		
		Date ticketingTimeLimit = null;
		
		List<Ticket> backupTickets = null;
			
		// Tickets of the first PnrTickets are saved before the traveller loop rebuilds them, so
		// their bound amounts can be restored at line 351. An empty list means nothing to restore.
		if (fareContext.settings().isATCFlow() || fareContext.settings().isATCUpgradeFlow()) {
			backupTickets = new ArrayList<Ticket>();
		
			if (trip.hasPnrTickets()) {
				for (int i=0 ; i<trip.getPnrTicketsAt(0).getNumberOfTickets() ; i++){
					backupTickets.add(trip.getPnrTicketsAt(0).getTicketAt(i));
				}
			}
		}
		
		// Iteration is over the active group, but the current traveller is set on the full group.
		TravellerGroup activeTravellerGroup = TravellerGroupEntityHelper.getActiveTravellerGroup(travellers);
		
		// manages all the passengers of the request

		Iterator<NonInfant> travellerIterator = activeTravellerGroup.nonInfantIterator();

		while (travellerIterator.hasNext()) {
			NonInfant nonInfant= travellerIterator.next();
			
			// A ticket image index stored on the traveller wins. Otherwise the subclass derives it
			// from the traveller's position among the non-infants.
			if (nonInfant.hasTicketImageIndex()) {
				nonInfantTicketImageIndex = nonInfant.getTicketImageIndex();
			} else {
				nonInfantTicketImageIndex = getTicketImageIndex(tripListResponse, nonInfantIndex, nonInfant);				
			}
			
			// The response cursor must point at this traveller before updatePnrTickets, since the
			// fillers read data for the current traveller index.
			tripListResponse.setCurrentTravellerIndex(nonInfantTicketImageIndex);
			tripListResponse.setIsCurrentTravellerAnInfant(false);

			String pnrSignature = nonInfant.getPnrSignature(currentRecommendation);

			travellers.setCurrentTraveller(nonInfant);

			updatePnrTickets(fareContext, pnrSignature, trip, tripListResponse);
			
			lastTicketDate = tripListResponse.getPassengerLastTicketDate(currentRecommendation,
					nonInfantTicketImageIndex, timePrecision);

			// Running minimum over all non-infants, so the trip limit is the earliest last ticket
			// date.
			ticketingTimeLimit = updateTicketingTimeLimitFromLastTicketDate(ticketingTimeLimit, lastTicketDate);
			
			// Infants priced with their parent are handled here. The PRICE_INFANT_ONLY ones wait
			// for the infant pass below.
			if (nonInfant.hasInfant() && nonInfant.getPaxPricingIndicator().equals("PRICE_ALL")) {
				Infant infant = nonInfant.getInfant();

				// In this mode the infant uses its parent's ticket image.
				if (fareContext.settings().isPriceOnlyPaxOnDomesticItinerary()) {
					// store in the infant the ticket image Index of its
					// reference.
					infantTicketImageIndex = nonInfantTicketImageIndex;
				} else {
					if (infant.hasTicketImageIndex()) {
						infantTicketImageIndex = infant.getTicketImageIndex();
					} else {
						infantTicketImageIndex = getTicketImageIndex(tripListResponse, nonInfantIndex, infant);
					}
				}

				manageInfantUpdate(fareContext, tripListResponse, trip, travellers, infant,
						infantTicketImageIndex, nonInfantTicketImageIndex, currentRecommendation, ticketingTimeLimit);
			}

			nonInfantIndex++;
		}
		
		// Bound amounts are restored only in the ATC flow, although the backup is also taken for
		// the ATC upgrade flow.
		if (fareContext.settings().isATCFlow() && trip.hasPnrTickets() && (backupTickets.size() > 0)) {
			restoreBoundAmounts(trip.getPnrTicketsAt(0), backupTickets);
		}

		// The infant pass is skipped only when pricing pax on a domestic itinerary without pricing
		// infants only.
		if (fareContext.settings().isPriceOnlyPaxOnDomesticItinerary() && !travellers.isPricingInfantsOnly()) {
			// This is only for case when we don't need to price an
			// Infant
		} else {
			int infantIndex = 0;

			// also updates entities for the infants
			Iterator<Infant> infantIterator = activeTravellerGroup.infantIterator();
			
			infantTicketImageIndex = 0;

			while (infantIterator.hasNext()) {
				Infant infant = infantIterator.next();

				if (infant.hasTicketImageIndex()) {
					infantTicketImageIndex = infant.getTicketImageIndex();
				} else {
					infantTicketImageIndex = getTicketImageIndex(tripListResponse, infantIndex, infant);				
				}
				
				// -1 means no ticket image was found for the infant; the whole fill stops.
				if (infantTicketImageIndex == -1) {
					throw new FareSystemException("getTicketImageIndex = -1 (for an Infant)");
				}

				if (infant.getPaxPricingIndicator().equals("PRICE_INFANT_ONLY")) {
					// -1 as the parent index marks an infant priced without its parent.
					manageInfantUpdate(fareContext, tripListResponse, trip, travellers, infant,
							infantTicketImageIndex, -1, currentRecommendation, ticketingTimeLimit);
				}

				infantIndex++;
			}
		}
		
		// The raw limit from the response is stored before the site adjustment replaces it; the
		// two setters must keep this order.
		trip.setTicketingTimeLimitGDS(ticketingTimeLimit);

		ticketingTimeLimit = adjustTicketingTimeLimit(fareContext, ticketingTimeLimit);

		trip.setTicketingTimeLimit(ticketingTimeLimit);

		// set Validating carrier
		trip.setValidatingCarrier(tripListResponse.getValidatingCarrier());

		// set notFaredAtRequestedPassengerType (true if not tried to fare pax at asked pax type)
		Boolean isNotFaredAtRequestedPassengerType = tripListResponse.isNotFaredAtRequestedPassengerType();
		// A null response flag counts as false.
		trip.setNotFaredAtRequestedPassengerType(Boolean.TRUE.equals(isNotFaredAtRequestedPassengerType));

	
		// Filter corporate codes in order to keep only the ones used by the tickets.
		String currentGDS = GDSTool.getCurrentGDS(fareContext.getSiteContext());
		// "XX" as the current GDS marks multi-GDS.
		boolean isMultiGdS = "XX".equals(currentGDS);
		boolean isMultiCorpAllowed = FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_ENABLE_MLT_CORP_MGDS");
		boolean isFaring = FlowSignature.TRANSACTION_FARING.equals(fareContext.getFlowSignature().getTransaction());
		
		// Corporate codes are filtered only in the faring transaction, in multi-GDS, with the site
		// option on, and with a price by input present.
		if (!isFaring || !isMultiGdS || !isMultiCorpAllowed || trip.getPriceByInput() == null) {
			return;
		}
		
		filterCorporateCodes(trip);
	}
	
	/**
	 * Removes from the price by input the corporate codes not used by any ticket of the trip.
	 * 
	 * @param trip trip with price by.
	 */
	protected void filterCorporateCodes(Trip trip) {
		DataMap priceByInput = trip.getPriceByInput();
		DataList dlCorporateCode = priceByInput.getAsDataList("LIST_CORPORATE_NUMBER");

		// A missing or empty corporate list leaves the price by input unchanged.
		if ((dlCorporateCode == null) || (dlCorporateCode.size() == 0)) {
			return;
		}
		
		Iterator<DataMap> itCorporateCode = dlCorporateCode.iterator();
		
		while (itCorporateCode.hasNext()) {
			DataMap corporateInfo = itCorporateCode.next();
			String corporateCode = corporateInfo.getString("CORPORATE_NUMBER");
			boolean keepCorporateCode = false;
			
			Recommendation.PnrTicketsIterator pnrTicketsIterator = trip.pnrTicketsIterator();
			
			// A code is kept as soon as one ticket in any PnrTickets carries it. The break only
			// leaves the ticket loop; the flag stops the PnrTickets loop.
			while (pnrTicketsIterator.hasNext() && !keepCorporateCode) {
				PnrTickets pnrTickets = pnrTicketsIterator.next();
				PnrTickets.TicketIterator ticketIterator = pnrTickets.ticketIterator();
				
				while (ticketIterator.hasNext()) {
					Ticket ticket = ticketIterator.next();
					
					if (corporateCode.equals(ticket.getCorporateId())) {
						keepCorporateCode = true;
						break;
					}
				}
			}
			
			if (!keepCorporateCode) {
				// Removal goes through the iterator, so the list is modified safely while it is
				// being walked.
				itCorporateCode.remove();
			}
		}

	}
	
	/**
	 * Handle the infant when called from the main caller.
	 * 
	 * @param fareContext
	 *            the context.
	 * @param tripListResponse
	 *            The response
	 * @param trip
	 *            entity from the request
	 * @param travellers
	 *            entity from the request
	 * @param infant
	 *            the infant to be handled
	 * @param infantTicketImageIndex
	 *            the index of the ticket.
	 * @param nonInfantTicketImageIndex
	 *            the index of the parent.
	 * @param currentRecommendation
	 *            the index of the current recommendation.
	 * @param ticketingTimeLimit
	 *            the current ticketing time limit.
	 * @throws FareBaseException
	 */
	protected void manageInfantUpdate(FareContext fareContext, TripListResponse tripListResponse, Trip trip,
	        TravellerGroup travellers, Infant infant, int infantTicketImageIndex, int nonInfantTicketImageIndex,
	        int currentRecommendation, Date ticketingTimeLimit) throws FareBaseException {
		s_logger.info("manageInfantUpdate()");

		travellers.setCurrentTraveller(infant);
		tripListResponse.setCurrentTravellerIndex(infantTicketImageIndex);
		tripListResponse.setIsCurrentTravellerAnInfant(true);
		tripListResponse.setCurrentInfantParentIndex(nonInfantTicketImageIndex);

		String pnrSignature = infant.getPnrSignature(currentRecommendation);
		
		updatePnrTickets(fareContext, pnrSignature, trip, tripListResponse);

	}

    /**
     * @param response The response.
     * @param index The index of the traveller.
     * @param traveller The traveller.
     * @return The Ticket Image index.
     */
	protected abstract int getTicketImageIndex(TripListResponse response, int index, Traveller traveller);
	

	/**
     * Copies the bound amounts of the backup tickets into the tickets having the same traveller type and amount.
     * 
     * @param pnrTickets Input/Output : The entity too be filled.
     * @param backupTickets The tickets that were in the pnr before the update.
     */
    private void restoreBoundAmounts(PnrTickets pnrTickets, List<Ticket> backupTickets) {
        // A ticket matches the first backup ticket with the same traveller type, bound amounts,
        // and exactly equal amount. For example, 250.0 matches 250.0 but not 250.01. Bound amounts
        // are appended to any already present.
        for (int i=0 ; i<pnrTickets.getNumberOfTickets() ; i++) {
            Ticket ticket = pnrTickets.getTicketAt(i);
            
            int numberOfBackupTickets = backupTickets.size();
            
            for (int indexBackupTicket=0 ; indexBackupTicket<numberOfBackupTickets ; indexBackupTicket++) {
                Ticket backupTicket = backupTickets.get(indexBackupTicket);
                if (backupTicket.getTravellerType().equals(ticket.getTravellerType()) 
                        && backupTicket.getAmount().hasBoundAmounts()
                        && (Float.compare(backupTicket.getAmount().getAmount(), ticket.getAmount().getAmount()) == 0)){
                    
                    for (int k=0 ; k<backupTicket.getAmount().getNumberOfBoundAmounts() ; k++) {
                        ticket.getAmount().addBoundAmount(backupTicket.getAmount().getBoundAmountAt(k));
                    }
                    
                    break;
                }
            }
        }
    }
    
	/**
	 * @param pnrTickets the entity
	 */
	public void addPnrBalances(PnrTickets pnrTickets) {
		Amount pnrAmount = pnrTickets.getAmount();
		
		GlobalBalance pnrCollectBalance = new GlobalBalance();
		GlobalBalance pnrTotalCollectBalance = new GlobalBalance();
		GlobalBalance pnrRebookBalance = new GlobalBalance();
		GlobalBalance pnrGrandTotalBalance = new GlobalBalance();
		
		
		Amount pnrRebookFee = new Amount();
		float rebookFeeAmount = 0;

		Amount pnrNoShowFee = new Amount();
		float noShowFeeAmount = 0;
		

		PnrTickets.TicketIterator ticketIterator = pnrTickets.ticketIterator();

		Ticket ticket;
		TravellerInfo travellerInfo;
		Ticket.TravellerInfoIterator travellerInfoIterator;

		boolean undefinedTax = false;
		boolean definedNoShowFee = false;
		boolean undefinedNoShowFeeTax = false;

		Amount noShowFee;
		
		while (ticketIterator.hasNext()) {
			ticket = ticketIterator.next();
			travellerInfoIterator = ticket.travellerInfoIterator();

			while (travellerInfoIterator.hasNext()) {
				travellerInfo = travellerInfoIterator.next();

				// Traveller infos without an amount contribute to none of the totals.
				if (travellerInfo.getAmount() != null) {
					pnrCollectBalance.sum(travellerInfo.getCollectBalance());
					
					pnrTotalCollectBalance.sum(travellerInfo.getAmount().getTotalCollectBalance());
					
					pnrGrandTotalBalance.sum(travellerInfo.getAmount().getGrandTotal());
					
					pnrRebookBalance.sum(travellerInfo.getBalance());

					rebookFeeAmount += travellerInfo.getRebookFee().getAmount();

					// A tax of -1 marks an undefined tax. One undefined rebook fee tax makes the
					// PnR rebook fee tax -1.
					if (!undefinedTax && (travellerInfo.getRebookFee().getTax() == -1)) {
						undefinedTax = true;
					}

					noShowFee = travellerInfo.getAmount().getNoShowFee();
					// Null or negative no-show fees are ignored. The PnR no-show fee is set only
					// if at least one fee was added.
					if (noShowFee != null && (noShowFee.getAmount() >= 0)) {
						noShowFeeAmount += noShowFee.getAmount();
						definedNoShowFee = true;
						if (!undefinedNoShowFeeTax && (noShowFee.getTax() == -1)) {
							undefinedNoShowFeeTax = true;
						}
					}
				}
			}
		}

		// The rebook fee is always set; it is 0 when no traveller has an amount. For example, fees
		// of 20 and 35 give 55.
		pnrRebookFee.setAmount(rebookFeeAmount);

		if (undefinedTax) {
			pnrRebookFee.setTax(-1);
		}
		
		pnrAmount.setRebookFee(pnrRebookFee);

		if (definedNoShowFee) {
			pnrNoShowFee.setAmount(noShowFeeAmount);
			if (undefinedNoShowFeeTax) {
				pnrNoShowFee.setTax(-1);
			}
			pnrAmount.setNoShowFee(pnrNoShowFee);
		}
		
		pnrAmount.setCollectBalance(pnrCollectBalance);
		
		pnrAmount.setTotalCollectBalance(pnrTotalCollectBalance);
		
		pnrAmount.setGrandTotal(pnrGrandTotalBalance);
		
		pnrAmount.setRebookBalance(pnrRebookBalance);
	}
	
	/**
	 * Special treatment specific to some flows
	 *  
	 * @param fareContext The context
	 * @param trip The trip filled
	 * @param pnrTickets The PNR tickets filled (in the trip)
	 */
	protected void pnrTicketsExtraProcess(FareContext fareContext, Trip trip, PnrTickets pnrTickets) {
		// Do nothing in general
	}	
	
}
