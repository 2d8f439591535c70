/*
 * Selects markup, discount or commission rules for a priced trip list, then turns them into fee
 * amounts on tickets, PNR ticket groups and trips. process runs first: it reads site parameters
 * and chooses between the NGFEE agent-fee engine, the JCP rules engine, fixed site parameters and
 * a stored-procedure lookup, attaching ApplicableFee objects to the trip list and, for the two
 * engines, to each trip. applyFee runs afterwards: it copies fees from the requested
 * recommendation onto the first trip's tickets, converts a markup's currency, computes per-ticket
 * values, and stores their sums per PNR group and per trip as Fee entries. createMarkupCriteria
 * builds the per-trip matching criteria that both engines use.
 */
package com.dalrotia.ocg.standard.business.fare.feemanagement;

import com.dalrotia.jcp.standard.fee.agentfee.AgentFeeCriteria;
import com.dalrotia.jcp.standard.fee.agentfee.AgentFeeResult;
import com.dalrotia.jcp.standard.fee.properties.FeeDisplay;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.command.price.Pricing;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeHidden;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.PercentageType;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement.MarkupCriteriaData;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareTypeUtils;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.AbstractMarkupAndDiscountManager;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.MarkupDiscountOperations;
import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.MarkupDiscountRule;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.drools.core.util.StringUtils;

/**
 * This class will be in charge to collect applicable fees for a trip list after faring and to apply the markup,
 * discount or commission to the trips.
 * <p>
 */
public class MarkupDiscountManager extends AbstractMarkupAndDiscountManager {

	/** s_logger */
	private static Logger s_logger = LoggerFactory.getLogger(MarkupDiscountManager.class);

	/** Boolean to check the NGFEE */
	private boolean m_isNGFeeEnabled;

	/** static int constant to represent the fee type Markup */
	final static int FEE_TYPE_MKP = 0;
	final static int DECIMAL_DIGIT = 2;
	final static int PERCENT_VALUE = 100;

	/**
	 * Initialize all needed member.
	 * 
	 * @param i_fareContext the fare context to get all parameters
	 */
	public MarkupDiscountManager(FareContext i_fareContext) {
		// The fare context is stored first because the site context, and every site parameter read
		// in this class, come from it.
		m_fareContext = i_fareContext;
		m_siteContext = i_fareContext.getSiteContext();
		// The flag is true only when the fee mode is exactly NGFEE; a null or any other value
		// leaves it false, since equals is called on the constant.
		String feeMode = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_FEE_MODE");
		if ("NGFEE".equals(feeMode)) {
			m_isNGFeeEnabled = true;
		} else {
			m_isNGFeeEnabled = false;
		}
	}

	/**
	 * @param i_tripList the trip list to manage
	 * @param request request
	 * @param i_fareContext fare context
	 * @param i_between between
	 * @param i_globalPricing global pricing
	 * @throws InvalidMarkupDiscountException if retrieved markups and discounts are not valid
	 */
	public void process(TripList i_tripList, DataMap request, FareContext i_fareContext,
			DataMapBuilderContext i_between, Pricing i_globalPricing) throws InvalidMarkupDiscountException,
			FareBaseException {
		s_logger.info("process(TripList tripList)");
		boolean allowServiceFee = false;
		boolean allowAgentCommission = false;
		final String commissionMode = "AIR_MARKUP_RULE";
		// Service-fee rules are considered only when SITE_ALLOW_SERVICE_FEE is non-zero and the
		// AIR_MARKUP_RULE mode is allowed for the site; otherwise allowServiceFee stays false and
		// the non-engine branch below is taken.
		allowAgentCommission = FareDatabaseHandler.getIntegerParameter(m_siteContext, "SITE_ALLOW_SERVICE_FEE")
				.intValue() != 0;
		if (allowAgentCommission) {
			allowServiceFee = allowServiceFeeMode(commissionMode, m_siteContext);
		}

		// Because && binds tighter than ||, a flex-pricer flow returns whatever allowServiceFee
		// is; only the two master-pricer flows depend on it.
		Settings m_settings = m_fareContext.settings();
		// nothing to do for flex-pricer or master-pricer flows unless the agent markup is enabled
		if (m_settings.isFlexPricerFlow() || ((m_settings.isOldMasterPricerFlow()) || m_settings.isMasterPricerFlow())
				&& !allowServiceFee)
			return;

		String siteTripType = null;
		String currency = null;
		// SITE_USE_SITE_FEE only matters when service fees are off; there it chooses fixed site
		// parameters over the stored-procedure rule lookup.
		boolean useSiteParameters = FareDatabaseHandler.getBooleanParameter(m_siteContext,
				"SITE_USE_SITE_FEE");
		try {
			// The anticipated currency becomes the target currency passed to every
			// createApplicableFee call below; a failure here ends process with
			// InvalidMarkupDiscountException, before any rule lookup.
			currency = FareTools.anticipateFareQuoteCurrency(m_siteContext, i_tripList);
		} catch (FareBaseException e) {
			s_logger.error("Unable to anticipate fare quote currency", e);
			throw new InvalidMarkupDiscountException("Unable to anticipate fare quote currency", e);
		}
		// Descriptor : we can have a markup OR a commission both mutually exclusive
		if (allowServiceFee) {
			// Both engines match on the O, R or M value computed by adjustTripType from the
			// itinerary and trip shapes, not on the itinerary's own trip type.
			siteTripType = adjustTripType(i_tripList);

			final String feeMode = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_FEE_MODE");
			// NGFEE sends matching to the agent-fee engine, which is queried with all criteria at
			// once; any other fee mode uses the JCP engine one trip at a time.
			final boolean isNGFee = "NGFEE".equals(feeMode);

			if (isNGFee) {
				processNGFeeRulesEngine(i_tripList, siteTripType, currency, i_fareContext.getSiteContext());
			} else {
				processJCPRulesEngine(i_tripList, siteTripType, currency);
			}
		} else {
			if (useSiteParameters) {
				// A null result adds no fee, so the commission check below then finds nothing.
				final ApplicableFee applicableFee = loadApplicableFeeFromSiteParameters(currency, true);
				if (applicableFee != null)
					i_tripList.addApplicableFee(applicableFee);
			} else {
				// This path yields at most one rule for the whole trip list, built from the
				// requested itinerary; several stored matches raise
				// InvalidMarkupDiscountException.
				final MarkupDiscountRule rule = getFaringMarkupDiscountApplicableRule(i_tripList, m_siteContext);
				if (rule != null) {
					// Only a type-0 rule with a fixed amount switches the target currency to the
					// rule's own currency; percentages and other types keep the anticipated fare
					// currency.
					if (rule.getType().intValue() == FEE_TYPE_MKP && rule.getAmount() != null) {
						currency = rule.getCurrency();
					}
					final ApplicableFee applicableFee = createApplicableFee(rule.getType(), rule.getAmount(),
							rule.getPercentage(), rule.getCurrency(), currency, rule.getFeeToBeHidden());
					final String ruleName = rule.getRuleName();
					// The rule name and its modification date travel with the fee as additional
					// information.
					final ApplicableFeeAdditionalInfo mkpDscntInfo = new ApplicableFeeAdditionalInfo(ruleName,
							rule.getModificationDate());
					applicableFee.addAdditionalInformation(mkpDscntInfo);
					if (s_logger.isInfoEnabled())
						s_logger.info("Name of the applicable rule : " + ruleName);
					i_tripList.addApplicableFee(applicableFee);
				} else {
					s_logger.info("No applicable rule for these criteria");
				}
			}
			if (i_tripList.hasApplicableFee()) {
				// Only the list's first fee decides; its type code is parsed as an integer, so a
				// non-numeric code throws NumberFormatException.
				final ApplicableFee applicableFee = i_tripList.getApplicableFeeAt(0);
				final String codeString = applicableFee.getType().getCode();
				final int applicableFeeCode = Integer.valueOf(codeString).intValue();
				// a commission requires the trip list to be priced again
				if (1 == applicableFeeCode) {
					if (i_tripList.hasTrip()) {
						i_tripList.remove(0);
					}
					i_globalPricing.globalPricing(request, i_tripList);
				}
			}
		}
	}

	/**
	 * @param i_tripList trip list
	 * @param tripType trip type
	 * @param currency currency
	 * @param siteContext site context
	 * @throws InvalidMarkupDiscountException if retrieved markups and discounts are not valid
	 */
	protected void processNGFeeRulesEngine(final TripList i_tripList, final String tripType,
			String currency, final SiteContext siteContext) throws InvalidMarkupDiscountException {

		// The identity map keys each Trip object to its own criteria, so trips that compare equal
		// still keep separate entries for the lookup loop below.
		IdentityHashMap<Trip, AgentFeeCriteria> mappingMap = null;
		mappingMap = new IdentityHashMap<Trip, AgentFeeCriteria>();

		final Set<AgentFeeCriteria> criteriaList = collectListOfCriteria(mappingMap, i_tripList, tripType);
		// The engine is called once with the whole criteria set before the per-trip lookups
		// through getNGFeeRule.
		getNGFeeRules(criteriaList, siteContext);

		for (int i = 0; i < i_tripList.getNumberOfTrips(); i++) {
			// Every trip has an entry because collectListOfCriteria mapped all of them; a null
			// rule only logs and leaves that trip without a fee.
			final AgentFeeCriteria criteria = mappingMap.get(i_tripList.getTripAt(i));
			final AgentFeeResult rule = getNGFeeRule(criteria);
			if (rule != null) {
				Float amount = null;
				Float percentage = null;
				PercentageType type = null;
				// A percentage type is set only when the rule has both a percentage and a type
				// name; valueOf throws IllegalArgumentException if the name matches no
				// PercentageType constant.
				if (rule.getRulePercentage() != null) {
					percentage = rule.getRulePercentage();
					if (rule.getRulePercentageType() != null) {
						type = PercentageType.valueOf(rule.getRulePercentageType());
					}
				}
				// A fixed amount replaces the target currency with the rule's fixed currency.
				// Because currency is the method parameter, the new value carries over to later
				// trips in this loop.
				if (rule.getFixAmount() != null) {
					currency = rule.getFixCurrency();
					amount = rule.getFixAmount().floatValue();
				}
				ApplicableFeeHidden feeHideIn = null;
				boolean isFeeToBeHidden = false;
				// Only IN_TAX or IN_FARE marks the fee hidden, mapped to TAX or FARE; any other
				// hide value, or none, leaves it visible with a null hide target.
				if (rule.getHideIn() != null
						&& (rule.getHideIn().getValue().equals(FeeDisplay.IN_TAX.toString()) || rule.getHideIn()
								.getValue().equals(FeeDisplay.IN_FARE.toString()))) {
					if (rule.getHideIn().getValue().equals(FeeDisplay.IN_TAX.toString())) {
						feeHideIn = ApplicableFeeHidden.TAX;
						isFeeToBeHidden = true;
					} else {
						feeHideIn = ApplicableFeeHidden.FARE;
						isFeeToBeHidden = true;
					}
				}
				// Each NGFEE rule is recorded with fee type 0 (FEE_TYPE_MKP); amount and
				// percentage may both be set, or both be null.
				final ApplicableFee applicableFee = createApplicableFee(Integer.valueOf(FEE_TYPE_MKP), amount, percentage,
						rule.getFixCurrency(), currency, isFeeToBeHidden, feeHideIn, type);
				final String ruleName = rule.getRuleName();
				final ApplicableFeeAdditionalInfo mkpDscntInfo = new ApplicableFeeAdditionalInfo();
				mkpDscntInfo.setRuleName(ruleName);
				applicableFee.addAdditionalInformation(mkpDscntInfo);
				if (s_logger.isInfoEnabled())
					s_logger.info("Name of the applicable rule : " + ruleName);
				// The same fee is attached to the trip and appended to the trip list, so the list
				// gets one fee per matched trip in trip order; unmatched trips add nothing, and
				// list positions then no longer match trip positions.
				i_tripList.getTripAt(i).addApplicableFee(applicableFee);
				i_tripList.addApplicableFee(applicableFee);
			} else {
				s_logger.info("No applicable rule for these criteria");
			}
		}
	}

	/**
	 * @param i_tripList trip list
	 * @param tripType trip type
	 * @param currency currency
	 */
	protected void processJCPRulesEngine(final TripList i_tripList, final String tripType,
			String currency) {
		// Normal  flow for JCP
		for (int i = 0; i < i_tripList.getNumberOfTrips(); i++) {
			// initialize runs before every getMatchingRule call, each time with the same site, the
			// AIR product and the same trip type.
			final MarkupCriteriaData criterion = createMarkupCriteria(i_tripList.getTripAt(i), tripType);
			initialize(m_siteContext, "AIR", tripType);
			final MarkupDiscountRule rule = getMatchingRule(criterion);
			if (rule != null) {
				// As in the NGFEE path, a fixed amount switches the target currency, and the
				// switch persists for later trips in the loop.
				if (rule.getAmount() != null) {
					currency = rule.getCurrency();
				}
				ApplicableFeeHidden feeToHide = null;

				// A hide value equal to TAX, ignoring case, maps to TAX and any other non-null
				// value maps to FARE; null leaves feeToHide null. Whether the fee is hidden at all
				// comes from rule.getFeeToBeHidden().
				if (rule.getHideIn() != null) {
					if (rule.getHideIn().equalsIgnoreCase(ApplicableFeeHidden.TAX.toString())) {
						feeToHide = ApplicableFeeHidden.TAX;
					} else
						feeToHide = ApplicableFeeHidden.FARE;
				}
				final ApplicableFee applicableFee = createApplicableFee(rule.getType(), rule.getAmount(), rule.getPercentage(),
						rule.getCurrency(), currency, rule.getFeeToBeHidden(), feeToHide, null);
				final String ruleName = rule.getRuleName();
				final ApplicableFeeAdditionalInfo mkpDscntInfo = new ApplicableFeeAdditionalInfo(ruleName,
						rule.getModificationDate());
				applicableFee.addAdditionalInformation(mkpDscntInfo);
				if (s_logger.isInfoEnabled())
					s_logger.info("Name of the applicable rule : " + ruleName);
				i_tripList.getTripAt(i).addApplicableFee(applicableFee);
				i_tripList.addApplicableFee(applicableFee);
			} else {
				s_logger.info("No applicable rule for these criteria");
			}
		}
	}

	/**
	 * @param i_mappingMap map
	 * @param i_tripList trip list
	 * @param tripType trip type
	 * @return set of agent fee criterias
	 */
	protected Set<AgentFeeCriteria> collectListOfCriteria(final IdentityHashMap<Trip, AgentFeeCriteria> i_mappingMap,
			final TripList i_tripList, final String tripType) {
		// MarkupCriteriaData is stored directly as the AgentFeeCriteria. Each trip is put in the
		// map even when its criteria equal another trip's, while the set keeps only one entry per
		// distinct criteria, so the engine sees no duplicates.
		final HashSet<AgentFeeCriteria> criteriaList = new HashSet<AgentFeeCriteria>();
		for (int i = 0; i < i_tripList.getNumberOfTrips(); i++) {
			final MarkupCriteriaData criterion = createMarkupCriteria(i_tripList.getTripAt(i), tripType);
			i_mappingMap.put(i_tripList.getTripAt(i), criterion);
			criteriaList.add(criterion);
		}
		return criteriaList;
	}

	/**
	 * @param i_tripList trip list
	 * @return the trip type of the trip list
	 */
	protected String adjustTripType(TripList i_tripList) {
		// The default is M. A two-element request whose return mirrors the outbound end cities
		// gives R, unless there are several trips and the first trip's itinerary has fewer than
		// two elements, which gives O. A one-element request, or that same several-trip shape on a
		// non-mirrored request, gives O. Example: a request PAR-NYC, NYC-PAR with one two-element
		// trip gives R; a request PAR-NYC, NYC-LON with one two-element trip gives M.
		String tripTypeForFeeRulesEngine = "M";
		final Itinerary requestedItinerary = i_tripList.getRequestedItinerary();
		if ((requestedItinerary.getNumberOfElements() == 2) && isRealRoundTrip(requestedItinerary)) {
			if ((i_tripList.getNumberOfTrips() > 1) && (i_tripList.getTripAt(0).getItinerary().getElements().size() < 2)) {
				tripTypeForFeeRulesEngine = "O";
			} else {
				tripTypeForFeeRulesEngine = "R";
			}
		} else if ((requestedItinerary.getNumberOfElements() == 1)
				|| ((i_tripList.getNumberOfTrips() > 1) && (i_tripList.getTripAt(0).getItinerary().getElements().size() < 2))) {
			tripTypeForFeeRulesEngine = "O";
		}
		return tripTypeForFeeRulesEngine;
	}

	/**
	 * @param requestedItinerary requested itinerary
	 * @return if a real round trip or not
	 */
	private boolean isRealRoundTrip(final Itinerary requestedItinerary) {
		boolean isRealRoundTrip = false;
		// The method compares only end points, ignoring case: the itinerary departure against the
		// last arrival of element 1, and the last arrival of element 0 against the first departure
		// of element 1. Connections inside each element do not matter. It reads elements 0 and 1,
		// and adjustTripType calls it only for two-element itineraries.
		final String outLocationDep = requestedItinerary.getItineraryDeparture();
		final Element firstElement = requestedItinerary.getElement(0);
		final String outLocationArr = firstElement.getSegment(firstElement.getNumberOfSegments() - 1).getArrival().getCity();

		final Element lastElement = requestedItinerary.getElement(1);
		final String inLocationDep = lastElement.getSegment(0).getDeparture().getCity();
		final String inLocationArr = lastElement.getSegment(lastElement.getNumberOfSegments() - 1).getArrival().getCity();

		if (outLocationDep.equalsIgnoreCase(inLocationArr) && outLocationArr.equalsIgnoreCase(inLocationDep)) {
			isRealRoundTrip = true;
		}
		return isRealRoundTrip;
	}

	/**
	 * @param i_trip the trip for which we want collect criteria to find matching rule.
	 * @param tripType trip type
	 * @return MarkupCriteriaData with information to find matching rule
	 */
	protected MarkupCriteriaData createMarkupCriteria(final Trip i_trip, String tripType) {
		final Itinerary itinerary = i_trip.getItinerary();

		Arrival arrival = null;
		Location arrivalLocation;
		// For O and R the arrival is the end of the first element; any other value, null included,
		// becomes M with the arrival taken from the end of the last element.
		if (tripType != null && (tripType.equalsIgnoreCase("O") || tripType.equalsIgnoreCase("R"))) {
			final Element firstElement = itinerary.getElement(0);
			arrival = firstElement.getSegment(firstElement.getNumberOfSegments() - 1).getArrival();
			arrivalLocation = arrival.getFullLocation();
		} else {

			tripType = "M";
			final Element lastElement = itinerary.getElement(itinerary.size() - 1);
			arrival = lastElement.getSegment(lastElement.getNumberOfSegments() - 1).getArrival();
			arrivalLocation = lastElement.getSegment(lastElement.getNumberOfSegments() - 1).getArrival().getFullLocation();
		}

		// The validating carrier is used first. If it is absent, the first segment's airline is
		// used only when that segment is flagged ticket-less access; otherwise the airline stays
		// null.
		String airline = i_trip.getValidatingCarrier();
		if (airline == null) {
			final Boolean isTicketLessAccessFlight = itinerary.getElement(0).getSegment(0).isTicketLessAccessFlight();
			if (isTicketLessAccessFlight != null && isTicketLessAccessFlight.booleanValue()) {
				airline = itinerary.getElement(0).getSegment(0).getAirline();
			}
		}
		final String arrivalCity = arrival.getCity();
		final String arrivalCountry = arrival.getCountry();
		final String arrivalState = arrivalLocation.getState();
		final String departureCity = itinerary.getElement(0).getSegment(0).getDeparture().getCity();
		final String departureCountry = itinerary.getElement(0).getSegment(0).getDeparture().getCountry();
		final String departureState = itinerary.getElement(0).getSegment(0).getDeparture().getFullLocation().getState();
		// The departure date of the first segment is the value stored below as the booking date.
		final Date bookingDate = itinerary.getElement(0).getSegment(0).getDeparture().getDate();

		final Set<String> cabinSet = new HashSet<String>();
		final Set<String> rbdSet = new HashSet<String>();
		final Set<String> fareTypeSet = new HashSet<String>();
		final Set<String> fareBasisSet = new HashSet<String>();

		// Amounts are per traveller: the trip total and the fare without tax are divided by the
		// traveller count in float. For example, a total of 300 for 3 travellers gives 100.0. With
		// zero travellers the result is Infinity or NaN, and the BigDecimal conversion below then
		// throws NumberFormatException.
		final float totalAmount = i_trip.getAmount().getAmount() / i_trip.getTravellerGroup().getTravellers().size();
		final float fareAmount = i_trip.getAmount().getAmountWithoutTax() / i_trip.getTravellerGroup().getTravellers().size();
		final String fareCurrency = i_trip.getAmount().getCurrency();

		for (int pnrTicketsIndex = 0; pnrTicketsIndex < i_trip.getNumberOfPnrTickets(); pnrTicketsIndex++) {
			final PnrTickets pnrTickets = i_trip.getPnrTicketsAt(pnrTicketsIndex);
			for (int ticketIndex = 0; ticketIndex < pnrTickets.getNumberOfTickets(); ticketIndex++) {
				final Ticket ticket = pnrTickets.getTicketAt(ticketIndex);
				String fareType = ticket.getFareType();
				if (fareType != null) {

					// RC maps straight to C. Other codes go through FareTypeUtils.getFareType, and
					// a U result becomes C when the ticket carries a non-empty corporate id.
					if (fareType.equalsIgnoreCase("RC")) {
						fareType = "C";
					} else {

						fareType = FareTypeUtils.getFareType(fareType);
						// if a corporate id is entered within a public fare, then we must consider it as a corporate and not public
						if (!StringUtils.isEmpty(ticket.getCorporateId())
								&& fareType.equals("U")) {
							fareType = "C";
						}
					}
					fareTypeSet.add(fareType);
				}
				// Cabin codes, RBDs and fare bases are gathered over every segment of every ticket
				// in all PNR groups, skipping nulls.
				for (int segDataIndex = 0; segDataIndex < ticket.getNumberOfTicketSegmentData(); segDataIndex++) {
					final TicketSegmentData ticketSegmentData = ticket.getTicketSegmentDataAt(segDataIndex);
					final Cabin cabin = ticketSegmentData.getCabin();
					if (cabin != null) {
						cabinSet.add(cabin.getCode());
					}
					final String rbd = ticketSegmentData.getRbd();
					if (rbd != null) {
						rbdSet.add(rbd);
					}
					final String fareBasis = ticketSegmentData.getFareBasis();
					if (fareBasis != null) {
						fareBasisSet.add(fareBasis);
					}
				}
			}
		}
		final MarkupCriteriaData criteriaData = new MarkupCriteriaData();

		criteriaData.setAirline(airline);
		criteriaData.setArrival(arrivalCity);
		criteriaData.setArrivalCountry(arrivalCountry);
		criteriaData.setDeparture(departureCity);
		criteriaData.setDepartureCountry(departureCountry);
		criteriaData.setProductType("AIR");
		criteriaData.setStateProvinceArrival(arrivalState);
		criteriaData.setStateProvinceDeparture(departureState);
		criteriaData.setTripType(tripType);

		// A criterion is set only when all tickets agree on one value; zero or several distinct
		// values leave it unset. For example, cabins {Y} set Y, while {Y, C} set nothing.
		if (fareTypeSet.size() == 1) {
			final Iterator<String> it = fareTypeSet.iterator();
			criteriaData.setFareType(it.next());
		}
		if (cabinSet.size() == 1) {
			final Iterator<String> it = cabinSet.iterator();
			criteriaData.setCabin(it.next());
		}

		if (rbdSet.size() == 1) {
			final Iterator<String> it = rbdSet.iterator();
			criteriaData.setRBD(it.next());
		}

		if (fareBasisSet.size() == 1) {
			final Iterator<String> it = fareBasisSet.iterator();
			criteriaData.setFareBasis(it.next());
		}

		// Converting through String.valueOf keeps the float's short decimal form, so 100.1f
		// becomes 100.1 rather than its exact binary expansion. Both the total and the fare
		// currency take the trip amount currency.
		criteriaData.setTotalAmount(new BigDecimal(String.valueOf(totalAmount)));
		criteriaData.setFareAmount(new BigDecimal(String.valueOf(fareAmount)));
		criteriaData.setTotalCurrency(fareCurrency);
		criteriaData.setFareCurrency(fareCurrency);
		criteriaData.setBookingDate(bookingDate);

		return criteriaData;
	}

	/**
	 * Apply markup or discount for a agent commission too.
	 * 
	 * @param i_tripList trip list
	 * @throws FareBaseException whenever mark up and/or discount is null or markup is negative.
	 */
	public void applyFee(TripList i_tripList) throws FareBaseException {
		s_logger.info("applyFee(TripList tripList)");
		boolean allowServiceFee = false;
		boolean allowAgentCommission = false;
		final String commissionMode = "AIR_MARKUP_RULE";
		// The gating is the same as in process: service-fee handling applies only when the site
		// allows it and the AIR_MARKUP_RULE mode is on.
		allowAgentCommission = FareDatabaseHandler.getIntegerParameter(m_siteContext, "SITE_ALLOW_SERVICE_FEE")
				.intValue() != 0;
		if (allowAgentCommission) {
			allowServiceFee = allowServiceFeeMode(commissionMode, m_siteContext);
		}

		// Requested fees are merged onto the first trip's tickets before the currency check and
		// the value computation, so the per-ticket fees read below include them.
		mergeRequestedApplicableFees(i_tripList);

		// A type-0 fee is converted into the first trip's faring currency before any amount is
		// computed.
		checkMarkupCurrency(i_tripList, m_siteContext);
		final Iterator applicableFeeIterator = i_tripList.applicableFeeIterator();

		// The list-wide fees are condensed into a map that is read below through TYPE_KEY_NAME,
		// AMOUNT_KEY_NAME and PNR_APPLICABILITY; a null map means nothing is applied.
		Map requestedFeeInfo = getRequestedFeeInfo(applicableFeeIterator);

		if (requestedFeeInfo != null) {
			final int feeType = ((Integer) requestedFeeInfo.get(TYPE_KEY_NAME)).intValue();
			boolean isPNRApplicable = false;
			// PNR applicability defaults to false when the key is missing.
			if (requestedFeeInfo.containsKey(PNR_APPLICABILITY)) {
				isPNRApplicable = ((Boolean) requestedFeeInfo.get(PNR_APPLICABILITY)).booleanValue();
			}

			for (int tripIndex = 0; tripIndex < i_tripList.getNumberOfTrips(); tripIndex++) {
				// A trip is processed only when the list has an applicable fee at the same index.
				if (i_tripList.getApplicableFeeAt(tripIndex) != null) {
					final Trip currentTrip = i_tripList.getTripAt(tripIndex);

					float tripValue = 0.0f;
					for (int pnrTicketsIndex = 0; pnrTicketsIndex < currentTrip.getNumberOfPnrTickets(); pnrTicketsIndex++) {

						// This counts non-infant passengers for addApplicableFeeToPNR. It grows
						// only in the ticket-level branch, so it stays 0 in the PNR-level branch.
						int pnrTicketNumberOfNonInfant = 0;

						final PnrTickets pnrTickets = currentTrip.getPnrTicketsAt(pnrTicketsIndex);

						final PnrTickets.TicketIterator ticketIterator = pnrTickets.nonInfantTicketIterator();

						float pnlValue = 0.0f;
						// At PNR level the group value comes from calculateFeeAtPNRLevel. Each
						// ticket then gets its own fee from its own applicable fees, or, when it
						// has none, from the list's fees converted to per-passenger shares. The
						// per-ticket return value is not used here.
						if (isPNRApplicable) {
							pnlValue = calculateFeeAtPNRLevel(requestedFeeInfo, pnrTickets);
							if (requestedFeeInfo == null) {
								throw new InvalidMarkupDiscountException(
										"The markup or discount defined is invalid, it must not be set to 0");
							}
							final float pnrValueFromTickets = 0.0f;
							while (ticketIterator.hasNext()) {
								final Ticket ticket = ticketIterator.next();
								Iterator applicableFeePerTicketIterator = null;
								if (ticket.hasApplicableFee()) {
									applicableFeePerTicketIterator = ticket.applicableFeeIterator();
								} else {
									applicableFeePerTicketIterator = convertPnrToTicketApplicableFees(pnrTickets,
											i_tripList.applicableFeeIterator());
								}
								final Map requestedFeePerTicketInfo = getRequestedFeeInfo(applicableFeePerTicketIterator);
								final Fee fee = new Fee(feeType);
								calculateFeeAtTicketLevel(requestedFeePerTicketInfo, ticket, fee, pnrValueFromTickets);
							}
						} else {
							// At ticket level the running PNR total is passed through
							// calculateFeeAtTicketLevel, which returns the new total. When service
							// fees are allowed and the trip has its own fees, those replace the
							// list-wide fee info, and the replacement stays in requestedFeeInfo
							// for later trips.
							while (ticketIterator.hasNext()) {
								final Ticket ticket = ticketIterator.next();
								Fee fee = null;
								fee = new Fee(feeType);
								if (allowAgentCommission) {
									if (allowServiceFee && currentTrip.hasApplicableFee()) {
										requestedFeeInfo = getRequestedFeeInfo(currentTrip.applicableFeeIterator());
									}
								}
								pnlValue = calculateFeeAtTicketLevel(requestedFeeInfo, ticket, fee, pnlValue);

								pnrTicketNumberOfNonInfant += ticket.getNumberOfNonInfant();
							}
						}

						// For type 1 with no amount in the fee info, the PNR value is added with
						// flag 1 and the trip value is set to it rather than summed. Otherwise the
						// flag is 0 and the trip value accumulates. For example, groups worth 10
						// and 15 give a trip value of 15 in the first case and 25 in the second.
						Fee fee = new Fee(feeType);
						if ((feeType == 1) && (requestedFeeInfo.get(AMOUNT_KEY_NAME)) == null) {
							fee.addValue(pnlValue, 1);
							tripValue = pnlValue;
						} else {
							fee.addValue(pnlValue, 0);
							tripValue += pnlValue;
						}
						pnrTickets.getAmount().addFee(fee);

						// Outside the agent service-fee path the PNR group records the list's
						// fees; inside it, the group records the trip's own fees, if there are
						// any.
						if (!(allowAgentCommission && allowServiceFee) && i_tripList.hasApplicableFee()) {
							addApplicableFeeToPNR(pnrTickets, pnrTicketNumberOfNonInfant,
									i_tripList.applicableFeeIterator());
						} else if (currentTrip.hasApplicableFee()) {
							addApplicableFeeToPNR(pnrTickets, pnrTicketNumberOfNonInfant,
									currentTrip.applicableFeeIterator());
						}
					}

					// The trip total is stored with the same flag rule that was used for the PNR
					// fees.
					Fee fee = new Fee(feeType);
					if ((feeType == 1) && (requestedFeeInfo.get(AMOUNT_KEY_NAME)) == null) {
						fee.addValue(tripValue, 1);
					} else {
						fee.addValue(tripValue, 0);
					}
					currentTrip.getAmount().addFee(fee);
				}
			}
		}
	}

	/**
	 * This method is used for faring to get the applicable markup or discount rule. The requested itinerary of the trip
	 * list gives the origin and destination of the search.
	 * 
	 * @param i_tripList trip list
	 * @param i_siteContext the site context to get site id and office id
	 * @return markup or discount applicable rule, null if there is no applicable matching rule.
	 * @throws InvalidMarkupDiscountException if an error occurred when collecting the markup and discount rule matching the criteria
	 */
	private static MarkupDiscountRule getFaringMarkupDiscountApplicableRule(TripList i_tripList,
			SiteContext i_siteContext) throws InvalidMarkupDiscountException {
		List rule;
		final Itinerary itinerary = i_tripList.getRequestedItinerary();
		// This lookup uses the requested itinerary's own trip type: O and R take the end of the
		// first element as the arrival, and any other value becomes M with the end of the last
		// element.
		String tripType = itinerary.getTripType();
		Arrival arrival = null;
		if (tripType != null && (tripType.equalsIgnoreCase("O") || tripType.equalsIgnoreCase("R"))) {
			final Element firstElement = itinerary.getElement(0);
			arrival = firstElement.getSegment(firstElement.getNumberOfSegments() - 1).getArrival();
		} else {
			tripType = "M";
			final Element lastElement = itinerary.getElement(itinerary.size() - 1);
			arrival = lastElement.getSegment(lastElement.getNumberOfSegments() - 1).getArrival();
		}
		// The airline starts as the first segment's and becomes the wildcard * as soon as any
		// segment has a different airline; a sold cabin of M likewise becomes *.
		String airline = itinerary.getElement(0).getSegment(0).getAirline();
		String farePartition = itinerary.getSoldCabin();
		if (farePartition.equals("M")) {
			farePartition = "*";
		}
		for (int i = 0; i < itinerary.size(); i++) {
			final Element element = itinerary.getElement(i);
			for (int j = 0; j < element.size(); j++) {
				final Segment segment = element.getSegment(j);

				if (!segment.getAirline().equals(airline)) {
					airline = "*";
				}
			}
		}
		final String fareType = getFareType(i_tripList);

		try {
			// The stored procedure receives the site id, office id, trip type, requested departure
			// city and country, arrival city and country, airline, fare partition, a fixed "0" and
			// the fare type. Zero rows give null, several rows are rejected, and exactly one row
			// is returned. Remote and SQL failures are wrapped in InvalidMarkupDiscountException.
			rule = FareDatabaseHandler.callMarkupDiscountSP(i_siteContext.getSiteId(),
					FareDatabaseHandler.getStringParameter(i_siteContext, "SITE_OFFICE_ID"), tripType, i_tripList
							.getRequestedItinerary().getItineraryDeparture(), i_tripList.getRequestedItinerary()
							.getItineraryDepartureCountry(), arrival.getCity(), arrival.getCountry(), airline, farePartition, "0",
					fareType);
			if (rule.size() == 0) {
				return null;
			} else if (rule.size() > 1) {
				throw new InvalidMarkupDiscountException("More than one markup and discount rule returned by DB at faring");
			} else {
				return (MarkupDiscountRule) rule.get(0);
			}
		} catch (RemoteException e) {
			s_logger.error("Remote exception: Unable to retrieve rule from database", e);
			throw new InvalidMarkupDiscountException("Unable to retrieve rule from database", e);
		} catch (SQLException e) {
			s_logger.error("SQL exception: Unable to retrieve rule from database", e);
			throw new InvalidMarkupDiscountException("Unable to retrieve rule from database", e);
		}
	}

	/**
	 * Get the fare type to faring in order to retrieve matching.
	 * 
	 * @param i_tripList trip list
	 * @return the common fare type of all tickets, "*" when they differ
	 */
	public static String getFareType(TripList i_tripList) {
		// Tickets of all trips are scanned in order, each normalised through FareTypeUtils. The
		// first value is kept while all agree; the first case-insensitive mismatch sets * and
		// stops every loop. No trips or no tickets give null. For example, types A, A, B give *.
		String fareType = null;
		boolean mixedFareTypes = false;

		if (i_tripList.hasTrip()) {
			final Iterator tripIterator = i_tripList.tripIterator();

			while (tripIterator.hasNext() && !mixedFareTypes) {
				final Trip trip = (Trip) tripIterator.next();
				if (trip.hasPnrTickets()) {
					final Recommendation.PnrTicketsIterator pnrTicketsIterator = trip.pnrTicketsIterator();

					while (pnrTicketsIterator.hasNext() && !mixedFareTypes) {
						final PnrTickets pnrTicket = pnrTicketsIterator.next();

						if (pnrTicket.getNumberOfTickets() != 0) {
							final PnrTickets.TicketIterator ticketIterator = pnrTicket.ticketIterator();
							while (ticketIterator.hasNext() && !mixedFareTypes) {
								final Ticket ticket = ticketIterator.next();
								final String type = FareTypeUtils.getFareType(ticket.getFareType());
								if (fareType == null) {
									fareType = type;
								} else {
									if (!type.equalsIgnoreCase(fareType)) {
										fareType = "*";
										mixedFareTypes = true;
									}
								}
							}
						}
					}
				}
			}
		}
		return fareType;
	}

	/**
	 * @param i_tripList the trip list to check the markup currency
	 * @param siteContext site context
	 */
	private void checkMarkupCurrency(TripList i_tripList, SiteContext siteContext) {
		// Only the list's first fee is checked, and only type code 0 is converted, using the first
		// trip's amount currency.
		final ApplicableFee applicableFee = (ApplicableFee) i_tripList.applicableFeeIterator().next();

		if (applicableFee.getTypeCode() == 0) {
			final Trip theTrip = i_tripList.getFirstTrip();
			final String faringCurrency = theTrip.getAmount().getCurrency();

			// This call will convert the currency if needed
			MarkupDiscountOperations.convert(applicableFee, faringCurrency, siteContext);
		}
	}

	/**
	 * This method will merge the best recommendation with all requested applicable fees.
	 * 
	 * @param i_tripList the trip list to merge with the applicable fee
	 */
	private void mergeRequestedApplicableFees(TripList i_tripList) {
		final Trip currTrip = i_tripList.getFirstTrip();
		final Trip reqTrip = i_tripList.getRequestedRecommendation();

		/**
		 * If there is no requestedRecommendation and no requested applicable fees, then we can return.
		 */
		if (reqTrip == null && !i_tripList.hasApplicableFee()) {
			return;
		}

		/**
		 * Create a map linking the Ticket Travel Code and the Ticket for the currentRecommendation.
		 */
		final HashMap ticketMap = new HashMap();
		// The first trip's non-infant tickets are indexed by traveller type; when one traveller
		// type has several tickets, the last one seen wins.
		for (int currPnrTicketsIndex = 0; currPnrTicketsIndex < currTrip.getNumberOfPnrTickets(); currPnrTicketsIndex++) {
			final PnrTickets currPnrTickets = currTrip.getPnrTicketsAt(currPnrTicketsIndex);
			final PnrTickets.TicketIterator currTicketIterator = currPnrTickets.nonInfantTicketIterator();
			while (currTicketIterator.hasNext()) {
				final Ticket currTicket = currTicketIterator.next();
				ticketMap.put(currTicket.getTravellerType(), currTicket);
			}
		}

		/**
		 * Copy the applicable fees from the ticket in requestedRecommendation into the ticket in the currentRecommendation. The link in the copy
		 * operation is that both tickets have the same Traveller Code. We do not copy the applicable fees attached directly to the pnrTickets in the
		 * requested recommendation.
		 */
		if (reqTrip != null) {
			for (int reqPnrTicketsIndex = 0; reqPnrTicketsIndex < reqTrip.getNumberOfPnrTickets(); reqPnrTicketsIndex++) {
				final PnrTickets reqPnrTickets = reqTrip.getPnrTicketsAt(reqPnrTicketsIndex);
				if (reqPnrTickets != null) {
					final PnrTickets.TicketIterator reqTicketIterator = reqPnrTickets.nonInfantTicketIterator();
					if (reqTicketIterator != null) {
						while (reqTicketIterator.hasNext()) {
							final Ticket reqTicket = reqTicketIterator.next();
							// A requested ticket whose traveller type has no match in the first
							// trip, or which has no fees, is skipped; otherwise each of its fees
							// is added to the matching ticket.
							final Ticket currTicketMatch = (Ticket) ticketMap.get(reqTicket.getTravellerType());
							if (currTicketMatch != null && reqTicket.hasApplicableFee()) {
								final Iterator reqApplicableFeeIterator = reqTicket.applicableFeeIterator();
								while (reqApplicableFeeIterator.hasNext()) {
									final ApplicableFee reqApplicableFee = (ApplicableFee) reqApplicableFeeIterator.next();
									currTicketMatch.addApplicableFee(reqApplicableFee);
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * This method converts Applicable Fees which were set by the user at the Pnr Level into proper Applicable Fees at ticket level. If an Applicable
	 * Fee is applicable to a group instead of a single passenger, the mkp/dsc/commission defined is divided by the number of passengers in this
	 * pnrTickets.
	 * 
	 * @param pnrTickets the pnrTickets in order to get amount
	 * @param applicableFeeForPnrIterator fee
	 * @return iterator over the ApplicableFee per ticket
	 */
	private Iterator convertPnrToTicketApplicableFees(PnrTickets pnrTickets, Iterator applicableFeeForPnrIterator) {
		int pnrTicketNumberOfNonInfant = 0;
		// Passengers are summed over the non-infant tickets, because one ticket may cover several
		// passengers.
		final PnrTickets.TicketIterator countNonInfantsIter = pnrTickets.nonInfantTicketIterator();
		while (countNonInfantsIter.hasNext()) {
			pnrTicketNumberOfNonInfant += countNonInfantsIter.next().getNumberOfNonInfant();
		}
		final List listApplicableFeePerTicket = new ArrayList();
		while (applicableFeeForPnrIterator.hasNext()) {
			// Each list-level fee is wrapped in a new ApplicableFee built from the original before
			// it is adjusted.
			final ApplicableFee applicableFeePerTicket = new ApplicableFee(
					(ApplicableFee) applicableFeeForPnrIterator.next());
			// Group applicability 1 splits the first type-0 value evenly over the counted
			// passengers, then marks the fee per-passenger (0). For example, 30 across 3
			// non-infant passengers becomes 10.
			if (applicableFeePerTicket.getPassengerGroupTypeApplicability() == 1) {
				final ValueDescriptor value = applicableFeePerTicket.getFirstValueOfType(0);
				if (value != null) {
					value.setFloatValue(value.getFloatValue() / pnrTicketNumberOfNonInfant);
				}
				applicableFeePerTicket.setPassengerGroupTypeApplicability(0);
			}
			listApplicableFeePerTicket.add(applicableFeePerTicket);
		}

		return listApplicableFeePerTicket.iterator();
	}
}
