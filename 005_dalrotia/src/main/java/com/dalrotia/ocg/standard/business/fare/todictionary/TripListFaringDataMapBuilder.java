/*
 * Builds the faring response dictionary for a trip list on top of the parent trip-list build.
 * build takes the parent's response, adds common request data, then builds a data map for the
 * first trip only through TripFaringDataMapBuilder. A series of helpers then decorate that trip
 * map with fare commands, discounts, fare classes, corporate overrides and old price. The response
 * also gets element updates, host commands and the service level dictionary, and Settings flags
 * switch the family-pricer and flex-pricer additions on or off. Fare-context overrides go either
 * into the first LIST_PNR entry's FARE_CONTEXT or into a top-level LIST_FARE_CONTEXT, depending on
 * what the target map already holds.
 */
package com.dalrotia.ocg.standard.business.fare.todictionary;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.LightFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.factory.DataMapBuilderFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.CodeDescriptorDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ElementToUpdateDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ListPricingCommandDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ServiceLevelDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.DataMapBuilderUtilities;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.CommercialFareFamilyDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

/**
 * Callers reach this builder as one shared instance through getInstanceOf; the protected
 * constructor still lets subclasses create their own instances and override the protected helpers.
 */
public class TripListFaringDataMapBuilder extends TripListDataMapBuilder {

	private static final long serialVersionUID = -909066406346568290L;
	private static final Logger s_logger = LoggerFactory.getLogger(TripListFaringDataMapBuilder.class);

	@Override
	protected Logger getLogger() {
		return s_logger;
	}

	/**
	 * Single shared instance handed out by getInstanceOf.
	 */
	private static final TripListFaringDataMapBuilder m_instance = new TripListFaringDataMapBuilder();

	/**
	 * Written as FARE_COMMAND_ID into the OVERRIDE map by addTypeOfFareAir.
	 */
	private static final Integer FARE_COMMAND_ID_FOR_BOOKING = 2;

	protected TripListFaringDataMapBuilder() {
	}

	public static TripListDataMapBuilder getInstanceOf() {
		return m_instance;
	}

	@Override
	public DataMap build(final TripList tripList, final DataMapBuilderContext context) {

		// Every later step adds keys to this parent-built map, so keys such as RESTRICTION and
		// TRIP_TYPE from addCommonData sit beside whatever the parent already wrote.
		final DataMap fareResponse = super.build(tripList, context);
		addCommonData(fareResponse, tripList, context);

		final Settings settings = context.settings();

		final DataMapBuilderInterface<Trip> tripFaringDataMapBuilder = TripFaringDataMapBuilder.getInstanceOf();

		// Only the first trip is turned into the trip data map; the service level block near the
		// end reads the first trip again.
		final Trip currentTrip = tripList.getFirstTrip();
		// The trip is checked before its command output is built, so this must come before the
		// trip builder call below.
		ListPricingCommandDataMapBuilder.checkTripBeforeBuildingCommandOutput(tripList, currentTrip, context);

		final DataMap tripDataMap = tripFaringDataMapBuilder.build(currentTrip, context);
		// Promotion info goes into the trip map, not the top-level response.
		addListPromotionInfo(tripList, tripDataMap, context);

		final Integer fareCommand = tripList.getFareCommand();
		if (fareCommand != null) {
			fillFareCommandMaps(tripDataMap, fareCommand);
		}

		final Boolean revalidationIndicator = tripList.getRevalidationIndicator();
		if (null != revalidationIndicator) {
			fareResponse.put("REVALIDATION_INDICATOR", revalidationIndicator);
		}

		addListAppliedDiscounts(tripDataMap, tripList, context);

		// The same trip map lands under one of two keys depending on the unused-ticket-with-ATC
		// setting; the helpers further down still add to tripDataMap after this put.
		if (settings.isUnusedTicketWithATC()) {
			fareResponse.put("LIST_REPRICING_SOLUTION", tripDataMap);
		} else {
			fareResponse.put("TRIP_FARE", tripDataMap);
		}

		final Itinerary itineraryToUpdate = tripList.getItineraryToUpdate();
		// LIST_ELEMENT_UPDATE holds one map per itinerary element, in list order, built by
		// ElementToUpdateDataMapBuilder; it is absent when there is no itinerary to update.
		if (itineraryToUpdate != null) {
			// Initialize the LIST_ELEMENT_UPDATE element
			final DataList listElementUpdate = new DataList();
			final DataMapBuilderInterface<Element> itineraryToUpdateDataMapBuilder = ElementToUpdateDataMapBuilder
					.getInstanceOf();
			final List elementList = itineraryToUpdate.getElements();
			for (int i = 0; i < elementList.size(); i++) {
				final Element element = (Element) elementList.get(i);
				final DataMap elementDataMap = itineraryToUpdateDataMapBuilder.build(element, context);
				listElementUpdate.add(elementDataMap);
			}
			fareResponse.put("LIST_ELEMENT_UPDATE", listElementUpdate);

		}

		fillCumulativeDiscountMaps(tripDataMap, tripList);
		addTripElementDataList(fareResponse, tripList, context);

		final Trip requestedRecommendation = tripList.getRequestedRecommendation();
		// Fare classes are added only when a requested recommendation exists and the old master
		// pricer flow is off; the itinerary argument is passed as null.
		if (requestedRecommendation != null && !settings.isOldMasterPricerFlow()) {
			TripListFaringDataMapBuilder.addFareClassesAndBreakPoints(requestedRecommendation, null, tripDataMap,
					settings);
		}

		if (settings.isCarryCorporateNumberToPricing()) {
			carryCorporateNumberToPricing(settings, tripList, tripDataMap);
		}

		final Trip oldTrip = tripList.getOldTrip();
		if (oldTrip != null) {
			// OLD_PRICE is set only when the old trip's currency matches the new price currency;
			// see addOldPrice.
			addOldPrice(tripDataMap, oldTrip);
		}

		final Search search = tripList.getSearch();
		// The family pricer flow writes LIST_RULES in mode 0, one rule per requested element taken
		// from its first segment's fare family. It also copies the requested fare family's code
		// descriptor when a search is present.
		if (settings.isFamilyPricerFlow()) {
			addListRules(0, fareResponse, tripList);
			if (search != null) {
				final FareFamily requestedFareFamily = search.getRequestedFareFamily();
				final DataMap fareFamilyDataMap = CodeDescriptorDataMapBuilder.buildDataMap(requestedFareFamily
						.getCodeDescriptor());
				fareResponse.put("REQUESTED_FARE_FAMILY", fareFamilyDataMap);
			}
		}

		if (settings.isFlexPricerFlow()) {
			addFlexPricerData(fareResponse, tripList, search, context);
		}

		final FareOptions fareOptions = tripList.getFareOptions();
		if (fareOptions != null) {
			// The fixed type 2 means fillFareContextOverride writes TYPE_OF_CORPORATE_FARE only
			// when the fare options hold at least one corporate number, because its standalone
			// case is type 0.
			final int typeOfCorporateFare = 2; // always type 2
			final List listCorporateNumber = fareOptions.getCorporateNumberList();
			final String ptcDiscountCode = PTCTools.getOverriddenPtcDiscountCode(tripList.getTravellerGroup());
			final String pointOfSale = fareOptions.getPointOfSale();
			final String pointOfTicketing = fareOptions.getPointOfTicketing();
			// This runs after carryCorporateNumberToPricing, and both put a fresh OVERRIDE map
			// into the same fare context. When both apply, the override written here replaces the
			// earlier one.
			fillFareContextOverride(tripDataMap, typeOfCorporateFare, listCorporateNumber, ptcDiscountCode, pointOfSale, pointOfTicketing);
		}

		// the booked trip list
		final TripList bookedTripList = tripList.getBookedTripList();
		if (bookedTripList != null) {
			addBookedTripList(fareResponse, bookedTripList, context);
		}
		// Host commands are added with a null path argument.
		TripListDataMapBuilder.addListFareHostCommandInDataMapAtPath(fareResponse, (Object[][]) null, tripList, context);

		// for sending the service level dictionary stored in the core object.
		final DataMap slDictionary = new DataMap();

		DataList serviceLevelList = new DataList();
		Trip trip = null;
		trip = tripList.getFirstTrip();

		final DataMapBuilderInterface<ServiceLevel> serviceLevelBuilder = ServiceLevelDataMapBuilder.getInstanceOf();
		// SERVICE_LEVEL_DICTIONARY is added only when the first trip has a dictionary and a
		// non-null iterator; LIST_SERVICE_LEVEL then holds one map per service level in iteration
		// order.
		if (trip.getServiceLevelDictionary() != null) {
			if (trip.serviceLevelIterator() != null) {
				final Iterator slIterator = trip.serviceLevelIterator();

				while (slIterator.hasNext()) {
					final ServiceLevel sl = (ServiceLevel) slIterator.next();
					final DataMap serviceLevelDM = serviceLevelBuilder.build((sl), context);
					serviceLevelList.add(serviceLevelDM);
				}

				slDictionary.put("LIST_SERVICE_LEVEL", serviceLevelList);
				fareResponse.put("SERVICE_LEVEL_DICTIONARY", slDictionary);
			}
		}

		return fareResponse;
	}

	/**
	 * Call this method to cover the case where a corporate number input through a parameter is target to the pricing engine.
	 * 
	 * @param settings
	 * @param tripList
	 * @param tripDataMap
	 */
	protected void carryCorporateNumberToPricing(final Settings settings, final TripList tripList,
			final DataMap tripDataMap) {
		// Corporate type and numbers come from the fare commands implementation. Null PTC discount
		// code, point of sale and point of ticketing leave those keys out of the override.
		final FareCommandsCommon fareCommandsAndOptions = tripList.getFareCommandsImplementation();

		final int typeOfCorporateFare = fareCommandsAndOptions.getTypeOfCorporateFare();
		final List listCorporateNumber = fareCommandsAndOptions.getCorporateNumberList();
		fillFareContextOverride(tripDataMap, typeOfCorporateFare, listCorporateNumber, null, null, null);
	}

	/*
	 * This method adds the fare classes of the first ticket to the fare
	 * context of the first PNR.
	 */

	protected static void addFareClassesAndBreakPoints(final Trip requestedRecommendation,
			final Itinerary itinerary, final DataMap tripDataMap, final Settings settings) {
		// Requires LIST_PNR to hold at least one entry; the first PNR's FARE_CONTEXT is created on
		// demand so LIST_FARE_CLASS always has a home.
		DataMap pnrTicketsDataMap = null;
		pnrTicketsDataMap = tripDataMap.getDataList("LIST_PNR").getFirstDataMap();
		DataMap fareContextDataMap = pnrTicketsDataMap.getDataMap("FARE_CONTEXT");
		if (fareContextDataMap == null) {
			fareContextDataMap = new DataMap();
			pnrTicketsDataMap.put("FARE_CONTEXT", fareContextDataMap);
		}
		// Create FARE CLASSES

		final Ticket ticket = requestedRecommendation.getPnrTicketsAt(0).getTicketAt(0);

		// Without ticket segment data the fare context is left as found, possibly newly created
		// and empty.
		if (ticket.hasTicketSegmentData()) {
			final DataList listFareClassDataList = DataMapBuilderUtilities.createFareClassList(
					ticket.ticketSegmentDataIterator(), itinerary, settings);
			fareContextDataMap.put("LIST_FARE_CLASS", listFareClassDataList);
		}
	}

	/**
	 * In mode 0 each element of the requested itinerary adds exactly one rule, from its first
	 * segment's fare family. In any other mode each segment adds a rule from getFareFamilyCS, and
	 * segments without one are skipped. An empty itinerary still writes an empty LIST_RULES.
	 */
	private void addListRules(final int flow, final DataMap fareOutput, final TripList tripList) {
		final DataList listRules = new DataList();
		final Itinerary requestedItinerary = tripList.getRequestedItinerary();
		for (int elementIndex = 0; elementIndex < requestedItinerary.size(); elementIndex++) {
			final Element element = requestedItinerary.getElement(elementIndex);
			if (flow == 0) {
				final Segment segment = element.getSegment(0);
				final AbstractFareFamily fareFamily = segment.getFareFamily();
				final DataMap fareFamilyDataMap = CodeDescriptorDataMapBuilder.buildDataMap(fareFamily
						.getCodeDescriptor());
				final DataMap fareFamilyRule = new DataMap();
				fareFamilyRule.put("FARE_FAMILY", fareFamilyDataMap);
				fareFamilyRule.put("DESCRIPTION", fareFamily.getConditions());
				listRules.add(fareFamilyRule);
			} else {
				for (int segmentIndex = 0; segmentIndex < element.size(); segmentIndex++) {
					final Segment segment = element.getSegment(segmentIndex);
					final AbstractFareFamily fareFamily = segment.getFareFamilyCS();
					if (fareFamily != null) {
						final DataMap fareFamilyDataMap = CodeDescriptorDataMapBuilder.buildDataMap(fareFamily
								.getCodeDescriptor());
						final DataMap fareFamilyRule = new DataMap();
						fareFamilyRule.put("FARE_FAMILY", fareFamilyDataMap);
						fareFamilyRule.put("DESCRIPTION", fareFamily.getConditions());
						listRules.add(fareFamilyRule);
					}
				}
			}
		}

		fareOutput.put("LIST_RULES", listRules);

	}

	/**
	 * Adds request-level data before the trip is built. Traveller info is skipped in the ATC flow,
	 * and FORCE_PTC is added last.
	 */
	protected void addCommonData(final DataMap fareResponse, final TripList tripList, final DataMapBuilderContext context) {
		final Itinerary itinerary = tripList.getRequestedItinerary();
		final Boolean restriction = itinerary.getRequestedRestriction();
		if (restriction != null) {
			fareResponse.put("RESTRICTION", restriction);
		}

		final String tripType = itinerary.getTripType();
		if (tripType != null) {
			fareResponse.put("TRIP_TYPE", tripType);
		}

		addPriceInfoDataList(fareResponse, tripList, context);

		addCO2Unit(fareResponse, tripList);

		addRedemptionDataList(fareResponse, tripList, context);

		if (false == context.settings().isATCFlow()) {
			addListTravellerInfo(fareResponse, tripList, context);
		}

		addForcePTC(fareResponse, tripList, context);
	}

	/**
	 * FORCE_PTC is written only as true; a false or null PTC flag, or missing fare options, leaves
	 * the key absent.
	 */
	protected void addForcePTC(final DataMap fareResponse, final TripList tripList, final DataMapBuilderContext context) {
		if (null != tripList.getFareOptions()) {
			final Boolean ptcFromFareOptions = tripList.getFareOptions().isPtc();
			if (null != ptcFromFareOptions && ptcFromFareOptions.booleanValue()) {
				fareResponse.put("FORCE_PTC", new Boolean(true));
			}
		}
	}

	/**
	 * Writes LIST_RULES in segment mode first, then commercial fare families, light fare families,
	 * pricing type and alternate trips. The search argument is dereferenced for commercial fare
	 * family sets and pricing type.
	 */
	protected void addFlexPricerData(final DataMap fareResponse, final TripList tripList, final Search search, final DataMapBuilderContext context) {
		addListRules(1, fareResponse, tripList);
		if (search.hasCommercialFareFamilySet()) {
			// cffSetIndex counts sets, and each family's builder gets its set's panel type and
			// index. With two sets of 2 and 3 families, listCFF ends with 5 entries: the first two
			// carry index 0 and the last three carry index 1.
			int cffSetIndex = 0;
			final DataList listCFF = new DataList();
			for (final CommercialFareFamilySet cffSet : search.commercialFareFamilySets()) {
				for (final CommercialFareFamily cff : cffSet.commercialFareFamilies()) {
					final CommercialFareFamilyDataMapBuilder cffDataMapBuilder = new CommercialFareFamilyDataMapBuilder(
							cffSet.getPanelType(), cffSetIndex);

					final DataMap cffDM = cffDataMapBuilder.build(cff, context);

					listCFF.add(cffDM);
				}
				// The same growing list is put again after each set, so the final entry holds the
				// families of every set.
				fareResponse.put("LIST_COMMERCIAL_FARE_FAMILY", listCFF);
				cffSetIndex++;
			}
		}

		// Light fare families are read through tripList.getSearch() rather than the search
		// argument.
		final Search.LightFareFamilyIterator lightFareFamilyIterator = tripList.getSearch()
				.lightFareFamilyIterator();
		if (lightFareFamilyIterator != null) {
			final DataList listLightFareFamily = new DataList();
			while (lightFareFamilyIterator.hasNext()) {
				final LightFareFamily lightFareFamily = lightFareFamilyIterator.next();
				final DataMap lightFareFamilyDataMap = new DataMap();
				lightFareFamilyDataMap.put("SHORT_NAME", lightFareFamily.getShortName());
				listLightFareFamily.add(lightFareFamilyDataMap);
			}
			fareResponse.put("LIST_LIGHT_FARE_FAMILY", listLightFareFamily);
		}

		final String pricingType = search.getPricingType();
		if (pricingType != null) {
			fareResponse.put("PRICING_TYPE", pricingType);
		}

		if (tripList.hasAlternateTripElements()) {
			// The keys built for alternate trip elements are merged straight into the top-level
			// response.
			final DataMap alternateTripsDM = TripListAlternateDataMapBuilder.getInstanceOf().build(tripList, context);
			fareResponse.putAll(alternateTripsDM);
		}

	}

	/**
	 * The target map is the first LIST_PNR entry under FARE_CONTEXT. When LIST_PNR is missing or
	 * empty, the target is the given map itself under LIST_FARE_CONTEXT, created if absent.
	 */
	protected void fillFareContextOverride(final DataMap fareResponse, 
										final int typeOfCorporateFare, 
										final List listCorporateNumber,
										final String ptcDiscountCode, 
										final String pointOfSale, 
										final String pointOfTicketing) {
		DataMap dmToBeUpdated = null;
		String fareContextTag = null;
		final DataList listPNR = fareResponse.getDataList("LIST_PNR");
		if (listPNR == null || listPNR.isEmpty()) {
			dmToBeUpdated = fareResponse;
			fareContextTag = "LIST_FARE_CONTEXT";
		} else {
			dmToBeUpdated = listPNR.getFirstDataMap();
			fareContextTag = "FARE_CONTEXT";
		}
		DataMap fareContextDataMap = dmToBeUpdated.getDataMap(fareContextTag);
		if (fareContextDataMap == null) {
			fareContextDataMap = new DataMap();
			dmToBeUpdated.put(fareContextTag, fareContextDataMap);
		}

		final DataMap overridDataMap = new DataMap();
		// Each corporate number becomes its own map with a CORPORATE_NUMBER key, in list order.
		if (listCorporateNumber != null && !listCorporateNumber.isEmpty()) {
			final DataList listCorporate = new DataList();
			final Iterator it = listCorporateNumber.iterator();
			while (it.hasNext()) {
				final DataMap corporateDataMap = new DataMap();
				corporateDataMap.put("CORPORATE_NUMBER", it.next());
				listCorporate.add(corporateDataMap);
			}
			overridDataMap.put("LIST_CORPORATE_NUMBER", listCorporate);
		}

		// the corporate fare type goes with corporate numbers, or alone when it is 0
		if ((listCorporateNumber != null && !listCorporateNumber.isEmpty()) || typeOfCorporateFare == 0) {
			overridDataMap.put("TYPE_OF_CORPORATE_FARE", Integer.valueOf(typeOfCorporateFare));
		}

		if (null != ptcDiscountCode) {
			overridDataMap.put("PTC_DISCOUNT_CODE", ptcDiscountCode);
		}
		if (null != pointOfSale) {
			overridDataMap.put("POINT_OF_SALE", pointOfSale);
		}
		if (null != pointOfTicketing) {
			overridDataMap.put("POINT_OF_TICKETING", pointOfTicketing);
		}

		// A new override map is built on each call, so any OVERRIDE already in this fare context
		// is replaced rather than merged.
		fareContextDataMap.put("OVERRIDE", overridDataMap);

		// Put back
		dmToBeUpdated.put(fareContextTag, fareContextDataMap);

	}

	/**
	 * Unlike fillFareContextOverride, this reuses an existing OVERRIDE under the top-level
	 * LIST_FARE_CONTEXT. TYPE_OF_FARE and FARE_COMMAND_ID are therefore added beside entries
	 * already there, and both maps are created when absent.
	 */
	protected void addTypeOfFareAir(final DataMap fareResponse, final TripList tripList) {
		DataMap overrideDataMap = null;

		/*
		 * Build the fareContextDataMap to be filled
		 */
		DataMap fareContextDataMap = fareResponse.getDataMap("LIST_FARE_CONTEXT");
		if (fareContextDataMap == null) {
			fareContextDataMap = new DataMap();
			fareResponse.put("LIST_FARE_CONTEXT", fareContextDataMap);
		} else {
			overrideDataMap = fareContextDataMap.getDataMap("OVERRIDE");
		}
		if (overrideDataMap == null) {
			overrideDataMap = new DataMap();
			fareContextDataMap.put("OVERRIDE", overrideDataMap);
		}

		final FareCommandsCommon fareCommandsAndOptions = tripList.getFareCommandsImplementation();

		int typeOfFare = fareCommandsAndOptions.getTypeOfFare();
		overrideDataMap.put("TYPE_OF_FARE", Integer.valueOf(typeOfFare));
		overrideDataMap.put("FARE_COMMAND_ID", TripListFaringDataMapBuilder.FARE_COMMAND_ID_FOR_BOOKING);
	}

	protected void addOldPrice(final DataMap tripDataMap, final Trip oldTrip) {

		// The trip price only contains one amount
		final DataList listTripPrice = tripDataMap.getDataList("LIST_TRIP_PRICE");
		// Only the first LIST_TRIP_PRICE entry and its CURRENCY CODE are compared.
		final DataMap tripPrice = listTripPrice.getDataMapAt(0);
		final DataMap currency = tripPrice.getDataMap("CURRENCY");
		final String currencyCode = currency.getString("CODE");
		final Amount oldTripAmount = oldTrip.getAmount();
		final String oldCurrencyCode = oldTripAmount.getCurrency();
		// For example, if the new price is in EUR and the old trip amount is 120.5 EUR, OLD_PRICE
		// is 120.5. An old amount in USD adds nothing.
		if (oldCurrencyCode.equals(currencyCode)) {
			final Float oldPrice = new Float(oldTripAmount.getAmount());
			tripPrice.put("OLD_PRICE", oldPrice);
		}
	}

	protected void addListTraveller(final DataMap fareResponse, final TripList tripList, final DataMapBuilderContext context) {
		final DataList listTraveller = new DataList();
		final TravellerGroup travellerGroup = tripList.getTravellerGroup();
		final Iterator<Traveller> travellerIterator = travellerGroup.iterator();
		final DataMapBuilderFactoryInterface dataMapBuilderFactory = context.getDataMapBuilderFactory();
		// A builder is asked from the context factory for each traveller, so different traveller
		// kinds can map differently; LIST_TRAVELLER keeps iteration order and is written even when
		// empty.
		while ((travellerIterator != null) && travellerIterator.hasNext()) {
			final Traveller traveller = travellerIterator.next();
			final DataMapBuilderInterface<Traveller> travellerDataMapBuilder = dataMapBuilderFactory
					.getTravellerDataMapBuilder(traveller);
			final DataMap travellerDataMap = travellerDataMapBuilder.build(traveller, context);
			listTraveller.add(travellerDataMap);
		}
		fareResponse.put("LIST_TRAVELLER", listTraveller);

	}

	/**
	 * Traveller info is added only when PTC input came from source 2 and fare options exist.
	 */
	protected void addListTravellerInfo(final DataMap fareResponse, final TripList tripList, final DataMapBuilderContext context) {
		// source 2: PTC input from the traveller info list
		final boolean isPTCOriginatedFromListTravellerInfo = PTCTools.isPtcInputFromSource(tripList, 2);

		final FareOptions fareOptions = tripList.getFareOptions();
		if (fareOptions != null && isPTCOriginatedFromListTravellerInfo) {
			final DataList listTravellerInfo = DataMapBuilderUtilities.buildTravellerInfoDataList(fareOptions);
			// An empty traveller info list leaves LIST_TRAVELLER_INFO absent rather than writing
			// an empty list.
			if (!listTravellerInfo.isEmpty()) {
				fareResponse.put("LIST_TRAVELLER_INFO", listTravellerInfo);
			}
		}
	}
}
