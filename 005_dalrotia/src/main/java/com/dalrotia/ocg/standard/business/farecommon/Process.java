package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareQuoteDebugRecordCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareQuoteDebugRecordRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareQuoteDebugRecordResponse;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareQuoteDebugRecordSaveImpl;
import com.dalrotia.ocg.standard.business.fare.servicefee.InvalidServiceFeeException;
import com.dalrotia.ocg.standard.business.fare.servicefee.ServiceFeeManager;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketType;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPreProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.util.fare.extern.FlowSignatureConverter;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for fare processes. It holds per-call state (site context, fare context, builder
 * context and service lists) that cleanUp releases at the end of the action.
 */
public abstract class Process {

	/**
	 * The logger.
	 */
	protected static Logger s_logger = LoggerFactory.getLogger(Process.class);
	
	/** Definition of standard traveller code.*/
	protected static final int STANDARD_TRAVELLER_CODE = 0;

	/** Definition of spouse code.*/
	protected static final int SPOUSE_CODE = 1;
	
	/** Definition of companion code.*/
	protected static final int COMPANION_CODE = 2;
	
	/** Definition of spouse tag.*/
	protected static final String SPOUSE_TAG = "SPS";
	
	/** Definition of companion tag.*/
	protected static final String COMPANION_TAG = "CMP";

	/** Definition of head of family tag.*/
	protected static final String HEAD_OF_FAMILY_TAG = "HOF";

	/** Definition of Adult with companion tag.*/
	protected static final String ADULT_WITH_COMPANION_TAG = "CMA";

	private static final String EXCEPTION_IN_SEND_FQR_REC = "Exception occurs in sendFareQuoteDebugRecord";

	private static final String GOT_EXCEPTION_MESSAGE = "Got exception message: ";

	private static final String COMPUTE_TRAVELLER_LIST = "computeTravellerList()";

	private static final int NB_SERVICES = 4;

	/**
	 * Traveller group reference.
	 */
	protected TravellerGroup m_travellerGroup;
	
	/**
	 * Record id.
	 */
	protected String m_recordId;

	/**
	 * Flight id to be output.
	 */
	protected int m_flightIdToBeOutput = -1;

	/**
	 * Site context.
	 */
	protected SiteContext m_siteContext = null;

	/**
	 * Called at the end of the process action to release memory and clean up all the process
	 * variables.
	 */
	public final void cleanUp() {
		// The fields are cleared before the subclass hook runs, so processCleanup sees a null fare
		// context and site context and must not call getSettings, getFareContext or getSiteContext
		// expecting values.
		m_siteContext = null;
		m_fareContext = null;
		
		// The service lists are created lazily on the first add, so they stay null when no service
		// was registered.
		if (m_preProcessingServiceList != null) {
			m_preProcessingServiceList.clear();
		}
		if (m_postProcessingServiceList != null) {
			m_postProcessingServiceList.clear();
		}
		
		processCleanup();
	}

	/**
	 * Process specific clean up implementation.
	 * May be overridden in specialized classes.
	 */
	protected void processCleanup() {
	}

	/**
	 * A list of pre-processing service objects.
	 */
	private List<BusinessPreProcessingService> m_preProcessingServiceList = null;

	/**
	 * A list of post-processing service objects.
	 */
	private List<BusinessPostProcessingService> m_postProcessingServiceList = null;


	/**
	 * Add a Business pre-processing service to the list.
	 * @param service the service to add, ignored if null
	 */
	public final void addPreProcessingService(BusinessPreProcessingService service) {
		if (service != null) {
			if (m_preProcessingServiceList == null) {
				// NB_SERVICES is only the initial capacity, and more services can still be added.
				m_preProcessingServiceList = new ArrayList<BusinessPreProcessingService>(NB_SERVICES);
			}
			m_preProcessingServiceList.add(service);
		}
	}
	
	/**
	 * Add a Business post-processing service to the list.
	 * @param service the service to add, ignored if null
	 */
	public final void addPostProcessingService(BusinessPostProcessingService service) {
		if (service != null) {
			if (m_postProcessingServiceList == null) {
				m_postProcessingServiceList = new ArrayList<BusinessPostProcessingService>(NB_SERVICES);
			}
			m_postProcessingServiceList.add(service);
		}
	}


	/**
	 * Apply the list of pre-processing services.
	 * @param tripList the trip list to process
	 * @throws FareBaseException 
	 */
	protected final void applyPreProcessingServices(TripList tripList) throws FareBaseException {

		// Services run in registration order and share the same fare context and trip list. An
		// exception from one stops the rest and propagates to the caller.
		if (m_preProcessingServiceList != null && m_preProcessingServiceList.size() > 0) {
			Iterator iter = m_preProcessingServiceList.iterator();

			BusinessPreProcessingService businessService = null;
			while (iter.hasNext()) {
				businessService = (BusinessPreProcessingService) iter.next();
				// The fare context is passed as it stands, so it is null if setFareContext was
				// never called.
				businessService.preProcess(getFareContext(), tripList);
			}
		}
	}

	/**
	 * Apply the list of post-processing services.
	 * @param tripList the trip list to process
	 * @throws FareBaseException 
	 */
	protected final void applyPostProcessingServices(TripList tripList) throws FareBaseException {
		
		if (m_postProcessingServiceList != null && m_postProcessingServiceList.size() > 0) {
			Iterator iter = m_postProcessingServiceList.iterator();

			BusinessPostProcessingService businessService = null;
			while (iter.hasNext()) {
				businessService = (BusinessPostProcessingService) iter.next();
				// The same order and failure rule as the pre-processing services apply here.
				businessService.postProcess(getFareContext(), tripList);
			}
		}
	}

	/**
	 * get the site infos.
	 * @return the site infos.
	 */
	public final SiteContext getSiteContext() {
		return m_siteContext;
	}

	/**
	 * Initialise the site infos.
	 * @param siteContext the site infos.
	 */
	protected final void setSiteContext(SiteContext siteContext) {
		m_siteContext = siteContext;
	}

	/**
	 * Log DataMap input request.
	 * @param request the DataMap to log.
	 */
	protected final void logDataMapInput(DataMap request) {
		// The check avoids building the DataMap string when info logging is off.
		if (getLogger().isInfoEnabled()) {
			getLogger().info("logDataMapInput");
			getLogger().info("DataMap EJB input : " + request);
		}
	}

	/**
	 * Log DataMap output result.
	 * @param output the DataMap to log.
	 */
	protected final void logDataMapOutput(DataMap output) {
		if (getLogger().isInfoEnabled()) {
			getLogger().info("logDataMapOutput()");
			getLogger().info("DataMap EJB output : " + output);
		}
	}

	/**
	 * Update the traveller list: default the infant flag and set the primary traveller type
	 * according to the spouse or companion found among the other travellers.
	 * @param travellerList the traveller list
	 */
	public void updateInputTravellerList(DataList travellerList) {
		getLogger().info(COMPUTE_TRAVELLER_LIST);
		if (travellerList == null) {
			return;
		}
		int numberOfTravellers = travellerList.getElementCount();

		DataMap primaryTraveller = null;
		int companionCode = STANDARD_TRAVELLER_CODE;

		// Iterates on travellers.
		for (int i = 0; i < numberOfTravellers; i++) {
			DataMap aTraveller = travellerList.getDataMapAt(i);
			// HAS_INFANT is defaulted on every traveller, the primary included, and even when no
			// primary traveller is found. A value already present is kept as it is.
			if (!aTraveller.isThere("HAS_INFANT")) {
				aTraveller.put("HAS_INFANT", Boolean.FALSE);
			}

			// If several travellers are flagged primary, the last one in the list is the one whose
			// type gets updated.
			if (aTraveller.getBool("IS_PRIMARY_TRAVELLER")) {
				primaryTraveller = aTraveller;
			} else {
				// Once a companion is found, later non-primary
				// travellers are no longer examined, so a companion takes precedence over any
				// spouse met afterwards.
				if (companionCode != COMPANION_CODE) {
					companionCode = Math.max(companionCode, checkForCompanion(aTraveller));
				}
			}
		}

		// Found out traveller type of the primary traveller.
		if (primaryTraveller != null) {
			DataMap primaryTravellerType = null;

			switch (companionCode) {
			case SPOUSE_CODE:
				// The primary traveller's TRAVELLER_TYPE map is changed in place, so the caller's
				// request list carries the new code afterwards.
				primaryTravellerType = primaryTraveller.getDataMap("TRAVELLER_TYPE");
				primaryTravellerType.put("CODE", HEAD_OF_FAMILY_TAG);
				break;

			case COMPANION_CODE:
				primaryTravellerType = primaryTraveller.getDataMap("TRAVELLER_TYPE");
				primaryTravellerType.put("CODE", ADULT_WITH_COMPANION_TAG);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Update the traveller list for BXG1: every ADT traveller type becomes CMA.
	 * @param travellerList the traveller list
	 */
	protected void updateInputTravellerListWithBxG1(DataList travellerList) {
		getLogger().info(COMPUTE_TRAVELLER_LIST);

		// Unlike updateInputTravellerList, a null list is not accepted here, and every traveller
		// needs a TRAVELLER_TYPE map with a non-null CODE.
		for (int i = 0; i < travellerList.getElementCount(); i++) {
			DataMap travellerMap = travellerList.getDataMapAt(i).getDataMap("TRAVELLER_TYPE");
			String travellerTypeCode = travellerMap.getString("CODE");
			// Only the exact code "ADT" is rewritten. Other codes, including lower-case ones, stay
			// as they are.
			if (travellerTypeCode.equals("ADT")) {
				travellerMap.put("CODE", "CMA");
			}
		}
	}

	/**
	 * Check if the traveller is a companion or a spouse.
	 * @param aTraveller the traveller
	 * @return companionCode
	 */
	private static int checkForCompanion(DataMap aTraveller) {
		s_logger.info("checkForCompanion()");
		DataMap travellerType = aTraveller.getDataMap("TRAVELLER_TYPE");
		// CODE must be present and non-null. The comparisons are case-sensitive, so "sps" counts
		// as a standard traveller.
		String travellerTypeCode = travellerType.getString("CODE");

		if (travellerTypeCode.equals(SPOUSE_TAG)) {
			return SPOUSE_CODE;
		} else if (travellerTypeCode.equals(COMPANION_TAG)) {
			return COMPANION_CODE;
		} else {
			return STANDARD_TRAVELLER_CODE;
		}
	}

	/**
	 * Create an <code>FQR</code> flow id to persist a flow.
	 * 
	 * @param verbHandler the verb handler
	 * @param commandFactory the factory creating the debug record command
	 * @param request the debug record request
	 * @return identifier to identify the orchestration of service, or null on failure
	 */
	private static String sendFareQuoteDebugRecord(VerbHandler verbHandler, FareCommandFactoryInterface commandFactory, FareQuoteDebugRecordRequestInterface request) {
		String myId = null;

		// This method never throws. A null return means either the command failed or it reported
		// no id.
		try {
			// Creates a session.
			FareQuoteDebugRecordCommand fareQuoteDebugRecordCommand = commandFactory.newFareQuoteDebugRecordCommand();

			getLogger().info("Starts a debug record session");
			FareQuoteDebugRecordResponse fareQuoteDebugResponse = fareQuoteDebugRecordCommand.execute(request, verbHandler);

			// Gets the id of the session.
			myId = fareQuoteDebugResponse.getId();
		} catch (UnsupportedOperationException ue) {
			// UnsupportedOperationException is logged only at debug level, while every other
			// exception goes to error with its stack trace.
			getLogger().debug(GOT_EXCEPTION_MESSAGE + ue.getMessage(), ue);
		} catch (Exception e) {
			// Failures of the FQ record are only logged.
			getLogger().error(EXCEPTION_IN_SEND_FQR_REC, e);
		}

		return myId;
	}

	/**
	 * Send a request to view an <code>FQR</code> record and log the retrieved id and server.
	 * 
	 * @param request the debug record request
	 */
	protected void sendFareQuoteDebugSeeRecord(FareQuoteDebugRecordRequestInterface request) {
		// Every failure is swallowed as in sendFareQuoteDebugRecord. A missing fare context ends
		// up here as a logged exception rather than propagating.
		try {

			VerbHandler verbHandler = m_fareContext.getVerbHandler();
			FareCommandFactoryInterface commandFactory = m_fareContext.getFareCommandFactory();

			// Creates a session.
			FareQuoteDebugRecordCommand fareQuoteDebugRecordCommand = commandFactory.newFareQuoteDebugRecordCommand();

			getLogger().info("Starts the viewing of the record session");
			FareQuoteDebugRecordResponse fareQuoteDebugResponse = fareQuoteDebugRecordCommand.execute(request, verbHandler);

			if (getLogger().isInfoEnabled()) {
				getLogger().info("Retrieved FQ id '" + fareQuoteDebugResponse.getId() + "' on server '"
						+ fareQuoteDebugResponse.getServer() + "'");
			}
		} catch (UnsupportedOperationException ue) {
			getLogger().debug(GOT_EXCEPTION_MESSAGE + ue.getMessage(), ue);
		} catch (Exception e) {
			// Failures of the FQ record are only logged.
			getLogger().error(EXCEPTION_IN_SEND_FQR_REC, e);
		}
	}

	/**
	 * Context containing Service objects.
	 */
	private FareContext m_fareContext = null;


	/**
	 * @param fCtx the fare context
	 */
	public final void setFareContext(FareContext fCtx) {
		m_fareContext = fCtx;
	}
	
	/**
	 * Data Map builder context.
	 */
	private DataMapBuilderContext m_dataMapBuilderContext;	
	
	
	/**
	 * Set the datamap builder context.
	 * @param dataMapBuilderContext
	 */
	protected final void setDataMapBuilderContext(DataMapBuilderContext dataMapBuilderContext) {
		m_dataMapBuilderContext = dataMapBuilderContext;		
	}	

	/**
	 * @return context
	 */
	protected final FareContext getFareContext() {
		return m_fareContext;
	}

	/**
	 * @return context
	 */
	protected final DataMapBuilderContext getDataMapBuilderContext() {
		return m_dataMapBuilderContext;
	}	


	/**
	 * The context builder.
	 */
	protected ContextBuilderInterface m_contextBuilder;

	/**
	 * Retrieves the flow signature.
	 * @return the flow signature.
	 */
	protected FlowSignature getFlowSignature() {
		FlowSignature flowSignature = null;

		// Null when the fare context is unset or already released by cleanUp, so exception logging
		// still works after cleanUp.
		if (null != getFareContext()) {
			flowSignature = getFareContext().getFlowSignature();
		}
		return flowSignature;
	}

	/**
	 * Initialise the settings.
	 * @param settings the settings to initialise.
	 * @param creationMode the creation mode.
	 * @param flowSignature the flow signature.
	 * @param siteContext the site context.
	 */
	protected void initializeSettings(Settings settings, int creationMode, FlowSignature flowSignature, SiteContext siteContext) {
		settings.standardInit(creationMode, flowSignature, siteContext);
	}

	/**
	 * Get the Settings object.
	 * @return the settings of the fare context.
	 */
	protected final Settings getSettings() {
		// This fails if the fare context has not been set or has been cleared by cleanUp.
		return m_fareContext.settings();
	}

	/**
	 * Retrieve Markup/Discount allowed state depending on the trip type.
	 * 
	 * @param tripType the trip type
	 * @return true if allowed, false otherwise
	 */
	protected boolean isMarkupDiscountAllowed(String tripType) {
		boolean isAllowed = false;
		
		if (tripType != null) {
			// "O" and "R" are governed by the general markup flag, and every other trip type by
			// the multidestination flag. For example, "M" allowed depends only on
			// isMarkupDiscountMultidestinationAllowed.
			if ((tripType.equals("O") || tripType.equals("R")) && getSettings().isMarkupDiscountAllowed()) {
				isAllowed = true;
			} else if ((tripType.equals("O") == false && tripType.equals("R") == false)
					&& getSettings().isMarkupDiscountMultidestinationAllowed()) {
				isAllowed = true;
			}
		} else if (getSettings().isMarkupDiscountMultidestinationAllowed()) {
			isAllowed = true;
		}
		
		return isAllowed;
	}

	/**
	 * Retrieve Markup/Discount allowed state depending on trip type, old price and external fares
	 * in traveller list.
	 *
	 * @param fareRequest the request data map
	 * @param tripList the trip list
	 * @return true if allowed, false otherwise
	 */
	protected boolean isMarkupDiscountAllowed(DataMap fareRequest, TripList tripList) {
		// All three conditions must hold. The first call reads settings, so the fare context must
		// be set.
		return (isMarkupDiscountAllowed(tripList.getRequestedItinerary().getTripType())
				&& !hasOldPrice(fareRequest) && !tripList.getTravellerGroup().hasExternalFares());
	}

	/**
	 * Indicate if the express fee is allowed
	 * 
	 * @param tripList
	 *            the tripList
	 */
	public boolean isExpressFeeAllowed(TripList tripList) {
		// Activate the flow only for the Award flow
		
		boolean isAwardFlow = getSettings().isAwardFlow();
		boolean isExpressFeeAllowed = false;
		Trip trip = tripList.getRequestedRecommendation();
		// Award flow is required. Then either a ticket type of the requested itinerary lists the
		// EXPML MOD, or there is no requested recommendation or ticket type, or its code is EXPML.
		if (isAwardFlow &&
			(tripListContainsMODType(tripList, "EXPML") ||
					(trip == null ||
						trip.getTicketType() == null ||
						"EXPML".equals(trip.getTicketType().getTicketTypeCode())))) {
			
			// An amount of -1 and a null currency both mean no express fee is set, and either one
			// blocks it.
			if (tripList.getExpressFeeAmount() != -1 && tripList.getExpressFeeCurrency() != null)
			{
				isExpressFeeAllowed = true;
			}
		} else {
			isExpressFeeAllowed = false;
		}
		
		return isExpressFeeAllowed;
	}

	/**
	 * Indicates if the itinerary is domestic German.
	 * @param itinerary the itinerary to check
	 */
	public void setDomesticGermanItinerary(Itinerary itinerary){
		// The departure country is read only for domestic itineraries and must then be non-null.
		// "DE" is matched case-sensitively.
		boolean isDomesticGerman = itinerary.isDomestic() && itinerary.getItineraryDepartureCountry().equals("DE");

		getFareContext().settings().setDomesticGermanItinerary(isDomesticGerman);
	}

	private static boolean hasOldPrice(DataMap fareRequest) {
		DataList listTripPrice = fareRequest.getDataList("LIST_TRIP_PRICE");
		// Only presence counts: an empty LIST_TRIP_PRICE still means an old price exists and
		// disables markup/discount.
		return listTripPrice != null;
	}

	/**
	 * Save a record, depending on the FQ interface site parameter value.
	 * @param fareContext the context to retrieve the {@link Settings} and interface specific objects from
	 * @return an identifier for the record, or null if the record was not saved
	 */
	protected String saveRecord(FareContext fareContext) {
		boolean isInterfaceActivated = fareContext.settings().isFQinterfaceSiteParameter();
		VerbHandler verbHandler = fareContext.getVerbHandler();
		FareCommandFactoryInterface commandFactory = fareContext.getFareCommandFactory();

		return saveRecord(isInterfaceActivated, verbHandler, commandFactory);
	}


	/**
	 * Save a record
	 * @param isInterfaceActivated true if we want to save the FQ
	 * @param verbHandler
	 * @param commandFactory
	 * @return id of the record
	 */
	public static String saveRecord(boolean isInterfaceActivated, VerbHandler verbHandler, FareCommandFactoryInterface commandFactory) {

		// When the interface is off, null is returned, just as for a failed send, so callers
		// cannot tell the two apart.
		if (isInterfaceActivated) {
			FareQuoteDebugRecordRequestInterface request = new FareQuoteDebugRecordSaveImpl();

			return sendFareQuoteDebugRecord(verbHandler, commandFactory, request);
		}

		return null;
	}

	/**
	 * Set the globalIndicatorPricingOption
	 * 
	 * @param pricingRequest 
	 * @param tripList 
	 */
	protected void setGlobalIndicatorPricingOption(DataMap pricingRequest, TripList tripList) {
		if (null != pricingRequest && pricingRequest.isThere("GLOBAL_INDICATOR_PRICING_OPTION")) {
			String globalIndicatorPricingOption = pricingRequest.getString("GLOBAL_INDICATOR_PRICING_OPTION");
			// Only "CT" or "RW", in any case, is copied, and it keeps the case it was given ("rw"
			// stays "rw"). Any other value leaves the trip list's option untouched.
			if ("CT".equalsIgnoreCase(globalIndicatorPricingOption) || 
					"RW".equalsIgnoreCase(globalIndicatorPricingOption)) {
				tripList.setGlobalIndicatorPricingOption(globalIndicatorPricingOption);
			}
		}
	}

	/**
	 * @param tripList
	 * @throws InvalidServiceFeeException 
	 */
	protected void processServiceFee(TripList tripList) throws InvalidServiceFeeException {

		Boolean revalIndicator = null;
		if(tripList.hasTrip()) {
			revalIndicator =  tripList.getFirstTrip().getRevalidationIndicator();
		}
		
		// Service fees are processed when there are no trips, or when the first trip's
		// revalidation indicator is absent or false. Only an explicit TRUE skips them.
		if (revalIndicator == null || !revalIndicator) {
			ServiceFeeManager serviceFeeManager = new ServiceFeeManager(getFareContext(), tripList);
			serviceFeeManager.process();
		}
	}

	/**
	 * Handles an exception by generating and returning a corresponding error list.
	 * @param exception the handled exception
	 * @param internalErrorId the error id under which the error will be generated
	 * @param message the message details for the error.
	 * @return an error list representing the exception
	 */
	protected static ErrorList getErrorListFromException(Throwable exception, Integer internalErrorId, String message) {
		ErrorList errorList = new ErrorList();
		ListMessageHandler.addUserMessage(internalErrorId, message, errorList);
		return errorList;
	}	

	/**
	 * Handles an exception by generating and returning a corresponding list message.
	 * @param exception the handled exception
	 * @param internalErrorId the error id under which the error will be generated
	 * @param message the message details for the error.
	 * @return a DataMap representing the error list with its status.
	 */
	protected DataMap handleException(Throwable exception, Integer internalErrorId, String message) {
		ErrorList errorList = getErrorListFromException(exception, internalErrorId, message);
		// The error status is built with the process's site context, which is null after cleanUp.
		return ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
	}


	/**
	 * Handles an exception by generating and returning a corresponding list message.
	 * @param exception the handled exception
	 * @param internalErrorId the error id under which the error will be generated
	 * @param message the message details for the error.
	 * @param siteContext the sitecontext for the call.
	 * @return a DataMap representing the error list with its status.
	 */
	public static DataMap handleException(Throwable exception, Integer internalErrorId, String message, SiteContext siteContext) {
		ErrorList errorList = getErrorListFromException(exception, internalErrorId, message);
		// A static variant for callers that have no process instance, using the given site
		// context.
		return ListMessageHandler.computeListMessageWithStatus(errorList, siteContext);

	}	

	/**
	 * Construct an ErrorList and populate the error and its category with the passed parameters. Also compute the data Map with the
	 * status.
	 * @param siteContext The site context
	 * @param messageToLog The message to be added to the error list.
	 * @return the Data map filled with the status.
	 */	
	protected DataMap getBusinessErrorMessageAndStatusAsDataMap(SiteContext siteContext, String messageToLog) {

		// Handle custom business message
		ErrorList errorList = new ErrorList();
		// This always files the message under CommonMessages.BUSINESS_ERROR, whatever the cause.
		ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, messageToLog, errorList);
		return ListMessageHandler.computeListMessageWithStatus(errorList, siteContext);
	}	

	/**
	 * Creates a flow signature object from the request.
	 * @param fareRequestDM the original incoming request
	 * @return  a newly constructed flow signature
	 */
	protected FlowSignature createFlowSignature(DataMap fareRequestDM) {
		return FlowSignatureConverter.fetchFlowSignature(fareRequestDM);
	}
	
	/**
	 * Check if the trip list contains a Ticket Type which MOD in its list
	 * @param tripList
	 * @param mod
	 * @return true if a ticket type of the requested itinerary has the MOD
	 */
	protected boolean tripListContainsMODType(TripList tripList, String mod) {
		Itinerary itinerary = tripList.getRequestedItinerary();
		// The requested itinerary must be present, and an itinerary without ticket types returns
		// false.
		for (Iterator<TicketType>i=itinerary.ticketTypeIterator(); i.hasNext(); ) {
			TicketType ticketType = i.next();
			// The MOD list is matched with contains, so the exact MOD string must be in a ticket
			// type's list.
			if (ticketType.getListMod().contains(mod)) {
				return true;
			}
		}
		return false;
	}	
	
	
	/**
	 * Convert a FareBaseException and generates an ErrorList containing one error built from the exception
	 * @param exception the received exception
	 * @return ErrorList containing a single error
	 */
	protected ErrorList handleFareBaseException(FareBaseException exception) {
		
		
		// Log the exception in the log file
		logFareBaseException(this, getLogger(), exception, getFlowSignature());
		
		// Convert into a ErrorList
		ErrorList errorList = new ErrorList();
		// The exception is logged before conversion, so the functional log holds it even if the
		// error list is later dropped.
		ListMessageHandler.addUserMessageFromException(errorList, exception);
		
		return errorList;
	}
	
	
	/**
	 * @return the logger for the class
	 */
	protected static Logger getLogger() {
		return s_logger;
	}
	
	
	/**
	 * Log a FareBaseException with the FareFunctionalLogger if FareFunctionalException, otherwise just use the given logger
	 * @param loggerProcessObject caller
	 * @param logger the logger to use
	 * @param fareBaseExc the exception
	 * @param flowSignature the current flow signature, might be null in this case
	 */
	public static void logFareBaseException(Object loggerProcessObject, Logger logger, FareBaseException fareBaseExc, FlowSignature flowSignature) {
	
		// Functional exceptions go to the dedicated functional log plus a one-line info message.
		// All other FareBaseExceptions are logged at error with their stack trace.
		if  (fareBaseExc instanceof FareFunctionalException) { 
			// Log it
			FareFunctionalLogger.logFromException(loggerProcessObject, flowSignature, (FareFunctionalException)fareBaseExc);
			if (logger.isInfoEnabled()) {
				logger.info("** FUNCTIONAL EXCEPTION CAUGHT!!** (logged in dedicated file) --> " + fareBaseExc.getMessage());
			}		
		} else {
			logger.error("FareBaseException in process method", fareBaseExc);
		}	
	}

	
	/**
	 * Set the currency format on the dmBuilderContext
	 */
	protected void updateDataMapBuilderContext(TripList tripList) {
		
		DataMapBuilderContext dataMapBuilderContext = getDataMapBuilderContext();
		
		
		// This needs both the builder context and the fare context to be set beforehand.
		dataMapBuilderContext.setCurrencyFormat(getFareContext().getCurrencyFormat()); 
	}	
	
	
	/**
	 * Update DataMap data with hybrid carrier information.
	 * 
	 * @param fareRequest the request which carries the parameters information
	 * @param siteContext the site context
	 */
	protected void updateHybridCarrierInformation(DataMap fareRequest, SiteContext siteContext) {
		
		/*** Check xpath /fareRequest/LIST_PRICING_OPTIONS/HYBRID_CARRIER_OPTION 
		 * At this step, indicator has three possible values, HYBRID_CARRIER, FORCE_GDS or FORCE_TLA.
		 * If value is HYBRID_CARRIER then case (1) 
		 * If value is FORCE_GDS or FORCE_TLA then -> case (2) 
		 * Else the PricingRequest details will be used - > case (3)
		 */
		String hybridCarrierIndicator = (String)fareRequest.getByXPath("/LIST_PRICING_OPTIONS/HYBRID_CARRIER_OPTION", true);		
			
		// HYBRID_CARRIER leaves the request entirely unchanged.
		if (hybridCarrierIndicator != null && hybridCarrierIndicator.equals("HYBRID_CARRIER")) {
			// case (1)
			return;
		}
				
		// case (2) If indicator is FORCE_TLA -> exactly the same treatment as we want to do when value is FORCE_GDS so just set a boolean var
		boolean hybridForcedMode = false;
		// FORCE_TLA is handled exactly like FORCE_GDS. Any other non-null value follows the
		// non-forced path like null does.
		if (hybridCarrierIndicator != null && 
				(hybridCarrierIndicator.equals("FORCE_GDS") || 
						hybridCarrierIndicator.equals("FORCE_TLA")))
			hybridForcedMode = true;
		
		
		
		// Check from data list carriers : 
		// if segments contains the same carriers check:
		// 		if carriers list contains a hybrid carrier (retrieved from DB) 
		//		then 
		//			If this hybrid carrier is in Pricing option list, 
		//				change it with HYBRID_CARRIER
		// 			else add it to the Pricing Option list
		// else (there are different carriers) then 
		// 		do nothing (Cas 3.1)

		DataList carrierCodeList = (DataList)fareRequest.getByXPath("/LIST_ITINERARY/ELEMENT/LIST_SEGMENT/AIRLINE/CODE", false);		
		
		// Check if all segments are with the same carrier from input list
		if (carrierCodeList != null && checkAllSegmentsHaveTheSameCarrier(carrierCodeList)) {
			// This is reached only when every segment code equals the first, so the first code
			// stands for the whole itinerary.
			String firstReadCarrier = (String)carrierCodeList.get(0);
		

			if (checkIfTheCarrierIsHybrid(firstReadCarrier, siteContext)) {
		// -------------------
		// Hybrid Carrier Case
		// -------------------
				if (hybridForcedMode) {
				// case (2)	hybridForcedMode and this carrier is hybrid
					
					DataList listPricingOptionsHybrid = fareRequest.getAsDataList("LIST_PRICING_OPTIONS");				
					// In forced mode, each existing pricing option gets HYBRID_FORCED_MODE set to
					// the indicator. With no list, nothing is added.
					if (listPricingOptionsHybrid != null ) {
						for (int indexPricingOptionHybrid = 0; indexPricingOptionHybrid < listPricingOptionsHybrid.size(); indexPricingOptionHybrid++) {
							DataMap pricingOption = listPricingOptionsHybrid.getDataMapAt(indexPricingOptionHybrid);
							pricingOption.put("HYBRID_FORCED_MODE", hybridCarrierIndicator);
						}
					}					
					
					
				}else {
				// case (2')
					DataList listPricingOptions = fareRequest.getAsDataList("LIST_PRICING_OPTIONS");				
					// In non-forced mode, a missing list is created and any existing
					// HYBRID_CARRIER_OPTION is overwritten with HYBRID_CARRIER.
					if (listPricingOptions == null) {
						// case (2')1 : there is no listPricingOptions
						createListPricingOptionAndAddHybridCarrierInformation(fareRequest);
					} else {
						// Case (2')2 : there is a list which contains content.
						// For each listPrincingOptions, change field HybridCarrierInformation to 'HYBRID_CARRIER'
						for (int indexPricingOption=0; indexPricingOption < listPricingOptions.size(); indexPricingOption++) {
							DataMap pricingOption = listPricingOptions.getDataMapAt(indexPricingOption);
							pricingOption.put("HYBRID_CARRIER_OPTION", "HYBRID_CARRIER");
						}						
					}	
				}
			}
			
		}
		
	}
	
	
	
	/*	
	 * Check if hybrid indicator is set to FORCE_GDS according to itinerary.
	 * If itinerary contains airline with half of segments operated on GDS and half operated on Direct Access,
	 * FORCE_GDS should be allowed only if itinerary airline is "hybrid".
	 * So we need to check first that the itinerary carriers is hybrid (retrieved from database), and then 
	 * simply check that we are actually on GDS segments.
	 */
	protected boolean isHybridCarrierAndForceGds(DataMap fareRequestDM, SiteContext siteContext) {
		
		DataList carrierCodeList = (DataList)fareRequestDM.getByXPath("/LIST_ITINERARY/ELEMENT/LIST_SEGMENT/AIRLINE/CODE", false);				
		if (carrierCodeList != null && checkAllSegmentsHaveTheSameCarrier(carrierCodeList)) {
			String firstReadCarrier = (String)carrierCodeList.get(0);
			if (checkIfTheCarrierIsHybrid(firstReadCarrier, siteContext)) {
				
				Object hybridCarrierIndicator = fareRequestDM.getByXPath("/LIST_PRICING_OPTIONS/HYBRID_CARRIER_OPTION", true);
				// Only FORCE_GDS counts here, and FORCE_TLA returns false, unlike in
				// updateHybridCarrierInformation.
				if (hybridCarrierIndicator != null && ((String)hybridCarrierIndicator).equals("FORCE_GDS")) {
					return true;
				}
			}
		}
		return false;
		
	}



	
	private void createListPricingOptionAndAddHybridCarrierInformation(DataMap fareRequest) {
		
		DataList listPriceByInput = (DataList)fareRequest.getByXPath("/LIST_PRICE_BY_INPUT", false);
		
		// Without LIST_PRICE_BY_INPUT, no pricing option list is created at all.
		if (listPriceByInput != null) {
			
			DataMap pricingOptions = new DataMap();
			pricingOptions.put("PRICING_OPTIONS_ID", 0);
			pricingOptions.put("HYBRID_CARRIER_OPTION", "HYBRID_CARRIER");
			
			// The new option has id 0, and every price-by-input entry below is pointed at it, so
			// the two stay linked.
			fareRequest.add("LIST_PRICING_OPTIONS", pricingOptions);
			
			/*** For each listPriceByInput change field PricingOptionsID to 0 ***/
			for (int indexIdPriceByInput = 0; indexIdPriceByInput < listPriceByInput.size(); indexIdPriceByInput++) {
				DataMap dmListPriceByInput = (DataMap)listPriceByInput.get(indexIdPriceByInput);
				dmListPriceByInput.put("PRICING_OPTIONS_ID", "0");
			}
		}
	}


	private boolean checkAllSegmentsHaveTheSameCarrier(DataList carrierCodeList) {
		// Check if all segments are with the same Carrier
		String firstReadCarrier = (String)carrierCodeList.get(0);
		// The loop starts at 0, so the first code is compared with itself. A single-element list
		// returns true.
		for (int i=0; i < carrierCodeList.size(); i++) {
			String currentReadCarrier = (String)carrierCodeList.get(i);
			if (!firstReadCarrier.equals(currentReadCarrier))
				return false;
		}
		
		return true;
	}


	/*
	 *  Check in the  database the list of the hybrid carriers
	 */
	protected boolean checkIfTheCarrierIsHybrid(String carrier, SiteContext siteContext) {
		// The hybrid carrier list is read from the database on every call, and the carrier match
		// is an exact, case-sensitive String.equals.
		List<String> hybridCarrierListFromDB = FareDatabaseHandler.getListOfHybridCarriers(siteContext);
		return hybridCarrierListFromDB.contains(carrier);
	}	
	
	
}
