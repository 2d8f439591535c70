package com.dalrotia.ocg.standard.business.fare.travelpass;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.implementation.tpcsystem.TPCSystemCommand;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TravelPassFaringRequest;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TravelPassFaringResponse;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.TPCSystemConnectionInfo;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.TPCVerbHandler;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.ProcessFare;
import com.dalrotia.ocg.standard.business.fare.command.minimumconnectingtime.CheckMinimumConnectingTime;
import com.dalrotia.ocg.standard.business.fare.datacheck.FareInputCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.travelpass.TravelPassDataMapCheck;
import com.dalrotia.ocg.standard.business.fare.filler.tptpc.TravelPassFaringTripListFiller;
import com.dalrotia.ocg.standard.business.fare.services.FlexPricerFareDiscrepancyCheckService;
import com.dalrotia.ocg.standard.business.fare.travelpass.request.access.impl.TravelPassFaringRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.TravelPassUtil;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.travelpass.TravelPassCardInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.travelpass.TravelPassOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.travelpass.UserTravelPassInfo;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.pnrpricing.init.TravellerGroupPnrPricingInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

import java.util.Iterator;

/**
 * Faring flow for travel pass requests. It reads the TPTPC option map, checks the input, builds
 * the trip list and options entities, calls the TP/TPC system, and always answers with a
 * TravelPassFareBeanResponse built from the entities or from the error list.
 */
public class TravelPassFaringProcess extends ProcessFare {

	private static Logger s_logger = LoggerFactory
			.getLogger(TravelPassFaringProcess.class);

	/**
	 * Never throws to the caller. Functional, technical and any other exceptions become an error
	 * list, and the verb handler of the fare context is released on every path.
	 */
	public FareBeanResponseInterface process(DataMap fareRequest,
			DataMap travelPassOptions, SiteContext siteContext) {

		s_logger.info("In TPTPCPluginProcess process(DataMap fareRequest,"
				+ "DataMap tptpcOptions, SiteContext siteContext)");

		setSiteContext(siteContext);
		logDataMapInput(fareRequest);
		logDataMapInput(travelPassOptions);

		TripList tripList = null;
		TravelPassOption travelPassOptionsEntity = null;

		// The flow signature goes into the request under FLOW_SIGNATURE before the context builder
		// receives fareRequest, so the request carries the faring transaction and the TP/TPC
		// feature.
		FlowSignature flowSignature = createFlowSignature(fareRequest);
		if (flowSignature != null) {
			flowSignature.setTransaction(FlowSignature.TRANSACTION_FARING);
			flowSignature.addFeature(FlowSignature.FEATURE_TP_TPC_FARING);
			fareRequest.put("FLOW_SIGNATURE",
					flowSignature.toDataMap());
		}

		ErrorList errorList = null;
		DataMapBuilderInterface<TripList> tripListDataMapBuilder = null;

		try {
			// Create the FareContextBuilder
			m_contextBuilder = createFaringContextBuilder(fareRequest,
					siteContext, flowSignature);
			// create and insert the faring context in this class
			setFareContext(m_contextBuilder.createFareContext());
			// retrieve the error list from the faring context
			errorList = getFareContext().getErrorList();
			// create and insert in this class the builder context that
			// will be used by the response building engine
			setDataMapBuilderContext(m_contextBuilder.createDataMapBuilderContext());

			// check that input is OK
			// a false value is returned if any error found in the input dataMap
			if (checkInput(fareRequest, travelPassOptions, siteContext,
					getFareContext().getErrorList())) {

				// create the response data map builder for trip List
				tripListDataMapBuilder = getTripListDataMapBuilder(fareRequest,
						siteContext, flowSignature);
				// create the entity from input
				tripList = initializeEntity(fareRequest);
				// As the itinerary is not changed in "processValidRequest()"
				// we validate here to throw an exception before sending the
				// fare request to system.
				validateItinerary(tripList.getRequestedItinerary());

				// Options are built only after the itinerary is validated, because segments are
				// paired with option entries by their position in this itinerary.
				travelPassOptionsEntity = initializeTravelpassOptions(travelPassOptions, tripList.getRequestedItinerary());
				validateTravelPassOption(tripList, travelPassOptionsEntity);

				// validate travelPassOptionsEntity
				// validateProfileData
				int nTravellers = tripList.getTravellerGroup()
						.getNumberOfTravellers();
				// Segments are counted across all elements. For example, elements of 2 and 1
				// segments give 3. The options must hold exactly that many segments and as many
				// travellers as the traveller group.
				int nSegments = 0;
				Itinerary itin = tripList.getRequestedItinerary();
				for (int i = 0; i < itin.getNumberOfElements(); ++i) {
					Element elem = itin.getElement(i);
					nSegments += elem.getNumberOfSegments();
				}
				if (travelPassOptionsEntity.getNumberOfTravellers() != nTravellers
						|| travelPassOptionsEntity.getNumberOfSegments() != nSegments) {
					throw new FareFunctionalException(
							FlexPricerMessages.INVALID_TPTPC_PROFILE_DATA,
							"Number of travellers or segments do not correspond to profile data",
							new EventLogItem(
									7,
									"TRAVELPASS_TRAVELLER_INITIALIZATION"));
				}
				// actual processing of error free request
				processValidRequest(fareRequest, tripList,
						travelPassOptionsEntity, flowSignature);
			}
		}

		// catch an exception and turn it into an error dataMap to return
		catch (FareFunctionalException fareFunctionalException) {
			// Functional and technical exceptions differ only in the second flag passed to the
			// handler: true for functional, false for technical.
			errorList = handleFareBaseException(fareFunctionalException, true,
					false);
		} catch (FareTechnicalException fareTechnicalException) {
			errorList = handleFareBaseException(fareTechnicalException, false,
					false);
		} // it should never happen and it is just there to catch any
			// runtime exception
		catch (Exception exception) {
			s_logger.error("Runtime exception in process method", exception);
			// A new list replaces the context error list, so messages already gathered in the
			// context are not part of this response.
			errorList = new ErrorList();
			ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
					"Runtime exception in process method", errorList);
		}// finally, we make sure that if the fare context had been
			// created then the Verb handler is released
		finally {
			// The fare context is null when creating the context builder or the context threw. In
			// that case there is no verb handler to release.
			if (getFareContext() != null) {
				getFareContext().releaseVerbHandler();
			}
		}
		// at this stage we return a response built either from the entity
		// or from the error list, depending on the outcome of the above
		// processing
		return new TravelPassFareBeanResponse(tripList,
				travelPassOptionsEntity, getDataMapBuilderContext(),
				tripListDataMapBuilder, errorList);
	}

	/*
	 * @see
	 * com.dalrotia.ocg.standard.business.fare.ProcessFare#process(com.dalrotia.ocg
	 * .util.dictionary.DataMap, com.dalrotia.ocg.framework.sitecontext.SiteContext
	 * )
	 */
	@Override
	public FareBeanResponseInterface process(DataMap fareRequest,
			SiteContext siteContext) {
		s_logger.info("In TPTPCPluginProcess process(DataMap fareRequest,"
				+ " SiteContext siteContext)");

		// Only the first pricing option is read. The result may be null, see
		// getTPTPCOptionsDataMap.
		DataMap travelPassOptions = getTPTPCOptionsDataMap(fareRequest);
		return process(fareRequest, travelPassOptions, siteContext);
	}

	/**
	 * Returns null when the request is null, has no LIST_PRICING_OPTIONS, the list is empty, or
	 * its first entry lacks TPTPC_OPTION. Otherwise the option map is wrapped under the same tag,
	 * so callers read it back with TAG_TPTPC_OPTION.
	 */
	protected static DataMap getTPTPCOptionsDataMap(DataMap fareRequest) {

		DataMap tptpcOptionDataMap = null;
		if (fareRequest != null
				&& fareRequest.containsKey("LIST_PRICING_OPTIONS")) {
			DataList listPricingOptions = fareRequest
					.getAsDataList("LIST_PRICING_OPTIONS");
			if (listPricingOptions != null && !listPricingOptions.isEmpty()) {
				DataMap pricingOption = listPricingOptions.getDataMapAt(0);
				if (pricingOption.containsKey(TravelPassTags.TAG_TPTPC_OPTION)) {
					tptpcOptionDataMap = new DataMap();
					tptpcOptionDataMap.put(TravelPassTags.TAG_TPTPC_OPTION,
							pricingOption
									.getDataMap(TravelPassTags.TAG_TPTPC_OPTION));
				}
			}
		}
		return tptpcOptionDataMap;
	}

	/**
	 * used by the method doCheck to transform the data present in theinput data
	 * map into one or several entities that can be used by subsequent processes
	 * such as verbHandler or post processes.
	 *
	 * @param fareRequest
	 *            the data Map received as input from the front end
	 *
	 * @return a list of entity networked together that contain the data from
	 *         the input data Map
	 */
	@Override
	protected TripList initializeEntity(final DataMap fareRequest)
			throws FareBaseException {

		// The traveller list in the request is updated before the traveller group is initialised
		// from the same request.
		updateInputTravellerList(fareRequest
				.getAsDataList("LIST_TRAVELLER"));

		TripList tripList = new TripList();
		TravellerGroup travellerGroup = new TravellerGroup();
		travellerGroup.init(new TravellerGroupPnrPricingInitImpl(fareRequest),
				getFareContext());
		// set the list of traveller on all trips
		initializeTripList(fareRequest, tripList, travellerGroup);

		// remove all trips with no travel Pass corporate ID
		Iterator<Trip> tripIterator = tripList.tripIterator();
		// Only the first trip with a pass corporate id is kept. Every other trip is removed,
		// including later pass trips. With no such trip the list ends up empty.
		boolean travelPassFound = false;
		while (tripIterator.hasNext()) {
			Trip trip = tripIterator.next();
			if (trip.isPassCorporateId() && !travelPassFound) {
				// a very first trip is found with a travelPass corp ID
				travelPassFound = true;
			} else {
				// this trip must go
				tripIterator.remove();
			}
		}

		return tripList;
	}

	/**
	 * checks that the data contained in the data Map is satisfying minimal
	 * condition to enable metier Process. If not an error list is created and
	 * inserted into the backend context, and false is returned so that a
	 * response can be built to inform the calling system
	 *
	 * @param fareRequest
	 *            the data Map received as input from the front end
	 * @param siteContext
	 * @param errorList
	 * @return true if data Map passes minimal condition or false if an error
	 *         list has been created
	 */
	protected boolean checkInput(final DataMap fareRequest,
			final DataMap tptpcOptions, final SiteContext siteContext,
			final ErrorList errorList) throws FareFunctionalException {

		// The site parameter SITE_FARING_ITIN_VALID decides whether FareInputCheck also validates
		// LIST_ITINERARY.
		Boolean validateItinerary = FareDatabaseHandler.getBooleanParameter(
				siteContext, "SITE_FARING_ITIN_VALID");
		FareInputCheck dataCheck = new FareInputCheck(validateItinerary,
				fareRequest.getDataList("LIST_ITINERARY"));

		TravelPassDataMapCheck tptpcOptionsDataMapCheck = new TravelPassDataMapCheck();

		// The && means the options check runs only when the request check passes. Both checks
		// write into the same error list, and each gets its own empty DataMap.
		return dataCheck.doCheck(fareRequest, errorList, siteContext,
				new DataMap())
				&& tptpcOptionsDataMapCheck.doCheck(
						tptpcOptions.getDataMap(TravelPassTags.TAG_TPTPC_OPTION),
						errorList, siteContext, new DataMap());
	}

	/**
	 * Process a validated request. This method is invoked only if no error has
	 * been detected with the request message
	 *
	 * @param fareRequest
	 *            The incoming dataMap, usually coming from a BackEnd interface
	 * @param tripList
	 *            All the information relevant to the Customer Trips.
	 * @param travelPassOptionsEntity
	 *            The User choice In the TravelPass Itinerary Management system
	 *            UI
	 * @param flowSignature
	 *            The signature of the calling system
	 * @throws FareBaseException
	 */
	@SuppressWarnings("PMD.CyclomaticComplexity")
	protected void processValidRequest(final DataMap fareRequest,
			final TripList tripList,
			final TravelPassOption travelPassOptionsEntity,
			final FlowSignature flowSignature) throws FareBaseException {
		s_logger.info("processValidRequestDataMap fareRequest,"
				+ " TripList tripList, TravelPassOptions travelPassOptionsEntity,"
				+ "FlowSignature flowSignature)");
		// Declared outside the try so the finally block can release the handler even when the
		// command fails.
		TPCVerbHandler tpcVerbHandler = null;
		try {
			// Create the Access request
			Itinerary itinerary = tripList.getRequestedItinerary();
			TravellerGroup travellerGroup = tripList.getTravellerGroup();

			TravelPassFaringRequest accessRequest = new TravelPassFaringRequestImpl(
					getFareContext(), itinerary, travellerGroup,
					travelPassOptionsEntity);
			TPCSystemCommand tpcSystemCommand = new TPCSystemCommand();

			// Set the TPCSYSTEM parameters.
			String serviceURL = FareDatabaseHandler.getStringParameter(
					getSiteContext(), "SITE_TPTPC_SYSTEM_SI_URL");
			// The service URL comes from the site parameter SITE_TPTPC_SYSTEM_SI_URL.
			TPCSystemConnectionInfo tpcSystemConnectionInfo = new TPCSystemConnectionInfo(
					serviceURL);

			tpcVerbHandler = new TPCVerbHandler(tpcSystemConnectionInfo);

			// Call the TP/TPC system and await a response
			TravelPassFaringResponse tptpcFaringResponse = tpcSystemCommand
					.execute(accessRequest, tpcVerbHandler);

			// The account type is read from the options before branching. It selects the TPC
			// no-fare path and is passed to the discrepancy check service.
			String travelPassType = TravelPassUtil
					.getAccountTypeFromOptions(travelPassOptionsEntity);

			// Error management from Access system
			if (tptpcFaringResponse.hasMessage(2)) {

				TravelPassFaringBusinessErrorMapper businessErrorMapper = new TravelPassFaringBusinessErrorMapper();
				int subErrorId = tptpcFaringResponse.getMessageStatus()
						.getCode();
				// Map the subErrorId returned by access into business
				// subErrorId
				int businessErrorID = businessErrorMapper
						.getBusinessError(subErrorId);

				String errorMessage = tptpcFaringResponse.getMessageStatus()
						.getMessage();

				throw new FareFunctionalException(
						businessErrorID,
						"An error recieved from TPTPC System: " + errorMessage
								+ " error id: " + businessErrorID,
						new EventLogItem(7,
								"TRAVELPASS_TRAVELLER_INITIALIZATION"));

			} else if ("TPC".equals(travelPassType)
					&& !tptpcFaringResponse.hasFareInResponse()) {
				// for TPC there a valid response without fare
				// use new fareMessage
				ErrorList error = getFareContext().getErrorList();
				// For TPC, a response without a fare is a valid outcome. It adds a user message to
				// the context error list instead of throwing, and the unfilled trip list is still
				// kept in the builder context.
				String message = "No Fare returned from TPTPC System.";
				ListMessageHandler.addUserMessage(
						FareMessages.TRAVEL_PASS_NO_FARE_FOUND, message, error);
			} else {
				// Fill the entity
				TravelPassFaringTripListFiller filler = new TravelPassFaringTripListFiller();
				filler.updateFromResponse(getFareContext(),
						tptpcFaringResponse, tripList);

				// Runs after the trip list is filled and before post-processing services are added
				// and applied.
				decode();

				// The fare discrepancy check is added only when the initial product is FlexPricer.
				if (FlowSignature.INITIAL_PRODUCT_FLEXPRICER
						.equals(flowSignature.getInitialProduct())) {
					addPostProcessingService(new FlexPricerFareDiscrepancyCheckService(
							fareRequest, travelPassType));
				}

				// Apply any required Service at the end of the process.
				applyPostProcessingServices(tripList);
			}
			// keep the trip list entity in the builder context
			updateDataMapBuilderContext(tripList);
		} catch (BadClassInitException ex) {
			// technical exception
			s_logger.error(
					"Unable to create TPCVerbHandler with siteParameters", ex);
			// A failure to build the handler from site parameters becomes a system exception.
			throw new FareSystemException(
					"Unable to create TPCVerbHandler with siteParameters", ex);

		} catch (CommandException ex) {
			s_logger.error("Got unexpected exception in TPCSystemCommand " + ex);
			// Any command failure becomes a backend exception with an UNKNOWN reason.
			throw new FareBackendException("TPCSystemCommand Exception : "
					+ "UNKNOWN", ex, new EventLogItem(
					7, "PRICING CMD"));
		} finally {
			if (tpcVerbHandler != null) {
				try {
					// Release failures are swallowed so they cannot replace the outcome or the
					// exception of the call.
					tpcVerbHandler.release();
				} catch (Exception ex) {
					// Suppress exception
				}
			}
		}
	}

	/**
	 * Walks the itinerary segments in element order and pairs the n-th segment with the n-th entry
	 * of the segment association list by position, keyed by the segment's own id. For example,
	 * segments 10 and 11 in the first element and 20 in the second take entries 0, 1 and 2. The
	 * list must hold at least as many entries as the itinerary has segments.
	 */
	private TravelPassOption initializeTravelpassOptions(
			final DataMap travelPassOptionsDataMap, final Itinerary itinerary) {

		// get Data-Lists
		DataMap optionDataMap = travelPassOptionsDataMap
				.getDataMap(TravelPassTags.TAG_TPTPC_OPTION);
		DataList dataListSegmentToProductInfo = optionDataMap
				.getDataList(TravelPassTags.TAG_LIST_SEGMENT_ACCOUNT_ASSOCIATION);
		DataList dataListTravelInfo = optionDataMap
				.getDataList(TravelPassTags.TAG_LIST_USER_ACCOUNT_ASSOCIATION);

		TravelPassOption travelPassOption = new TravelPassOption();
		int segmentIndex = 0;
		for (int i = 0; i < itinerary.getNumberOfElements(); ++i) {
			Element elem = itinerary.getElement(i);
			for (int j = 0; j < elem.getNumberOfSegments(); ++j) {
				DataMap dmSegmentProduct = dataListSegmentToProductInfo
						.getDataMapAt(segmentIndex);
				String productType = dmSegmentProduct
						.getString(TravelPassTags.TAG_PRODUCT_TYPE);
				String productName = dmSegmentProduct
						.getString(TravelPassTags.TAG_PRODUCT_NAME);
				Integer segmentID = elem.getSegment(j).getId();
				travelPassOption
						.addTravelPassCardInfo(segmentID, new TravelPassCardInfo(
								productType, productName));
				segmentIndex++;
			}
		}

		for (int index = 0; index < dataListSegmentToProductInfo.size(); ++index) {
		}

		// get TravelInformation
		for (int index = 0; index < dataListTravelInfo.size(); ++index) {
			// Traveller information
			DataMap dmTravelinfo = dataListTravelInfo.getDataMapAt(index);
			// Traveller entries are keyed by TRAVELLER_ID and hold the ACCOUNT_ID.
			Integer travellerID = dmTravelinfo
					.getInteger(TravelPassTags.TAG_TRAVELLER_ID);
			String travellerAccountNumber = dmTravelinfo
					.getString(TravelPassTags.TAG_ACCOUNT_ID);
			travelPassOption.addUserTravelPassInfo(travellerID,
					new UserTravelPassInfo(travellerAccountNumber));
		}

		// The record locator is copied as read from REC_LOC, whether present or not.
		String recLoc = optionDataMap.getString(TravelPassTags.TAG_REC_LOC);
		travelPassOption.setRecordLocator(recLoc);
		return travelPassOption;
	}

	/**
	 * Each card needs both a product name and a type. The option must also cover exactly the
	 * group's travellers and the itinerary's segments. Any breach throws
	 * INVALID_TPTPC_PROFILE_DATA.
	 */
	private void validateTravelPassOption(final TripList tripList,
			final TravelPassOption travelPassOptionsEntity)
			throws FareFunctionalException {

		// validate travelPassOptionsEntity
		// validateProfileData
		int nTravellers = tripList.getTravellerGroup().getNumberOfTravellers();
		int nSegments = 0;
		Itinerary itin = tripList.getRequestedItinerary();
		for (int i = 0; i < itin.getNumberOfElements(); ++i) {
			Element elem = itin.getElement(i);
			nSegments += elem.getNumberOfSegments();
		}

		for (int id : travelPassOptionsEntity.getSegmentTravelPassCardInfoKeySet()) {
			TravelPassCardInfo cardInfo = travelPassOptionsEntity
					.getTravelPassCardInfo(id);
			if (cardInfo.getProductName() == null
					|| cardInfo.getProductType() == null) {
				throw new FareFunctionalException(
						FlexPricerMessages.INVALID_TPTPC_PROFILE_DATA,
						"Cannot find product type for traveller id = " + id,
						new EventLogItem(7,
								"TRAVELPASS_TRAVELLER_INITIALIZATION"));
			}
		}
		if (travelPassOptionsEntity.getNumberOfTravellers() != nTravellers
				|| travelPassOptionsEntity.getNumberOfSegments() != nSegments) {
			throw new FareFunctionalException(
					FlexPricerMessages.INVALID_TPTPC_PROFILE_DATA,
					"Number of travellers or segments do not correspond to profile data",
					new EventLogItem(7,
							"TRAVELPASS_TRAVELLER_INITIALIZATION"));
		}
	}

	private void validateItinerary(final Itinerary itinerary)
			throws FareBaseException {

		// As the itinerary is not changed in "processValidRequest()"
		// we validate here to throw an exception before sending the
		// fare request to system.
		CheckMinimumConnectingTime minimumConnectingTime = CheckMinimumConnectingTime
				.getInstanceOf();
		// Checks minimum connecting times against the fare context and throws on failure, so a bad
		// itinerary never reaches the system call.
		minimumConnectingTime.process(getFareContext(), itinerary);
	}
}
