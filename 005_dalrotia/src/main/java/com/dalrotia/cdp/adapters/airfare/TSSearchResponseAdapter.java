package com.dalrotia.cdp.adapters.airfare;

import com.dalrotia.cdp.domain.airfare.CommonResponse;
import com.dalrotia.cdp.domain.airfare.Fare;
import com.dalrotia.cdp.domain.airfare.Flight;
import com.dalrotia.cdp.domain.airfare.Leg;
import com.dalrotia.cdp.domain.airfare.LegIndicators;
import com.dalrotia.cdp.domain.airfare.PaxDetail;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.Rules;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsTime;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.AirElementAvailabilityContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowance;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingSolutionBreakdown;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.fareconsolidator.PatheoContextInfo;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.objectmodel.travelshopper.process.ProcessInformation;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.standard.business.middleware.response.shopper.ShopperOutput;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.TravellerTypeEnum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class TSSearchResponseAdapter {

	public static final String RULES_CODES_DELIMITER = ";";
	public static final String FARE_TYPE_WEBFARES = "LC";
	public static final String FARE_TYPE_CONSOLIDATORS = "CF";
	public static final String FARE_TYPE_LACA = "LA";
	
	private static final String PAX_PTC_LOWCOST ="Lowcost";
	private static final String FLIGHT_OUTPUT_INTERNATIONAL_TYPE ="I";
	private static final String FLIGHT_OUTPUT_EUROPEAN_TYPE ="E";
	private static final String FLIGHT_OUTPUT_DOMESTIC_TYPE ="D";
	private static final String EMPTY_SND_INDICATOR = "OND";

	public static CommonResponse adaptResponse(SiteContext siteContext, AvailabilityOutput availOut) {
		CommonResponse resp = new CommonResponse();
		Iterator iterProposalGroupings = availOut.getAvailabilityOutput().getProposalGroupingsIterator();
		ErrorList availErrorList = availOut.getErrorList();
		AvailabilityInput input= availOut.getAvailabilityOutput().getSearchData();


		// Errors are copied but processing goes on, so a response can carry both an error list and
		// recommendations.
		if (availErrorList.getElementCount()!=0) {
			// update the output with error list
			resp.setErrorList(getErrors(siteContext,availOut));
		}

		// A single counter across every product, panel and day. Recommendation ids and their
		// positions in the response stay unique and consecutive from 0.
		int recomIndex=0;
		while(iterProposalGroupings.hasNext()){
			ProductAvailability prodAvail = (ProductAvailability) iterProposalGroupings.next();
			// fill the recommendation in response
			// for each ProposalGrouping a panel is found
			Iterator iterPanel = prodAvail.getProposalGroupingsIterator();
			while(iterPanel.hasNext()) {
				Panel panel = (Panel) iterPanel.next();
				// each tab contains set of proposals
				Iterator iterDays = panel.getTabsIterator();
				while(iterDays.hasNext()) {
					DayProposal day = (DayProposal) iterDays.next();
					Iterator iterProposals = day.getProposalsIterator();
					while(iterProposals.hasNext()) {
						FareDrivenAvailabilityProposal prop = (FareDrivenAvailabilityProposal) iterProposals.next();
						SingleAvailabilitySolution availSolution = (SingleAvailabilitySolution) prop.getSolution();

						// create a list of bounds for the recommendation based on DocXSolution
						List bounds = new ArrayList(availSolution.getElementsSize());
						Iterator boundIt = availSolution.getElementsIterator();
						while(boundIt.hasNext()) {
							bounds.add(boundIt.next());
						}
						// pricing solution is the same in each proposal of each provider
						// => Keep only the first one
						PricingSolution pricingSolution = (PricingSolution) prop.getPricingAt(0);
						// A solution whose fully-provider-supported flag is null or false is
						// treated as a low-cost airline recommendation (type "L").
						Recommendation recom = createRecommendation(pricingSolution, bounds, getCabinFromInput(prodAvail.getProductType(),input), 
								pricingSolution.getProviderContext().getSource().getSystemAt(0), prodAvail.getProductType(),
								availOut.getAvailabilityOutput().getTicket(), recomIndex, (availSolution.getFullyProviderSupported() == null || 
										!availSolution.getFullyProviderSupported()) );
						updateSpanishResidentDiscountInfo(recom,prop);

						resp.getRecommendations().setItem(recomIndex++, recom);
					}
				}
			}
		}

		// One session per preference without target systems, otherwise one per target system.
		// Session slots are consecutive from 0 in request order.
		int providerIndex = 0;
		// convert pricing to currency displayed
		if (input!=null) {
			// Runs after the loop above, because it converts the fares of all recommendations
			// already built.
			convertCurrencies(resp.getRecommendations(),availOut,input);

			// append Ts Session information to XternalProvidersData
			Iterator iter = input.getRequestsIterator();
			while (iter.hasNext()) {
				ProductPreference pref = (ProductPreference)iter.next();
				Iterator targetSystems = pref.getTargetSystemsIterator();
				if (pref.isTargetSystemsEmpty()) {
					CommonResponse.XternalProvidersData.Session travelShopperSessionData = resp.getXternalProvidersData().getItem(providerIndex);
					travelShopperSessionData.setProviderCode(AirFareAdaptersHelper.getProviderFromProductType(pref.getProductType()));
					travelShopperSessionData.setPageTicket(Byte.toString(availOut.getAvailabilityOutput().getTicket()));
					fillInPollingInfo(availOut, pref, travelShopperSessionData);
					++providerIndex;
				} else {
					while(targetSystems.hasNext()) {
						TargetSystemPath currentTargetSystem = (TargetSystemPath) targetSystems.next();
						CommonResponse.XternalProvidersData.Session travelShopperSessionData = resp.getXternalProvidersData().getItem(providerIndex);
						travelShopperSessionData.setProviderCode(AirFareAdaptersHelper.getProviderFromProductType(pref.getProductType(),
								currentTargetSystem.getSystemAt(0)));
						travelShopperSessionData.setPageTicket(Byte.toString(availOut.getAvailabilityOutput().getTicket()));
						fillInPollingInfo(availOut, pref, travelShopperSessionData);
						++providerIndex;
					}
				}
			}
		}      

		return resp;
	}

	/**
	 * This method founds and selects all of the eligible SpanishResident discounts available for the fare 
	 * 
	 * @param availPoposal The input availability proposal
	 * @return The list of eligible SpanishResident discounts available for the fare
	 */
	private static Set retrivePotentialSpanishResidentDiscounts(AvailabilityProposal availPoposal)
	{
		Set potentialIbericDiscountsSEM = null;

		// Returns null when the proposal has no discounts at all, and an empty set when none are
		// Spanish resident. Callers must handle both.
		if(availPoposal.getAvailableDiscountsSize() > 0){
			// reduce the array size to all of the available Spanish resident discounts
			potentialIbericDiscountsSEM = new HashSet(availPoposal.getAvailableDiscountsSize());
			// copy only the Spanish resident discounts in the potentialIbericDiscounts array
			Iterator discountIterator = availPoposal.getAvailableDiscountsIterator();
			while (discountIterator.hasNext()) 
			{
				CustomerDiscount customerDiscount = (CustomerDiscount) discountIterator.next();
				if(CustomerDiscountTypeEnum.SpanishResident.equals(customerDiscount.getType())){
					potentialIbericDiscountsSEM.add(customerDiscount);
				}
			}
		}

		return potentialIbericDiscountsSEM;

	}

	/**
	 * This method updates the DS recommendation object with the eligible SpanishResident discounts available for the fare 
	 * 
	 * @param recom The DS recommendation object to update with the eligible SpanishResident discounts
	 * @param availPoposal The availability proposal holding the available discounts
	 */
	private static void updateSpanishResidentDiscountInfo(Recommendation recom, AvailabilityProposal availPoposal)
	{
		Set potentialIbericDiscountsSEM = retrivePotentialSpanishResidentDiscounts(availPoposal);

		// Codes are written to consecutive slots from 0; nothing is written when no Spanish
		// resident discount is found.
		if (potentialIbericDiscountsSEM!=null && !potentialIbericDiscountsSEM.isEmpty()) {
			// access to the DS potential discounts list of Iberic country
			Recommendation.AvailableIbericDiscountCodes potentialIbericDiscountsDS = recom.getAvailableIbericDiscountCodes();
			CodeDescriptor potentialIbericDiscount = null;
			int discountIndex = 0;
			Iterator discountIterator = potentialIbericDiscountsSEM.iterator();
			while (discountIterator.hasNext())
			{
				// copy the potential SpanishResident discount from the SE output
				potentialIbericDiscount = ((CustomerDiscount)discountIterator.next()).getCode();

				// set the potential SpanishResident discount in the DS recommendation object
				Recommendation.AvailableIbericDiscountCodes.DiscountCode discountCode = potentialIbericDiscountsDS.getItem(discountIndex);
				discountCode.setCode(potentialIbericDiscount.getCode());
				discountCode.setLabel(potentialIbericDiscount.getName());

				discountIndex++;
			}
		}
	}
	/**
	 * This method fills a recommendation based on TSResponse
	 */
	static Recommendation createRecommendation(PricingSolution pricingSolution, List bounds, String semInputCabinCode, String connectorName,ProductTypeEnum productType,
			byte travelShopperTicket, Integer recommndationID, boolean isTLA) {
		Recommendation recom = new Recommendation();
		// The provider must be set before fillPricingInfo, because both it and
		// fillLegsIndicatorsInfo branch on the provider codes "PT", "TS" and "LC".
		recom.setProvider(AirFareAdaptersHelper.getProviderFromProductType(productType,connectorName));
		recom.setTravelShopperTicket(Byte.toString(travelShopperTicket));
		// specific recommendation coming from low cost aerlines
		if (isTLA)
			recom.setRecommendationType("L");
		// calculate the cabin returned by provider in order to be added to availability and fare
		String allFaresCabinCode = AirFareAdaptersHelper.getCabinFromTS(semInputCabinCode);
		// put the cabin in flight / recommendation
		fillAvailabilityInfo(recom, bounds);
		// put the cabin in price solution
		fillPricingInfo(recom, pricingSolution, allFaresCabinCode);
		// put the cabin the recommendation
		fillServiceClass(recom, allFaresCabinCode);
		// add a recommendationId
		recom.setRecommendationId(recommndationID);

		return recom;
	}

	/**
	 * Fill polling infos if some are present
	 * @param availOut
	 * @param pref
	 * @param travelShopperSessionData
	 */
	private static void fillInPollingInfo(AvailabilityOutput availOut,
			ProductPreference pref, CommonResponse.XternalProvidersData.Session travelShopperSessionData) {
		ProcessInformation processInfo = availOut.getAvailabilityOutput().getProcessingInformation();
		// update polling information in response
		if(processInfo != null) {
			Iterator it = processInfo.getPollableTransactionsIterator();
			while (it.hasNext()) {
				AvailabilityTransactionPolling availTransactPolling = (AvailabilityTransactionPolling) it.next();
				TargetSystemPath path = availTransactPolling.getSystem();
				ProductTypeEnum pathProdType = null;
				try {
					// Any failure of this lookup, such as a system name that is no product type,
					// skips the transaction.
					pathProdType = ProductTypeEnum.valueOf(path.getSystemAt(0));
				} catch (Exception ex) {
					// not a valid product type, continue
					continue;
				}
				// The flag is only ever set to TRUE here; without a matching transaction it stays
				// unset.
				if(pathProdType.equals(pref.getProductType())) {
					travelShopperSessionData.setIsPollingNeeded(Boolean.TRUE);
				}
			}
		}
	}

	/**
	 * Convert globalpricing to selected currency code
	 * (if available)...
	 * @param recoms
	 * @param output
	 * @param input
	 */
	private static void convertCurrencies(CommonResponse.Recommendations recoms , AvailabilityOutput output , AvailabilityInput input) {
		if (recoms.getSize()>0) {
			Hashtable exchangeRateMap = new Hashtable();
			Iterator iterExchangeRate = output.getAvailabilityOutput().getExchangeRatesIterator();
			while (iterExchangeRate.hasNext()) {
				ExchangeRate exchangeRate = (ExchangeRate)iterExchangeRate.next();
				// The key is the two currency codes joined, e.g. "EUR" + "USD" gives "EURUSD".
				// Hashtable does not accept a null key or value, so each rate must carry both
				// codes and a rate.
				exchangeRateMap.put(exchangeRate.getFromCurrency().getCode() + exchangeRate.getToCurrency().getCode(),exchangeRate.getRate());
			}

			// handle only one currency per fare
			String toCurrency = input.getRequestAt(0).getDisplayPreference().getPreferredCurrencyCodeAt(0);
			Iterator iter = recoms.getItems();

			while (iter.hasNext()) {
				Recommendation recom = (Recommendation)iter.next();
				Fare fare = recom.getFare();
				// With no rate for the pair, the converted amounts stay unset.
				Float rate = (Float)exchangeRateMap.get(fare.getProviderFareCurrency() + toCurrency);
				if (rate!=null) {					
					// The rate is applied as a float, e.g. total 100.0 at rate 1.1f gives about
					// 110.0, with float rounding carried into the double.
					fare.setConvertedTotalFareAmount(new Double(fare.getTotalFareAmount().doubleValue() * rate.floatValue()));
					if (fare.getTotalTaxAmount(false)!=null)                      
						fare.setConvertedTotalTaxAmount(new Double(fare.getTotalTaxAmount().doubleValue() * rate.floatValue()));
				}
			}
		}
	}

	/**
	 * Fill the service class based on Fare cabin code
	 * @param recom
	 * @param allFaresCabinCode
	 */
	private static void fillServiceClass(Recommendation recom,
			String allFaresCabinCode) {
		recom.getFare().setServiceClass(allFaresCabinCode);
	}

	/**
	 * Retrieve the requested cabin from input 
	 * @param productType
	 * @param input
	 * @return
	 */
	private static String getCabinFromInput(ProductTypeEnum productType,AvailabilityInput input) {
		// Cabin Fix - retrieve input cabin in order to add it at Availability / flight / flight leg level
		Iterator iterProduct = input.getRequestsIterator(); 
		AirCabin cabin = null;
		while (iterProduct.hasNext()) {
			ProductPreference prodPref = (ProductPreference)iterProduct.next();
			// If several preferences match the product type, the last one wins, and only its first
			// class is read. With no match, a null cabin is passed on.
			if (prodPref.getProductType().equals(productType)
					&& ((TransportationAvailabilityPreference)prodPref.getAvailabilityPreference()).getClassListSize() > 0) {
				// assumption : one commercial class per request
				cabin = ((RequestedCabin)((TransportationAvailabilityPreference)prodPref.getAvailabilityPreference()).getClassAt(0)).getAirCabin();
			}
		}
		return AirFareAdaptersHelper.getCabinFromTS(cabin);
	}
	
	/**
	 * fill the "Flight" calss of a recommendation inside "Recommendations"
	 * and also good information regarding "Availability" corresponding to a flight (i.e outbound, inbound, etc. for a roundtrip exp.)
	 * @param recom The recommendation that has to be filled
	 * @param bounds The list of bounds corresponding to one ProposalGrouping sent by provider
	 */
	private static void fillAvailabilityInfo(Recommendation recom, List bounds) {
		// fill flight information here
		// problem with travelshopper: data coming from TS is not linked with any bounds id...
		// Nothing in contract to validate the consistancy of data given to Air DataSet...
		// => Assumption that Air DataSet is setting FlightInfos in the natural order of the bounds
		for (int flightIndex = 0; flightIndex < bounds.size(); ++flightIndex) {
			ServiceElementInfo elemInfo = (ServiceElementInfo)bounds.get(flightIndex);
			// natural order...
			Flight flight = recom.getFlights().getItem(flightIndex);
			// retrieve xternalFlightId
			if (elemInfo.getProviderContext()!=null) {
				flight.setXternalFlightId(elemInfo.getProviderContext().getBackendId());
			}
			if(elemInfo.getInternalId()!=null) {
				flight.setInternalFlightId(elemInfo.getInternalId().toString());
			}
			if (elemInfo.getElement().getDuration() != null) {
				flight.setJourneyTime(getFormatedTime(elemInfo.getElement().getDuration().intValue(), true));
			}
			// Legs are filled before the carrier fallback below, which reads leg 0.
			fillFlightLegs(flight, elemInfo);			
			// marketing carrier
			CodeDescriptor majoritySupplier = (elemInfo instanceof AvailabilityElementInfo)?(((AvailabilityElementInfo)elemInfo).getMajoritySupplier()):(null);
			if (majoritySupplier==null) {
				// take mktg carrier code of first leg
				flight.setMktCarrier(flight.getLegs().getItem(0).getMktCarrier());
				flight.setMktCarrierName(flight.getLegs().getItem(0).getMktCarrierName());				
			} else {
				flight.setMktCarrier(majoritySupplier.getCode());
				flight.setMktCarrierName(majoritySupplier.getName());
			}

			// Dom / Intl indicator
			flight.setIntlDomIndic(FLIGHT_OUTPUT_INTERNATIONAL_TYPE);
		}
	}

	/**
	 * fill "FlightLeg" class inside a "Flight"
	 * @param flight
	 * @param elemInfo
	 */
	private static void fillFlightLegs(Flight flight,ServiceElementInfo elemInfo) {
		Iterator iterLegs = elemInfo.getElement().getSegmentsIterator();
		int legIndex = 0;
		while (iterLegs.hasNext()) {
			// Leg ids are 0-based positions in the segment order.
			Leg leg = flight.getLegs().getItem(legIndex);
			// fill the leg id
			leg.setLegId(legIndex);
			// access to segment information
			TransportationSegment segment = (TransportationSegment)iterLegs.next();
			// fill the departure info
			Leg.Departure departure = leg.getDeparture();
			departure.setAirport(segment.getFrom().getLocation().getLocation().getCode());
			departure.setTerminal(segment.getFrom().getTerminal());			
			departure.setDate(new DsDate(DsDate.format(segment.getStartDate())));
			departure.setTime(new DsTime(getFormatedTime(segment.getStartDate(), false)));
			// fill the arrival info
			Leg.Arrival arrival = leg.getArrival();
			arrival.setAirport(segment.getTo().getLocation().getLocation().getCode());
			arrival.setTerminal(segment.getTo().getTerminal());
			arrival.setDate(new DsDate(DsDate.format(segment.getEndDate())));
			arrival.setTime(new DsTime(getFormatedTime(segment.getEndDate(), false)));
			// set date variation
			// TODO
			// Base DataSet... => Check if it trully works
			leg.setDateVariation(getDateVariation(segment.getStartDate(),segment.getEndDate()));
			leg.setMktCarrier(segment.getMarketingSupplier().getCode());
			leg.setMktCarrierName(segment.getMarketingSupplier().getName());
			if(segment.getOperatingSupplier() != null) {
				leg.setOpeCarrier(segment.getOperatingSupplier().getCode());
				leg.setOpeCarrierName(segment.getOperatingSupplier().getName());
			}
			leg.setIsBlacklisted(segment.getBlacklisted());
			leg.setFlightNo(segment.getTransportNumber());
			if(segment.getEquipment() != null)
				leg.setEquipment(segment.getEquipment().getCode());
			// A null e-ticket flag gives a paper ticket type "P".
			if(Boolean.TRUE.equals(segment.getETicketEligible()))
				leg.setTicketType("E");
			else
				leg.setTicketType("P");
			leg.setStopsCount(segment.getStopsSize());
			//TODO
			//Not sure: to be tested
			if ( !StringUtils.isEmpty(leg.getOpeCarrier()) && !leg.getOpeCarrier().equals(leg.getMktCarrier()))
				leg.setCodeShare(Boolean.TRUE);
			else
				leg.setCodeShare(Boolean.FALSE);
			legIndex++;
		}

		// availability info for each leg
		if (elemInfo instanceof AvailabilityElementInfo) {
			// retrieve availability context info
			AvailabilityElementInfo availabilityElementInfo = ( AvailabilityElementInfo)elemInfo;
			AirElementAvailabilityContext availContext = null;
			// Only the first availability context supplies connection types. Legs beyond its list,
			// or marked "OND" in any case, get no SnD context.
			if (availabilityElementInfo.getAvailabilityContextsSize() > 0)
				availContext = (AirElementAvailabilityContext)availabilityElementInfo.getAvailabilityContextAt(0);
			Iterator iterLegsAv = availabilityElementInfo.getSegmentsIterator();
			int legIndex1 = 0;
			// Assumes availability segments come in the same order as the element segments, since
			// both are matched only by index.
			while (iterLegsAv.hasNext()) {
				AvailabilitySegmentInfo segInfo =  (AvailabilitySegmentInfo)iterLegsAv.next();
				Leg leg = flight.getLegs().getItem(legIndex1);
				if (segInfo.getPublishedId()!=null) 
					leg.setXternalLegId(Integer.decode(segInfo.getPublishedId()));

				if (availContext != null 
						&& availContext.getConnectionTypesSize() > legIndex1)  {					
					CodeDescriptor desc = availContext.getConnectionTypeAt(legIndex1);
					if (!desc.getCode().equalsIgnoreCase(EMPTY_SND_INDICATOR)) {
						leg.setSnDContext(desc.getCode());
					}
				}
				legIndex1++;
			}
		}

	}


	/**
	 * Fill the pricing information contained inside a proposal
	 * @param recom
	 * @param pricingSolution
	 * @param allFaresCabinCode
	 */
	private static void fillPricingInfo(Recommendation recom, PricingSolution pricingSolution, String allFaresCabinCode) {
		recom.setInternalRecommendationId(pricingSolution.getInternalId());
		recom.setXternalRecommendationId(pricingSolution.getProviderContext().getBackendId());
		SourceSystemPath subSys = pricingSolution.getProviderContext().getSource();
		if ((subSys!=null) && (subSys.getSystemsSize()>0)) {
			// System is under contract, don't check its content
			// System.at(0) <> sub provider	
			CodeDescriptor subSystemDescriptor = subSys.getSubsystem();
			if (subSystemDescriptor != null) {
				// For "PT" the sub-system name is the sub provider. Otherwise the code is the sub
				// provider and the name becomes the airline website url.
				if (recom.getProvider().equals("PT")) {
					recom.setSubProvider(subSystemDescriptor.getName());
				} else { 
					recom.setSubProvider(subSystemDescriptor.getCode());
					recom.setAirlineWebsiteUrl(subSystemDescriptor.getName());
				}
			}
		}
		Fare fare = new Fare();

		// fill fareId
		fare.setXternalFareId(pricingSolution.getProviderContext().getBackendId());

		if(pricingSolution.getIsBestPricingSolution() != null && pricingSolution.getIsBestPricingSolution()){
			fare.setIsBestPricingSolution(Boolean.TRUE);
		}

		// Optional services fee (13) and credit card fee (4)
		double totalFeeAmount = 0.0;
		double creditCardFeeAmount = 0.0;
		double feeAmountIncludedInFareAmount = 0.0;
		Iterator iterFees = pricingSolution.getPrice().getFeesIterator();
		if (iterFees != null) {
			while (iterFees.hasNext()) {
				Fee fee = (Fee)iterFees.next();
				// The fee type code must be numeric, otherwise parseInt throws. Only codes 13 and
				// 4 are read.
				int feeCode = Integer.parseInt(fee.getType().getCode());
				if (feeCode == 13) {
					Iterator iterFeeValues = fee.getValuesIterator();
					while (iterFeeValues.hasNext()) {
						FeeValue feeValue = (FeeValue) iterFeeValues.next();
						double currentFeeAmount = new BigDecimal(
								feeValue.getAmount().getBaseAmount().toString()).doubleValue();
						totalFeeAmount += currentFeeAmount;
						if (feeValue.getIsIncludedInPriceAmount())
							feeAmountIncludedInFareAmount += currentFeeAmount;
					}
					// The fee currency comes from the first value of the fee only.
					fare.setFeeCurrency(fee.getValueAt(0).getAmount().getCurrency().getCode());
					fare.setFeeAmount(new Double(totalFeeAmount));
				} else if (feeCode == 4) {
					Iterator iterFeeValues = fee.getValuesIterator();
					while (iterFeeValues.hasNext()) {
						FeeValue feeValue = (FeeValue) iterFeeValues.next();
						double currentFeeAmount = feeValue.getAmount().getBaseAmount().doubleValue();
						creditCardFeeAmount += currentFeeAmount;
						if (feeValue.getIsIncludedInPriceAmount())
							feeAmountIncludedInFareAmount += currentFeeAmount;
					}
					fare.setCreditCardFeeAmount(new Double(creditCardFeeAmount));
				}
			}
		}

		PriceAmount priceAmount = pricingSolution.getPrice().getAmount();
		// fill total fare amount
		fare.setTotalFareAmount(new Double(priceAmount.getBaseAmount().doubleValue() - feeAmountIncludedInFareAmount));
		// fill fare currency
		String providerCurrency = priceAmount.getCurrency().getCode();
		fare.setProviderFareCurrency(providerCurrency);
		// Tax present means taxes are not included in the fare; no tax value means they are.
		if(priceAmount.getTotalTaxes() != null) {	
			// fill tax amount
			// taxes value may be null
			fare.setTotalTaxAmount(Double.valueOf(priceAmount.getTotalTaxes().toString()));
			// setProviderTaxCurrency
			fare.setProviderTaxCurrency(providerCurrency);
			// is Taxes included
			fare.setIsTaxesIncluded(Boolean.FALSE);
		}
		else
			fare.setIsTaxesIncluded(Boolean.TRUE);

		// for the current contract, one pricing per traveller ==> only one element inside
		PricingSolutionBreakdown firstPricingSolutionBreakdown = pricingSolution.getPricingBreakdownAt(0);

		// fill passenger info
		fillPassengerInfos(firstPricingSolutionBreakdown, fare);

		//fill validation supplier
		if(firstPricingSolutionBreakdown instanceof PNRTicketGroup) {
			PNRTicketGroup ticketGroup = (PNRTicketGroup) firstPricingSolutionBreakdown;
			if(!ticketGroup.isValidatingSuppliersEmpty()) {
				fare.setValidatingCarrier(ticketGroup.getValidatingSupplierAt(0).getCode());
			}	
		}
		
		// fill all fare basis per pax
		fare.setAllFareBasisCodesPerPax(buildAllFareBasisCodesPerPax(fare.getPaxDetails()));
		// method to fill
		recom.setFare(fare);

		// retrieve related information from TicketInfo
		Ticket firstTravellerTicket = (Ticket)firstPricingSolutionBreakdown.getTravellerPricingAt(0);
		// fill best fare booking info
		fillLegsIndicatorsInfo(recom, firstTravellerTicket, allFaresCabinCode);

		// default value is considered here => value from PS is not satisfactory
		if(!firstTravellerTicket.isValidatingSuppliersEmpty() && fare.getValidatingCarrier() == null) {
			fare.setValidatingCarrier(firstTravellerTicket.getValidatingSupplierAt(0).getCode());
		}

		if (firstTravellerTicket.getPricingProposalInfo()!=null
				&& firstTravellerTicket.getPricingProposalInfo().getAdditionalInfosSize() > 0) {
			Iterator iterAdditionalTicketInfos = firstTravellerTicket.getPricingProposalInfo().getAdditionalInfosIterator();
			// When using an iterator on ticket additional pricing Info, a limitation is obvious, it is related to the fact
			// that no identifier is shared between mapping related to leg / ticket info
			// For LC aerlines ==> ticket additional pricing info is apart indexed by orderId
			// The problem is that it is necessary to fill only one line per leg and even worth, by concatenating data several fields...
			Rules.RuleLines ruleLines = recom.getRules().getRuleLines();
			StringBuffer formattedCodes = new StringBuffer();
			int ruleIndex = 0;
			// the input structure is bad => send to this structure to enable data concatenation of several fields like rule linkage or description fields...
			while (iterAdditionalTicketInfos.hasNext()) {           		

				AdditionalPricingInfo addTicketInfo = (AdditionalPricingInfo)iterAdditionalTicketInfos.next();
				// Possible to have more than one valid item ???
				Rules.RuleLines.Line currentRuleLine = ruleLines.getItem(ruleIndex);
				if (addTicketInfo.getInfoQualifier()!=null) {
					String code = addTicketInfo.getInfoQualifier().getName();
					formattedCodes.append(code);
					formattedCodes.append(RULES_CODES_DELIMITER);
					// Only one code is available ...
					// TODO check the potential usage for description field
					currentRuleLine.setCode(code);
				}
				StringBuffer sb = new StringBuffer();
				Iterator iterDesc = addTicketInfo.getDescriptionsIterator();
				while (iterDesc.hasNext()) {
					String desc = (String) iterDesc.next();
					sb.append(desc);
					sb.append(" ");
				}
				// Descriptions are joined with a trailing space after each, including the last
				// one.
				currentRuleLine.setDescription(sb.toString());

				ruleIndex++;
			}
			// strip the trailing delimiter
			if (formattedCodes.length()!=0)
				recom.getRules().setFormattedCodes(formattedCodes.substring(0, formattedCodes.length() -1));
		}

		// time to add recom context
		Recommendation.ProviderContext recoContext = recom.getProviderContext();

		// recommendation related information could be added here...
		Iterator iterSystemPath = pricingSolution.getProviderContext().getSource().getSystemsIterator();
		Recommendation.ProviderContext.Systems recoSystem = recoContext.getSystems(); //TODO handle index
		CodeDescriptor subSystem = pricingSolution.getProviderContext().getSource().getSubsystem(); 
		if (subSystem!=null)
			recoContext.setSubSystem(subSystem.getCode());
		int index = 0;
		while(iterSystemPath.hasNext()) {
			Recommendation.ProviderContext.Systems.SystemData systemData = recoSystem.getItem(index);
			String  currentSystem = (String) iterSystemPath.next();
			systemData.setName(currentSystem);
			index++;
		}

		BackendTransactionContextualData ctxtInfo = pricingSolution.getProviderContext().getBackendTransactionContextualData();
		// The instanceof test already excludes null.
		if ((ctxtInfo!=null) && (ctxtInfo instanceof PatheoContextInfo)) {
			PatheoContextInfo patheoCtxt = (PatheoContextInfo)ctxtInfo;
			recoContext.setTransactionId(patheoCtxt.getTransactionId());
			recoContext.setVersion(patheoCtxt.getVersion());					
		}
	}

	/**
	 * Fill the leg indicators (fare type, cabin, seat class, availability) of the recommendation
	 * @param recom The recommendation that has to be filled
	 * @param firstTravellerTicket The ticket of the first traveller
	 * @param inputCabin The cabin used when the response gives none
	 */
	private static void fillLegsIndicatorsInfo(Recommendation recom, Ticket firstTravellerTicket, String inputCabin)
	{

		Iterator iterTicketFareSegmentInfos = firstTravellerTicket.getFareSegmentInfosIterator();
		int intLegIndicatorsIdx = 0;
		Recommendation.LegsIndicators legsIndicators = recom.getLegsIndicators();
		boolean isFareBookable = true;
		while(iterTicketFareSegmentInfos.hasNext()) {
			TicketFareSegmentInfo ticketFareSegmentInfos = (TicketFareSegmentInfo) iterTicketFareSegmentInfos.next();
			// create a new DS object => create a new leg ID
			LegIndicators legIndicators = new LegIndicators();
			// each leg contain its own ID
			// because it is impossible to have ID on legs returned by TS
			legIndicators.setLegId(intLegIndicatorsIdx);			
			AirFareGlobalPricingInfo pricingInfo = (AirFareGlobalPricingInfo) ticketFareSegmentInfos.getPricingInfo();
			if(pricingInfo!=null) {
				// fill fareCategory and fareType
				AirFareSegmentPricingInfo airFareSegmentPricingInfo = (AirFareSegmentPricingInfo) pricingInfo;
				if(airFareSegmentPricingInfo.getFareType()!=null) {
					legIndicators.setFareType(airFareSegmentPricingInfo.getFareType().getCode());
				} else {
					// Fare-type defaults apply only when pricing info exists but carries no fare
					// type: "TS" gives LC and "PT" gives CF. Other providers leave it unset.
					if (recom.getProvider().equals("TS")) 
						legIndicators.setFareType(FARE_TYPE_WEBFARES);
					else if (recom.getProvider().equals("PT")) 
						legIndicators.setFareType(FARE_TYPE_CONSOLIDATORS);
				}
			}
			// TODO => check how to differentiate low cost aerline / air Berlin => GUI validation needed
			if (recom.getProvider().equals("LC"))
				legIndicators.setFareType(FARE_TYPE_LACA);
			// corporate code
			if(pricingInfo!=null) {
				if(pricingInfo.getCorporateRatesSize()>0) {
					// Each leg with corporate rates overwrites the corporate id, so the last such
					// leg wins.
					recom.setCorporateId(pricingInfo.getCorporateRateAt(0).getCode());
				}
			}

			if (ticketFareSegmentInfos.getSegmentInfo() instanceof TransportationTicketSegmentInfo) {
				BaggageAllowance baggageAllowance = ((TransportationTicketSegmentInfo)ticketFareSegmentInfos.getSegmentInfo()).getBaggageAllowance();
				if (baggageAllowance!=null)
					updateRecoBaggageAllowanceInfo(recom,baggageAllowance.getUntypedAllowance());
			}




			// BestFareBookingInfo has been created => add the information in the structure
			// TODO AirCabin.fromCode(cabinCode)
			AirProductClass airProdClass = (AirProductClass) ticketFareSegmentInfos.getSegmentInfo().getTargetedProductClass();
			
			//gets the cabin code from response
			String cabinCodeFromResponse = airProdClass.getCabin().getCode();
			// The response cabin wins; the input cabin is used only when the response gives an
			// empty one.
			String cabin = "";
			if(StringUtils.isNotEmpty(cabinCodeFromResponse)) {
			cabin = AirFareAdaptersHelper.getCabinFromTS(airProdClass.getCabin().getCode());
			}
			else{
				cabin = inputCabin;
			}
			legIndicators.setCabin(cabin);

			if(airProdClass.getClassOfServiceListSize() > 0) {

				ClassOfService firstClassOfService = airProdClass.getClassOfServiceAt(0);//TODO create new adapter to manage several COS 
				String seatClass = firstClassOfService.getRbdCode(); // bookingClass
				if(StringUtils.isNotEmpty(seatClass)) {
					legIndicators.setSeatClass(seatClass);
					recom.setSeatClass(seatClass); // override several times...
				}

				// Byte.toString never returns an empty string, so the availability status is
				// always set when a class of service exists.
				String postingLevel =  Byte.toString(firstClassOfService.getPostingLevel());
				if(StringUtils.isNotEmpty(postingLevel)){
					legIndicators.setAvlStatus(postingLevel);
				}
				// One leg at posting level 0 makes the whole fare non-bookable; the flag never
				// goes back to true.
				if(isFareBookable && Byte.toString(firstClassOfService.getPostingLevel()).equalsIgnoreCase("0")) {
					isFareBookable = false;
				}
			}else{
				// With no class of service, the cabin code stands in for the seat class.
				legIndicators.setSeatClass(cabin);
			}
			// Indicators are indexed by the order of the fare segment infos, matching legs only by
			// position.
			legsIndicators.setItem(intLegIndicatorsIdx, legIndicators);
			// to map to a leg id => increment
			intLegIndicatorsIdx++;
		}

		recom.getFare().setIsBookable(new Boolean(isFareBookable));
	}

	/**
	 * Update the recommendation baggage allowance
	 * with the highest baggage allowance value
	 * @param recomDs recommendation in DS where baggage allowance is stocked
	 * @param baggageAllowanceStr baggage allowance value in String
	 */
	private static void updateRecoBaggageAllowanceInfo(Recommendation recomDs, String baggageAllowanceStr) {

		// check if the baggage allowance value is not null
		if(baggageAllowanceStr != null && !baggageAllowanceStr.equals("")) {
			// regex to get the number part 
			// (for example in "28kg" the pattern will get the number "28")
			Pattern p = Pattern.compile("(\\d+)");
			Matcher m = p.matcher(baggageAllowanceStr);
			// Takes the first run of digits, e.g. "2PC" gives 2. Only a run too large for an int
			// throws here, and that allowance is then ignored.
			if (m.find())
			{ 
				// Number part has been found 
				Integer baggageAllowanceInt = null;
				try {
					baggageAllowanceInt = Integer.valueOf(m.group());
				}
				catch(NumberFormatException nfe){
					// current baggageAllowance not number format
					// can not be compared with others baggageAllowance question affect the recommandation
					return;
				}

				// Keeps the highest value seen across legs; an equal value is simply written
				// again.
				if( recomDs.getBaggageAllowance(false) == null
						|| recomDs.getBaggageAllowance().intValue() <= baggageAllowanceInt.intValue() ) {
					// first baggageAllowance found Or higher baggageAllowance found 
					recomDs.setBaggageAllowance(baggageAllowanceInt);
				}
			}
		}
	}

	/**
	 * Fill all informations regarding Fares including PaxDetails
	 * @param pricingSolutionBreakdown the pricing data of the proposal grouping
	 * @param fare ds information
	 */
	private static void fillPassengerInfos(PricingSolutionBreakdown pricingSolutionBreakdown, Fare fare) {
		Iterator iterTravellers = pricingSolutionBreakdown.getTravellerPricingsIterator();
		//TODO => we need to set the fare amounts for each traveler
		//   	 => lowcost daat set is incorrect
		//and also the recommendation total fare amount...
		Fare.PaxDetails paxDetails = fare.getPaxDetails();
		int paxNum = 0;
		while(iterTravellers.hasNext()) {
			Ticket travellerPricingSolution = (Ticket)iterTravellers.next();
			//TODO => to adapt when the contract will be stabilised
			Double currentTravelerFareAmount = null;
			Double currentTravelerTaxAmount = null;
			if(travellerPricingSolution.getPricePerTraveller() != null){ //not null if fare type = Mix and Low Cost
				PriceAmount currentTravelerAmount = travellerPricingSolution.getPricePerTraveller().getAmount();
				currentTravelerFareAmount = Double.valueOf(currentTravelerAmount.getBaseAmount().toString());
				// When a per-traveller price is present, its total taxes must be non-null,
				// otherwise toString throws.
				currentTravelerTaxAmount = Double.valueOf(currentTravelerAmount.getTotalTaxes().toString());
				//TODO - need to adapt its code to plug PTC and PPTC
				String ptc = adaptPTC(travellerPricingSolution.getRequestedTravellerType().getCode());
				String pricedPtc = adaptPTC(travellerPricingSolution.getPricedTravellerType().getCode());

				// one pax detail per traveller of this pricing
				for(int i=0; i<travellerPricingSolution.getTravellersSize(); i++){
					PaxDetail currentPax = new PaxDetail();
					currentPax.setPaxNum(paxNum+1);
					currentPax.setFareAmount(currentTravelerFareAmount);
					currentPax.setTaxesAmount(currentTravelerTaxAmount);
					currentPax.setPTC(ptc);
					currentPax.setPricedPTC(pricedPtc);

					// Fill Fare Basis codes
					Iterator iterSegmentInfosPerTraveller = travellerPricingSolution.getFareSegmentInfosIterator();
					int fareBasisIndex = 0;
					while(iterSegmentInfosPerTraveller.hasNext()) {
						TicketFareSegmentInfo ticketFareSegmentInfo = (TicketFareSegmentInfo) iterSegmentInfosPerTraveller.next();
						String fareBasis = ((AirFareGlobalPricingInfo)ticketFareSegmentInfo.getPricingInfo()).getFareBasis();
						// Empty fare basis codes are skipped, so list slots stay consecutive.
						if( StringUtils.isNotEmpty(fareBasis)) {
							currentPax.getFareBasisList().getItem(fareBasisIndex).setCode(fareBasis);
							fareBasisIndex++;
						}
					}

					paxDetails.setItem(paxNum, currentPax);
					paxNum++;
				}
			} else {
				currentTravelerFareAmount = new Double(fare.getTotalFareAmount().doubleValue());
				currentTravelerTaxAmount = new Double(0.0);
				// Without a per-traveller price, the whole fare total goes to one low-cost pax in
				// slot 0 with zero tax. This relies on setTotalFareAmount having run before
				// fillPassengerInfos is called.
				PaxDetail currentPax = new PaxDetail();
				currentPax.setPaxNum(paxNum+1);
				currentPax.setFareAmount(currentTravelerFareAmount);
				currentPax.setTaxesAmount(currentTravelerTaxAmount);
				currentPax.setPTC(PAX_PTC_LOWCOST);
				currentPax.setPricedPTC(PAX_PTC_LOWCOST);

				paxDetails.setItem(0, currentPax);
			}

		}
	}

	/**
	 * Case-insensitive. IN maps to infant, CNN or CH to child, ZZ to youth; any other code is
	 * returned unchanged. A null code throws.
	 */
	private static String adaptPTC(String ptc) {
		// Use the mapping done in TS WS 
		if(ptc.equalsIgnoreCase("IN") ){
			ptc = TravellerTypeEnum.INFANT.getValueCode();
		}else if(ptc.equalsIgnoreCase("CNN") || ptc.equalsIgnoreCase("CH")){
			ptc = TravellerTypeEnum.CHILD.getValueCode();
		}else if(ptc.equalsIgnoreCase("ZZ")){
			ptc = TravellerTypeEnum.YOUTH.getValueCode();
		}
		return ptc;
	}

	/**
	 * Build a string that contains all fare basis codes per Pax, substring them
	 * @return
	 */
	private static String buildAllFareBasisCodesPerPax(Fare.PaxDetails arrayOfPaxes)
	{
		StringBuffer allFareBasisList = new StringBuffer();
		int paxDetailsLength = arrayOfPaxes.getSize();
		for(int indexPax=0; indexPax<paxDetailsLength; indexPax++){
			PaxDetail currentPax = arrayOfPaxes.getItem(indexPax);
			String currentPtc = currentPax.getPTC();
			PaxDetail.FareBasisList currentFareBasisList = currentPax.getFareBasisList();
			int fareBasisLength = currentFareBasisList.getSize();

			if (fareBasisLength>0){
				// One group per PTC: a later pax whose PTC is already in the text adds nothing.
				// Paxes with no fare basis are skipped.
				int ptcOccurenceIndex = allFareBasisList.indexOf(currentPtc);
				if (ptcOccurenceIndex==-1){
					allFareBasisList.append(currentPtc).append(": ");   
					for(int indexFareBasis=0; indexFareBasis<fareBasisLength; indexFareBasis++){
						allFareBasisList.append(currentFareBasisList.getItem(indexFareBasis).getCode());
						if(indexFareBasis == fareBasisLength -1)
							allFareBasisList.append("; ");
						else
							allFareBasisList.append(", ");
					}
				}
			}
		}

		// Drops the trailing "; ". For example, ADT with A1 and A2 and CHD with C1 gives "ADT: A1,
		// A2; CHD: C1".
		if(allFareBasisList.length()>0)
			return allFareBasisList.substring(0, allFareBasisList.length() -2); //result = STRING_1_1, STRING_1_2; STRING_2_1 ...
		else 
			return ""; // result = ""

	}

	///////////////////
	// Utility methods
	///////////////////  

	private static String getDateVariation(Date startDate, Date endDate) {
		// get the diff
		long milliseconds = getDayStart(endDate) - getDayStart(startDate);
		// convert it in nb of days format
		// [TODO] may have a bug if milliseconds is negative
		int nbDays = (int)Math.round(milliseconds / 86400000.0);
		if (nbDays == 0) {
			return "";
		} else {
			if(nbDays > 0) {
				return "+" + nbDays;
			} else {
				return nbDays + "";
			}
		}
	}

	private static Calendar getCalendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	private static long getDayStart(Date date) {
		Calendar cal = getCalendar(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	private static String getFormatedTime(Date date, boolean withDots) {
		Calendar cal = getCalendar(date);
		// Only the time of day, in the default time zone, is kept. 09:05 gives "0905" without
		// dots.
		int nbMinutes = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
		return getFormatedTime(nbMinutes, withDots);
	}

	private static String getFormatedTime(int duration, boolean withDots) {
		String result = "";
		int minutes= duration % 60;
		// Total minutes are split into hours and minutes, e.g. 125 gives "02:05". Durations of
		// 6000 minutes or more give three-digit hours.
		int hours = duration / 60;
		result = (hours<10?"0" + hours : hours+"") 
		+ (withDots?":":"") 
		+ (minutes<10?"0" + minutes : minutes+"");
		return result;
	}

	static com.dalrotia.cdp.domain.errors.ErrorList getErrors(SiteContext siteContext,ShopperOutput output) {
		com.dalrotia.cdp.domain.errors.ErrorList errorList = new com.dalrotia.cdp.domain.errors.ErrorList();
		Iterator iterOutputErrorList = output.getErrorList().getErrorIterator();
		while (iterOutputErrorList.hasNext()) {
			com.dalrotia.ocg.standard.business.middleware.error.Error businessError = (com.dalrotia.ocg.standard.business.middleware.error.Error)iterOutputErrorList.next();
			com.dalrotia.cdp.domain.errors.Error error = ErrorAdapter.createError(siteContext,businessError);
			SubError originalProviderError = businessError.getSubError();
			// Only errors without their own sub-error get the retained original provider messages,
			// formatted as "number - message".
			if (originalProviderError == null) {
				int index = 0;
				ErrorList retainedErrorList = output.getRetainedOriginalErrors();
				if (retainedErrorList != null) {
					Iterator retainedError = retainedErrorList.getErrorIterator();
					if (retainedError != null) {
						while (retainedError.hasNext()) {
							com.dalrotia.ocg.standard.business.middleware.error.Error nextError = 
								(com.dalrotia.ocg.standard.business.middleware.error.Error) retainedError.next();
							if (nextError != null) {
								SubError nextSubError = nextError.getSubError();
								if (nextSubError != null) {
									StringBuffer sb = new StringBuffer();
									sb.append(nextSubError.getNumber());sb.append(" - ");sb.append(nextSubError.getMessage());
									if (error != null)
										error.getProviderData().getDescriptions().getItem(index).setText(sb.toString());
								}
							}
							// Advances for every retained entry, including null ones, so
							// description slots line up with positions in the retained list.
							++index;
						}
					}
				}			
			}
			if (error!=null) {
				// Code "003", in any case, is downgraded to a warning.
				if (error.getCode().equalsIgnoreCase("003"))
					error.setType("W");
				// Errors for which createError returns null are dropped; the rest are appended in
				// order.
				errorList.getList().setItem(errorList.getList().getSize(), error);
			}
		}
		return errorList;
	}
}
