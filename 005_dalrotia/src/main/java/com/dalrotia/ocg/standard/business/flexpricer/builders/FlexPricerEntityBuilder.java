/*
 * Turns a flat request DataMap into the FareShopper search model: traveller group, a base Search
 * split into per-bound destinations and locations, panels, commercial fare family sets, miles
 * redemption, booked itinerary, display preferences, ticket changer, affinity and travel sponsor
 * data. buildFromRequest drives every step and first stores per-request state in fields that later
 * helpers such as initDestinationAndLocation read, so those helpers depend on it having run. The
 * shared Queries object carries the active traveller group, the location cache and the registered
 * panels that the CFF, PBI/ERT and output structure steps iterate over. A multi-bound FareShopper
 * that already holds itinerary search data takes a shorter path that only prepares the next bound.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.standard.business.affinity.AffinityMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.init.ElementsToUpdateInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinitySearchData;
import com.dalrotia.ocg.standard.business.farecommon.entity.AvailabilityRules;
import com.dalrotia.ocg.standard.business.farecommon.entity.BookedItinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.DestinationTravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DisplayPreference;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementsToUpdate;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Filter;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.MergeRules;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PanelPricingType;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.init.AffinitySearchDataInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.DateRangeInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.FilterInit;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.RedemptionOptionsInitializer;
import com.dalrotia.ocg.standard.business.farecommon.init.TravelSponsorInfoInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.TravellerGroupInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.util.DateUtils;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.Tuple;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.init.BookedItineraryInitImpl;
import com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.init.FareShopperTicketChangerFlexPricerInitImpl;
import com.dalrotia.ocg.standard.util.fare.IdentityHashSet;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Builds {@link FareShopper} entities from {@link DataMap} parameters.
 */
abstract class FlexPricerEntityBuilder implements EntityBuilder {
	/**
	 * Source of settings, site context, flow signature and error list for every step of the build.
	 */
	FlexPricerContext m_flexPricerContext = null;
	/**
	 * Recomputed at each buildFromRequest call. It stays null unless the request carries an
	 * e-voucher redemption with a subtype code. Both null and TRUE let LIST_PRICE_TO_REACH be
	 * read, at search and at bound level; only FALSE suppresses it.
	 */
	private Boolean m_isRedemptionPriceToReachApplicable;
	/**
	 * Recomputed at each buildFromRequest call; when true, an existing FareShopper is never routed
	 * to the itinerary shortcut and is rebuilt from the full request instead.
	 */
	private boolean m_isNewComplexItineraryFlow = false;
	/**
	 * Shared with the rest of the pricer: holds the active traveller group, the location cache
	 * used to resolve codes, and the registry of panels that addListCFFSetOnAllPanels,
	 * setPbiErtToFamilyPanels and addOutputStructureToCalendarPanels walk.
	 */
	Queries m_queries = null;
	/**
	 * Key of the single error list entry that holds the time window warning; logAdaptedWarning
	 * looks it up, removes it and replaces it with the mixed-case warning.
	 */
	private static final int TW_ERROR_NUMBER = 7160;
	/**
	 * Overwritten by every buildFromRequest call, like the two flags above, so one instance holds
	 * the state of one request at a time; concurrent builds on the same instance would mix their
	 * requests.
	 */
	DataMap m_request;
	
	FlexPricerEntityBuilder(FlexPricerContext ctx, Queries queries) {
		m_flexPricerContext = ctx;
		m_queries = queries;
	}
	
	/**
	 * Tells whether the search has to be split, which is the case for the
	 * "C" pricing type.
	 */
	protected boolean doSplit(Search search) {
		// Case-sensitive; a null pricing type gives false.
		return "C".equals(search.getPricingType());
	}
	


	/**
	 * Creates the preference on first use and attaches it at once, so later calls in the same
	 * build get the same object and settings made through it accumulate.
	 */
	private DisplayPreference getDisplayPreference(FareShopper fareShopper) {
		DisplayPreference displayPreference = fareShopper
				.getDisplayPreference();
		if (displayPreference == null) {
			displayPreference = new DisplayPreference();
			fareShopper.setDisplayPreference(displayPreference);
		}
		return displayPreference;

	}

	@Override
	public final FareShopper buildFromRequest(FareShopper fareShopper,DataMap request) 	throws FareBaseException {
		// These three fields must be set before anything else, because buildBaseSearch and
		// initDestinationAndLocation read the redemption flag and the shortcut test below reads
		// the complex-itinerary flag.
		m_request = request;
		m_isRedemptionPriceToReachApplicable = isRedemptionPriceToReachApplicable(request);
		m_isNewComplexItineraryFlow = isNewComplexItineraryFlow(request);

		Search search = null;
		Destination[] destinationArray = null;
		Location[] locationArray = null;

		// A null FareShopper starts a fresh build; an existing one is either updated in place or,
		// for the shortcut below, only advanced to its next bound.
		if (null == fareShopper) {
			fareShopper = new FareShopper();
		} else {
			if (!m_isNewComplexItineraryFlow) {
				// TRIP_TYPE is dereferenced here, so it must be present whenever an existing
				// FareShopper is passed outside the complex itinerary flow.
				String requestTripType = request.getString("TRIP_TYPE");
				// Shortcut for multi ("M") or "C" trips that already hold itinerary search data,
				// except ATC calendar pricing: only the next bound is prepared and the method
				// returns, so traveller, destination, CFF, display, affinity and sponsor steps of
				// this request are all skipped.
				if (((requestTripType.equalsIgnoreCase("M") || requestTripType
						.equalsIgnoreCase("C"))
						&& fareShopper.hasItinerarySearchData())
						&&
						!isATCOWC(request)) {
					updateFromItinerarySearchData(fareShopper, request);
					return fareShopper;
				}
			}
		}

		TravellerGroup travellerGroup = null;
		// A traveller group is parsed only when either traveller list is present; otherwise the
		// FareShopper keeps its current group and the local travellerGroup stays null for the
		// search and ticket changer steps below.
		if (request.getDataList("LIST_TRAVELLER") != null
				|| request
						.getDataList("LIST_TRAVELLER_INFO") != null) {
			travellerGroup = new TravellerGroup();
			DataList listTravellerInfo = null;
			updateTravelerGroup(travellerGroup,request,m_flexPricerContext);

			// Traveller information
			if (request
					.getDataList("LIST_TRAVELLER_INFO") != null) {
				// Builds the group's FareOptions, including per-traveller PTC discounts, from
				// LIST_TRAVELLER_INFO.
				listTravellerInfo = request.getAsDataList("LIST_TRAVELLER_INFO");
				if (listTravellerInfo != null)
					initTravellerInformation(m_flexPricerContext, travellerGroup, listTravellerInfo);
			}

			// With a cached group, compareAndUpdate decides whether the parsed group replaces it
			// (clearing panels) or only refreshes its PTC discounts.
			if (fareShopper.getTravellerGroup() != null)// see if updates are needed
				compareAndUpdate(fareShopper,travellerGroup,m_flexPricerContext.settings());
			else
				fareShopper.setTravellerGroup(travellerGroup);

			// The newly parsed group is registered even when compareAndUpdate kept the cached one.
			m_queries.registerTravellerGroup(travellerGroup);
		}

		// Queries always receives the group actually held by the FareShopper, which is the cached
		// one when compareAndUpdate kept it, and may be null if no group was ever built.
		m_queries.setTravellerGroup(fareShopper.getTravellerGroup());

		

		// Destinations
		DataList destinationDL = request.getAsDataList("LIST_DESTINATION");
		// Without LIST_DESTINATION, search and both arrays stay null and are passed as such to
		// buildPanels.
		if (destinationDL != null) {
			int numberOfItineraries = destinationDL.size();
			// all itineraries (maybe multi or complex, whatever) have
			// one base search (1 complex itinerary search)
			search = buildBaseSearch(request, travellerGroup);
			destinationArray = new Destination[numberOfItineraries];
			// Two locations per bound: origin at 2*i, destination at 2*i+1; three bounds give six
			// locations.
			locationArray = new Location[numberOfItineraries << 1]; // 2*destinationArray.length
			buildDestinationsAndLocations(destinationArray, locationArray,
					destinationDL, fareShopper.getTravellerGroup());

			// The itinerary search data is a separate copy with its own destinations, so later
			// edits of panel searches do not alter it; the cloned destinations still share
			// locations and traveller infos with the originals.
			Search itinerarySearchData = shallowClone(search);
			itinerarySearchData.createDestination(destinationArray.length);
			for (int i = 0; i < destinationArray.length; i++) {
				Destination destClone = shallowClone(destinationArray[i]);
				destClone.setFrom(locationArray[2 * i]);
				destClone.setTo(locationArray[2 * i + 1]);

				itinerarySearchData.addDestination(i, destClone);
			}

			fareShopper.setItinerarySearchData(itinerarySearchData);
		}

		// Null when the request has no LIST_PRICING_TYPE.
		PanelPricingType panelPricingType = createPanelPricingType(request);

		buildPanels(fareShopper, search, destinationArray, locationArray,panelPricingType);
		// on calendar panels, bounds without date range get a
		// "C" date range of value 0
		for (int i = 0; i < fareShopper.getNumberOfPanels(); i++) {
			Panel panel = fareShopper.getPanelAt(i);
			// Type 2 panels are the calendar panels; every other type, and panels without a
			// search, is left untouched.
			if (panel == null || panel.getType() != 2) {
				continue;
			}

			if (panel.getSearchInfo() == null) {
				continue;
			}

			for (int segIndex = 0; segIndex < panel.getSearchInfo().getNbDestination(); segIndex++) {
				if (panel.getSearchInfo().getDestinationAt(segIndex)
						.getDateRange() == null) {
					// Gives each calendar bound without a range an explicit "C" range of 0, as the
					// comment above states; bounds whose range was dropped by
					// initDestinationAndLocation because its value was not positive also land
					// here.
					panel.getSearchInfo().getDestinationAt(segIndex)
					.setDateRange(
							new DateRange("C",0));
				}
			}

		}

		// Must run after buildPanels because it attaches CFF sets to the panels registered in
		// Queries; it throws when a calendar panel finds no calendar set or another panel finds no
		// upsell set, and does nothing when LIST_CFF_SET is absent.
		initCommercialFareFamilies(request);

		// mile redemption
		MilesRedemptionHelper milesRedemptionHelper = new MilesRedemptionHelper(m_flexPricerContext,m_queries.getCache(), new DefaultCabinToCommercialFareFamiliesMap());
		milesRedemptionHelper.processMilesRedemption(fareShopper,request);

		// booked itinerary
		initBookedItinerary(fareShopper,request);

		// An empty LIST_ELEMENT_UPDATE is treated like a missing one.
		DataList listElementUpdate = request.getDataList("LIST_ELEMENT_UPDATE");

		if (listElementUpdate != null && !listElementUpdate.isEmpty())
			initElementsToUpdate(fareShopper, listElementUpdate);

		// set cff also into the fare shopper search
		defineCommercialFareFamiliesInFareShopperSearch(fareShopper,request);

		// Updated request data
		DisplayPreference displayPreference = null;

		// Empty strings count as absent for both USER_CURRENCY and ARRANGE_BY.
		String preferredCurrencyCode = request.getString("USER_CURRENCY");
		if (preferredCurrencyCode != null
				&& preferredCurrencyCode.length() > 0) {
			displayPreference = getDisplayPreference(fareShopper);
			displayPreference
					.setPreferredCurrencyCode(preferredCurrencyCode);
		}

		String arrangeBy = request.getString("ARRANGE_BY");

		if (arrangeBy != null
				&& arrangeBy.length() > 0) {
			displayPreference = getDisplayPreference(fareShopper);
			displayPreference.setArrangeBy(arrangeBy);
		}

		if (displayPreference != null) {
			fareShopper.setDisplayPreference(displayPreference);
		}

		// Set PBI/ERT on family panels regarding input
		Boolean no_pbiErt = request.getBoolean("PBI_NO_ERT_OUTPUT");
		// The input flag is inverted: PBI_NO_ERT_OUTPUT true sets pbiErt false on family panels; a
		// missing flag leaves the panels as built.
		if (no_pbiErt != null) {
			setPbiErtToFamilyPanels(!no_pbiErt
					.booleanValue());
		}

		// Set output structure on calendar panels regarding input
		String outputStructure = request.getString("OUTPUT_STRUCTURE");
		// The same OUTPUT_STRUCTURE value was already copied into the base search by
		// buildBaseSearch; here it is set on calendar panels.
		if (outputStructure != null) {
			addOutputStructureToCalendarPanels(outputStructure);
		}

		// ticket changer
		if (m_flexPricerContext.getFlowSignature() != null
				&& m_flexPricerContext
						.getFlowSignature()
						.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER)) {
			FareShopperTicketChangerFlexPricerInitImpl fareShopperTktChangerInit = new FareShopperTicketChangerFlexPricerInitImpl(
					request);
			fareShopperTktChangerInit.init(m_flexPricerContext, fareShopper,
					travellerGroup);
		}


		// Affinity parameters in the request are always used; without them, an affinity flow is
		// accepted only if the FareShopper records a previous affinity call, otherwise a
		// functional error is thrown.
		if (request.getAsDataList("LIST_AFFINITY_SEARCH_PARAMETER") != null) { // FlexPricer after an initial affinity search
			AffinitySearchData affinitySearchData = buildAffinitySearchData (request, m_flexPricerContext);
			fareShopper.setAffinitySearchData (affinitySearchData);
		} else if (m_flexPricerContext.getFlowSignature() != null
				&& m_flexPricerContext.getFlowSignature().containsFeature(FlowSignature.FEATURE_AFFINITY)
				&& !fareShopper.existsPreviousCallFromAffinity()) { // Incoherent situation
			throw new FareFunctionalException(
					AffinityMessages.ERROR_MANDATORY_AFFINITY_SEARCH_PARAMETERS_MISSING,
					"No Affinity Search parameters can be found in EJB input for FlexPricer after Affinity.",
					new EventLogItem(
							10,
							"FLEXPRICER_CONSISTENCY_CHECK"));
		}
		
	    	// This method keeps no reference to the TravelSponsorInfo after init; the initializer
	    	// is the one given the FareShopper.
	    	if (request.isThere("TRAVEL_SPONSOR"))
			{
					TravelSponsorInfo travelSponsor = new TravelSponsorInfo();
					TravelSponsorInfoInitImpl travelSponsorInitializer = new TravelSponsorInfoInitImpl(request, fareShopper);
					travelSponsor.init(travelSponsorInitializer, m_flexPricerContext);
			 }	
		return fareShopper;
	}
	
	private boolean isATCOWC(DataMap request) {
		// True only for ATC flows with calendar pricing "C" (case-sensitive); such requests bypass
		// the itinerary shortcut in buildFromRequest.
		return m_flexPricerContext.settings().isATCFlow() && "C".equals(request.getString("PRICING_TYPE"));
	}

	private void defineCommercialFareFamiliesInFareShopperSearch(
			FareShopper fareShopper,DataMap request) throws FareSystemException, FareFunctionalException {
		
		// Only panels registered in this build are scanned: they are taken as the last ones of the
		// FareShopper. With 5 panels and 2 registered, indices 3 and 4 are read.
		int startOfPanels = fareShopper.getNumberOfPanels() - m_queries.getNumberOfRegistredPanels();
		
		List<Integer> panelTypeHistory = new ArrayList<Integer>();

	         for(int j = startOfPanels; j < fareShopper.getNumberOfPanels(); j++) { 
              
              Integer panelType = fareShopper.getPanelAt(j).getType();
              
              // Only the first panel of each type contributes, so the sets of a calendar panel and
              // those of an upsell panel are each copied once, even when several panels of that
              // type exist.
              if(! panelTypeHistory.contains(panelType)){
                     panelTypeHistory.add(panelType);
                     
                     Search search = fareShopper.getPanelAt(j).getSearchInfo();
					// Without itinerary search data, for example when the request had no
					// destinations, nothing is copied.
					if(fareShopper.getItinerarySearchData() != null){
						for (int i = 0; i < search
								.getNumberOfCommercialFareFamilySet(); i++) {
							fareShopper.getItinerarySearchData()
									.addCommercialFareFamilySet(
											search
													.getCommercialFareFamilySetAt(i));
						}
					}
              }
			} 		
		
	}

	/**
	 * Prepares only the next bound of a multi-bound itinerary: applies a new date and range if
	 * requested, keeps the date after the last arrival, builds panels for that single bound and
	 * reuses the CFF sets stored in the itinerary search data.
	 */
	private void updateFromItinerarySearchData(FareShopper fareShopper,DataMap request) throws FareFunctionalException {
		if (fareShopper != null) {
			m_queries.setTravellerGroup(fareShopper.getTravellerGroup());
			Search search = fareShopper.getItineraryNextDestinationSearchData();

			// Check if a date is set
			Date newDate = request.getDate("NEW_B_DATE");

			if (newDate != null) {
				Destination currentDestination = search.getDestinationAt(0);

				currentDestination.setDepartureDate(newDate);

				String dateRangeQualifier = request.getString("NEW_DATE_RANGE_QUALIFIER");
				// Value stays -1 when NEW_DATE_RANGE_VALUE is missing or not an integer, the
				// latter with a logged warning.
				int value = -1;
				String dateRangeValue = request.getString("NEW_DATE_RANGE_VALUE");
				
				if (dateRangeValue != null){
					try {
						value = Integer.parseInt(dateRangeValue);
					} catch (NumberFormatException nfe){
						Log.warning(this, "bad type date range value should be an int", nfe);
					}
				}
				
				// A range is applied only with a positive value and a qualifier; otherwise the
				// qualifier is cleared and the previous range value is left as is. For example a
				// value "0" clears the qualifier.
				if ( value > 0 && dateRangeQualifier != null){
					currentDestination.setRangeQualifier(dateRangeQualifier);
					currentDestination.setRangeValue(value);
				} else {
				currentDestination.setRangeQualifier(null);
				}
			
			}

			Destination[] destinationArray = new Destination[1];
			Location[] locationArray = new Location[2];

			Destination nextDestination = search.getDestinationAt(0);

			// If the itinerary is in progress, the searched date
			// cannot be before the last arrival date
			if (fareShopper.hasItineraryInProgress()) {
				// An itinerary in progress pins the earliest search date to the last arrival of
				// the bounds already chosen.
				Date itineraryLastArrival = fareShopper
						.getItineraryLastArrivalDate();
				checkSearchDates(nextDestination, itineraryLastArrival);
			} 

			// The panel gets a clone of the next destination while locations come straight from
			// the search, so panel and itinerary data share location objects.
			destinationArray[0] = shallowClone(nextDestination);
			locationArray[0] = search.getDestinationAt(0).getFrom();
			locationArray[1] = search.getDestinationAt(0).getTo();
			PanelPricingType panelPricingType = createPanelPricingType(request);
			buildPanels(fareShopper, search, destinationArray,locationArray, panelPricingType);
			// These sets were copied into the itinerary search data by
			// defineCommercialFareFamiliesInFareShopperSearch during the earlier full build; no
			// LIST_CFF_SET is read on this path.
			initCommercialFareFamilies(fareShopper.getItinerarySearchData()
					.commercialFareFamilySets());

		}
	}

	/**
	 * Splits stored sets by role: every calendar set is kept, but for upsell only the last
	 * matching set survives. A set flagged both ways lands in both roles.
	 */
	private void initCommercialFareFamilies(List<CommercialFareFamilySet> cffSets)
			throws FareFunctionalException {
		CommercialFareFamilySet upsellCFFs = null;
		ArrayList calendarCFFSets = new ArrayList();

		for (CommercialFareFamilySet cffSet : cffSets) {
			if (cffSet.isCalendarSet()) {
				calendarCFFSets.add(cffSet);
			}

			if (cffSet.isUpsellSet()) {
				upsellCFFs = cffSet;
			}
		}

		addListCFFSetOnAllPanels(calendarCFFSets, upsellCFFs);

	}

	/**
	 * Moves the departure date of the destination to the minimum departure
	 * if it is earlier, and drops the time window if it would start before
	 * the minimum departure.
	 *
	 * @param dest destination to check
	 * @param minimumDeparture earliest allowed departure
	 */
	private static void checkSearchDates(Destination dest,Date minimumDeparture) {
		// Example: minimum 06:00, departure 08:00 with a 3-hour window: window start 05:00 is
		// before 06:00, so the window is dropped (-1). A departure at 05:00 is first moved to a
		// copy of 06:00; then any positive window starts before the minimum and is dropped too.
		Date destinationDeparture = dest.getDepartureDate();
		Calendar c = null;

		if (destinationDeparture.before(minimumDeparture)) {
			dest.setDepartureDate(new
					Date(minimumDeparture.getTime()));
			destinationDeparture = minimumDeparture;
		}

		if (dest.hasTimeWindow()) {

			c = Calendar.getInstance();
			c.setTime(destinationDeparture);
			// Uses the default time zone of the JVM, as Calendar.getInstance does.
			c.add(Calendar.HOUR, -(dest.getTimeWindow()));

			Date minTimeWindow = c.getTime();

			if (minTimeWindow.before(minimumDeparture)) {
				dest.setTimeWindow(-1);
			}
		}
	}

	/**
	 * Shallow copy of a destination. The destination traveller infos are
	 * shared with the original, not copied.
	 *
	 * @param dest original destination to copy
	 * @return cloned destination
	 */
	Destination shallowClone(Destination dest) {
		// Besides traveller infos, locations, departure Date, connection array and global price
		// are shared references, not copies.
		Destination newDest = new Destination();

		newDest.setFrom(dest.getFrom());
		newDest.setTo(dest.getTo());
		newDest.setDepartureDate(dest.getDepartureDate());
		newDest.setRangeValue(dest.getRangeValue());
		newDest.setRangeQualifier(dest.getRangeQualifier());
		newDest.setRangeOffset(dest.getRangeOffset());
		newDest.setTimeWindow(dest.getTimeWindow());
		newDest.setAnyTime(dest.isAnyTime());
		newDest.setListIncludeConnection(dest.getListIncludeConnection());
		newDest.setGlobalPriceToReach(dest.getGlobalPriceToReach());

		if (dest.hasDestinationTravellerInfo()) {

			newDest.createDestinationTravellerInfo();

			for (int destinationTravellerIndex = 0; destinationTravellerIndex < dest
					.getNumberOfDestinationTravellerInfo(); destinationTravellerIndex++)
				newDest.addDestinationTravellerInfo(dest
						.getDestinationTravellerInfoAt(destinationTravellerIndex));

		}

		return newDest;

	}

	/**
	 * Shallow copy of the search parameters, without any destination.
	 *
	 * @param search original search
	 * @return cloned search
	 */
	Search shallowClone(Search search) {
		// Only the fields set below are carried over; destinations, duration range, output
		// structure, availability rules, CCP-in-OWD flag and search-level traveller infos are left
		// at their defaults.
		Search newSearch = new Search();

		newSearch.setTripType(search.getTripType());
		newSearch.setDisplayType(search.getDisplayType());
		newSearch.setPricingType(search.getPricingType());
		newSearch.setBackupPricingType(search.getBackupPricingType());
		newSearch.setTripDuration(search.getTripDuration());
		newSearch.setOpenJawServiceLevel(search.isOpenJawServiceLevel());
		newSearch.setDirectNonStop(search.getDirectNonStop());

		if (search.hasLightFareFamily()) {

			// The list is sized for the original count, then filled element by element; the
			// families themselves are shared.
			newSearch.createLightFareFamilies(search
					.getNumberOfLightFareFamilies());

			Search.LightFareFamilyIterator iter = search.lightFareFamilyIterator();
			while (iter.hasNext()) {
				newSearch.addLightFareFamily(iter.next());
			}

		}
		newSearch.setFareFamilyDistribution(search.getFareFamilyDistribution());
		newSearch.setFareFamiliesCombinedOnlyWithinSameCff(search.isFareFamiliesCombinedOnlyWithinSameCff());

		newSearch.setOWCDualFlowSequence(search.getOWCDualFlowSequence());

		// Transmit new search parameters
		newSearch.setGroupCalendarPanels(search.isGroupCalendarPanels());
		newSearch.setGroupUpsellPanels(search.isGroupUpsellPanels());
		newSearch.setFareCommand(search.getFareCommand());
		// Redemption options are added to the new search; filter and merge rules are the same
		// objects as in the original.
		newSearch.addRedemptionOptions(search.getRedemptionOptions());
		newSearch.setTargetPartnerFlights (search.isTargetPartnerFlights());
		newSearch.setFilter (search.getFilter ());
		newSearch.setMergeRules (search.getMergeRules ());

		return newSearch;

	}



	private void buildDestinationsAndLocations(Destination[] destinationArray,
			Location[] locationArray, DataList destinationDL, 			TravellerGroup travellerGroup) {
		int i = 0;
        // Must precede the loop because defineDateRange reads the OFFSET values this step may
        // rewrite in the same data maps.
        adjustDateRangeOffsets(destinationDL);
		
		for (Iterator iter = destinationDL.iterator(); iter.hasNext();) {		
			DataMap dm = (DataMap) iter.next();
            DateRange dateRange = defineDateRange(dm);

			Byte bTimeWindow = null;
			String tw = dm.getString("B_TIME_WINDOW");

			if (tw != null) {

                // The time window is fitted inside the departure day only for bounds with a
                // positive date range that are not any-time requests; otherwise the requested
                // value is kept as sent.
                boolean isAnyTimeRequest = Boolean.TRUE.equals(dm.getBoolean("B_ANY_TIME"));
                boolean hasDateRange = false;
                if(dateRange != null) {
					int dateRangeValue = dateRange.getValue();
					if (dateRangeValue > 0) {
						hasDateRange = true;
					}
                }
                
				if (hasDateRange && !isAnyTimeRequest) {
					int timeWindow = Integer.valueOf(tw).intValue();
					// The strict getter is used because the window is computed from the departure
					// date; the adjusted value is written back into this data map.
					Date date = dm.getStrictDate("B_DATE");

					if (adjustTimeWindow(dm, date, timeWindow)) {
						// Re-read because adjustTimeWindow stored the shortened window as a string
						// under the same key.
						tw = dm.getString("B_TIME_WINDOW");
						logAdaptedWarning(Integer.valueOf(tw).intValue(), m_flexPricerContext.getErrorList());
					}
				}
				// Parsed as a byte, so the window must be within -128..127 or a
				// NumberFormatException is raised.
				bTimeWindow = Byte.parseByte(tw);
			}

			// The running index i fills slot i of destinationArray and slots 2*i and 2*i+1 of
			// locationArray.
			initDestinationAndLocation(dm.getString("B_LOCATION"),
					dm.getString("E_LOCATION"), 
					dm.getDate("B_DATE"), 
					dm.getDate("B_ORIGINAL_DATE"),
					dateRange, 
					bTimeWindow, 
					dm.getString("B_ANY_TIME"),
					dm.getAsDataList("LIST_B_LOCATION"), 
					dm.getAsDataList("LIST_E_LOCATION"),
					dm.getAsDataList("LIST_INCLUDE_CONNECTION"), 
					dm.getAsDataList("LIST_PRICE_TO_REACH"),
					dm.getString("GLOBAL_FQ_PRICE_TO_REACH"), 
					destinationArray, 
					locationArray, 
					i++, 
					travellerGroup);
		}
	}

    /**
     * Returns null when the bound carries no DATE_RANGE map; the range is filled by
     * DateRangeInitImpl from that map, after any offset rewrite.
     */
    private DateRange defineDateRange(DataMap destination) {
       DataMap dateRangeDM = destination.getDataMap("DATE_RANGE");
       
       if (dateRangeDM == null) {
          return null;
       }
       DateRange dateRange = new DateRange();
       DateRangeInitImpl dateRangeInit= new DateRangeInitImpl(dateRangeDM);
       dateRangeInit.init(m_flexPricerContext,dateRange);
       return dateRange;
    }

	/**
	 * The input code is returned unchanged unless the multi-airport flag is TRUE and the database
	 * maps the code to a city; a null lookup keeps the airport code.
	 */
	private String getLocationCode(String locationIn, Boolean useMultiAirport) {
		String locationCode = locationIn;
		if (useMultiAirport != null && useMultiAirport.booleanValue() == true) {
			String ret = null;
			ret = FareDatabaseHandler.getMultiAirportCity(locationCode, m_flexPricerContext.getSiteContext());
			if (ret != null) {
				locationCode = ret;
			}
		}	
		return locationCode;
	}
	
	/**
	 * Initializes Destination and locations based on the input destination data list and
	 * parameters.
	 *
	 * @param bLocationIn          Begin Location code
	 * @param eLocationIn          End Location code
	 * @param bDate                Date of departure
	 * @param bOriginalDate        Original date of departure
	 * @param dateRange            Date Range
	 * @param bTimeWindow          Time window
	 * @param bAnyTime             Any time indicator
	 * @param listBLocation        Begin Location details as datamap lists
	 * @param listELocation        End Location details as datamap lists
	 * @param listIncludeConnection connecting point details as datamap lists
	 * @param listPriceToReach     Desired Prices as datamap list
	 * @param globalPriceToReach   Global desired Price
	 *
	 * @param destinationArray     Array of Destination to initialize
	 * @param locationArray        Array of Location to initialize
	 * @param index                Index of the loaded Destination
	 * @param travellerGroup       Travellers of the request
	 */
	@Override
	public void initDestinationAndLocation(String bLocationIn,
			String eLocationIn, Date bDate, Date bOriginalDate,
			DateRange dateRange, Byte bTimeWindow, String bAnyTime,
			DataList listBLocation, DataList listELocation,
			DataList listIncludeConnection, DataList listPriceToReach,
			String globalPriceToReach, Destination[] destinationArray,
			Location[] locationArray, int index, TravellerGroup travellerGroup) {
		destinationArray[index] = new Destination();

		// The site flag is read once per bound and applies to both ends of it.
		Boolean bUseMultiAirport =
				FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_MULTI_AIRPORT");
		String locationCode = getLocationCode(bLocationIn, bUseMultiAirport);
		// Locations come from the shared cache, so defineLocationDetail sets the city on the
		// cached object itself.
		locationArray[2 * index] = m_queries.getCache().getLocation(locationCode, null);
		defineLocationDetail(locationArray[2 * index], listBLocation);

		locationCode = getLocationCode(eLocationIn, bUseMultiAirport);
		locationArray[2 * index + 1] = m_queries.getCache().getLocation(locationCode, null);
		defineLocationDetail(locationArray[2 * index + 1], listELocation);

		// Only a positive range value is kept; a zero or negative range leaves the destination
		// without range, and on calendar panels it later receives the "C" range of 0.
		if (dateRange != null) {
			int dateRangeValue = dateRange.getValue();
			if (dateRangeValue > 0) {
				destinationArray[index].setDateRange(dateRange);
			}
		}
		
		if (listIncludeConnection != null) {
			destinationArray[index].createListIncludeConnection(listIncludeConnection.size());
			// Connection locations are resolved through the cache in input order; each one is
			// logged, so a code the cache cannot resolve would fail in that log call.
			Location [] arrayConnections = new Location[listIncludeConnection.size()];
			int indexConnection = 0;
			
			for (Iterator iter = listIncludeConnection.iterator(); iter.hasNext();) {
				DataMap connectionDM = (DataMap) iter.next();
				String location = connectionDM.getString("INCLUDE_LOCATION");
				arrayConnections[indexConnection] = m_queries.getCache().getLocation(location, null); 

				Log.info(this, "initDestinationAndLocation() : add a  location in arrayConnections ["+indexConnection+"] = "+arrayConnections[indexConnection].getLocation());
				indexConnection++;
			}
			destinationArray[index].setListIncludeConnection(arrayConnections);

			Log.info(this, "initDestinationAndLocation() : after initiation for the Destination # "+index+", the connecting point list size is :"+arrayConnections.length);
		}

		// Bound-level price to reach is read when the redemption flag is null or TRUE, as at
		// search level.
		if (m_isRedemptionPriceToReachApplicable == null
				|| m_isRedemptionPriceToReachApplicable.booleanValue() == true) {
			if (listPriceToReach != null) {
				addDestinationTravellerInfos(listPriceToReach,
						destinationArray, index, travellerGroup);
			}
		}
		if (globalPriceToReach != null) {
			destinationArray[index].setGlobalPriceToReach(globalPriceToReach);
		}

		// The window arrives already clipped by buildDestinationsAndLocations for range requests.
		if (bTimeWindow != null) {
			// NOTE : the TIme Window is still inserted without any check
			// !!!
			destinationArray[index].setTimeWindow(bTimeWindow.intValue());
		}

		destinationArray[index].setDepartureDate(bDate);
		destinationArray[index].setOriginalDepartureDate(bOriginalDate);
		// Only the string "true", in any case, sets any-time; null or other text gives false.
		destinationArray[index].setAnyTime("true".equalsIgnoreCase(bAnyTime));
	}

	/**
	 * Only the first detail entry is used, and only its CITY_CODE.
	 */
	private void defineLocationDetail(Location location, DataList listLocation) {
		if(listLocation != null) {
			DataMap detailLocation = listLocation.getDataMapAt(0);
			location.setCity(detailLocation.getString("CITY_CODE"));
		}
	}

	/**
	 *
	 * @param request     PriceRequest Parameters as DataMap
	 * @param travellerGroup Travellers for this request
	 *
	 * @return The resulting Search
	 *
	 * @throws FareBaseException
	 */
	private Search buildBaseSearch(DataMap request,TravellerGroup travellerGroup) throws FareBaseException {
		// Every request field is copied into a new Search; site parameters fill direct non-stop
		// and panel grouping when the request leaves them out.
		Search search = new Search();

		String strTripType = request.getString("TRIP_TYPE");

		search.setTripType(strTripType);

		search.setTripDuration(request.getInteger(
				"TRIP_DURATION"));
		
		if(request.getDataMap("TRIP_DURATION_RANGE") != null) {
			search.createDurationRange(request.getDataMap("TRIP_DURATION_RANGE").getString("QUALIFIER"),
										request.getDataMap("TRIP_DURATION_RANGE").getInteger("VALUE"));
		}
		
		search.setDisplayType(request.getString("DISPLAY_TYPE"));

		// A request value overrides the site parameter; only a true result turns direct non-stop
		// on, while false or null leaves the Search default.
		Boolean b = request.getBoolean("DIRECT_NON_STOP");
		if (b == null) {
			b = FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_FP_DIRECT_NON_STOP");
		}
		if (b != null && b.booleanValue()) {
			search.setDirectNonStop(true);
		}

		String pricingType = request.getString("PRICING_TYPE");
		search.setPricingType(pricingType);
		String backupPricingType = request.getString("BACKUP_PRICING_TYPE");
		search.setBackupPricingType(backupPricingType);

		initLightFareFamilies(request, search);

		// Search-level price to reach is built only for pricing types "I" and "O"; other types
		// read it per bound through initDestinationAndLocation.
		if ("I".equalsIgnoreCase(pricingType) || 
			"O".equalsIgnoreCase(pricingType)) {
			DataList listPriceToReach = request.getDataList("LIST_PRICE_TO_REACH");
			if (m_isRedemptionPriceToReachApplicable == null || m_isRedemptionPriceToReachApplicable.booleanValue() == true) {
				if (listPriceToReach != null) {
					addTravellerInfos(listPriceToReach, search, travellerGroup);
				}
			}
		}

		Integer dualFlowSequence = request.getInteger("OWC_DUAL_FLOW_SEQUENCE");
		if (dualFlowSequence != null) {
			search.setOWCDualFlowSequence(dualFlowSequence.intValue());
		}

		Boolean ojServiceLevel = request.getBoolean("OJ_SERVICE_LEVEL");
		if (ojServiceLevel != null) {
			search.setOpenJawServiceLevel(ojServiceLevel.booleanValue());
		}

		// Grouping of calendar and upsell panels: taken from the request,
		// falling back on site parameters for "M"/"C" requests without dual flow sequence
		Boolean bInputGroupCalendars = request.getBoolean("OWC_STD_GROUP_CALENDARS");
		Boolean bInputGroupUpsells = request.getBoolean("OWC_STD_GROUP_UPSELLS");

		// For "M" trips with "C" pricing and no dual flow sequence, a missing flag falls back to
		// the site parameter and then to false. Otherwise a missing flag means true: only an
		// explicit FALSE disables grouping.
		if("M".equalsIgnoreCase(strTripType)
				&& "C".equalsIgnoreCase(pricingType)
				&& dualFlowSequence == null) {
			if (bInputGroupCalendars == null) {
				bInputGroupCalendars = FareDatabaseHandler.getBooleanParameter(
						m_flexPricerContext.getSiteContext(),
						"SITE_FP_OWC_STD_GRP_CAL");
			}
			if (bInputGroupUpsells == null) {
				bInputGroupUpsells = FareDatabaseHandler.getBooleanParameter(
						m_flexPricerContext.getSiteContext(),
						"SITE_FP_OWC_STD_GRP_USL");
			}

			search.setGroupCalendarPanels(Boolean.TRUE.equals(bInputGroupCalendars));
			search.setGroupUpsellPanels(Boolean.TRUE.equals(bInputGroupUpsells));
		} else {
			search.setGroupCalendarPanels(!Boolean.FALSE.equals(bInputGroupCalendars));
			search.setGroupUpsellPanels(!Boolean.FALSE.equals(bInputGroupUpsells));
		}

        Boolean bIsFareFamiliesCombinedOnlyWithinSameCff = request.getBoolean("COMBINE_FF_ONLY_IN_SAME_CFF");
        // Passed through as sent, including null.
        search.setFareFamiliesCombinedOnlyWithinSameCff(bIsFareFamiliesCombinedOnlyWithinSameCff);

		// Transmit target partner flights pricing option
		search.setTargetPartnerFlights (initTargetPartnerFlights (request));

		// Transmit redemption options
		search.addRedemptionOptions(buildRedemptionOptions(request));

		// Transmit requested output structure
		String requestedOutputStructure = request.getString("OUTPUT_STRUCTURE");
		if (requestedOutputStructure != null) {
			search.setOutputStructure(requestedOutputStructure);
		}

		// Transmit ccp in owd
		if (request.getBool("IS_UPSELL_IN_OWC")
				&& FareDatabaseHandler.getBooleanParameter(
						m_flexPricerContext.getSiteContext(),
						"SITE_FP_ALLOW_CCP_IN_OWD")) {
			search.setCcpInOwd(true);
		}
		// Transmit fare family distribution
		Boolean ffd = request.getBool("FARE_FAMILY_DISTRIBUTION");
		if (ffd != null) {
			search.setFareFamilyDistribution(ffd);
		}
		
		// Availability rules, filter and merge rules receive the whole request map and read their
		// own sub-map from it.
		if (request.isThere("AVAILABILITY_RULES")) {
			search.setAvailabilityRules(buildAvailabilityRules(request));
        }
		
		if (request.isThere("FILTER")) {
			search.setFilter(buildFilter(request));
        }
		
		if (request.isThere("MERGE_RULES")) {
			search.setMergeRules(buildMergeRules(request));
        }
		return search;
	}

	/**
	 *
	 * @param request
	 * @return boolean
	 * if the conversion option exists in the request, this option value is returned,
	 * else the site parameter value is returned
	 */
	protected Boolean initConvertToMiles(DataMap request) {
		// Example: a pricing option with CONVERT_TO_MILES false gives false even when the site
		// parameter is true; without the option, the site parameter decides.
		DataList dlPricingOptions = request.getAsDataList("LIST_PRICING_OPTIONS");
		Boolean bIsConvertToMilesOption = retrieveOptionFromPricingOptions(dlPricingOptions , "CONVERT_TO_MILES" );
		if (bIsConvertToMilesOption == null){
			bIsConvertToMilesOption = FareDatabaseHandler.getBooleanParameter(
					m_flexPricerContext.getSiteContext(),
					"SITE_FP_CONVERT_TO_MILES");
		}
		return bIsConvertToMilesOption;
	}

	/**
	 * Every entry is scanned and the last one holding the key wins, so options
	 * [{K:true},{K:false}] give false. Null or empty lists give null.
	 */
	private Boolean retrieveOptionFromPricingOptions(DataList pricingOptions , String keyToRetrieve) {
		Boolean optionToRetrieve = null;
		if (pricingOptions != null && !pricingOptions.isEmpty()) {
			for (int i=0; i<pricingOptions.size(); i++) {
				DataMap element = pricingOptions.getDataMapAt(i);
				if (element.containsKey(keyToRetrieve)) {
					optionToRetrieve = element.getBoolean(keyToRetrieve);
				}
			}
		}
		return optionToRetrieve;
	}

    /**
     *
     * @param dataMapRequest
     * @return boolean
     * if the target partner flights option exists in the request this option value is returned,
     * otherwise null
     */
	private Boolean initTargetPartnerFlights(DataMap dataMapRequest) {
		DataList dlPricingOptions = dataMapRequest
				.getAsDataList("LIST_PRICING_OPTIONS");

		// Unlike miles conversion there is no site fallback; null means the option was not sent.
		return retrieveOptionFromPricingOptions(dlPricingOptions,
				"TARGET_PARTNER_FLIGHTS");
    }


	private PanelPricingType createPanelPricingType(DataMap request) {
		PanelPricingType panelPricingType = null;
		// Reads exactly the first two entries: one with PANEL_TYPE "F" gives the family pricing
		// type, any other gives the calendar one. The list must hold at least two entries; if both
		// are "F", the calendar type stays the empty string.
		DataList dataListPricingType = request
				.getDataList("LIST_PRICING_TYPE");
		if (dataListPricingType != null) {
			String calPricingType = "";
			String familyPricingType = "";
			for (int i = 0; i < 2; i++) {
				DataMap dMap = dataListPricingType.getDataMapAt(i);
				if ("F".equalsIgnoreCase(dMap
						.getString("PANEL_TYPE"))) {
					familyPricingType = dMap
							.getString("PRICING_TYPE");
				} else {
					calPricingType = dMap
							.getString("PRICING_TYPE");
				}
			}
			panelPricingType = new PanelPricingType(calPricingType,
					familyPricingType);
		}
		return panelPricingType;
	}

	/**
	 * Each set in LIST_CFF_SET is built by its initializer and classified; all calendar sets are
	 * kept, but only the last upsell set. Without LIST_CFF_SET no panel is touched and no error is
	 * raised.
	 */
	private void initCommercialFareFamilies(DataMap request)throws FareBaseException {
		DataList cffSetDL = request
				.getAsDataList("LIST_CFF_SET");
		CommercialFareFamilySet upsellCFFSet = null;
		List calendarCFFSets = new LinkedList();

		if (cffSetDL != null) {

			for (int i = 0; i < cffSetDL.size(); i++) {
				DataMap dm = (DataMap) cffSetDL.get(i);

				CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
				 CommercialFareFamilySetFlexPricerInitImpl cffSetInit = new CommercialFareFamilySetFlexPricerInitImpl(dm);
				 cffSetInit.init(m_flexPricerContext, cffSet);

				if (cffSet.isCalendarSet()) {
					calendarCFFSets.add(cffSet);
				}

				if (cffSet.isUpsellSet()) {
					upsellCFFSet = cffSet;
				}
				
				// With the site event flag on, every commercial fare family carrying a corporate
				// number is copied into the request's LIST_CORPORATE_NUMBER and the corporate fare
				// type is set, so the request is changed for any later reader;
				// LIST_COMMERCIAL_FARE_FAMILY must then be present in each set.
				if (FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_LH_EVENT_ENABLED")){
					DataList cffDL = dm
							.getAsDataList("LIST_COMMERCIAL_FARE_FAMILY");
					for (Iterator it = cffDL.iterator(); it.hasNext();) {
						DataMap cffdm = (DataMap) it.next();
						if (cffdm.containsKey("CORPORATE_NUMBER")){
							DataMap corpNum = new DataMap();
							String corp = cffdm.getString("CORPORATE_NUMBER");
							corpNum.add("CORPORATE_NUMBER", corp);
							request.add("LIST_CORPORATE_NUMBER",corpNum);
							request.put("TYPE_OF_CORPORATE_FARE"
								, Integer.valueOf(2));				
						}				
					}				
				}
				
			}
			addListCFFSetOnAllPanels(calendarCFFSets, upsellCFFSet);
		}

	}

	@Override
	public void addListCFFSetOnAllPanels(List<CommercialFareFamilySet> calendarCFFSets,
			CommercialFareFamilySet upsellCFFSet) throws FareFunctionalException {
		// Walks every panel registered in Queries. Calendar panels (type 2) get the calendar sets
		// as reshaped by CFFSetsBuilder, plus its native distribution flag; all other panels get
		// the upsell set first and every calendar set as backup. An exception thrown midway leaves
		// earlier panels already updated.
		Queries.PanelIterator it = m_queries.panelIterator();
		while (it.hasNext()) {
			Panel panel = it.next();
			Search panelSearch = panel.getSearchInfo();
			// on calendar panel only
			// we add all the calendar cffSets
			if (panel.getType() == 2) {
				if (calendarCFFSets.size() == 0)
					throw new FareFunctionalException(
							FlexPricerMessages.ERROR_NO_COMMERCIAL_FARE_FAMILY,
							"No commercial fare families can be found in EJB input for calendar panels",
							new EventLogItem(10,
									"FLEXPRICER_CONSISTENCY_CHECK"));
				else {
					// The builder works on the whole calendar list again for each calendar panel,
					// so every calendar panel receives equal set lists.
					CFFSetsBuilder cffSetsBuilder = new CFFSetsBuilder(m_flexPricerContext.settings());
					Tuple<Boolean, List<CommercialFareFamilySet>> adaptedCFFSets = cffSetsBuilder.buildCFFSets(calendarCFFSets);
					List<CommercialFareFamilySet> cffss = adaptedCFFSets.second();
					panelSearch.setNativeDistribution(adaptedCFFSets.first());

					for (CommercialFareFamilySet cffs: cffss) {
						panelSearch.addCommercialFareFamilySet(cffs);
					}
				}
			} else {
				// on upsell panel
				// we add the upsell cffSet only if found
				// else throw exception
				if (upsellCFFSet == null)
					throw new FareFunctionalException(
							FlexPricerMessages.ERROR_NO_COMMERCIAL_FARE_FAMILY,
							"No commercial fare families can be found in EJB input for upsell panels",
							new EventLogItem(10,
									"FLEXPRICER_CONSISTENCY_CHECK"));
				else{
					panelSearch.addCommercialFareFamilySet(upsellCFFSet);
					if (calendarCFFSets != null) {
						for(int j=0 ; j<calendarCFFSets.size() ; j++){
							panelSearch.addBackupCommercialFareFamilySet(calendarCFFSets.get(j));
						}
					}
				}
			}
		}
	}

	/**
	 * Adds, on each calendar panel, the requested output structure
	 *
	 * @param outputStructure   Includes the type to be used in the combination process
	 */
	private void addOutputStructureToCalendarPanels(String outputStructure) {
		// Only calendar panels (type 2) receive the structure; the Search already got it in
		// buildBaseSearch.
		Queries.PanelIterator it = m_queries.panelIterator();
		while (it.hasNext()) {
			Panel panel = it.next();
			if (panel.getType() == 2) {
				panel.setOutputStructure(outputStructure);
			}
		}
	}

	/**
	 * Sets PBI/ERT flag regarding input data on each family panel
	 *
	 * @param pbiErt   Flag PBI/ERT
	 */
	private void setPbiErtToFamilyPanels(boolean pbiErt) {
		// Only family panels (type 1) are flagged.
		Queries.PanelIterator it = m_queries.panelIterator();
		while (it.hasNext()) {
			Panel panel = it.next();
			if (panel.getType() == 1) {
				panel.setPbiErt(pbiErt);
			}
		}
	}

	private void initLightFareFamilies(DataMap request, Search search)
			throws FareBaseException {
		DataList lffDL = request
				.getAsDataList("LIST_LIGHT_FARE_FAMILY");
		// Without LIST_LIGHT_FARE_FAMILY the search keeps no light fare families, and shallowClone
		// then copies none.
		if (lffDL != null) {
			search.createLightFareFamilies(lffDL);
		}
	}

	/**
	 * Initializes a TravellerGroup from the request.
	 *
	 * @param group TravellerGroup to initialize
	 * @param request     Input parameter request.
	 * @param flexPricerContext context of the current call
	 *
	 * @throws FareBaseException
	 */
	private static void updateTravelerGroup(TravellerGroup group,DataMap request,FlexPricerContext flexPricerContext) 	throws FareBaseException {

		// All traveller parsing is delegated to TravellerGroupInitImpl working on the request.
		TravellerGroupInitImpl travellerGroupInitImpl = new TravellerGroupInitImpl(request);
		group.init(travellerGroupInitImpl, flexPricerContext);
	}

	/**
	 * Check the received travellerGroup and fS travellerGroup and update the
	 * fS if needed (if travellers are different, certain ATC flows). The
	 * possibility for old requests to be sent without IDs is taken into
	 * account.
	 *
	 * @param fs FareShopper instance to update
	 * @param tg TravellerGroup instance parsed from EJBinput.
	 * @param settings configuration settings telling the current flow.
	 */
	private static void compareAndUpdate(FareShopper fs,TravellerGroup tg,Settings settings) {
		// The parsed group replaces the cached one, after clearing panels, when travellers differ
		// by PTC or infant, or when a rebooking flow finds a cached traveller with id -1, or an
		// ATC flow finds one with reference number -1.
		TravellerGroup oldTravellerGroup = fs.getTravellerGroup();

		if (!sameTravellerGroup(oldTravellerGroup, tg)
				|| (settings.isFPRebookingFlow() && containsTravellerWithNullId(oldTravellerGroup))
				|| (settings.isATCFlow() && containsTravelWithNullReferenceNr(oldTravellerGroup))) {
			// some travelers are different (different PTC or passenger
			// count), replace them, whether we already have an
			// itinerary selected or not
			fs.clearPanels();
			fs.setTravellerGroup(tg);
		}

		// When the group was replaced, it already is tg and the check finds equal data; otherwise
		// the cached group takes the PTC discounts of the request.
		if (!samePTCDiscountInformation(fs.getTravellerGroup(), tg))
			updatePTCDiscountInfoForCurrentRequest(fs.getTravellerGroup(), tg.getFareOptions());

		if (!samePTCDiscountInformation(fs.getTravellerGroup(), tg))
			updatePTCDiscountInfoForCurrentRequest(fs.getTravellerGroup(), tg.getFareOptions());
	}

	/**
	 * @param oldTG cached traveller group
	 * @param newTG current traveller group
	 * @return true if PTC discount info in old and new TG are equivalent, otherwise false
	 */
	private static boolean samePTCDiscountInformation(TravellerGroup oldTG, TravellerGroup newTG) {

		FareOptions oldFopts = oldTG.getFareOptions();
		FareOptions newFopts = newTG.getFareOptions();

		// Two groups without fare options count as equal; only one side having them counts as
		// different.
		if (oldFopts == null && newFopts == null) {
			return true;
		}

		if ((oldFopts == null && newFopts != null) || (oldFopts != null && newFopts == null)) {
			return false;
		}

		List<TravellerDiscountInfo> oldPTCDiscountInfo = oldFopts.getTravellerDiscountInfos();
		List<TravellerDiscountInfo> newPTCDiscountInfo = newFopts.getTravellerDiscountInfos();

		if (oldPTCDiscountInfo == null && newPTCDiscountInfo == null) {
			return true;
		}

		// Equal means same size and every new entry found, by equals, in the old list; order is
		// ignored.
		if ((oldPTCDiscountInfo == null && newPTCDiscountInfo != null) || (oldPTCDiscountInfo != null && newPTCDiscountInfo == null) || oldPTCDiscountInfo.size() != newPTCDiscountInfo.size()) {
			return false;
		}

		TravellerDiscountInfo tvDiscountInfo = null;
		for (java.util.Iterator<TravellerDiscountInfo> iterator = newPTCDiscountInfo.iterator(); iterator.hasNext();) {

			tvDiscountInfo = iterator.next();

			if (!oldPTCDiscountInfo.contains(tvDiscountInfo)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Update the cached TravelGroup with PTC discount info available in the
	 * current request
	 *
	 * @param oldTg
	 *            cached traveller group
	 * @param fopts
	 *            TravellerDiscountInfo list in the request.
	 */
	private static void updatePTCDiscountInfoForCurrentRequest(TravellerGroup oldTg, FareOptions fopts) {

		// A cached group without fare options gets an empty one first, so the discounts have
		// somewhere to go.
		FareOptions oldFopts = oldTg.getFareOptions();
		if (oldFopts == null) {
			oldFopts = new FareOptions();
			oldTg.setFareOptions(oldFopts);
		}
		updateFareOptionsWithPTCDiscountInfo(oldFopts, fopts);
		finalizePTCDiscountInfoUpdate(oldTg);
	}

	private static void updateFareOptionsWithPTCDiscountInfo(FareOptions oldFopts, FareOptions newFopts) {

		// Missing fare options or a missing discount list in the request clear the cached
		// discounts; a list replaces them.
		List<TravellerDiscountInfo> newPTCDiscountInfo = (newFopts == null) ? null : newFopts.getTravellerDiscountInfos();

		if (newPTCDiscountInfo == null) {
			clearPTCDiscountInfo(oldFopts);
		} else {
			putPTCDiscountInfo(oldFopts, newPTCDiscountInfo);
		}
	}

	private static void finalizePTCDiscountInfoUpdate(TravellerGroup aTG) {

		// Only travellers that now have discount info are marked with source 2; the others keep
		// their current source.
		for (Iterator travellerIterator = aTG.iterator(); travellerIterator.hasNext();) {
			Traveller traveller = (Traveller) travellerIterator.next();
			if (aTG.getFareOptions().getTravellerDiscountInfo(traveller) != null) {
				traveller.setPTCDiscountSource(2);
			}
		}
	}

	private static void clearPTCDiscountInfo(FareOptions theFopts) {

		if (theFopts == null) {
			return;
		}
		theFopts.clearTravellerDiscountInfo();
	}

	private static void putPTCDiscountInfo(FareOptions oldFopts, List<TravellerDiscountInfo> newPTCDiscountInfo) {

		if (oldFopts == null) {
			oldFopts = new FareOptions();
		}
		// The old content is cleared before adding, so the result holds exactly the request's
		// entries.
		oldFopts.clearTravellerDiscountInfo();
		oldFopts.addAllTravellerDiscountInfo(newPTCDiscountInfo);
	}

	/**
	 * Examine cached traveller in TravellerGroup and determine whether a
	 * traveler is contained with an uninitialized traveler ID.
	 *
	 * @param cacheTravellerGroup
	 *            cached TravellerGroup object to validate
	 * @return true if the given TravellerGroup contains an un-initialized
	 *         traveler otherwise false.
	 */
	private static boolean containsTravellerWithNullId(TravellerGroup cacheTravellerGroup) {
		// Scanning stops at the first traveller with id -1.
		boolean allInitialized = true;
		for (Iterator travIterator = cacheTravellerGroup.getTravellers()
				.iterator(); travIterator.hasNext() && allInitialized;) {
			Traveller traveller = (Traveller) travIterator.next();
			if (traveller.getTravellerId() == -1)
				allInitialized = false;
		}
		return !allInitialized;
	}

	private static boolean containsTravelWithNullReferenceNr(TravellerGroup cacheTravellerGroup) {
		// Same scan as containsTravellerWithNullId, on the reference number.
		boolean allInitialized = true;
		for (Iterator travIterator = cacheTravellerGroup.getTravellers()
				.iterator(); travIterator.hasNext() && allInitialized;) {
			Traveller traveller = (Traveller) travIterator.next();
			if (traveller.getReferenceNumber() == -1)
				allInitialized = false;
		}
		return !allInitialized;
	}

	/**
	 * Compares 2 traveler groups and return true if they contain the same
	 * travellers (same PTC and infant presence).
	 *
	 * @param oldTG
	 *            cached traveler group
	 * @param newTG
	 *            traveler group send in the request to the flexpricer
	 * @return true if they both have the same amount of traveler for each ptc
	 *         otherwise false;
	 */
	private static boolean sameTravellerGroup(TravellerGroup oldTG,
			TravellerGroup newTG) {
		// Greedy matching: each old traveller takes the first unused new traveller with equal PTC
		// and infant presence; the identity set keeps one new traveller from matching twice. Old
		// [ADT with infant, ADT] matches new [ADT, ADT with infant]. The first unmatched traveller
		// stops the scan and the count check returns false.
		if (oldTG.getNumberOfTravellers() != newTG.getNumberOfTravellers())
			return false;
		else {
			final Set idUsed = new IdentityHashSet(); // only a temporary Set
			// used locally, so not
			// much
			// performance/memory
			// issue
			for (Iterator oldTGiter = oldTG.iterator(); oldTGiter.hasNext();) {
				boolean found = false;
				final Traveller soughtTraveller = (Traveller) oldTGiter.next();
				final String soughtPtc = soughtTraveller.getType();
				final boolean soughtHasInfant = (soughtTraveller instanceof NonInfant && ((NonInfant) soughtTraveller)
						.hasInfant());
				for (Iterator newTGiter = newTG.iterator(); newTGiter.hasNext()
				&& !found; // stop if found
				) {
					Traveller testedTraveller = (Traveller) newTGiter.next();
					if (!idUsed.contains(testedTraveller)) {
						String testedPtc = testedTraveller.getType();
						boolean testedHasInfant = (testedTraveller instanceof NonInfant && ((NonInfant) testedTraveller)
								.hasInfant());
						if (testedPtc.equals(soughtPtc)
								&& testedHasInfant == soughtHasInfant) {
							idUsed.add(testedTraveller);
							found = true;
						}
					}
				}
				if (!found)
					break; // stop if traveler not found
			}
			return idUsed.size() == oldTG.getNumberOfTravellers();
		}
	}

	/**
	 *
	 * @param request
	 * @return null unless the request holds an e-voucher redemption with a
	 * subtype code, in which case the site configuration for that subtype is returned
	 */
	private Boolean isRedemptionPriceToReachApplicable(DataMap request) {
		// Returns the site configuration for the voucher subtype only when REDEMPTION has
		// TYPE.CODE equal to the e-voucher feature and a SUBTYPE.CODE; any missing level gives
		// null, which callers treat like true.
		Boolean isRedemptionPriceToReachApplicable = null;
		DataMap redemption = request.getDataMap("REDEMPTION");
		if (redemption != null) {
			DataMap redemptionType = redemption.getDataMap("TYPE");
			if (redemptionType != null) {
				Integer redemptionTypeCode = redemptionType.getInteger("CODE");
				if (FlowSignature.FEATURE_E_VOUCHER.equals(redemptionTypeCode)) {
					DataMap redemptionSubType = redemption.getDataMap("SUBTYPE");
					if (redemptionSubType != null) {
						Integer redemptionSubTypeCode = redemptionSubType.getInteger("CODE");
						if (redemptionSubTypeCode != null) {
							isRedemptionPriceToReachApplicable = FareDatabaseHandler.isVoucherPriceToReachApplicable(
									m_flexPricerContext.getSiteContext(), redemptionSubTypeCode);
						}
					}
				}
			}
		}
		return isRedemptionPriceToReachApplicable;
	}

	private void addTravellerInfos(DataList listPriceToReach, Search search, TravellerGroup travellerGroup) {
		// The list is sized by the number of price groups, while one TravellerInfo is added per
		// traveller entry inside them, so the count can differ.
		int nbOfPriceToReach = listPriceToReach.size();
		search.createListTravellerInfo(nbOfPriceToReach);
		for (Iterator iter = listPriceToReach.iterator(); iter.hasNext();) {
			DataMap dmPriceToReach = (DataMap) iter.next();
			if (dmPriceToReach != null) {
				// build travellerInfo
				Float priceToReach = dmPriceToReach.getFloat("PRICE_TO_REACH");
				Boolean isInfant = dmPriceToReach.getBoolean("IS_INFANT");
				DataList listTraveller = dmPriceToReach.getDataList("LIST_TRAVELLER");
				for (Iterator iterTraveller = listTraveller.iterator(); iterTraveller.hasNext();) {
					DataMap dmTraveller = (DataMap) iterTraveller.next();
					if (dmTraveller != null) {
						Traveller traveller = null;
						TravellerInfo travellerInfo = new TravellerInfo();
						int travellerId = dmTraveller.getInteger("TRAVELLER_ID");
						// IS_INFANT and TRAVELLER_ID are unboxed, so each price group needs
						// IS_INFANT and each traveller entry needs TRAVELLER_ID; the id is looked
						// up among infants or non-infants accordingly.
						if (isInfant) {
							traveller = travellerGroup.getInfant(travellerId);
						} else {
							traveller = travellerGroup.getNonInfant(travellerId);
						}
						travellerInfo.setTraveller(traveller);
						// Without PRICE_TO_REACH the info keeps its default price and still links
						// the traveller.
						if (priceToReach != null) {
							travellerInfo.setPriceToReach(priceToReach);
						}
						search.addTravellerInfo(travellerInfo);
					}
				}
			}
		}
	}


	/**
	 * Adds proposed PriceToReach via listPriceToReach
	 *
	 * @param listPriceToReach a list of proposed PriceToReach given by DataMap input
	 * @param destinationArray list of the bounds built from DataMap input
	 * @param index            where to add the DestinationTravellerInfo
	 */
	private void addDestinationTravellerInfos(DataList listPriceToReach,
			Destination[] destinationArray, int index,TravellerGroup travellerGroup) {
		// Same traveller resolution as addTravellerInfos, at bound level; each resulting info also
		// gets a fare basis per segment of LIST_SEGMENT, and the same segments are repeated for
		// every traveller of the group.
		int nbOfPriceToReach = listPriceToReach.size();
		destinationArray[index].createDestinationTravellerInfo(
				nbOfPriceToReach);
		for (Iterator iter = listPriceToReach.iterator(); iter.hasNext();) {
			DataMap dmPriceToReach = (DataMap) iter.next();
			if (dmPriceToReach != null) {
				// build destinationTravellerInfo=priceToReach, travellers,
				// listSegment
				DataList listSegment = dmPriceToReach.getDataList("LIST_SEGMENT");
				Float priceToReach = dmPriceToReach.getFloat("PRICE_TO_REACH");
				Boolean isInfant = dmPriceToReach.getBoolean("IS_INFANT");
				DataList listTraveller = dmPriceToReach.getDataList("LIST_TRAVELLER");
				for (Iterator iterTraveller = listTraveller.iterator(); iterTraveller
				.hasNext();) {
					DataMap dmTraveller = (DataMap) iterTraveller.next();
					if (dmTraveller != null) {
						Traveller traveller = null;
						DestinationTravellerInfo destinationTravellerInfo = new DestinationTravellerInfo();
						int travellerId = dmTraveller.getInteger("TRAVELLER_ID");
						if (isInfant) {
							traveller = travellerGroup.getInfant(travellerId);
						} else {
							traveller = travellerGroup.getNonInfant(travellerId);
						}
						if (listSegment != null) {
							for (int segmentIndex = 0 ; segmentIndex < listSegment.size() ; segmentIndex++ ){
								DataMap segment = listSegment.getDataMapAt(segmentIndex);
								String segmentID = segment.getString("SEGMENT_ID");
								String fareBasis = segment.getString("FARE_BASIS");
								destinationTravellerInfo.createSegmentFareBasis(segmentID, fareBasis);
							}
						}
						destinationTravellerInfo.setTraveller(traveller);
						if (priceToReach != null) {
							destinationTravellerInfo.setPriceToReach(
									priceToReach);
						}
						destinationArray[index].addDestinationTravellerInfo(
								destinationTravellerInfo);
					}
				}
			}
		}
	}




	/**
	 * Shrinks the time window so that it does not cross midnight before or
	 * after the departure date; the new value is put back into the data map.
	 *
	 * @param dataMap destination data map to update
	 * @param dval departure date
	 * @param tw time window in hours
	 * @return true if the time window was adjusted
	 */
	public boolean adjustTimeWindow(DataMap dataMap, Date dval, int tw) {
		// Example: departure 22:00 with a 4-hour window: 22:00+4 is after the next midnight, so
		// the window becomes 2. Departure 02:00 with 5: 02:00-5 is before midnight, so the window
		// becomes 2. Only one side is clipped: 12:00 with 13 hits the first branch and gives 12.
		// Division truncates, so 22:30 gives 1.
		boolean timeWindowAdjusted = false;

		Calendar c = Calendar.getInstance();
		c.setTime(dval);
		long dvalInMils = c.getTimeInMillis();

		// Truncating to the start of the day in the default time zone gives the midnight before;
		// adding one day gives the midnight after.
		c.set(Calendar.MILLISECOND, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.HOUR_OF_DAY, 0);
		long midnightBeforeInMils = c.getTimeInMillis();

		c.add(Calendar.DATE, 1);
		long midnightAfterInMils = c.getTimeInMillis();

		c.setTime(dval);
		c.add(Calendar.HOUR_OF_DAY, tw);
		long dvalPlusTW = c.getTimeInMillis();

		c.setTime(dval);
		c.add(Calendar.HOUR_OF_DAY, -tw);
		long dvalMinusTW = c.getTimeInMillis();

		if (dvalPlusTW > midnightAfterInMils) {
			// the adjusted TW is hour distance between dval and
			// midnightAfter
			int newTW = (int) ((midnightAfterInMils - dvalInMils) / 3600000);
			// The window is written back as a string, since the caller re-reads B_TIME_WINDOW with
			// getString.
			dataMap.put("B_TIME_WINDOW", String.valueOf(newTW));
			timeWindowAdjusted = true;
		} else if (dvalMinusTW < midnightBeforeInMils) {
			// the adjusted TW is hour distance between dval and
			// midnightBefore
			int newTW = (int) ((dvalInMils - midnightBeforeInMils) / 3600000);
			dataMap.put("B_TIME_WINDOW", String.valueOf(newTW));
			timeWindowAdjusted = true;
		}

		return timeWindowAdjusted;

	}

	/**
	 * Initializes the field bookedItinerary which contains all information about the booked itinerary.
	 * @param fareShopper The initialized fareShopper
	 * @param request     The input DataMap request 
	 * @throws FareBaseException
	 */
	private void initBookedItinerary(FareShopper fareShopper,DataMap request) throws FareBaseException {
		if (hasBookedItineraryInformation(request)) {
			// The modified bound indicator travels with the booked itinerary data to the
			// initializer.
			InitInterface init = new BookedItineraryInitImpl(request.getDataMap("BOOKED_ITINERARY"),request.getString("MODIFIED_BOUND"));
			BookedItinerary bookedItinerary = new BookedItinerary();
			init.init(m_flexPricerContext, bookedItinerary);			
			fareShopper.setBookedDestinations(bookedItinerary);
		}
	}

	/**
	 * Initializes the field elementsToUpdate which contains all information about the elements to update.
	 * @param fareShopper The initialized fareShopper
	 * @param listElementUpdate The elements to update from the request
	 * @throws FareBaseException
	 */
	protected void initElementsToUpdate(FareShopper fareShopper, DataList listElementUpdate) throws FareBaseException {

		// Callers pass only a non-null, non-empty list.
		InitInterface init = new ElementsToUpdateInitImpl(listElementUpdate);
		ElementsToUpdate elementsToUpdate = new ElementsToUpdate();
		init.init(m_flexPricerContext, elementsToUpdate);
		fareShopper.setElementsToUpdate(elementsToUpdate);
	}


	/**
	 * Builds and initializes the AffinitySearchData field.
	 */
	private AffinitySearchData buildAffinitySearchData (DataMap request, FlexPricerContext flexPricerContext) throws FareBaseException {

		// The initializer reads the whole request, not only LIST_AFFINITY_SEARCH_PARAMETER.
		AffinitySearchData affinitySearchData = new AffinitySearchData ();
		AffinitySearchDataInitImpl affinitySearchDataInitImpl = new AffinitySearchDataInitImpl (request);
		affinitySearchData.init (affinitySearchDataInitImpl, flexPricerContext);
		return affinitySearchData;
	}


	/**
	 * Determines whether the request holds a booked itinerary.
	 * @param request     The input DataMap request
	 * @return true if the request contains booked itinerary data
	 */
	private boolean hasBookedItineraryInformation(DataMap request) {
		return request.getDataMap("BOOKED_ITINERARY") != null;
	}


	/**
	 * Returns if the actual request is a new complex itinerary flow.
	 * @param request
	 * @return true if the input request is a new complex itinerary flow
	 */
	private boolean isNewComplexItineraryFlow(DataMap request) {
		// True for "M" trips with "C" pricing and dual flow sequence 1, for "M" trips with "I"
		// pricing, and for "O" pricing with any trip type. Comparisons are case-sensitive; a
		// missing trip or pricing type gives false.
		boolean isNewComplexItineraryFlow = false;
		Integer dualFlowSequence = request.getInteger("OWC_DUAL_FLOW_SEQUENCE");
		String tripType = request.getString("TRIP_TYPE");
		String pricingType = request.getString("PRICING_TYPE");

		if (tripType == null || pricingType == null) {
			return false;
		}

		if ((dualFlowSequence != null && tripType.equals("M")
				&& pricingType.equals("C")
				&& dualFlowSequence.intValue() == 1)
				|| (tripType.equals("M")
						&& pricingType.equals("I"))
						|| pricingType.equals("O")){

			isNewComplexItineraryFlow = true;
		}
		return isNewComplexItineraryFlow;
	}


	/**
	 * Adds a user warning telling how the time window was adapted.
	 * @param newTW : The adapted Time Window value
	 */
	private void logAdaptedWarning(int newTW, ErrorList errorList) {
		// A window clipped to 0 counts as ignored, any other as modified. If the single time
		// window entry already holds the opposite warning from an earlier bound, it is replaced by
		// the mixed-case warning; for example bound 1 modified and bound 2 ignored give mixed.
		if (newTW == 0) {
			if (errorListContainsSubErrorId(errorList,FareDrivenMessages.WARNING_TIME_WINDOW_MODIFIED)) {
				errorList.remove(TW_ERROR_NUMBER);
				ListMessageHandler.addUserMessage(
						FareDrivenMessages.WARNING_TIME_WINDOW_ADJUSTED_MIXED_CASE,
						"Time window was adjusted , mixed case", errorList);
			} else {
				ListMessageHandler.addUserMessage(
						FareDrivenMessages.
							WARNING_TIME_WINDOW_IGNORED,
							"Time window was ignored", errorList);
			}
		} else {
			if (errorListContainsSubErrorId(errorList,FareDrivenMessages.WARNING_TIME_WINDOW_IGNORED)) {
				errorList.remove(TW_ERROR_NUMBER);
				ListMessageHandler.addUserMessage(
						FareDrivenMessages.WARNING_TIME_WINDOW_ADJUSTED_MIXED_CASE,
						"Time window was adjusted , mixed case", errorList);
			} else {
				ListMessageHandler.addUserMessage(
						FareDrivenMessages.
							WARNING_TIME_WINDOW_MODIFIED,
							"Time window was modified", errorList);
			}
		}
	}

	private boolean errorListContainsSubErrorId(ErrorList errorList,	Integer subErrorId) {
		boolean ret = false;
		// Only the time window entry's sub-error is checked; no entry or no sub-error gives false.
		if (errorList.isThere(TW_ERROR_NUMBER)) {
			com.dalrotia.ocg.framework.error.Error error = errorList.getError(TW_ERROR_NUMBER);
			SubError subError = error.getSubError();

			if (subError != null) {
				if (subError.getNumber() == subErrorId.intValue()) {
					ret = true;
				}
			}
		}
		return ret;
	}

	private void initTravellerInformation(FareContext fareContext,
			TravellerGroup travellerGroup,
			DataList listTravellerInformation) {

		// A null group leaves everything unchanged; otherwise the group always gets a new
		// FareOptions, which replaces any previous one.
		if (travellerGroup == null)
			return;

		FareOptions fareOptions = new FareOptions();
		Traveller traveller = null;
		NonInfant nonInfant = null;
		TravellerGroup group = travellerGroup;

		int travellerId = -1;
		DataMap travellerInformationDM = null;
		DataMap discountInformationDM = null;
		DataMap ptcDiscountInformationDM = null;
		DataList ptcDL = null;
		Iterator iterPTCDiscount = null;
		DataMap ptcDM = null;
		String ptcCode = null;
		boolean isInfant = false;
		boolean hasTravellerInfoWithPTCs = false;

		for (Iterator iterTravellerInformation = listTravellerInformation.iterator(); iterTravellerInformation.hasNext();)
		{

			travellerInformationDM = (DataMap) iterTravellerInformation.next();
			discountInformationDM = null;
			ptcDiscountInformationDM = null;
			traveller = null;

			if (travellerInformationDM != null && travellerInformationDM.containsKey("TRAVELLER_ID"))
			{
				travellerId = travellerInformationDM.getInteger("TRAVELLER_ID");
				isInfant = travellerInformationDM.containsKey("IS_INFANT") ? travellerInformationDM.getBool("IS_INFANT"):false;
				
				nonInfant = null;
				traveller = null;

				// The id is matched against non-infants only; IS_INFANT then selects that
				// passenger's infant, so an entry for an infant uses the id of the accompanying
				// adult.
				for (Iterator travellerIterator = group.nonInfantIterator(); travellerIterator.hasNext() && traveller == null;) {

					nonInfant = (NonInfant) travellerIterator.next();

					if (nonInfant.getTravellerId() == travellerId) {

						traveller = isInfant ? nonInfant.getInfant() : nonInfant;
						
						if (traveller != null && (discountInformationDM = travellerInformationDM.getDataMap("DISCOUNT_INFO")) != null
								&& (ptcDiscountInformationDM = discountInformationDM.getDataMap("PTC_INFO")) != null)
						{
							hasTravellerInfoWithPTCs = true;
							
							boolean isCumulativeDiscount = ptcDiscountInformationDM.containsKey("IS_CUMULATIVE_DISCOUNT") ? ptcDiscountInformationDM
									.getBool("IS_CUMULATIVE_DISCOUNT")
									: false;
							ptcDL = ptcDiscountInformationDM.getAsDataList("LIST_PTC");

							// A missing or empty LIST_PTC adds no discount; entries without a CODE
							// are skipped, yet the traveller still gets a discount info when the
							// list itself is non-empty.
							if (ptcDL != null && ptcDL.size() != 0) {

								PTCDiscountInfo ptcDiscountInfo = new PTCDiscountInfo(traveller.getType());
								ptcDiscountInfo.setIsCumulativeDiscount(isCumulativeDiscount);

								for (iterPTCDiscount = ptcDL.iterator(); iterPTCDiscount.hasNext();) {

									ptcDM = (DataMap) iterPTCDiscount.next();
									ptcCode = null;

									if (ptcDM == null || (ptcCode = ptcDM.getString("CODE")) == null)
										continue;

									String ptcName = ptcDM.getString("NAME");
									CodeDescriptor ptcType = new CodeDescriptor(ptcCode);
									ptcType.setName(ptcName);
									Discount discount = new Discount(ptcType);

									ptcDiscountInfo.addDiscount(discount);
								}

								TravellerDiscountInfo travellerDiscountInfo = new TravellerDiscountInfo(traveller);
								travellerDiscountInfo.addDiscountInfo(ptcDiscountInfo);
								fareOptions.addTravellerDiscountInfo(travellerDiscountInfo);

							} // if ptcDL
						} // if ptc discount info
					} // if (nonInfant.getTravellerId() == travellerId)
				} // for travellers iterator
			} // if traveler information contains traveler id
		} // iterate traveler information
		for (Iterator travellerIterator = travellerGroup.iterator(); travellerIterator.hasNext();){
			traveller = (Traveller)travellerIterator.next();
			// Once any traveller has PTC info, every traveller of the group, with or without
			// discounts, gets source 2.
			if(hasTravellerInfoWithPTCs){
				traveller.setPTCDiscountSource(2);
			}
		}
		travellerGroup.setFareOptions(fareOptions);
	}

	/**
	 * Adjusts the date range offsets of the destinations so that a shifted
	 * bound date is never before the shifted date of the previous bound.
	 * The destination data maps are updated in place.
	 * @param destinationDL
	 */
	private void adjustDateRangeOffsets(DataList destinationDL) {
		// Rewrites offsets in place so that shifted bound dates never go backwards. Example: bound
		// 1 on day 10 with offset 3 shifts to day 13; bound 2 on day 11 with offset 0 would land
		// on day 11, so its OFFSET is replaced by the day difference from day 11 to day 13.
		DataMap dm = null;
		DataMap dateRangeDM = null;
		
		Date currentDate = null;
		Date currentShiftedDate = null;
		Date previousShiftedDate = null;
		
		Integer currentOffsetInteger = null;
		int currentOffset = 0;
		int newOffset = 0;
		Calendar calendar = Calendar.getInstance();
		for (Iterator iter = destinationDL.iterator(); iter.hasNext();) {
			dm = (DataMap) iter.next();
			dateRangeDM = dm.getDataMap("DATE_RANGE");
			
			// Bounds without DATE_RANGE or OFFSET are skipped and do not move the reference date.
			if (dateRangeDM == null) {				
				continue;
			}
			currentOffsetInteger = dateRangeDM.getInteger("OFFSET");
			if (currentOffsetInteger != null) {
				currentDate = dm.getStrictDate("B_DATE");
				currentOffset = currentOffsetInteger.intValue();
				calendar.setTime(currentDate);
				calendar.add(Calendar.DAY_OF_YEAR, currentOffset);
				currentShiftedDate = calendar.getTime();
				if (previousShiftedDate == null) {
					previousShiftedDate = currentShiftedDate;
				}
				// The reference advances only when a bound keeps its offset, so a rewritten bound
				// leaves later bounds compared against the same earlier shifted date.
				if ( previousShiftedDate.after(currentShiftedDate) ) {
					newOffset = DateUtils.getDiffInDays(currentDate, previousShiftedDate);
					dateRangeDM.put("OFFSET", String.valueOf(newOffset));
					if (Log.isDebugEnabled(this)) Log.debug(this, "offset for bound " + dm.getString("B_LOCATION") + " -> " + dm.getString("E_LOCATION") + " has been changed from " + currentOffset + " to " + newOffset);
				} else {
					previousShiftedDate = currentShiftedDate;
				}
			}			
		}
	}

	/**
	 * return List of DataMap possible redemption options from pricing options.
	 * @param listPricingOptions
	 * @return DataList of redemption options
	 */
	private DataList getRedemptionOptions(final DataList listPricingOptions) {
		DataList result = null;
		// Only the first pricing option entry is read here, while CONVERT_TO_MILES is taken from
		// any entry.
		if(listPricingOptions != null && !listPricingOptions.isEmpty()) {
			result = listPricingOptions.getDataMapAt(0).getAsDataList("LIST_REDEMPTION_OPTIONS");
		}
		return result;
	}

	/**
	 *
	 * @param request
	 * @return set of RedemptionOptions parsed from the request or infered from the configuration
	 * settings
	 * @throws FareFunctionalException
	 */
	private Set<RedemptionOption> buildRedemptionOptions(final DataMap request) throws FareFunctionalException{
		final DataList dlPricingOptions = request.getAsDataList("LIST_PRICING_OPTIONS");
		final Boolean bIsConvertToMilesOption = retrieveOptionFromPricingOptions(dlPricingOptions , "CONVERT_TO_MILES" );
		final DataList listRedemptionOptions = getRedemptionOptions(dlPricingOptions);
		RedemptionOptionsInitializer initializer = new RedemptionOptionsInitializer();
		// Request options and the site availability configuration are combined by
		// RedemptionOptionsInitializer; a missing conversion option is passed as null.
		return initializer.getRedemptionOptions(	bIsConvertToMilesOption,
													m_flexPricerContext.settings().getAvailabilityRedemptionOptionsConfig(),
													listRedemptionOptions);
	}
	/**
	 * 
	 * @param availabilityRulesDataMap
	 * @return AvailabilityRules from availrules map
	 */
	private AvailabilityRules buildAvailabilityRules(DataMap availabilityRulesDataMap) {
		// Receives the whole request; returns null when no AVAILABILITY_RULES map is present, and
		// the certificate list stays null when empty.
		DataMap availabilityRulesMap = availabilityRulesDataMap.getDataMap("AVAILABILITY_RULES");
		List<String> listCertificate = null;
		String ticketNumber = null;
		if (availabilityRulesMap != null){
			DataList listCertificateDataList = availabilityRulesMap.getAsDataList("LIST_CERTIFICATE");
			if(listCertificateDataList != null && listCertificateDataList.getElementCount() > 0) {
				listCertificate = new ArrayList<String>();
				for (int i=0; i<listCertificateDataList.getElementCount();i++){
					listCertificate.add(listCertificateDataList.getDataMapAt(i).getString("CODE"));
				}
			}
			
			DataMap ticketNumberDataList = availabilityRulesMap.getDataMap("TICKET_NUMBER");
			if(ticketNumberDataList != null) {
				ticketNumber = ticketNumberDataList.getString("NUMBER");
			}
			return new AvailabilityRules(listCertificate, ticketNumber);
		}
		return null;
	}
	/**
	 * 
	 * @param filterDataMap
	 * @return filter from datamap
	 */
	private Filter buildFilter(DataMap filterDataMap) {		
		return FilterInit.buildFilter(filterDataMap);		
	}
	
	/**
	 * 
	 * @param mergeRulesDataMap
	 * @return merge rules from datamap
	 */
	private MergeRules buildMergeRules(DataMap mergeRulesDataMap) {
		// Without MERGE_RULES an empty RBD list is used; entries without CODE are kept as null in
		// the list.
		List<String> listMergeRBD = new ArrayList<String>();
		
		if (mergeRulesDataMap.isThere("MERGE_RULES")){
			DataMap mergeRulesMap = mergeRulesDataMap.getDataMap("MERGE_RULES");
			DataList listRBDMap = mergeRulesMap.getDataList("LIST_RBD");
			listMergeRBD = buildListRBD(listRBDMap);
		}
		
		return new MergeRules(listMergeRBD);
			
	}

	private List<String> buildListRBD(DataList listRBDMap) {
		List<String> listRBD = new ArrayList<String>();
		if(listRBDMap != null){
			int listRBDCount = listRBDMap.getElementCount();
			
			for (int i=0; i<listRBDCount;i++){
				String code  = listRBDMap.getDataMapAt(i).getString("CODE") != null ? listRBDMap.getDataMapAt(i).getString("CODE") : null;
				listRBD.add(code);
			}
		}
		return listRBD;
	}

	
}
