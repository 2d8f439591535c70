/*
 * Validates a FlexPricer request map in two stages before pricing. The constructor reads trip
 * type, pricing type, destinations and the flow signature from the input. It sets the round-trip
 * and rebooking flags and registers sub-checks with addCheck, choosing them by trip type,
 * rebooking flow, optional lists and one site parameter. doCheck defers to the inherited check
 * first, then applies cross-field rules: ATC limits, fare family set counts, light fare family
 * rules, trip duration, per-destination date ranges, complex itinerary limits, direct flights and
 * unmatched infants. specialOfferMaxDateRange is set in doCheck before destinationCheck reads it,
 * and several steps rewrite or remove entries of the request map.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.ExcludedRouteCheck;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.datacheck.BookedTripCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.CurrencyCodeCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.fare.datacheck.ElementUpdateCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.ListTravellerInfoCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.TravellerCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.TravellerInfoCheck;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck.TicketChangerCommercialFareFamilySetCheck;
import com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck.TicketChangerPricingOptionsDataMapCheck;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;

/**
 * Composite check: sub-checks are attached with addCheck in the constructor, and doCheck adds its
 * own rules only when the inherited doCheck returns true. Most rule failures add a user message
 * and return false at once. A few (trip duration limits, direct flights with connections, complex
 * segment count) only clear the result flag, so one call can report several of them.
 */
public class FlexPricerInputCheck extends DataMapCheck {

	// IDX_DATE_RANGE_ERROR_CODE error code to send if DateRange is out of allowed range
	private static final int IDX_DATE_RANGE_ERROR_CODE = 0;
	// IDX_DATE_RANGE_PLUS maximum date range value when qualifier is [P]lus ( day )
	private static final int IDX_DATE_RANGE_PLUS = 1; 
	// IDX_DATE_RANGE_MINUS maximum date range value when qualifier is [M]inus ( day )
	private static final int IDX_DATE_RANGE_MINUS = 2; 
	// IDX_DATE_RANGE_PLUS_MINUS maximum date range value when qualifier is around [C]enter ( day )
	private static final int IDX_DATE_RANGE_PLUS_MINUS = 3; 
	// IDX_DATE_RANGE_MESSAGE_TYPE type of error message to display
	private static final int IDX_DATE_RANGE_MESSAGE_TYPE = 4; 
	// Length of the array
	private static final int IDX_DATE_RANGE_ARRAY_LENGTH = 5;
	
	
	/**
	 * Values for the IDX_DATE_RANGE_MESSAGE_TYPE slot of a limits array; destinationCheck sends a
	 * plain message with a field path for STATIC_MSG and a tagged dynamic message for DYNAMIC_MSG.
	 */
	private static final int STATIC_MSG  = 0;
	private static final int DYNAMIC_MSG = 1;
	
	// IDX_DATE_RANGE. Array holding maximum allowed values for date range qualifiers.
	private static int [] DATE_RANGE_DEFAULT =  {FlexPricerMessages.ERROR_WRONG_DATE_RANGE_30_15, 30, 30, 15, STATIC_MSG};
	/**
	 * Limits for a round trip priced by itinerary or by "O" when no trip duration is given: plus
	 * 15 days, minus 15 days, centered 7 days. Like DATE_RANGE_DEFAULT, this array is handed out
	 * by reference from destinationCheck and adjustDateRange, and nothing here writes into it.
	 */
	private static int [] DATE_RANGE_RT_ITINERARY_NO_TD =  {FlexPricerMessages.ERROR_WRONG_DATE_RANGE_15_7, 15, 15, 7, STATIC_MSG};
	
	/**
	 * True only when TRIP_TYPE is "R" (any case) and the constructor's input has exactly two
	 * destinations; it gates all trip-duration handling and the round-trip date range limits.
	 */
	protected boolean m_isRoundTrip = false;
	/**
	 * Raw PRICING_TYPE string; later tests compare it case-sensitively against "I", "O" and "C".
	 */
	protected String m_pricingType = null;
	/**
	 * Raw TRIP_TYPE string; only the round-trip test ignores case, while doCheck compares it
	 * exactly with "C" and "M".
	 */
	protected String m_tripType= null;
	/**
	 * Calendar shared by getAdjustedDate and getNow; each call sets its time before adding or
	 * truncating, so no call depends on the previous one.
	 */
	protected Calendar m_cal = Calendar.getInstance();
	/**
	 * Supplies the flow signature, GMT date service, site context and settings used while building
	 * and running the checks.
	 */
	protected FlexPricerContext m_flexPricerContext = null;
	/**
	 * Filled from the site parameter SITE_FP_SO_CAL_MAX only in the light fare family branch of
	 * doCheck; destinationCheck uses it for round-trip limits when a trip duration is present, and
	 * it stays null unless that branch ran.
	 */
	protected Integer specialOfferMaxDateRange = null;
	/**
	 * Set by the constructor when the flow is a rebooking that carries the ticket changer feature;
	 * it switches several checks to their ticket changer variants.
	 */
	protected boolean m_isATCRebookingFlow = false;
    private static Logger s_logger = LoggerFactory.getLogger(FlexPricerInputCheck.class);
    /**
     * Set for a rebooking without the ticket changer feature, so at most one of the two rebooking
     * flags is ever true.
     */
    protected boolean m_isPnrRebookingFlow = false;
    
    /**
     * Millisecond durations; ONE_DAY is 24 × 3600000 = 86400000 and turns epoch milliseconds into
     * whole day numbers in the trip duration check.
     */
    protected static final long ONE_SECOND = 1000;
    protected static final long ONE_MINUTE = 60000;
    protected static final long ONE_HOUR = 3600000;
    protected static final long ONE_DAY = 86400000;
    protected static final long ONE_WEEK = 604800000;

	/**
	 * The input given here only decides which checks to register and feeds values into some of
	 * them; the map actually validated is the one later passed to doCheck.
	 */
	public FlexPricerInputCheck(DataMap input, FlexPricerContext ctx) {
		// Stored first because the flow signature, GMT date service and site context are read from
		// it further down in this constructor.
		m_flexPricerContext = ctx;
		
		
		// TRIP TYPE
		addCheck(new TripTypeCheck());

		// PRICING TYPE
		addCheck(new PricingTypeCheck());

		// CABIN
		addCheck(new CabinCheck(false));
		// Both type strings are kept in fields because doCheck and destinationCheck branch on them
		// after construction.
		m_tripType = input.getString("TRIP_TYPE");
		m_pricingType = input.getString("PRICING_TYPE");
		
		
		
		// DESTINATION
		DataList destinationList = null;
		// May be null; the round-trip test and the fare family set registration both guard against
		// that.
		destinationList = input.getAsDataList("LIST_DESTINATION");
				
		// The same code is passed as both error-code arguments of every destination list check
		// registered below.
		int airInvalidRequestErrorCode =  10003;
		
		// With no TRIP_TYPE, no trip-shape destination check is added; only the excluded route
		// check still applies to LIST_DESTINATION.
		if ( m_tripType != null ) { 
			if (m_tripType.equalsIgnoreCase("R")) {
				// A round trip with three destinations gives false here, yet the onward and return
				// checks below are still registered because they depend only on the trip type.
				m_isRoundTrip = (destinationList != null && destinationList.size() == 2 );
				// onward and return destination check
				addCheck(new DataListCheck("LIST_DESTINATION",
						new OnwardDestinationCheck(null,input,ctx), true, true,
						airInvalidRequestErrorCode, airInvalidRequestErrorCode));
				addCheck(new DataListCheck("LIST_DESTINATION",
						new ReturnDestinationCheck(null,input,ctx), true, true,
						airInvalidRequestErrorCode, airInvalidRequestErrorCode));
			} else {
					// Every non-round-trip type gets the departure check and the
					// single-destination check, in that order.
					addCheck(new DataListCheck("LIST_DESTINATION",
					new FlexPricerDepartureDestinationCheck(input,false,ctx), true, true,
					airInvalidRequestErrorCode, airInvalidRequestErrorCode));
					addCheck(new DataListCheck("LIST_DESTINATION",
						new OneDestinationCheck(null,input,ctx), true, true,
							airInvalidRequestErrorCode, airInvalidRequestErrorCode));
			}
		}
		// Registered for every trip type, including a missing one.
		addCheck(new DataListCheck("LIST_DESTINATION", new ExcludedRouteCheck(), true, true, airInvalidRequestErrorCode, airInvalidRequestErrorCode));

		// LIST OF TRAVELLERS
		addCheck(new DataListCheck("LIST_TRAVELLER", new TravellerCheck()));
		// LIST OF TRAVELLERS CODE BUNDLE
		FlowSignature flowSignature= m_flexPricerContext.getFlowSignature();
		// A null flow signature leaves both rebooking flags false, so none of the rebooking-only
		// checks below are registered.
		if ( flowSignature != null && flowSignature.getBookingType().equals(FlowSignature.BOOKING_TYPE_REBOOKING) ) {
			if ( flowSignature.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER)) {
				m_isATCRebookingFlow = true;
			} else {
				// Rebooking flow other than ATC
				m_isPnrRebookingFlow = true;
			}
		}
		// Registered after the flags are known because the traveller list check behaves
		// differently for the ticket changer flow.
		addCheck(new ListTravellerCheck(m_isATCRebookingFlow));

		// LIST OF COMMERCIAL FARE FAMILY SETS
		if (destinationList != null) {	
			// Both variants are built from the destination list, which is why the fare family set
			// check is only added when LIST_DESTINATION exists.
			CommercialFareFamilySetCheck cffSetCheck =  
				(m_isATCRebookingFlow)?
				new TicketChangerCommercialFareFamilySetCheck(
					m_flexPricerContext.gmtDateService(), 
					destinationList):
				new CommercialFareFamilySetCheck(
					m_flexPricerContext.gmtDateService(), 
						destinationList);
										
			addCheck(new DataListCheck("LIST_CFF_SET", cffSetCheck));
				
		}
 
		// TicketChanger specific checks
		if (m_isATCRebookingFlow){
			// Ticket changer requests must carry a booked trip whose action codes and segments are
			// checked against the new request.
			addCheck( new BookedTripCheck() );
			addCheck( new TicketChangerActionCodeInputCheck() );
			addCheck( new TicketChangerSegmentCompatibilityCheck() );

			// Only the first entry of LIST_PRICING_OPTIONS is checked, together with the booked
			// trip and flow signature maps.
			if (input.isThere( "LIST_PRICING_OPTIONS" )) {
				DataMap bookedTripDM = input.getDataMap("BOOKED_TRIP");
				DataMap pricingOptionsDM = input.getAsDataList("LIST_PRICING_OPTIONS").getFirstDataMap();
				DataMap flowSignatureDM = input.getDataMap("FLOW_SIGNATURE");
				addCheck( new TicketChangerPricingOptionsDataMapCheck( pricingOptionsDM, bookedTripDM, flowSignatureDM ) );
				
			}
		}
		
		
		// LIST OF ELEMENT TO UPDATE
		if ( m_isATCRebookingFlow || m_isPnrRebookingFlow ) {
			// getNumBookedElements reads m_isATCRebookingFlow, so this must stay after the flags
			// are set above; the count of booked elements bounds LIST_ELEMENT_UPDATE.
			addCheck(new DataListCheck(
			"LIST_ELEMENT_UPDATE",
			new ElementUpdateCheck(getNumBookedElements(input)),
			true,
			false,
			FareMessages.ERROR_INVALID_LIST_ELEMENT_TO_UPDATE.intValue(),
			FareMessages.ERROR_INVALID_LIST_ELEMENT_TO_UPDATE.intValue()));
		}

		
		// LIST OF REQUESTED CURRENCIES
		addCheck(new DataListCheck("LIST_CURRENCY", new CurrencyCodeCheck(
				"CURRENCY", false)));
		// LIST_ITINERARY_MILES_COST
		DataList listItineraryMilesCost = input.getAsDataList("LIST_ITINERARY_MILES_COST");
		// The miles cost check is only added when the list is present, so requests without it are
		// not rejected for its absence.
		if(listItineraryMilesCost!= null){
			addCheck(new FlexPricerRedemptionMilesCostCheck("LIST_ITINERARY_MILES_COST"));
			}
		
		// LIST OF TRAVELLERS INFO
		addCheck(new DataListCheck("LIST_TRAVELLER_INFO",new TravellerInfoCheck()));
		// Per-entry checks on LIST_TRAVELLER_INFO come first; ListTravellerInfoCheck is then added
		// over the whole map.
		addCheck(new ListTravellerInfoCheck());

		// Affinity settings
		if (input.isThere("LIST_AFFINITY_SEARCH_PARAMETER")) {
			// City-pair pricing is pricing type "C"; the affinity check also receives the
			// round-trip flag.
			boolean isPricingByCityPair = "C".equals(m_pricingType);
			addCheck(new DataListCheck("LIST_AFFINITY_SEARCH_PARAMETER", new FlexPricerAffinitySearchParameterCheck(m_isRoundTrip, isPricingByCityPair)));
		}
		
		addCheck(new CommonConfigCheck(m_flexPricerContext));
		
		// The travel pass check needs both the site parameter to be true and PRODUCT_TPTPC to be
		// present in the input.
		if (FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_FP_ENABLE_TPTPC") && input.isThere("PRODUCT_TPTPC")) {
			addCheck(new TravelPassInputCheck(m_flexPricerContext));
		}
		
	}

	/**
	 * Order matters: inherited checks, OWC calendar rule, award flow rule, ATC limits, fare family
	 * rules, trip duration, per-destination date ranges, complex limits, calendar grouping, date
	 * span, direct flights, segment count, unmatched infants.
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList,
			SiteContext ctx, DataMap outputDataMap) {
		// When the inherited checks fail, none of the cross-field rules below run, so they only
		// see input that passed the checks registered in the constructor.
		boolean returnValue = super.doCheck(dataMap, errorList, ctx,
				outputDataMap);

		if (!returnValue) {
			return returnValue;
		}
		
		int numberCFFSets = 0;
		int numberCalendarCFFSets = 0;
		int numberUpsellCFFSets = 0;
		DataList listErrorField = null;

		// Built per call because it reads IS_UPSELL_IN_OWC from the map under check.
		OWCEnhancedCalFlowCheck owcEnhancedCalFlowCheck = new OWCEnhancedCalFlowCheck(m_flexPricerContext, dataMap.getBool("IS_UPSELL_IN_OWC"));
		
		if ( ! owcEnhancedCalFlowCheck.doCheck(errorList) ) {
			return false;
		}

		
		// In the award flow with published miles, checkFlexPricerAwardFlowFeatures reports every
		// violated rule before this method returns false.
		if ( DispatcherTool.flexPricerAwardWithPublishMilesFlowCheck( m_flexPricerContext.getFlowSignature() ) ) {			
			if ( ! checkFlexPricerAwardFlowFeatures( dataMap, errorList, ctx, outputDataMap ) ) {				
				return false;
			}
		}
		
		// Both lists are read once and reused by the ATC limits, the coexistence rule and the
		// light fare family branch.
		DataList priceToReachDL = dataMap.getDataList("LIST_PRICE_TO_REACH");
		DataList lightFareFamilyDL = dataMap.getDataList("LIST_LIGHT_FARE_FAMILY");
		// Ticket changer requests may not use light fare families, the "C" trip type or a
		// non-empty price to reach; the first of these found is the only one reported.
		if (m_isATCRebookingFlow) {
			if (isLightFareFamilyRequest(lightFareFamilyDL) ) {
				ListMessageHandler.addUserMessage(
						FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_NOT_ALLOWED,
						"The use of light fare family is not allowed with ATC FlexPricer",
						errorList);
				return false;
			}
			
			if (m_tripType.equals("C")){
				ListMessageHandler.addUserMessage(
						FlexPricerMessages.ERROR_COMPLEX_ITINERARY_TRIP_NOT_ALLOWED,
						"The use of complex itinerary trip type is not allowed with ATC FlexPricer",
						errorList);
				return false;
			}
			
			if (priceToReachDL !=null && !priceToReachDL.isEmpty()) {
				ListMessageHandler.addUserMessage(
						FlexPricerMessages.ERROR_PRICE_TO_REACH_NOT_ALLOWED,
						"The use of price to reach is not allowed with ATC FlexPricer",
						errorList);
				return false;
			}
		}
		
		// Destination
		DataList listDestination = dataMap
				.getDataList("LIST_DESTINATION");
		
		// Read here because it feeds the PNR rebooking consistency test, the per-destination loop
		// and the complex itinerary limits.
		int destinationsNumber = listDestination.size();
		
		// For PNR rebooking, LIST_ELEMENT_UPDATE must have at least as many entries as there are
		// destinations.
		if (m_isPnrRebookingFlow && !checkPnrRebookConsistency(destinationsNumber, dataMap.getAsDataList("LIST_ELEMENT_UPDATE"), errorList) )
			return false;
		
		DataList priceByInputDL = dataMap
				.getDataList("LIST_PRICE_BY_INPUT");
		String cabin = dataMap.getString("CABIN");
		 
		DataList listCFFSetsDL = dataMap.getDataList("LIST_CFF_SET");
		
		// Any two of commercial fare family sets, light fare families and a cabin together are
		// refused; for example a CABIN plus LIST_CFF_SET fails here.
		if(coexist(listCFFSetsDL, lightFareFamilyDL, cabin)){			
			s_logger.info("FlexPricer input Validation - CABIN_COMMERCIAL_AND_LIGHT_FARE_FAMILY ("
			+ FlexPricerMessages.ERROR_CABIN_COMMERCIAL_AND_LIGHT_FARE_FAMILY_COEXIST
			+ ")");
			ListMessageHandler
			.addUserMessage(
				FlexPricerMessages.ERROR_CABIN_COMMERCIAL_AND_LIGHT_FARE_FAMILY_COEXIST,
				"Provide either commercial fare families or light fare families but not both",
				errorList);
			return false;
		}
		
		// Three limits are tested in order: more than 6 calendar ("C") sets, more than 1 upsell
		// ("U") set, then more than 7 sets overall; with 8 sets of which 2 are upsell, the upsell
		// error is the one reported.
		if (listCFFSetsDL != null) {
			numberCalendarCFFSets = getCFFSetsNumber(listCFFSetsDL, "C");
			numberUpsellCFFSets   = getCFFSetsNumber(listCFFSetsDL, "U");
			if (numberCalendarCFFSets > 6) {
				listErrorField = new DataList();
				// Adds one LIST_CFF_SET[i]/PANEL_TYPE path for each i from 0 up to the counted
				// number minus one.
				for (int i = 0; i < numberCalendarCFFSets; i++) {
					listErrorField.add("LIST_CFF_SET[" + i + "]/"
							+ "PANEL_TYPE");
				}
				ListMessageHandler
						.addUserMessage(
								FlexPricerMessages.ERROR_TOO_MANY_CALENDAR_CFF_SETS,
								"ListCommercialFareFamilySet : Calendar commercial fare family set > 6 ",
								errorList, listErrorField);
				return false;
			}
			if (numberUpsellCFFSets > 1) {
				listErrorField = new DataList();
				for (int i = 0; i < numberUpsellCFFSets; i++) {
					listErrorField.add("LIST_CFF_SET[" + i + "]/"
							+ "PANEL_TYPE");
				}
				ListMessageHandler
						.addUserMessage(
								FlexPricerMessages.ERROR_TOO_MANY_UPSELL_CFF_SETS,
								"ListCommercialFareFamilySet : Upsell fare family set > 1 ",
								errorList, listErrorField);
				return false;
			}
			// The overall limit counts every set whatever its panel type.
			numberCFFSets = listCFFSetsDL.size();
			if (numberCFFSets > 7) {
				listErrorField = new DataList();
				for (int i = 0; i < numberCFFSets; i++) {
					listErrorField.add("LIST_CFF_SET[" + i + "]/"
							+ "LIST_COMMERCIAL_FARE_FAMILY" + "/"
							+ "CODE");
				}
				ListMessageHandler
						.addUserMessage(
								FlexPricerMessages.ERROR_TOO_MANY_CFF_SETS,
								"ListCommercialFareFamilySet : Commercial fare family sets > 7",
								errorList, listErrorField);
				return false;
			}
			
			
		
		} else if ( lightFareFamilyDL != null){
			try {
				specialOfferMaxDateRange = ctx .getIntegerParameter("SITE_FP_SO_CAL_MAX");				
			}catch (RemoteException re) {
				if (s_logger.isWarnEnabled()) {
					s_logger.warn("Problem while accessing to site context: "+re.toString(),re);
				}
				ListMessageHandler
						.addUserMessage(FlexPricerMessages.REMOTE_EX_FPINPUT_CHECK,
								"The trip duration value is not correct", errorList);
				if (s_logger.isInfoEnabled()) {
					s_logger.info("FlexPricer input Validation - REMOTE_EX_FPINPUT_CHECK (" + FlexPricerMessages.REMOTE_EX_FPINPUT_CHECK + ")");
				}
				return false;
			} catch (KeyNotFoundException knfe) {
				if (s_logger.isWarnEnabled()) {
					s_logger.warn("Problem while retrieving resource from site context: "+knfe.toString(),knfe);
				}
				ListMessageHandler
						.addUserMessage(FlexPricerMessages.KNF_EX_FPINPUT_CHECK,
								"The special offer max date range value is not correct", errorList);
				if (s_logger.isInfoEnabled()) {
					s_logger.info("FlexPricer input Validation - KNF_EX_FPINPUT_CHECK (" + FlexPricerMessages.KNF_EX_FPINPUT_CHECK + ")");
				}
				return false;
			}
			
			// Light fare families need exactly one LIST_PRICE_BY_INPUT entry; a missing list is
			// refused here, an empty or longer one in checkListPriceByInput.
			if (lightFareFamilyDL != null && priceByInputDL == null ) {
				ListMessageHandler
				.addUserMessage(
						FlexPricerMessages.ERROR_PROVIDE_FARE_OPTIONS,
						"Provide fare options in request if light fare families provided",
						errorList);
				s_logger.info("FlexPricer input Validation - ERROR_PROVIDE_FARE_OPTIONS (" + FlexPricerMessages.ERROR_PROVIDE_FARE_OPTIONS + ")");
				return false; 
			}
			// Rejects a list with no families or more than two, and any entry with a missing or
			// malformed field.
			boolean lFF_check = checkListLightFareFamily(lightFareFamilyDL, ctx, errorList);
			if (! lFF_check) {
				return lFF_check;
			}
			// The fare types of the first two families; the second is null when only one family is
			// given, which picks the two-argument merge in checkListPriceByInput.
			Integer LightFareFamilyFareType_1 = getFareTypeFromLightFareFamilyList(lightFareFamilyDL,0);
			Integer LightFareFamilyFareType_2 = getFareTypeFromLightFareFamilyList(lightFareFamilyDL,1);
			// Besides validating, this rewrites FARE_COMMAND_ID and TYPE_OF_FARE inside the
			// request's price-by-input entry.
			boolean fare_options_check = checkListPriceByInput(priceByInputDL, ctx, errorList, LightFareFamilyFareType_1, LightFareFamilyFareType_2);
			if (! fare_options_check) {
				return fare_options_check;
			}
		} else if (cabin == null
				&& !FareDatabaseHandler.getBooleanParameter(ctx,
						"SITE_ALLOW_REDEM_BOOKING")) {			
				if (m_flexPricerContext.settings().isBackupToATCScheduleAllowed()){
					ListMessageHandler
					.addUserMessage(
							FlexPricerMessages.WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW,
							"Backup to ATC Schedule because no CFF was provided in EJB input",
							errorList);
					s_logger.info("FlexPricer input Validation - WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW ("
						+ FlexPricerMessages.WARNING_BACKUP_TO_ATC_SCHEDULE_FLOW
						+ ")");
				}
				else{
					// The presence of COMBINE_FF_ONLY_IN_SAME_CFF alone selects the rebooking
					// error code instead of the generic one.
					if (dataMap.isThere("COMBINE_FF_ONLY_IN_SAME_CFF")){
						ListMessageHandler
						.addUserMessage(
							FlexPricerMessages.ERROR_REBOOKING_MISSING_CFF_IN_INPUT,
							"No CFF in EJB input",
							errorList);
					} else{
						ListMessageHandler
						.addUserMessage(
								FlexPricerMessages.ERROR_NO_COMMERCIAL_FARE_FAMILY,
								"No CFF in EJB input",
								errorList);
					}
					s_logger.info("FlexPricer input Validation - ERROR_NO_COMMERCIAL_FARE_FAMILY ("
						+ FlexPricerMessages.ERROR_NO_COMMERCIAL_FARE_FAMILY
						+ ")");
				}
				return false;
			}
		
		// Trip duration
		boolean hasTripDuration = false;
		int tripDuration = 0;
		Integer intTripDuration = dataMap.getInteger("TRIP_DURATION");
		if (intTripDuration != null) {
			// For any other trip type TRIP_DURATION is removed from the map, so later steps and
			// downstream users never see it.
			if ( m_isRoundTrip) {	
				tripDuration = intTripDuration.intValue();
				hasTripDuration = true;
				// Days are counted by truncating epoch milliseconds with ONE_DAY, so only the UTC
				// day of each date counts. A first B_DATE on day 19000 at 10:00 and a last one on
				// day 19007 at 09:00 give 7, and TRIP_DURATION must then be exactly 7.
				int NbDates = dataMap.getDataList("LIST_DESTINATION").size();
				Date beginDate = dataMap.getDataList("LIST_DESTINATION").getDataMapAt(0).getDate("B_DATE");
				Date endDate = dataMap.getDataList("LIST_DESTINATION").getDataMapAt(NbDates-1).getDate("B_DATE");
				int endDay = (int)(endDate.getTime() / ONE_DAY);
				int beginDay = (int)(beginDate.getTime() / ONE_DAY);
				int NbDays = endDay - beginDay;
				if( tripDuration != NbDays) {
					ListMessageHandler.addUserMessage(
						FlexPricerMessages.ERROR_BAD_TRIP_DURATION_LIMIT,
						"provide trip duration equal to difference between itinerary beginning and end",
						errorList);
					s_logger.info("FlexPricer input Validation - ERROR_BAD_TRIP_DURATION_LIMIT (" + FlexPricerMessages.ERROR_BAD_TRIP_DURATION_LIMIT + ")");
					return false; 
				}
				// A trip duration is only meaningful with flexible dates. If neither end has a
				// date range, or both VALUEs are missing or 0, the request is refused. For example
				// outbound VALUE "0" with no inbound range counts as no flexibility.
				DataMap outboundDateRange = dataMap.getDataList("LIST_DESTINATION").getDataMapAt(0).getDataMap("DATE_RANGE");
				DataMap inboundDateRange = dataMap.getDataList("LIST_DESTINATION").getDataMapAt(NbDates-1).getDataMap("DATE_RANGE");
				
				boolean isUpsellPanel = false;
				if ( outboundDateRange == null && inboundDateRange == null) {
					isUpsellPanel = true;
				} else {
					int outboundValue = 0;
					int inboundValue  = 0; 
					if ( outboundDateRange != null) {
						String outboundStringValue = outboundDateRange.getString("VALUE");
						if (outboundStringValue != null ) {
							outboundValue = Integer.parseInt(outboundStringValue);
						}
					}
					if ( inboundDateRange != null) {
						String inboundStringValue = inboundDateRange.getString("VALUE");
						if (inboundStringValue != null ) {
							inboundValue = Integer.parseInt(inboundStringValue);
						}
					}
					if ( outboundValue == 0 && inboundValue == 0) {
						isUpsellPanel = true;
					}
				}
					
				if ( isUpsellPanel ) {
					ListMessageHandler.addUserMessage(
							FlexPricerMessages.ERROR_NO_TRIP_DURATION_AND_DATE_RANGE,
							"no trip duration should be given if no flexible dates have been selected",
							errorList);
					s_logger.info("FlexPricer input Validation - ERROR_NO_TRIP_DURATION_AND_DATE_RANGE (" + FlexPricerMessages.ERROR_NO_TRIP_DURATION_AND_DATE_RANGE + ")");
					return false;					
				}
			} else {
				// ignore trip duration for other trip types
				dataMap.remove("TRIP_DURATION");
			}
		}
		// A duration range is only examined on a round trip, and it then requires TRIP_DURATION to
		// be present.
		DataMap tripDurationRangeValueDM = dataMap.getDataMap("TRIP_DURATION_RANGE");
		if ( tripDurationRangeValueDM != null && m_isRoundTrip) {
			if ( ! hasTripDuration ) {
				ListMessageHandler.addUserMessage(
						FlexPricerMessages.ERROR_PROVIDE_TRIP_DURATION,
						"provide trip duration if duration range provided",
						errorList);
				s_logger.info("FlexPricer input Validation - ERROR_PROVIDE_TRIP_DURATION (" + FlexPricerMessages.ERROR_PROVIDE_TRIP_DURATION + ")");
				return false; 
			}
			// The presence of light fare families switches checkDurationRange from fixed
			// per-qualifier limits to a limit on combined days, for which the outbound date range
			// is also passed.
			boolean LightFareFamiliesUsed = false;
			DataMap outboundDateRange = dataMap.getDataList("LIST_DESTINATION").getDataMapAt(0).getDataMap("DATE_RANGE");
			if ( lightFareFamilyDL != null) {
				LightFareFamiliesUsed =  true;
			}
			boolean duration_range_check = checkDurationRange(tripDurationRangeValueDM, outboundDateRange, ctx, errorList, LightFareFamiliesUsed);
			if (! duration_range_check) {
				return duration_range_check;
			}
		}
		
		// The combined range multiplies the days covered by each destination. Three destinations
		// with C/1, P/2 and no range give 3 × 3 × 1 = 9. The loop stops at the first destination
		// whose date range is refused.
		int destinationsWithoutFlexibility = destinationsNumber;
		int itineraryCombinedDateRange = 1;
		for (int i = 0; i < destinationsNumber; i++) {
			DataMap destination = listDestination.getDataMapAt(i);
			itineraryCombinedDateRange *= computeRange(destination.getDataMap("DATE_RANGE"));
			returnValue = destinationCheck(destination, hasTripDuration, errorList);
			if (!returnValue) {
				return returnValue;
			}
			
			// Counted after destinationCheck, which may already have dropped an unusable
			// DATE_RANGE from this destination.
			if (!destinationHasNonZeroFlexibility(destination)) {
				destinationsWithoutFlexibility--;
			}
		}

		// Complex itineraries priced by itinerary may not exceed SITE_FP_CPLX_MAX_ITI_CAL combined
		// days; the limit is sent under the MAX_DATES tag of a dynamic message.
		if ( m_tripType.equals("M") && m_pricingType.equals("I") && itineraryCombinedDateRange > 0 ) {
			int combinedDateRangeLimit = FareDatabaseHandler.getIntegerParameter( 
					ctx, "SITE_FP_CPLX_MAX_ITI_CAL");
            if ( combinedDateRangeLimit < itineraryCombinedDateRange) {
            	ListMessageHandler.addDynamicUserMessage(
						FlexPricerMessages.ERROR_COMPLEX_ITINERARY_FLEXIBILITY,
						"Requested itinerary flexibility (" + itineraryCombinedDateRange + ") above site limit" +
						combinedDateRangeLimit,
						errorList, "MAX_DATES", String.valueOf(combinedDateRangeLimit), true, true );
				return false;
            }
		}
		
		// For grouped calendars on a complex trip in display type 1, flexibility must be all or
		// nothing. With 3 destinations, one without flexibility gives 0 < 1 < 3 and is refused,
		// while 0 or 3 without flexibility pass.
		Boolean bGroupCalendars = dataMap.getBoolean("OWC_STD_GROUP_CALENDARS");
		if (Boolean.TRUE.equals(bGroupCalendars)) {
			String tripType = dataMap.getString("TRIP_TYPE");
			if ("M".equals(tripType)) {
				Integer calendarMode = dataMap.getInteger("DISPLAY_TYPE");
				if (calendarMode!=null && calendarMode.intValue()==1 && destinationsWithoutFlexibility>0 && destinationsWithoutFlexibility<destinationsNumber) {
					ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_COMPLEX_ALL_CALENDARS_INVALID_DATE_RANGES, 
							"FlexPricer input Validation : complex all calendars : invalid date range checks supplied", 
							errorList);
					if (s_logger.isInfoEnabled()) {
						s_logger.info("FlexPricer input Validation : complex all calendars : invalid date range checks supplied");					
					}
					return false;
				}		
			}
		}
			
		// The maximum air date span is needed only for the trip duration test below, but failing
		// to read it fails the whole request.
		String maxSpan = null;
		try {
			maxSpan = ctx.getStringParameter("SITE_MAX_AIR_DATE_SPAN");
		} catch (RemoteException re) {
			if (s_logger.isWarnEnabled()) {
				s_logger.warn("Problem while accessing to site context: "+re.toString(),re);
			}
			ListMessageHandler
					.addUserMessage(FlexPricerMessages.REMOTE_EX_FPINPUT_CHECK,
							"The trip duration value is not correct", errorList);
			if (s_logger.isInfoEnabled()) {
				s_logger.info("FlexPricer input Validation - REMOTE_EX_FPINPUT_CHECK (" + FlexPricerMessages.REMOTE_EX_FPINPUT_CHECK + ")");
			}
			return false;
		} catch (KeyNotFoundException knfe) {
			if (s_logger.isWarnEnabled()) {
				s_logger.warn("Problem while retrieving resource  from site context: "+knfe.toString(),knfe);
			}
			ListMessageHandler
					.addUserMessage(FlexPricerMessages.KNF_EX_FPINPUT_CHECK,
							"The trip duration value is not correct", errorList);
			if (s_logger.isInfoEnabled()) {
				s_logger.info("FlexPricer input Validation - KNF_EX_FPINPUT_CHECK (" + FlexPricerMessages.KNF_EX_FPINPUT_CHECK + ")");
			}
			return false;
		}

		if (hasTripDuration) {
			s_logger.info("Found trip duration of value "+tripDuration);
			// Valid durations are 1 to 365 days. A failure here and the span failure below clear
			// the result but keep checking, so later rules can add their messages.
			if (tripDuration < 1 || tripDuration > 365) {
				listErrorField = new DataList();
				listErrorField.add("TRIP_DURATION");
				ListMessageHandler.addUserMessage(					
					FlexPricerMessages.ERROR_BAD_TRIP_DURATION_LIMIT,
							"The trip duration value is not correct", errorList, listErrorField);
				s_logger.info("FlexPricer input Validation - ERROR_BAD_TRIP_DURATION_LIMIT (" + FlexPricerMessages.ERROR_BAD_TRIP_DURATION_LIMIT + ")");
				returnValue = false;
			} else {				
				// Both values are turned into offsets from the same epoch reference and compared.
				// A duration of 40 ("D40") against a span of "M1" gives 10 February against 1
				// February, so the duration is refused.
				String stringTripDuration = "D" + intTripDuration.toString();
				Date tripDurationDate = getAdjustedDate(new Date(0),
												stringTripDuration);
				Date maxSpanDate = getAdjustedDate(new Date(0), maxSpan);
				if (tripDurationDate.compareTo(maxSpanDate) > 0) {
					listErrorField = new DataList();
					listErrorField.add("TRIP_DURATION");
					ListMessageHandler
							.addUserMessage(
									FlexPricerMessages.ERROR_INBOUND_DATE_LATER_MAX_AVAIL_LIMIT,
									"The trip duration value is not correct",
									errorList, listErrorField);
					s_logger.info("FlexPricer input Validation - ERROR_INBOUND_DATE_LATER_MAX_AVAIL_LIMIT (" + FlexPricerMessages.ERROR_INBOUND_DATE_LATER_MAX_AVAIL_LIMIT + ")");
					returnValue = false;
				}
			}
		} else {
			s_logger.info("Found no trip duration");
		}
		
		// Direct Flights
		boolean hasDirectFlights = false;
		// A present but null DIRECT_NON_STOP counts as false.
		if (dataMap.isThere("DIRECT_NON_STOP")){
			Boolean directBool = dataMap.getBoolean("DIRECT_NON_STOP");
			hasDirectFlights = (directBool != null) ? directBool.booleanValue(): false;
			s_logger.info("Found direct flights option activated "+hasDirectFlights);
		}
		// Direct flights cannot be combined with LIST_INCLUDE_CONNECTION on any destination.
		if ( hasDirectFlights && hasIncludeConnections(listDestination) ) {
			s_logger.info("Found direct flights option activated and List of connection points requested"
					+" =>  error # : "+FlexPricerMessages.ERROR_DIRECT_FLIGHT_WITH_CONNECTION);
			listErrorField = new DataList();
			listErrorField.add("LIST_INCLUDE_CONNECTION");
			ListMessageHandler
				.addUserMessage(
						FlexPricerMessages.ERROR_DIRECT_FLIGHT_WITH_CONNECTION,
						"ListIncludeConnectionCheck : include connection points can not be combined with Direct Flights",
						errorList,
						listErrorField);
			s_logger.info("FlexPricer input Validation - ERROR_DIRECT_FLIGHT_WITH_CONNECTION (" + FlexPricerMessages.ERROR_DIRECT_FLIGHT_WITH_CONNECTION + ")");
			returnValue = false;
		}
		
		// Complex itinerary limitation
		if ( m_tripType.equals("M") && ( (m_pricingType.equals("I") && destinationsNumber > 6) || (m_pricingType.equals("O") && destinationsNumber > 2)) ) {				
			listErrorField = new DataList();
			listErrorField.add("LIST_DESTINATION");
			ListMessageHandler.addUserMessage(				
				FlexPricerMessages.UNABLE_TO_PROCEED_COMPLEX_BY_ITINERARY,
						"Unable to process a complex itinerary with more than six segments in pricing by itinerary mode",
								errorList, listErrorField);
				s_logger.info("FlexPricer input Validation - UNABLE_TO_PROCEED_COMPLEX_BY_ITINERARY (" + FlexPricerMessages.UNABLE_TO_PROCEED_COMPLEX_BY_ITINERARY + ")");
				returnValue = false;			
		}
		
		// Check unmatched infants
		Boolean unmatchedInfant = dataMap.getBoolean("UNMATCHED_INFANTS");
		if ((unmatchedInfant != null) && unmatchedInfant.booleanValue()) {
			ListMessageHandler.addUserMessage(
					DatacheckErrors.ERROR_UNMATCHED_INFANTS,
					"FlexPricerInputCheck : Each infant must be accompanied by an adult",
					errorList);
			return false;
		}
		
		// True only when no non-fatal rule above cleared the flag.
		return returnValue;
	}

	/**
	 * Equal counts or more update elements than destinations pass; fewer fail. With 3 destinations
	 * and 2 update elements the request is refused with LIST_ELEMENT_UPDATE as the error field.
	 */
	private boolean checkPnrRebookConsistency( int destinationsNumber, DataList listElementUpdate, ErrorList errorList ) {
		if ( listElementUpdate.getElementCount() != destinationsNumber ) {
			if ( listElementUpdate.getElementCount() > destinationsNumber ) {
				return true;
			} else {
				DataList listErrorField = new DataList();
				listErrorField.add("LIST_ELEMENT_UPDATE");
				ListMessageHandler.addUserMessage(					
					FareMessages.ERROR_INVALID_LIST_ELEMENT_TO_UPDATE,
							"The size of LIST_DESTINATION is not the same of that of LIST_ELEMENT_UPDATE", errorList, listErrorField);
					s_logger.info("FlexPricer input Validation - ERROR_INVALID_LIST_ELEMENT_TO_UPDATE (" + FareMessages.ERROR_INVALID_LIST_ELEMENT_TO_UPDATE + ")");
					return false;
			}
		}
		return true;
	}

	/**
	 * Depends on m_isATCRebookingFlow having been set. The ticket changer flow counts
	 * BOOKED_TRIP/LIST_ITINERARY, other flows count BOOKED_ITINERARY/ELEMENT, and 0 is returned
	 * when the container or list is absent.
	 */
	private int getNumBookedElements( DataMap input ) {
		if ( m_isATCRebookingFlow ) {
			DataMap bookedTripDM = input.getDataMap("BOOKED_TRIP");
			if ( bookedTripDM != null && bookedTripDM.isThere("LIST_ITINERARY")) {
				return bookedTripDM.getAsDataList("LIST_ITINERARY").size();
			} 
		} else {
			DataMap bookedItinerary = input.getDataMap("BOOKED_ITINERARY");
			if ( bookedItinerary != null && bookedItinerary.isThere("ELEMENT")) {
				return bookedItinerary.getAsDataList("ELEMENT").size();
			}
		}
		return 0;
	}

	/**
	 * True when at least two of the three inputs are present; any one alone passes.
	 */
	private boolean coexist(DataList listCCFDL, DataList lightFareFamilyDL,
			String cabin) {
		return ((listCCFDL != null && lightFareFamilyDL != null)  
				|| (listCCFDL != null && cabin != null) 
				|| (lightFareFamilyDL != null && cabin != null));
	}

	/**
	 * Number of days a range covers. A centered range spans both sides plus the requested day, so
	 * C/3 gives 7. Any other qualifier covers the value plus the requested day, so P/3 gives 4.
	 */
	private int computeRange(DataMap rangeDM){
		//null check to prevent program crash in case of empty or null date range data containers
		if(rangeDM != null && rangeDM.getInteger("VALUE") != null && rangeDM.getString("QUALIFIER") != null){
			int rangeValue = rangeDM.getInteger("VALUE");
			String rangeQualifier = rangeDM.getString("QUALIFIER");
			int rangeCovered = 0;
			if (rangeQualifier.equalsIgnoreCase("C")) {
				rangeCovered = rangeValue*2 + 1; 
			} else {
				rangeCovered = rangeValue + 1;
			}
			return rangeCovered;
		}
		//missing or incomplete range covers a single day
		return 1;			
	}
	
	
	/**
	 * Package-visible; returns false with one message when the duration range exceeds its limit.
	 */
	boolean checkDurationRange(DataMap tripDurationRangeValueDM, DataMap outboundDateRangeDM, SiteContext ctx, ErrorList errorList, boolean LightFareFamiliesUsed) {
		if (LightFareFamiliesUsed){
			// With light fare families, the days covered by the duration range times the days
			// covered by the outbound date range must stay within 301. C/5 (11 days) with C/13 (27
			// days) gives 297 and passes, while C/14 (29 days) gives 319 and fails.
			int tripDurationRangeCovered = computeRange(tripDurationRangeValueDM); 
			int dateRangeCovered = computeRange(outboundDateRangeDM); 
			if (tripDurationRangeCovered*dateRangeCovered > 301) {
				ListMessageHandler.addUserMessage(
						FlexPricerMessages.ERROR_TRIP_DURATION_RANGE_EXCEEDS_LIMITS,
						" Trip duration exceeded",
						errorList );
				s_logger.info("FlexPricer input Validation - ERROR_TRIP_DURATION_RANGE_EXCEEDS_LIMITS (" + FlexPricerMessages.ERROR_TRIP_DURATION_RANGE_EXCEEDS_LIMITS + ")");
				return false;				
			}
		} else {
			// Without light fare families there are fixed caps: a centered duration range may be
			// at most 1, and M or any other qualifier at most 2.
			int tripDurationRangeValue = tripDurationRangeValueDM.getInteger("VALUE");
			String tripDurationRangeQualifier = tripDurationRangeValueDM.getString("QUALIFIER");
			if (tripDurationRangeQualifier.equalsIgnoreCase("C")) {
				if (tripDurationRangeValue > 1) {
					ListMessageHandler.addUserMessage(
							FlexPricerMessages.ERROR_TRIP_DURATION_RANGE_EXCEEDS_LIMITS,
							" Trip duration exceeded",
							errorList );
					s_logger.info("FlexPricer input Validation - ERROR_TRIP_DURATION_RANGE_EXCEEDS_LIMITS (" + FlexPricerMessages.ERROR_TRIP_DURATION_RANGE_EXCEEDS_LIMITS + ")");
					return false;					
				}
			}else if ( tripDurationRangeQualifier.equalsIgnoreCase("M") ) {
					if (tripDurationRangeValue > 2) {
						ListMessageHandler.addUserMessage(
								FlexPricerMessages.ERROR_TRIP_DURATION_RANGE_EXCEEDS_LIMITS,
								" Trip Duration exceeded",
								errorList );
						s_logger.info("FlexPricer input Validation - ERROR_TRIP_DURATION_RANGE_EXCEEDS_LIMITS (" + FlexPricerMessages.ERROR_TRIP_DURATION_RANGE_EXCEEDS_LIMITS + ")");
						return false;					
					}
			} else {
				if (tripDurationRangeValue > 2) {
					ListMessageHandler.addUserMessage(
							FlexPricerMessages.ERROR_TRIP_DURATION_RANGE_EXCEEDS_LIMITS,
							" Trip Duration exceeded",
							errorList );
					s_logger.info("FlexPricer input Validation - ERROR_TRIP_DURATION_RANGE_EXCEEDS_LIMITS (" + FlexPricerMessages.ERROR_TRIP_DURATION_RANGE_EXCEEDS_LIMITS + ")");
					return false;					
				}
			}	
		}
		return true;
	}

	/**
	 * Expects exactly one fare option entry with at most 6 corporate numbers and a corporate fare
	 * type, if any, from 0 to 2. The entry's FARE_COMMAND_ID and TYPE_OF_FARE are rewritten before
	 * the corporate fare type test, so they are changed even when that test fails.
	 */
	private boolean checkListPriceByInput(DataList priceByInputDL, SiteContext ctx, ErrorList errorList, Integer LightFareFamilyFareType_1, Integer LightFareFamilyFareType_2) {
		int max_fare_options = 1;
		int max_corporate_numbers = 6;
		// The caller has already refused a null list, so only an empty one reaches this branch.
		if (priceByInputDL.size() < 1) {
			ListMessageHandler
			.addUserMessage(
					FlexPricerMessages.ERROR_PROVIDE_FARE_OPTIONS,
					" Empty Price By Input - No Fare option",
					errorList);
			s_logger.info("FlexPricer input Validation - ERROR_PROVIDE_FARE_OPTIONS (" + FlexPricerMessages.ERROR_PROVIDE_FARE_OPTIONS + ")");
			return false;
		} 
		if ( priceByInputDL.size() > max_fare_options){
			ListMessageHandler
			.addUserMessage(
					FlexPricerMessages.ERROR_TOO_MANY_PRICE_BY_INPUT,
					" Too many sets of Price By Input - Fare option",
					errorList);
			s_logger.info("FlexPricer input Validation - ERROR_TOO_MANY_PRICE_BY_INPUT ("
					+ FlexPricerMessages.ERROR_TOO_MANY_PRICE_BY_INPUT
					+ ")");
			return false;
		} else{
			DataMap priceByInputDM = priceByInputDL
			.getDataMapAt(0);
			DataList corporateNumbersDL = priceByInputDM.getDataList("LIST_CORPORATE_NUMBER");
			if (corporateNumbersDL != null) {
				int NbElts = corporateNumbersDL.size();	
				if (NbElts > max_corporate_numbers) {
					ListMessageHandler
					.addUserMessage(
							CommonMessages.ERROR_MAX_CORPORATE_NUMBERS_EXCEEDED,
							"Too many corporate numbers in price by input fare options for light fare families",
							errorList);
					s_logger.info("FlexPricer input Validation - ERROR_MAX_CORPORATE_NUMBERS_EXCEEDED (" + CommonMessages.ERROR_MAX_CORPORATE_NUMBERS_EXCEEDED + ")");
					return false;				
				}
			}
		  
			// Both branches store "0", so FARE_COMMAND_ID is always "0" after this step whatever
			// was supplied.
			String fareCommandID = priceByInputDM.getString("FARE_COMMAND_ID");
			if (fareCommandID == null) {
				priceByInputDM.put("FARE_COMMAND_ID", "0");
			} else if (!fareCommandID.equalsIgnoreCase("0")) {
				priceByInputDM.put("FARE_COMMAND_ID", "0");
			}
			Integer fareType = priceByInputDM.getInteger("TYPE_OF_FARE");			
	
			Integer newFareType = null;
			// A single family, or a first family without TYPE_OF_FARE, merges through the
			// two-argument form; otherwise both family types take part.
			if ( LightFareFamilyFareType_2 == null ) {
				newFareType = resolveFareType(LightFareFamilyFareType_1,fareType);
			} else {
				newFareType = resolveFareType(LightFareFamilyFareType_1, LightFareFamilyFareType_2, fareType);
			}
			priceByInputDM.put("TYPE_OF_FARE", newFareType);
			Integer corporateFareType = priceByInputDM.getInteger("TYPE_OF_CORPORATE_FARE");
			if (corporateFareType != null && (corporateFareType.intValue() < 0 || corporateFareType.intValue() > 2) ) {
				ListMessageHandler
				.addUserMessage(
						FlexPricerMessages.ERROR_INVALID_CORPORATE_FARE_TYPE,
						"Invalid corporate fare type",
						errorList);
				s_logger.info("FlexPricer input Validation - ERROR_INVALID_CORPORATE_FARE_TYPE (" + FlexPricerMessages.ERROR_INVALID_CORPORATE_FARE_TYPE + ")");
				return false;						
			}	
		}
		return true;
	}
	
	/**
	 * Merges a family fare type with the requested one. Equal values keep the value. The pairs
	 * {0,1}, {0,2} and {1,2} give 3, 4 and 2 in either order, so input 1 with family type 0 gives
	 * 3. A null side yields the other, both null yield 0, and input values outside 0 to 2 come
	 * back unchanged.
	 */
	public Integer resolveFareType(Integer lightFareFamilyFareType, Integer inputfareType) {
		if ( inputfareType == null && lightFareFamilyFareType == null) {
			return 0;
		}
		
		if ( lightFareFamilyFareType == null) {
			return inputfareType;
		}
		if ( inputfareType == null) {
			return lightFareFamilyFareType;
		}
		if ( inputfareType.intValue() == 0 ) {  			
			if ( lightFareFamilyFareType.intValue() == 1) {     
				return 3;
			} else if ( lightFareFamilyFareType.intValue() == 2 ) { 
				return 4; 
			} else { 								// lightFFfareType 0
				return inputfareType;
			}
		}
		if ( inputfareType.intValue() == 1 ) { 
			if ( lightFareFamilyFareType.intValue() == 0 ) { 
				return 3; 
			} else if ( lightFareFamilyFareType.intValue() == 2) {
				return 2; 
			} else { 								// lightFFfareType  1 
				return inputfareType;
			}
		}
		if ( inputfareType.intValue() == 2 ) { 
			if ( lightFareFamilyFareType.intValue() == 0 ) { 
				return 4; 
			} else { 								// lightFFfareType 1 or 2    
				return inputfareType;
			}
		}
		return inputfareType;
	}
	
	/**
	 * With no requested type, the two family types are merged with each other through the
	 * two-argument form, the second taking the input role; a null family type falls back to the
	 * two-argument form with the other one.
	 */
	public Integer resolveFareType(Integer lightFareFamilyFareType_1, Integer lightFareFamilyFareType_2, Integer inputfareType) {
		if ( inputfareType == null ) {
			return resolveFareType(lightFareFamilyFareType_1, lightFareFamilyFareType_2);
		}
		if (lightFareFamilyFareType_2 == null) {
			return resolveFareType(lightFareFamilyFareType_1, inputfareType);
		}
		if (lightFareFamilyFareType_1 == null) {
			return resolveFareType(lightFareFamilyFareType_2, inputfareType);
		}
		// Requested 0: any family type 2 gives 4, else any 1 gives 3, else 0 stays.
		if ( inputfareType.intValue() == 0 ) {  			
			if ( lightFareFamilyFareType_1.intValue() == 2 
			|| lightFareFamilyFareType_2.intValue() == 2 ) {     
				return 4;
			} else if ( lightFareFamilyFareType_1.intValue() == 1
					 || lightFareFamilyFareType_2.intValue() == 1 ) { 
				return 3;
			} else { 							// lightFFfareType_1 and lightFFfareType_2 0
				return inputfareType;
			}
		}
		// Requested 2: any family type 0 gives 4, otherwise 2 stays.
		if ( inputfareType.intValue() == 2 ) { 
			if ( lightFareFamilyFareType_1.intValue() == 0 
			|| lightFareFamilyFareType_2.intValue() == 0 ) { 
				return 4; 					
			} else { 						// no lightFFfareType 0    
				return inputfareType;
			}
		}
		// Any other requested value with a family type 0 gives 4 if the other is 2, else 3.
		// Without a 0, a family type 2 gives 2, else the requested value stays. Requested 1 with
		// families 0 and 2 therefore gives 4.
		if ( lightFareFamilyFareType_1.intValue() == 0 
		 || lightFareFamilyFareType_2.intValue() == 0 ) {   
			if  (lightFareFamilyFareType_1.intValue() == 2 
			 || lightFareFamilyFareType_2.intValue() == 2 ) {    
				return 4;
		 } else {
			 	return 3;
		 }
		} else if  (lightFareFamilyFareType_1.intValue() == 2 
			 || lightFareFamilyFareType_2.intValue() == 2 ) {
			return 2;
		} else { 							// no lightFFfareType 0 or 2
			return inputfareType;
		}
	}

	/**
	 * Returns null for an index outside the list, for example index 1 on a one-family list; the
	 * caller passes only 0 and 1.
	 */
	private Integer getFareTypeFromLightFareFamilyList(
			DataList lightFareFamilyDL, int index) {
		if ( index >= lightFareFamilyDL.size() ) {
			return null;
		}
		if ( index < 0 ) {
			return null;
		}
		DataMap currentFareFamilyDM = lightFareFamilyDL.getDataMapAt(index);
		return currentFareFamilyDM.getInteger("TYPE_OF_FARE");
	}

	/**
	 * Allows one or two families and checks each in turn, stopping at the first failing field.
	 * SHORT_NAME is required with at most 10 characters. FARE_PUBLISHING_CARRIER is required with
	 * at most 3. PRIME_BOOKING_CODE may have at most 2 characters, and exactly one of booking code
	 * and fare class must be given.
	 */
	private boolean checkListLightFareFamily(DataList lightFareFamilyDL, SiteContext ctx, ErrorList errorList) {
		int max_lff = 2;
		if (lightFareFamilyDL.size() < 1) {
			ListMessageHandler
					.addUserMessage(
							FlexPricerMessages.ERROR_NO_COMMERCIAL_FARE_FAMILY,
							"No CFF (or LFF) in EJB input",
							errorList);
			s_logger.info("FlexPricer input Validation - ERROR_NO_COMMERCIAL_FARE_FAMILY" +
					" (" + FlexPricerMessages.ERROR_NO_COMMERCIAL_FARE_FAMILY + ")");
			return false;
		} else if (lightFareFamilyDL.size() > max_lff) {
			ListMessageHandler
					.addUserMessage(
							FlexPricerMessages.ERROR_TOO_MANY_LIGHT_FARE_FAMILILES,
							"Two Light Fare Families maximum",
							errorList);
			s_logger.info("FlexPricer input Validation - ERROR_TOO_MANY_LIGHT_FARE_FAMILILES" +
					" (" + FlexPricerMessages.ERROR_TOO_MANY_LIGHT_FARE_FAMILILES + ")");
			return false;
		} else {
			for (int i = 0; i < lightFareFamilyDL.size(); i++){
				DataMap currentFareFamilyDM = lightFareFamilyDL.getDataMapAt(i);
					
				String shortname = currentFareFamilyDM.getString("SHORT_NAME");
				if (shortname == null || shortname.equalsIgnoreCase("")) {
					ListMessageHandler
					.addUserMessage(
							FlexPricerMessages.ERROR_NO_LIGHT_FARE_FAMILY_SHORT_CODE_OR_INVALID,
							"Light Fare family missing mandatory parameter short name",
							errorList);
					s_logger.info("FlexPricer input Validation - ERROR_NO_LIGHT_FARE_FAMILY_SHORT_CODE_OR_INVALID" +
							" (" + FlexPricerMessages.ERROR_NO_LIGHT_FARE_FAMILY_SHORT_CODE_OR_INVALID + ")");
					return false;					
				} else {
					if (shortname.length() > 10) {
						ListMessageHandler
						.addUserMessage(
								FlexPricerMessages.ERROR_NO_LIGHT_FARE_FAMILY_SHORT_CODE_OR_INVALID,
								"Light Fare family parameter short name too big",
								errorList);
						s_logger.info("FlexPricer input Validation - ERROR_NO_LIGHT_FARE_FAMILY_SHORT_CODE_OR_INVALID" +
								" (" + FlexPricerMessages.ERROR_NO_LIGHT_FARE_FAMILY_SHORT_CODE_OR_INVALID + ")");
						return false;					
					}
				}
					
				String publishingCxr = currentFareFamilyDM.getString("FARE_PUBLISHING_CARRIER");
				if ( publishingCxr == null || publishingCxr.equalsIgnoreCase("")) {
					ListMessageHandler
					.addUserMessage(
							FlexPricerMessages.ERROR_NO_LIGHT_FARE_FAMILY_CARRIER_CODE_OR_INVALID,
							"Light Fare family missing mandatory parameter fare publishing carrier code",
							errorList);
					s_logger.info("FlexPricer input Validation - ERROR_NO_LIGHT_FARE_FAMILY_CARRIER_CODE" +
							" (" + FlexPricerMessages.ERROR_NO_LIGHT_FARE_FAMILY_CARRIER_CODE_OR_INVALID + ")");
					return false;   		
				} else if ( publishingCxr.length() > 3) { 
					ListMessageHandler
					.addUserMessage(
							FlexPricerMessages.ERROR_NO_LIGHT_FARE_FAMILY_CARRIER_CODE_OR_INVALID,
							"Light Fare family carrier code length too big",
							errorList);
					s_logger.info("FlexPricer input Validation - ERROR_NO_LIGHT_FARE_FAMILY_CARRIER_CODE_OR_INVALID" +
							" (" + FlexPricerMessages.ERROR_NO_LIGHT_FARE_FAMILY_CARRIER_CODE_OR_INVALID + ")");
					return false;   		
				}

				String bookingCode = currentFareFamilyDM.getString("PRIME_BOOKING_CODE");
				if ( bookingCode != null && bookingCode.length() > 2 ) {			
						ListMessageHandler
						.addUserMessage(
								FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_PRIME_BOOKING_CODE,
								"Light Fare family invalid prime booking code",
								errorList);
						s_logger.info("FlexPricer input Validation - ERROR_LIGHT_FARE_FAMILY_INVALID_PRIME_BOOKING_CODE" +
								" (" + FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_PRIME_BOOKING_CODE + ")");
						return false;							
				} 
					
				String fareClass = currentFareFamilyDM.getString("FARE_CLASS");
				if ( (bookingCode == null || bookingCode.equalsIgnoreCase("")) && (fareClass == null || fareClass.equalsIgnoreCase("")) ) {			
					ListMessageHandler
					.addUserMessage(
							FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_PROVIDE_EITHER_BOOKING_CODE_OR_FARE_CLASS,
							"Light Fare family cannot be missing both booking code and fare class - one must be provided",
							errorList);
					s_logger.info("FlexPricer input Validation - ERROR_LIGHT_FARE_FAMILY_PROVIDE_EITHER_BOOKING_CODE_OR_FARE_CLASS" +
							" (" + FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_PROVIDE_EITHER_BOOKING_CODE_OR_FARE_CLASS + ")");
					return false;							
				} else if ( (bookingCode != null && !bookingCode.equalsIgnoreCase("")) && (fareClass != null && !fareClass.equalsIgnoreCase("")) ) {
					ListMessageHandler
					.addUserMessage(
							FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_BOTH_BOOKING_CODE_AND_FARE_CLASS ,
							"Light Fare family cannot be have both booking code and fare class - only one must be provided",
							errorList);
					s_logger.info("FlexPricer input Validation - ERROR_LIGHT_FARE_FAMILY_BOTH_BOOKING_CODE_AND_FARE_CLASS" +
								" (" + FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_BOTH_BOOKING_CODE_AND_FARE_CLASS + ")");
					return false;	
				} else if ( fareClass != null && !fareClass.equalsIgnoreCase("") ) {
					// A fare class with a '-' may contain only one, and no length limit applies
					// then. "Y-" passes while "Y-B-" fails. Without '-' the class may have at most
					// 9 characters, so "ABCDEFGHIJ" fails.
					int genericCharPosition = fareClass.indexOf('-');	
					if ( genericCharPosition != -1) {
						int lastGenericCharPosition = fareClass.lastIndexOf('-');
						if (genericCharPosition != lastGenericCharPosition) {
							ListMessageHandler
							.addUserMessage(
									FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_CLASS,
									"Light Fare family cannot have more than one  wild card character for the generic fareclass",
									errorList);
							s_logger.info("FlexPricer input Validation - ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_CLASS" +
									" (" + FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_CLASS + ")");
							return false;	
						}						
					} else if ( fareClass.length() > 9 ) {
						ListMessageHandler
						.addUserMessage(
								FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_CLASS,
								"Light Fare family fareclass too big",
								errorList);
						s_logger.info("FlexPricer input Validation - ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_CLASS" +
								" (" + FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_CLASS + ")");
						return false;												
					}
				}
					
				int fareType = 0;					
				// TYPE_OF_FARE is optional per family, but when present it must be 0, 1 or 2, the
				// values the fare type merge handles.
				if ( currentFareFamilyDM.getInteger("TYPE_OF_FARE") != null) {
					fareType = currentFareFamilyDM.getInteger("TYPE_OF_FARE");
					if ( fareType != 0 && fareType != 1 && fareType != 2 ) {
						ListMessageHandler
						.addUserMessage(
								FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_TYPE,
								"Light Fare family fare type unknown",
								errorList);
						s_logger.info("FlexPricer input Validation - ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_TYPE" +
								" (" + FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_TYPE + ")");
						return false;	
					}
				}
					
				// FARE_FAMILY_COMBINABILITY is required and must read "TRUE" or "FALSE" in any
				// case.
				String fareCombinability = currentFareFamilyDM.getString("FARE_FAMILY_COMBINABILITY");
				if ( fareCombinability == null) {
					ListMessageHandler
					.addUserMessage(
							FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_NO_FARE_COMBINABILITY,
							"Light Fare family Mandatory parameter fare family combinability is missing",
							errorList);
					s_logger.info("FlexPricer input Validation - ERROR_LIGHT_FARE_FAMILY_NO_FARE_COMBINABILITY" +
							" (" + FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_NO_FARE_COMBINABILITY + ")");
					return false; 
				} 
				if ( fareCombinability.equalsIgnoreCase("TRUE")  || fareCombinability.equalsIgnoreCase("FALSE") ) {
					// nothing to do
				} else {
					ListMessageHandler
					.addUserMessage(
							FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_COMBINABILITY,
							"Light Fare family invalid fare combinability value",
							errorList);
					s_logger.info("FlexPricer input Validation - ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_COMBINABILITY" +
							" (" + FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_FARE_COMBINABILITY + ")");
					return false; 
				}

				// HIERARCHY is required and may not exceed 9999. If reading it throws
				// ClassCastException or NumberFormatException, that is reported as an invalid
				// hierarchy rather than escaping.
				try {			
					Integer hierarchy = currentFareFamilyDM.getInteger("HIERARCHY");
					if ( hierarchy == null ) {									
						ListMessageHandler
						.addUserMessage(
								FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_NO_HIERARCHY,
								"Light Fare family mandatory parameter hierarchy missing",
								errorList);
						s_logger.info("FlexPricer input Validation - ERROR_LIGHT_FARE_FAMILY_NO_HIERARCHY" +
								" (" + FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_NO_HIERARCHY + ")");
						return false; 
					}else if (hierarchy.intValue() > 9999){
						ListMessageHandler
						.addUserMessage(
								FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_HIERARCHY_CODE,
								"Light Fare family HIERARCHY not Integer value",
								errorList);
						return false; 
					}
					s_logger.info("hierarchy :"+ hierarchy);
				} catch (java.lang.ClassCastException cce) { 										
					s_logger.info("hierarchy not an Integer:");
					ListMessageHandler
						.addUserMessage(
								FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_HIERARCHY_CODE,
								"Light Fare family HIERARCHY not Integer value",
								errorList);
					return false; 								
				} catch (NumberFormatException nfe) {
					s_logger.info("hierarchy not an Integer:");
					ListMessageHandler
						.addUserMessage(
								FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_HIERARCHY_CODE,
								"Light Fare family HIERARCHY not Integer value",
								errorList);
					return false; 	
				}  

				// BRAND_NAME is optional, with at most 50 characters.
				String brandName = currentFareFamilyDM.getString("BRAND_NAME");
				if (  brandName != null && brandName.length() > 50) {						
					ListMessageHandler.addUserMessage(
								FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_BRAND_NAME,
								"Light Fare family brand name too long",
								errorList);
					s_logger.info("FlexPricer input Validation - ERROR_LIGHT_FARE_FAMILY_INVALID_BRAND_NAME" +
							" (" + FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_BRAND_NAME + ")");
					return false; 
				}

				// COLOR_CODE is optional; when given it may have at most 6 characters, each a
				// digit or a letter A to F in any case. "1a2B3c" passes and "12G" fails, and an
				// empty string passes because the loop has nothing to test.
				String color_code = currentFareFamilyDM.getString("COLOR_CODE");
				if (color_code != null) {
					if (color_code.length() > 6) {							
						ListMessageHandler.addUserMessage(
								FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_COLOR_CODE,
								"Invalid color code - too BIG",
								errorList);
						s_logger.info("FlexPricer input Validation - ERROR_LIGHT_FARE_FAMILY_INVALID_COLOR_CODE too BIG" +
								"(" + FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_COLOR_CODE + ")");
						return false; 
					}				
					boolean invalidChar = false;
					color_code = color_code.toUpperCase();
					for (int j=0; j<color_code.length(); j++) {
						char current_char = color_code.charAt(j);				
						if (! (Character.isDigit(current_char)) ){
							if (!(current_char >= 'A' && current_char <= 'F')) {
								invalidChar = true;
							}
						}
					}
					if (invalidChar) {
						ListMessageHandler.addUserMessage(
								FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_COLOR_CODE,
								"Invalid color code",
								errorList);
						s_logger.info("FlexPricer input Validation - ERROR_LIGHT_FARE_FAMILY_INVALID_COLOR_CODE" +
								" (" + FlexPricerMessages.ERROR_LIGHT_FARE_FAMILY_INVALID_COLOR_CODE + ")");
						return false; 
					}
				}			
			}					
		}
		return true;
	}
	
	/**
	 * Stops at the first destination carrying LIST_INCLUDE_CONNECTION; a null list or null entries
	 * count as none.
	 */
	private boolean hasIncludeConnections(DataList listDestination){
		boolean hasIncludeConnections = false;
		int i = 0;
		if (listDestination != null){ 
			while(!hasIncludeConnections && i < listDestination.size() ){
				DataMap dest = listDestination.getDataMapAt(i);
				if ( dest != null ) { 
					hasIncludeConnections = dest.isThere( "LIST_INCLUDE_CONNECTION" );
				}
				i++;
			}
		}
		return hasIncludeConnections;
	}

	/**
	 * Checks a destination to see if it matches a set of given conditions
	 * @param destination the DataMap to be checked
	 * @param hasTripDuration if a trip duration was given
	 * @param errorList the errorlist where messages are to be written
	 * @return true if the destination has no date range or a valid one
	 */
	protected boolean destinationCheck(DataMap destination,
									   boolean hasTripDuration,
									   ErrorList errorList) {

		
		// Outcome of reading DATE_RANGE: a non-numeric VALUE drops the range, and a missing VALUE
		// together with a missing QUALIFIER drops it too. A QUALIFIER without VALUE keeps the
		// range with value 0, which then passes any limit.
		DataList listErrorField = null;
		
		boolean hasDateRange = false;
		DataMap dateRange = destination.getDataMap("DATE_RANGE");
		String dateRangeQualifier = null;
		int dateRangeValue = 0;
		if (dateRange != null) {
			hasDateRange = true;
			dateRangeQualifier = dateRange.getString("QUALIFIER");
			String tmpValue = dateRange.getString("VALUE");
			if (tmpValue!=null) {
				try {
					dateRangeValue = Integer.parseInt(tmpValue);
				} catch (NumberFormatException pe) {
					s_logger.info("Found incoherent date range value will be ignored" +tmpValue,pe);
					hasDateRange = false;
				}
			} else if (dateRangeQualifier==null) {
				hasDateRange = false;
				dateRangeValue = 0;
			}						
			if (!hasDateRange) {
				// drop the unusable date range from the request
				destination.remove("DATE_RANGE");
			}
		}

		// Limits are chosen by trip shape: round trips priced by "I" or "O", complex trips priced
		// by itinerary, then everything else through adjustDateRange.
		boolean hasAValidDateRange = false;
		if (hasDateRange) {

			// Create an actual test array
			int testingValues [] = null; 

			// Try to determine date range depending the trip type.

			if (m_isRoundTrip && ("I".equals(m_pricingType) || "O".equals(m_pricingType))) {
				// Round trip by itinerary
				if (hasTripDuration && specialOfferMaxDateRange != null){
					// Limits derived from the special offer max date range
					int intValue = specialOfferMaxDateRange.intValue();
					// The special offer limit applies to plus and minus, and half of it, rounded
					// down, to a centered range; SITE_FP_SO_CAL_MAX of 21 gives 21, 21 and 10.
					testingValues = new int [] {FlexPricerMessages.ERROR_INVALID_DATE_RANGE, intValue, intValue, intValue/2, STATIC_MSG}; 
				} else if (hasTripDuration && specialOfferMaxDateRange == null){
					testingValues = DATE_RANGE_DEFAULT;
					if (s_logger.isInfoEnabled()) {
						s_logger.info("With date range will use 30 15 and error "+testingValues[IDX_DATE_RANGE_ERROR_CODE]);
					}
				} else {
					testingValues = DATE_RANGE_RT_ITINERARY_NO_TD;
					if (s_logger.isInfoEnabled()) {
						s_logger.info("With date range will use 15 7 and error "+testingValues[IDX_DATE_RANGE_ERROR_CODE]);
					}

				}	
			} else if ( "M".equals(m_tripType) && "I".equals(m_pricingType) ) {
				// With SITE_FP_CPLX_MAX_RANGE at 7, plus and minus may go up to 6 and a centered
				// range up to 3 (7 / 2 rounded down), so a centered range never covers more than 7
				// days.
				int requestedSegmentDateRangeLimit = FareDatabaseHandler.getIntegerParameter( 
						m_flexPricerContext.getSiteContext(), "SITE_FP_CPLX_MAX_RANGE");
				// Same limit for plus and minus: the requested day plus the span
				int plusOrMinusDateRangeLimit    = requestedSegmentDateRangeLimit - 1;
				// Centered range: the requested day and a span on each side
				int plusAndMinusDateRangeLimit   = requestedSegmentDateRangeLimit / 2;
				testingValues = new int [] {
					FlexPricerMessages.ERROR_COMPLEX_REQ_SEGMENT_FLEXIBILITY, 
					plusOrMinusDateRangeLimit, plusOrMinusDateRangeLimit, plusAndMinusDateRangeLimit, DYNAMIC_MSG};
			} else {
				testingValues = adjustDateRange(DATE_RANGE_DEFAULT, dateRangeQualifier);
				if (s_logger.isInfoEnabled()) {
					s_logger.info("With date range will use"+testingValues[IDX_DATE_RANGE_PLUS]+testingValues[IDX_DATE_RANGE_PLUS_MINUS]+" and error "+testingValues[IDX_DATE_RANGE_ERROR_CODE]);
				}
			}
			
			// Actual test over date range
			hasAValidDateRange = testDateRange(dateRangeQualifier, dateRangeValue, testingValues);
			
			// Conclude on test result
			if (!hasAValidDateRange) {
				// Static messages point at LIST_DESTINATION/DATE_RANGE; dynamic ones carry the
				// limits as tagged values instead.
				if (testingValues[IDX_DATE_RANGE_MESSAGE_TYPE] == STATIC_MSG ) {
					listErrorField = new DataList();
					listErrorField.add("LIST_DESTINATION/DATE_RANGE");
					ListMessageHandler.addUserMessage(testingValues[IDX_DATE_RANGE_ERROR_CODE],
						"Invalid date range given for a trip type " + m_tripType + " in pricing mode " + m_pricingType, 
						errorList,listErrorField);
					if (s_logger.isInfoEnabled()) {
						s_logger.info("Invalid date range given for a trip type " + m_tripType + " in pricing mode ");
					}
				} else { // DYNAMIC_MSG
					String [] dynamicTag = new String[5];
					String [] dynamicContent = new String [5];
					dynamicTag[0]          = "MAX_RANGE";
					// MAX_RANGE reports the plus limit plus the requested day, so a complex limit
					// of 6 is shown as 7.
					dynamicContent[0]      = String.valueOf(testingValues[IDX_DATE_RANGE_PLUS]+1);
                    // In the award flow the single MAX_RANGE tag is replaced by separate before,
                    // after and total maxima. The total is the centered limit for a "C" range and
                    // the plus limit otherwise. With SITE_FP_MAX_DATE_RANGE 3 through
                    // adjustDateRange, that gives 6, 6 and 3 or 6.
                    if ( DispatcherTool.flexPricerAwardWithPublishMilesFlowCheck( m_flexPricerContext.getFlowSignature() ) ) {
                        // Maximum for each direction taken separately
                        dynamicTag[0]          = "MAX_DATE_RANGE_BEFORE";
                        dynamicContent[0]      = String.valueOf(testingValues[IDX_DATE_RANGE_MINUS]);
                        dynamicTag[1]          = "MAX_DATE_RANGE_AFTER";
                        dynamicContent[1]      = String.valueOf(testingValues[IDX_DATE_RANGE_PLUS]);
                        if ("C".equals(dateRangeQualifier)) {
                            dynamicTag[2]          = "MAX_DATE_RANGE_TOTAL";
                            dynamicContent[2]      = String.valueOf(testingValues[IDX_DATE_RANGE_PLUS_MINUS]);
                        } else {
                            dynamicTag[2]          = "MAX_DATE_RANGE_TOTAL";
                            dynamicContent[2]      = String.valueOf(testingValues[IDX_DATE_RANGE_PLUS]);
                        }
                    }
					ListMessageHandler.addDynamicUserMessage(testingValues[IDX_DATE_RANGE_ERROR_CODE],
						"Invalid date range given for a trip type " + m_tripType + " in pricing mode " + m_pricingType, 
						errorList, dynamicTag, dynamicContent, true, true);
				}
			}
			
		} else {
			// A destination without a usable date range is always accepted.
			hasAValidDateRange = true;
		}
		return hasAValidDateRange;
	}

	
	
	/**
	 * Tests a date range value and qualifier against an array
	 * The array specifies maximum values accepted for the plus, minus and plus_minus qualifiers
	 * @param dateRangeQualifier the date range qualifier to test against the date range value
	 * @param dateRangeValue the date range value
	 * @param testAgainst the array containing the values to test against
	 * @return false if the value is out of the allowed range for the qualifier
	 */
	private boolean testDateRange(String dateRangeQualifier,
			int dateRangeValue,
			int [] testAgainst) {
		// Bounds are inclusive and negative values fail; for example P/16 against the 15-day
		// round-trip limit fails while P/15 passes.
		boolean result = true;
		// Actual test
		if ("P".equals(dateRangeQualifier)) {
			if (dateRangeValue < 0 || dateRangeValue > testAgainst[IDX_DATE_RANGE_PLUS]) {
				result = false;
			}
		} else if ("M".equals(dateRangeQualifier)) {
			if (dateRangeValue < 0 || dateRangeValue > testAgainst[IDX_DATE_RANGE_MINUS]) {
				result = false;
			}
		} else if ("C".equals(dateRangeQualifier)) {
			if (dateRangeValue < 0 || dateRangeValue > testAgainst[IDX_DATE_RANGE_PLUS_MINUS]) {
				if (s_logger.isInfoEnabled()) {
					s_logger.info("Invalid date range value against "+testAgainst[IDX_DATE_RANGE_PLUS_MINUS]);
				}
				result = false;
			}
		} else {
			// A null or unknown qualifier only logs a warning and leaves the range accepted.
			s_logger.warn("Invalid date range qualifier "+dateRangeQualifier);
		}
		
		return result;
	}

	
	/**
	 * Computes the date resulting from adding duration to a reference date
	 * @param ref the Date used as a reference
	 * @param value String format is the following: <duration format> := 'Y<number>' years, 'M<number>' months,
	 * 					 'W<number>' weeks, 'D<number>' days, 'H<number>' hours
	 * @return the Date resulting from adding the provided duration to ref
	 */
	public Date getAdjustedDate(Date ref, String value) {
		// The first character selects the unit and the rest must be an integer, so "W2" adds 14
		// days. The letters are case-sensitive, an unknown letter returns ref unchanged, and "H"
		// adds Calendar.HOUR.
		int intValue = Integer.parseInt(value.substring(1));
		m_cal.setTime(ref);
		if (value.startsWith("Y")) {
			m_cal.add(Calendar.YEAR, intValue);
		} else if (value.startsWith("M")) {
			m_cal.add(Calendar.MONTH, intValue);
		} else if (value.startsWith("H")) {
			m_cal.add(Calendar.HOUR, intValue);
		} else if (value.startsWith("D")) {
			m_cal.add(Calendar.DAY_OF_YEAR, intValue);
		} else if (value.startsWith("W")) {
			m_cal.add(Calendar.WEEK_OF_YEAR, intValue);
		}
		return m_cal.getTime();
	}

	/**
	 * Helper method to get the current time
	 * @return the current time (without seconds and milliseconds)
	 */
	public Date getNow() {
		// Truncates to the start of the current minute, using the shared calendar in its default
		// time zone.
		m_cal.setTime(new Date());
		
		// Remove seconds
		m_cal.set(Calendar.SECOND, 0);
		m_cal.set(Calendar.MILLISECOND, 0);
		
		return m_cal.getTime();
	}
	
	/**
	 * Counts sets whose PANEL_TYPE matches the given letter in any case; a missing PANEL_TYPE
	 * never matches. For instance panel types C, c, U and none give 2 for "C".
	 */
	private int getCFFSetsNumber(DataList cFFSetsDL, String setPanelType) {

		int nb = 0;
		if (cFFSetsDL != null) {
			int numberOfSets = cFFSetsDL.getElementCount();
			for (int i = 0; i < numberOfSets; i++) {
				DataMap setDataMap = cFFSetsDL.getDataMapAt(i);
				String panelType = setDataMap.getString("PANEL_TYPE");
				if (setPanelType.equalsIgnoreCase(panelType)) {
					nb++;
				}
			}
		}
		return nb;

	}
	
	/**
	 * Only a VALUE that parses to more than 0 counts as flexibility; the qualifier is ignored, and
	 * missing or non-numeric values count as none.
	 */
	private boolean destinationHasNonZeroFlexibility(DataMap destination) {
			DataMap dateRange = destination.getDataMap("DATE_RANGE");
			if ( dateRange == null) {
				return false;
			}
			String tmpValue = dateRange.getString("VALUE");
			if ( tmpValue == null ) {
				return false;
			}
			int dateRangeValue = 0;
			try {
				dateRangeValue = Integer.parseInt(tmpValue);
				return ( dateRangeValue > 0 );
			} catch (NumberFormatException pe) {
				s_logger.info("Found incoherent date range value will be ignored" +tmpValue,pe);
			}
			return false;
	}
	
    /**
     * Method for verification FlexPricer Award features when publish miles flag is in use.
     * 
     * @param fpRequestDM
     *            request sent to FlexPricer
     * @param errorList
     *            the errorlist where messages are to be written
     * @param ctx
     *            the site context used for parameters
     * @param result
     *            the output DataMap
     * @return true if service call has to continue. In other case false.
     */
    private boolean checkFlexPricerAwardFlowFeatures( DataMap fpRequestDM, ErrorList errorList, SiteContext ctx, DataMap result ) {
        // All three rules are evaluated on every call, so up to three messages can be added before
        // false is returned.
        boolean isFlexPricerAwardFlowCorrect = true;
        if ( isOriginalComplexItineraryFlow( fpRequestDM, ctx ) ) {
            ListMessageHandler.addUserMessage( FlexPricerMessages.ERROR_AWARD_PRICER_WRONG_FLOW_COMPLEX,
                    "Flex Award Pricer Flow check : Complex trip type (except OpenJaw) not authorized", errorList );
            isFlexPricerAwardFlowCorrect = false;
        }
        if ( isLightFareFamilyRequest( fpRequestDM.getDataList( "LIST_LIGHT_FARE_FAMILY" ) ) ) {
            ListMessageHandler.addUserMessage( FlexPricerMessages.ERROR_AWARD_PRICER_WRONG_FLOW_SPEC_OFFER,
                    "Flex Award Pricer Flow check : Special Offer (Light Fare Family) is not authorised", errorList );
            isFlexPricerAwardFlowCorrect = false;
        }
        if ( !Boolean.TRUE.equals( FareDatabaseHandler.getBooleanParameter( ctx, "SITE_MIGRATION_1AXML" ) ) ) {
            ListMessageHandler.addUserMessage( FlexPricerMessages.ERROR_AWARD_PRICER_APIV2_NOT_SUPPORTED,
                    "Flex Award Pricer Flow check : Award Pricer (NAS) in APIv2 mode is not authorized. Please set site parameter: MIGRATION_1AXML to TRUE.",
                    errorList );
            isFlexPricerAwardFlowCorrect = false;
        }
        return isFlexPricerAwardFlowCorrect;
    }
    
    /**    
     * Flow that is not supported within Flex Award Pricer.
     * 
     * @param requestDM
     *            the DataMap where the trip (or itinerary) and flight information elements are nested
     * @param sc
     *            the site context
     * @return true for a complex trip priced by city pair outside the OWC dual flow, or priced otherwise by segment
     */
    private boolean isOriginalComplexItineraryFlow( DataMap requestDM, SiteContext sc ) {
        // A complex ("M") trip is refused in the award flow when it is priced by city pair without
        // OWC_DUAL_FLOW_SEQUENCE, or when it is priced by "O" or uses the one-way display feature.
        return ( ( "M".equals( m_tripType ) ) && ( ( "C".equals( m_pricingType ) && !requestDM.isThere( "OWC_DUAL_FLOW_SEQUENCE" ) ) || isNonOwcAndItineraryPricing() ) );
    }

    /**
     * The special offer flow (Light Fare Families) is not supported in Flex Award Pricer.
     * 
     * @param listLightFareFamily
     *            the LFF list
     * @return true if light fare families are present
     */
    private boolean isLightFareFamilyRequest( DataList listLightFareFamily ) {
        // Unlike the coexistence rule and the light fare family branch of doCheck, which only test
        // for a non-null list, this also requires at least one entry.
        return ( listLightFareFamily != null && !listLightFareFamily.isEmpty() );
    }

    /**
     * @return true if the pricing type is O or the flow uses the one way display feature
     */
    private boolean isNonOwcAndItineraryPricing() {
        return "O".equals( m_pricingType )
                || m_flexPricerContext.getFlowSignature().containsFeature( FlowSignature.FEATURE_ONE_WAY_DISPLAY );
    }
    
    /**
     * Outside the award flow the given array itself is returned. In the award flow a new array is
     * built from SITE_FP_MAX_DATE_RANGE: a value of 3 allows a centered range up to 3 and plus or
     * minus up to 6. It uses dynamic messages with an error code that depends on whether the range
     * is centered.
     */
    private int[] adjustDateRange(int [] initialDateRange, String dateRangeQualifier) {

        int[] actualDateRange = initialDateRange;
        if (DispatcherTool.flexPricerAwardWithPublishMilesFlowCheck( m_flexPricerContext.getFlowSignature())) {

            int maxDateRange = FareDatabaseHandler.getIntegerParameter(m_flexPricerContext.getSiteContext(),
                                                                        "SITE_FP_MAX_DATE_RANGE");

            actualDateRange = new int[IDX_DATE_RANGE_ARRAY_LENGTH];
            actualDateRange[IDX_DATE_RANGE_PLUS_MINUS] = maxDateRange;
            actualDateRange[IDX_DATE_RANGE_PLUS]       = 2 *  maxDateRange;
            actualDateRange[IDX_DATE_RANGE_MINUS]      = 2 *  maxDateRange;
            actualDateRange[IDX_DATE_RANGE_MESSAGE_TYPE]= DYNAMIC_MSG;
            // error code depends on whether the range is centered
            if ("C".equals(dateRangeQualifier)) { 
                actualDateRange[IDX_DATE_RANGE_ERROR_CODE] = FlexPricerMessages.ERROR_AWARD_PRICER_INVALID_CENTERED_DATE_RANGE;
            } else {
                actualDateRange[IDX_DATE_RANGE_ERROR_CODE] = FlexPricerMessages.ERROR_AWARD_PRICER_INVALID_NOT_CENTERED_DATE_RANGE;
            }
        }
        return actualDateRange;
    }
}
