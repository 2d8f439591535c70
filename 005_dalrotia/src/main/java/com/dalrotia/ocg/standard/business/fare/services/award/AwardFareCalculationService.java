/*
 * Computes award miles prices for the trips of a trip list as a post-processing step, and sets
 * each trip's award fare category and companion-discount flag. postProcess walks trip, PnrTickets
 * and ticket, resets their miles, and for each valid fare basis of a ticket and each of its
 * travellers calls appendMilesForTraveller. That method takes a per-traveller cost from
 * getMilesForTraveller and adds it to the traveller, ticket and trip amounts. The cost is read
 * from the traveller's published amount or parsed from the fare basis, and halved when the
 * companion rule holds for both the itinerary and the traveller. Rebookability and companion
 * availability are looked up in FareDatabaseHandler by the last character of the fare basis, and
 * the fare context field must be set by the constructor or postProcess before the helpers run.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.miles.FareBasisMilesSetCommand;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Besides the postProcess hook, it exposes public helpers such as trip cost estimates and
 * rebookability checks that callers can use on their own, provided the fare context field is
 * already set.
 */
public class AwardFareCalculationService implements BusinessPostProcessingService {

	/**
	 * Fare basis characters 3 to 5 hold the award miles in thousands, because substring's end
	 * index is exclusive; e.g. "025" at those positions gives 25 * 1000 = 25000 miles.
	 */
	private final static int POS_MILES_BEGIN = 3;
	private final static int POS_MILES_END = 6;
	
	private final static String AWARD_RULES_APPLICABLE = "AWARD_RULES_APPLICABLE";
	/**
	 * Agreement type in the site flight-owner list that marks a marketing carrier whose segments
	 * disable the companion rule; it is compared ignoring case.
	 */
	private final static String EXCEPTION_COMPANION_RULES = "NO_COMPANI";
	
	
	/**
	 * Set by the one-argument constructor or at the start of postProcess; the helpers read this
	 * field rather than a parameter, so after the no-argument constructor they need postProcess to
	 * have run first.
	 */
	private FareContext m_fareContext = null;
	
	public AwardFareCalculationService () {
		super();
	}
	
	public AwardFareCalculationService(FareContext fareContext) {
		super();
		m_fareContext = fareContext;
	}

	@Override
	public void postProcess(FareContext fareContext, TripList tripList) throws FareBaseException {
		Log.info(this, "process(FareContext context, Entity entity)");
		// Stored before any helper runs, because appendMilesForTraveller and
		// isAwardSuffixRebookable read the field, not the parameter.
		m_fareContext = fareContext;
		
		// Process code 0 means faring; any other value is treated as pricing, which skips the
		// per-traveller and PnrTickets miles accumulation below.
		boolean isFaringProcess = fareContext.getProcess() == 0;
	
		TravellerGroup travellerGroup = tripList.getTravellerGroup();
		Traveller primaryTraveller = travellerGroup.getPrimaryTraveller();
	
	
		/**
		 * <b>Process tree : </b>
		 * <ol>
		 * <li> TripList
		 *   <ol>
		 *   <li> Traveller
		 *   <li> Itinerary
		 *   <li> TravelSponsor
		 *       <ol>
		 *       <li> AwardAccount
		 *       </ol>
		 *   <li> RecommendationList
		 *       <ol>
		 *       <li> Recommendation
		 *           <ol>
		 *           <li> PnrTicketsList
		 *           		<ol>
		 *           		<li> PnrTickets
		 *           			<ol>
		 *                      <li> TicketList
		 *                          <ol>
		 *                          <li> Ticket
		 *                               <ol>
		 *                               <li> Traveller
		 *                          	 </ol>
		 *                           </ol>
		 *                      </ol>
		 *                   </ol>
		 *              </ol>
		 *          </ol>
		 *       </ol>
		 *   </ol>
		 * </ol>
		 */
		
		Iterator tripIterator = tripList.tripIterator();
		while (tripIterator.hasNext()) {
			Trip trip = (Trip) tripIterator.next();
			Itinerary itinerary = trip.getItinerary();
			
			Amount totalAmount = trip.getAmount();
			// Trip miles restart from zero on each run, so post-processing the same trip list
			// again does not add on top of earlier totals.
			totalAmount.setMiles(MilesHelper.initMiles(isFaringProcess, 0, 0, fareContext));
						
			Recommendation.PnrTicketsIterator pnrTicketsIterator = trip.pnrTicketsIterator();
			while (pnrTicketsIterator.hasNext()) {
				PnrTickets pnrTickets = pnrTicketsIterator.next();
				
				Amount pnrTicketsAmount = pnrTickets.getAmount();
				pnrTicketsAmount.setMiles(MilesHelper.initMiles(isFaringProcess, 0, 0, fareContext));
					
				PnrTickets.TicketIterator ticketIterator = pnrTickets.ticketIterator();
				while (ticketIterator.hasNext()) {
					Ticket ticket = ticketIterator.next();
					
					Amount ticketAmount = ticket.getAmount();
					// Null rather than zero so that appendMilesForTraveller seeds the ticket with
					// the first traveller's miles; a ticket with no valid fare basis keeps null
					// miles.
					ticketAmount.setMiles(null);
					
					String [] arrayFareBasis = FareBasisMilesSetCommand.getValidFareBasisForTicket(ticket, fareContext);
					
					// Every fare basis of the ticket is priced for every traveller, so ticket and
					// trip miles sum over all fare bases. Unless pricing with published miles,
					// the traveller's own amount is overwritten each time and keeps only the
					// last fare basis value.
					for (int k=0; k < arrayFareBasis.length; k++) {
						String fareBasis = arrayFareBasis[k];
						
						Ticket.TravellerInfoIterator travellerInfoIterator = ticket.travellerInfoIterator();
						while (travellerInfoIterator.hasNext()) {
							TravellerInfo travellerInfo = travellerInfoIterator.next();	
							appendMilesForTraveller(itinerary, 
													travellerInfo, 
													tripList.getTravelSponsorInfo(), 
													arrayFareBasis [k],
													totalAmount,
													ticketAmount, 
													isFaringProcess);
						} 
						
						// Category and companion flag are set on the trip once per fare basis, so
						// the last non-null fare basis of the last ticket decides the category,
						// and each match replaces the flag list with a new one-element list.
						if (primaryTraveller != null) {
							if (fareBasis != null) {
								boolean isRebookable = isAwardSuffixRebookable(fareBasis);
								trip.setFareCategory(isRebookable ? "AWD_REBOOKABLE"
														  		  : "AWD_CHEAPEST");
							}
							
							// Needs some traveller to pass the full eligibility test and the
							// sponsor to be travelling; the itinerary check then rejects trips
							// with a segment flown by an excluded marketing carrier.
							if (isCompanionRulesApplied(fareContext, tripList.getTravelSponsorInfo(), fareBasis, travellerGroup)) {
								if (isItineraryEligibleForCompanionRule (fareContext, itinerary)) {
									ArrayList fareFlag = new ArrayList();
									fareFlag.add("AWD_COMPANION_DISCOUNT_APPLIED");
									trip.setListFareFlag(fareFlag);
								}
							}							
						}
					}
					
					/**
					 * Add miles to Amount elements of Pnr Tickets element.
					 */
					if (isFaringProcess) {
						// Each ticket's accumulated miles are added to its PnrTickets total; a
						// ticket that got no miles sets that total to null, which also drops what
						// earlier tickets of the same PnrTickets had added.
						Miles pnrTicketsMiles = ticketAmount.getMiles();
						if (pnrTicketsMiles != null) {
							pnrTicketsAmount.setMiles(MilesHelper.add(pnrTicketsAmount.getMiles(), pnrTicketsMiles));
						} else {
							pnrTicketsAmount.setMiles(null);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Appends miles cost information (price) to the traveller.
	 *
	 * @param itinerary  the trip details
	 * @param travellerInfo  the traveller details
	 * @param travelSponsorInfo  the travel sponsor information
	 * @param fareBasis  the fare basis
	 * @param tripAmount    the trip amount where the miles should be added
	 * @param ticketAmount    the ticket amount where the miles should be added
	 * @param isFaringProcess  true is fare process, false if price
	 * @throws FareBaseException
	 */
	protected void appendMilesForTraveller(Itinerary itinerary,
										   TravellerInfo travellerInfo,
			   							   TravelSponsorInfo travelSponsorInfo, 
			   							   String fareBasis,
			   							   Amount tripAmount, 
			   							   Amount ticketAmount,
			   							   boolean isFaringProcess) throws FareBaseException {
		// The call always uses recommendation 0, and the double is cut to int; a companion half of
		// 25000 stays 12500, but a published quantity with a fraction loses the fraction.
		int nextTaxExclusiveMiles = (int) getMilesForTraveller (0, m_fareContext, fareBasis, travellerInfo.getTraveller(), itinerary, travelSponsorInfo);
		Miles nextTravellerMiles = MilesHelper.initMiles(isFaringProcess,
														 nextTaxExclusiveMiles,
														 nextTaxExclusiveMiles,
														 m_fareContext);
		
		Amount travellerAmount = travellerInfo.getTraveller().getAmount(0);
		// With published miles the traveller amount holds the source price, so it is kept.
		if (travellerAmount!=null && !m_fareContext.settings().isPricingWithPublishedMiles()) {
			travellerAmount.setMiles(nextTravellerMiles);
		}
	
		/**
		 * Add miles to Amount elements of Ticket and Trip element.
		 */
		if (ticketAmount.getMiles() == null) {
			// The first traveller priced on this ticket seeds its miles; later travellers and
			// later fare bases are added to them through MilesHelper.add.
			ticketAmount.setMiles(nextTravellerMiles);
		} else {
			ticketAmount.setMiles(MilesHelper.add(ticketAmount.getMiles(), nextTravellerMiles));
		}
		
		// Trip miles were initialised in postProcess, so here they are always added to and never
		// seeded.
		tripAmount.setMiles(MilesHelper.add(tripAmount.getMiles(), nextTravellerMiles));
		
			
		// Per-traveller miles on the ticket entry accumulate only during faring; across several
		// fare bases they sum in the same way as the ticket total.
		if (isFaringProcess) {
			Miles travellerInfoMiles = travellerInfo.getMiles();
			
			if (travellerInfoMiles == null) {
				travellerInfo.setMiles(nextTravellerMiles);
			} else {
				travellerInfo.setMiles(MilesHelper.add(travellerInfoMiles, nextTravellerMiles));
			}
		}
	}

	public boolean isAwardSuffixRebookable(String fareBasis) {
		boolean isRebookable = false;
	
		// Only the last character of the fare basis is looked up in the site's award fare data, so
		// fare bases sharing that character get the same answer for a given site context.
		isRebookable = FareDatabaseHandler.isAwardFareRebookable(parseSuffixFromFareBasis(fareBasis), m_fareContext.getSiteContext()); 
		
		Log.debug (this, "Is the Fare Basis :" + fareBasis + " rebookable ?" + isRebookable);
		return isRebookable;
	}

	protected String parseSuffixFromFareBasis(String fareBasis) {

		// Takes the last character; an empty fare basis makes substring throw
		// StringIndexOutOfBoundsException, and a null one throws NullPointerException on length().
		String suffixInFareBasis = fareBasis.substring(fareBasis.length()-1);
		
		Log.info (this, "Fare Basis :" + fareBasis + " the suffix is :" + suffixInFareBasis);

		return suffixInFareBasis;
	}

	
	/**
	 * True when at least one traveller of the group passes isTravellerEligibleForCompanionRule and
	 * the sponsor is travelling; the scan stops at the first eligible traveller, and an empty
	 * group gives false.
	 */
	public boolean isCompanionRulesApplied (FareContext fareContex, TravelSponsorInfo travelSponsorInfo, String fareBasis, TravellerGroup travellerGroup) throws FareBaseException {
		boolean isThereATravellerEligibleForCompanionRule = false;
	
		Iterator i = travellerGroup.iterator();
		while(i.hasNext()) {	
			Traveller traveller = (Traveller) i.next();
			isThereATravellerEligibleForCompanionRule |= isTravellerEligibleForCompanionRule(fareContex, fareBasis, traveller, travelSponsorInfo);
			if (isThereATravellerEligibleForCompanionRule)
				break;
		}
		
		// isTravelling is reached only when a traveller was eligible, which already needs a
		// non-null sponsor, so a null sponsor yields false here without any call on it.
		boolean isCompanionRulesApplied = isThereATravellerEligibleForCompanionRule && travelSponsorInfo.isTravelling();
		
		
		
		Log.info (this,"isCompanionRulesApplied(String fareBasis, int nbTravellers, AwardAccount award) -- isCompanionRulesApplied  :" + isCompanionRulesApplied);
		
		return isCompanionRulesApplied;
	}

	
	

	/**
	 * All six conditions must hold: the fare suffix allows the companion rule and is rebookable,
	 * the sponsor's award tier name is HON or SEN, the sponsor is travelling, and the traveller is
	 * a non-infant with reference number 2. A null sponsor gives false without any database
	 * lookup.
	 */
	private boolean isTravellerEligibleForCompanionRule (FareContext fareContext, String fareBasis, Traveller traveller, TravelSponsorInfo travelSponsorInfo) throws FareBaseException {
		
		Log.debug (this, "isTravellerEligibleForCompanionRule()");
		
		boolean isTravellerEligibleForCompanionRule = false;
		
		boolean isNonInfant = (traveller instanceof NonInfant);
		// Only a traveller whose reference number is exactly 2 can qualify; the position of the
		// traveller in the group is not looked at.
		boolean isSecondNonInfantPassenger = traveller.getReferenceNumber() == 2;
		
		if (travelSponsorInfo != null) {
			
			String primaryTravellerAwardAccountStatus = null;
			
			// A missing award account or tier level leaves the status null, which then fails the
			// HON or SEN test.
			if (travelSponsorInfo != null && 
				travelSponsorInfo.getAwardAccount() != null &&
				travelSponsorInfo.getAwardAccount().getTierLevel() != null) {
				
				primaryTravellerAwardAccountStatus = travelSponsorInfo.getAwardAccount().getTierLevel().getName();
			}
			
			// The two database lookups come first in the && chain, so they run even when a cheap
			// check such as the infant or reference-number test would fail.
			isTravellerEligibleForCompanionRule = isCompanionRuleAvailableOnAwardFare (fareContext, fareBasis) &&   
			   		  					   		  isAwardSuffixRebookable (fareBasis) &&
					   			   		  		  isPrimaryTravellerStatusIsHONorSEN (primaryTravellerAwardAccountStatus) && 
					   			   		  		  travelSponsorInfo.isTravelling() &&
					   			   		  		  isNonInfant && 
					   			   		  		  isSecondNonInfantPassenger;
		}	
		
		return isTravellerEligibleForCompanionRule;
	}
	
	/**
	 * Looked up by the fare basis suffix in the given site context, using the same one-character
	 * rule as the rebookable check.
	 */
	private boolean isCompanionRuleAvailableOnAwardFare(FareContext fareContext, String fareBasis) throws FareBaseException {
		boolean isCompanionRuleApplicable = false;
		
		isCompanionRuleApplicable = FareDatabaseHandler.isCompanionRuleApplicableOnAwardFare(parseSuffixFromFareBasis(fareBasis), 
																							 fareContext.getSiteContext()); 
		
		Log.debug (this, "Is the Fare Basis :" + fareBasis + " compatible with companion rule ?" + isCompanionRuleApplicable);
		
		return isCompanionRuleApplicable;
	}

	
	/**
	 * Resident rule availability, found by the same suffix lookup in the site context passed in.
	 */
	protected boolean isResidentRuleApplicableOnAwardFare (FareContext fareContext, String fareBasis) {
		boolean isResidentRuleApplicable = false;
		
		isResidentRuleApplicable = FareDatabaseHandler.isResidentRuleApplicableOnAwardFare(parseSuffixFromFareBasis(fareBasis), 
																							 fareContext.getSiteContext()); 
		
		Log.debug (this, "Is the Fare Basis :" + fareBasis + " compatible with resident rule ?" + isResidentRuleApplicable);
		
		return isResidentRuleApplicable;
	}
	

	/**
	 * Exact, case-sensitive match on the tier name; null gives false.
	 */
	protected boolean isPrimaryTravellerStatusIsHONorSEN (String status) {
		boolean isStatusHONorSEN = status != null && 
								   (  status.equals("HON") || 
									  status.equals("SEN"));
			
		Log.debug (this, "Is the status :" + status + " HON or SEN ?" + isStatusHONorSEN);

		return isStatusHONorSEN;
	}
	

	/**
	 * Same suffix and rebookable checks as the traveller test, but with a status supplied by the
	 * caller and without the travelling, infant and reference-number conditions.
	 */
	protected boolean isCompanionRuleApplicableOnAwardFare(FareContext fareContext, String fareBasis, String status) throws FareBaseException {
		boolean result =  isCompanionRuleAvailableOnAwardFare (fareContext, fareBasis) &&   
								   		  					   isAwardSuffixRebookable (fareBasis) &&
								   		  					   isCustomerStatusIsHONorSEN (status);
		
		Log.debug (this, "isCompanionRuleApplicableOnAwardFare() fareBasis: " + fareBasis + " status: " + status + " result: " + result);
		
		return result;
	}


	/**
	 * Same test as isPrimaryTravellerStatusIsHONorSEN, applied to any status string.
	 */
	protected boolean isCustomerStatusIsHONorSEN(String status) {
		boolean result = status != null && 
						 (  status.equals("HON") || 
						    status.equals("SEN")  );

		Log.debug (this, "isCompanionRuleApplicableOnAwardFare() status: " + status + " result: " + result);

		return	result;
	}

	
	protected int parseMilesFromFareBasis(String fareBasis) {
		int miles = 0;
		
		// The fare basis needs at least six characters or substring throws
		// StringIndexOutOfBoundsException; e.g. "ABC025" yields "025".
		String milesInFareBasis = fareBasis.substring(POS_MILES_BEGIN, POS_MILES_END);
		
		try {
			// Three digits cap the value at 999 * 1000 = 999000, so the multiplication cannot
			// overflow; a non-numeric part is logged and 0 is returned, which prices that fare
			// basis at zero miles.
			miles = Integer.parseInt(milesInFareBasis);
			miles *= 1000;
		} catch (NumberFormatException ex) {
			Log.error(this, "Award Fare Basis invalid : the miles are not correct in the fare basis :" + milesInFareBasis);
		}
		
		Log.info (this, "Fare Basis :" + fareBasis + " the miles are :" + miles);
		
		return miles;
	}
	
	
	/**
	 * Returns one traveller's miles for a fare basis: infants cost 0, others cost the published
	 * tax-exclusive quantity or the fare basis miles, halved when the companion rule applies.
	 */
	public double getMilesForTraveller  (int recommendationNumber, FareContext fareContext, String fareBasis, Traveller traveller, Itinerary itinerary, TravelSponsorInfo travelSponsorInfo) throws FareBaseException {
		
		Log.debug (this, "getMilesFromFareBasisForTraveller (Traveller traveller ) -- Begin -- ");
		double tripMiles = 0;
		
		if(traveller instanceof Infant)
			return tripMiles;
		Miles travellerMiles = null;
		
		
		/**
		 * The miles are taken from the traveller amount when pricing with
		 * published miles, otherwise they are parsed from the fare basis.
		 */
		
		double adultMiles = 0;
		
		if (fareContext.settings().isPricingWithPublishedMiles()) {
			// recommendationNumber selects which of the traveller's amounts is read.
			Amount travellerAmount = traveller.getAmount(recommendationNumber);
			
			/**
			 * If no amount is returned to the caller : 
			 *    - it does nothing
			 *    - keep the miles cost to 0 
			 */
			if (travellerAmount != null) {
				travellerMiles = travellerAmount.getMiles();
				
				if (travellerMiles != null && travellerMiles.getMilesTaxExclusive() != null) {
					adultMiles = travellerMiles.getMilesTaxExclusive().getQuantity();	
				}
			}
		} else {
			// Apart from the infant check above, the traveller type plays no part here, so every
			// non-infant gets the same base cost from the fare basis.
			adultMiles = parseMilesFromFareBasis(fareBasis);
		}
		
		// The itinerary check runs first and reloads the flight-owner list on every call; e.g.
		// 25000 base miles become 12500 for the eligible traveller.
		if (isItineraryEligibleForCompanionRule(fareContext, itinerary) 
			&& isTravellerEligibleForCompanionRule(fareContext, fareBasis, traveller, travelSponsorInfo)) {
					tripMiles = adultMiles / 2.0;
				
					// A user message goes to the context error list each time the discount
					// applies, including calls made through estimateTripMilesCost and
					// getTripMilesCost.
					ListMessageHandler.addUserMessage(FareMessages.AWARD_RULES_APPLICABLE, AWARD_RULES_APPLICABLE, fareContext.getErrorList());
					
					Log.debug (this, "getTripMilesCost ( String fareBasis, Collection travellerInfo ) -- Companion rule applicable 50% for the second pax : tripMiles*1000 :" + tripMiles);
		} else {
			tripMiles = adultMiles;
			Log.debug (this, "getTripMilesCost ( String fareBasis, Collection travellerInfo ) -- No Discount -- tripMiles*1000 :" + tripMiles);
		}
		
		Log.debug (this, "getTripMilesCost ( String fareBasis, Collection travellerInfo ) -- End");
	
		
		return tripMiles;
	}

	
	protected boolean isItineraryEligibleForCompanionRule (FareContext fareContext, Itinerary itinerary) {

		Log.debug (this, "isItineraryEligibleForCompanionRule()");
		
		boolean isCompanionRulesEligible = true;

		// Marketing carrier codes whose flight-owner agreement type is NO_COMPANI, ignoring case.
		HashSet companionRulesNotEligibleAirlines = new HashSet();

		DataList flightOwnerList = 
			FareDatabaseHandler.getList(fareContext.getSiteContext(), "SITE_SITE_FLIGHT_OWNER");
		String agreementType;
		String marketingCarrier;
		int size = flightOwnerList.size();
		DataList listFlightOwner ;
		for (int index =0; index < size; index++) {
			listFlightOwner = flightOwnerList.getDataListAt(index);
			agreementType = listFlightOwner.getStringAt(FareDatabaseHandler.FLIGHTOWNER_POSITION_AGREEMENT_TYPE);
			marketingCarrier = listFlightOwner.getStringAt(FareDatabaseHandler.FLIGHTOWNER_POSITION_MARKETING_CARRIER);

			if (EXCEPTION_COMPANION_RULES.equalsIgnoreCase(agreementType)) {
					companionRulesNotEligibleAirlines.add(marketingCarrier);
			}
		}
	
		// A null itinerary has no segments and so counts as eligible, as does any itinerary when
		// the flight-owner list has no excluded carrier.
		int numberOfElements = 0;
		if (itinerary != null)
			numberOfElements = itinerary.size();
		for (int j=0; j < numberOfElements; j++) {
			Element element = itinerary.getElement(j);
			
			int numberOfSegments = element.getNumberOfSegments();
			for (int k=0; k < numberOfSegments; k++) {
				Segment segment = element.getSegment(k);
				
				String airlineCode = segment.getAirline();

				// One excluded carrier on any segment makes the whole itinerary ineligible; the
				// loop keeps scanning, but the result cannot return to true.
				if (companionRulesNotEligibleAirlines.contains(airlineCode)) {
					isCompanionRulesEligible = false;
				}
			}
		}

		return isCompanionRulesEligible;
	}


	/**
	 * True only when the sponsor has an award account and the fare basis suffix is rebookable; a
	 * null sponsor gives false.
	 */
	public boolean isAwardTripRebookable(Trip trip, TravelSponsorInfo travelSponsor, String fareBasis) {
		AwardAccount award = travelSponsor != null ? travelSponsor.getAwardAccount() : null;
		
		return award != null && isAwardSuffixRebookable(fareBasis);
	}


	/**
	 * Sums getMilesForTraveller over the group for the given recommendation, with infants adding
	 * 0; m_fareContext must already be set, and unlike getTripMilesCost no award account is
	 * required.
	 */
	public double estimateTripMilesCost(int recommendationNumber, 
										String fareBasis, 
										TravellerGroup travellerGroup, 
										TravelSponsorInfo travelSponsorInfo,
										Itinerary itinerary)
	throws FareBaseException {

		double tripMiles = 0;
		
		Iterator i = travellerGroup.iterator();
		while(i.hasNext()) {	
			Traveller traveller = (Traveller) i.next();
			tripMiles += getMilesForTraveller(recommendationNumber, m_fareContext, fareBasis, traveller, itinerary, travelSponsorInfo);
		}

		Log.debug (this, "getTripMilesCost ( String fareBasis, Collection travellerInfo ) -- End");

		return tripMiles;
	}
	
	/**
	 * Same as the other overload with the parameters in another order, but the result is cut to a
	 * whole number before being returned as double, e.g. 12500.7 becomes 12500.0.
	 */
	public double getMilesForTraveller  (int recommendationNumber, FareContext fareContext, Traveller traveller, Itinerary itinerary, String fareBasis, TravelSponsorInfo travelSponsorInfo) throws FareBaseException {
		double milesCost = (int) getMilesForTraveller (recommendationNumber, fareContext, fareBasis, traveller, itinerary, travelSponsorInfo);
		return milesCost;
	}
	
	
	/**
	 * Uses recommendation 0 and the trip's own traveller group; a null sponsor, or one without an
	 * award account, returns 0 without pricing anyone.
	 */
	public double getTripMilesCost (Trip trip, TravelSponsorInfo travelSponsorInfo, String fareBasis) throws FareBaseException {
	
		double tripMiles = 0;
		
	
		Itinerary itinerary = trip.getItinerary();
		TravellerGroup travellerGroup = trip.getTravellerGroup();

		if (travelSponsorInfo != null && travelSponsorInfo.getAwardAccount() != null) {
			Iterator i = travellerGroup.iterator();
			
			while(i.hasNext()) {	
				Traveller traveller = (Traveller) i.next();	
				tripMiles += getMilesForTraveller (0, m_fareContext, fareBasis, traveller, itinerary, travelSponsorInfo);
			}
						
			Log.debug (this, "getTripMilesCost ( String fareBasis, Collection travellerInfo ) -- End");
			return tripMiles;	
		} 

		return tripMiles;
	}

	
	public String getFirstFareBasisForFirstSegment(Trip trip) {
		// Expects at least one PnrTickets, one ticket and one ticket segment entry, since the
		// chain reads position 0 at each level.
		return trip.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).getFareBasis();
	}

}
