package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.AirPricing;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.DiscountPaxSolver;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInImpl;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.repricingprocess.RebookAirPricing;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FakePricingMethod;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PriceRequest extends Request {

	private static final Logger s_logger = LoggerFactory.getLogger(PriceRequest.class);

	protected DataMap m_dataMapIn;
	protected boolean m_isBooking;

	protected FareCommandsCommon m_fareCommandImplementation;
	protected boolean m_needUpdateFaringCommand = false;
	protected TripList m_tripList = null;
	/**
	 * Null until an execute overload has run; getCommandStringSent then returns null.
	 */
	protected AirPricing m_airPricing; // set during execute(), used to access getCommandStringSent()

	protected boolean m_multipleItineraryPricingRequest = false;

	protected List<Traveller> m_listRequestedTravellers = null;

	/**
	 * Defaults to fake line numbers, which is the only method that reads getFakeDisplayNumber in
	 * computeListSegmentDisplayNumberForAirPricing.
	 */
	private FakePricingMethod m_fakePricingMethod = FakePricingMethod.USE_FAKE_SEGMENT_LINE_NUMBER;

	/**
	 * Requested travellers stay null with this constructor, so no traveller split is done.
	 */
	public PriceRequest(FareCommandsCommon fareCommandImplementation, TripList tripList, boolean isBooking, boolean multiplePricing) {
		this(fareCommandImplementation, tripList, isBooking);
		m_multipleItineraryPricingRequest = multiplePricing;
	}

	/**
	 * @param fareCommandImplementation
	 * @param tripList
	 * @param isBooking
	 */
	public PriceRequest(FareCommandsCommon fareCommandImplementation, TripList tripList, boolean isBooking) {
		m_fareCommandImplementation = fareCommandImplementation;
		m_isBooking = isBooking;
		m_tripList = tripList;
	}

	/**
	 * @param fareCommandImplementation
	 * @param tripList
	 * @param isBooking
	 * @param requestedTravellers
	 */
	public PriceRequest(FareCommandsCommon fareCommandImplementation, TripList tripList, boolean isBooking, List<Traveller> requestedTravellers) {
		m_fareCommandImplementation = fareCommandImplementation;
		m_isBooking = isBooking;
		m_tripList = tripList;
		m_listRequestedTravellers = requestedTravellers;
	}

	public void setAirPricingInputDataMap(DataMap dataMapIn) {
		m_dataMapIn = dataMapIn;
	}

	public DataMap getAirPricingInputDataMap() {
		return m_dataMapIn;
	}

	/**
	 * Only stored here; this class does not read it.
	 */
	public void setNeedUpdateFaringCommand(boolean update) {
		m_needUpdateFaringCommand = update;
	}

	public boolean needUpdateFaringCommand() {
		return m_needUpdateFaringCommand;
	}

	// ---------------------------------------------
	// Trav Group Split
	// ---------------------------------------------

	public void setTripList(TripList tripList) {
		m_tripList = tripList;
	}

	/**
	 * Split TravellerGroup.
	 * 
	 * @return traveller group to be priced
	 */
	protected TravellerGroup splitTravellerGroup() {

		if (m_listRequestedTravellers != null && m_tripList != null && m_tripList.getTravellerGroup() != null) {

			TravellerGroup output = new TravellerGroup();
			Traveller l_inTraveller;
			Iterator it = m_tripList.getTravellerGroup().iterator();

			while (it.hasNext()) {
				l_inTraveller = (Traveller) it.next();
				boolean travFound = false;

				for (Iterator itRequested = m_listRequestedTravellers.iterator(); itRequested.hasNext();) {
					Traveller l_toCheckTrav = (Traveller) itRequested.next();

					if (l_toCheckTrav.getPassengerTatooReferenceNumber() == l_inTraveller.getPassengerTatooReferenceNumber() && l_toCheckTrav.getType().compareTo(l_inTraveller.getType()) == 0) {
						travFound = true;
					}
				}

				if (travFound) {
					output.add(l_inTraveller);

					if (l_inTraveller instanceof NonInfant) {
						// The non-infant count is not copied from the source group, so it is
						// rebuilt here from the travellers kept.
						output.setNumberOfNonInfants(output.getNumberOfNonInfants() + 1);
					}
				}
			}

			// Fare options and discounts are taken from the full group so the split group is
			// priced with the same options.
			output.setFareOptions(m_tripList.getTravellerGroup().getFareOptions());
			output.setListDiscount(m_tripList.getTravellerGroup().getListDiscount());
			output.setListResidentDiscount(m_tripList.getTravellerGroup().getResidentDiscount());

			return output;
		}
		return null;
	}

	public void initializeFareCommandsAndOptions(FareContext fareContext, boolean isPNRPricing, boolean isBackupPricing) throws FareTechnicalException, FareFunctionalException {

		// creates the Disocunt fact set (and corresponding option fact), according the document and rewrite fare command input

		DiscountPaxSolver discountPaxSolver = null;
		TravellerGroup travellerGroup = null;

		// Either site parameter triggers the split. If neither applies and the trip list is null,
		// a null group is passed on.
		if (m_listRequestedTravellers != null
				&& (Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_SPLIT_PRICIN_PER_PAX")) || FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(),
						"SITE_UPG_SPLIT_PRICIN_PAX"))) {
			travellerGroup = splitTravellerGroup();
		} else if (m_tripList != null) {
			travellerGroup = m_tripList.getTravellerGroup();
		}

		discountPaxSolver = new DiscountPaxSolver(travellerGroup);

		/**
		 * Solving
		 **/
		FareCommandInInterface dataInInterface = new FareCommandInImpl(m_dataMapIn, isBackupPricing ? 1 : 0, travellerGroup);

		m_fareCommandImplementation.solve(dataInInterface, fareContext, isBackupPricing, isPNRPricing, discountPaxSolver);

	}

	// TODO: merge with other executes
	@Override
	public Response execute(FareContext fareContext) throws FareTechnicalException, FareFunctionalException {
		// Always throws; callers must use the overload that takes the traveller group, itinerary
		// and PNR data.
		throw new UnsupportedOperationException(
				"PriceRequest.execute(FareContext fareContext) not supported - use execute(FareContext fareContext, CommonPricingRequest pricingRequester)!!");
	}

	public Response execute(FareContext fareContext, TravellerGroup travellerGroup, Itinerary itinerary, PnrInfo pnrInfo, CommonPricingRequest pricingRequester) throws FareTechnicalException,
			FareFunctionalException {
		if (s_logger.isInfoEnabled()) {
			s_logger.info("execute(FareContext fareContext)");
		}
		// The rebook flow wins over the split, and it ignores the split parameters.
		if (fareContext.settings().isRebookFlow()) {
			m_airPricing = createRebookAirPricing(m_fareCommandImplementation, m_dataMapIn.getDataList("LIST_ITINERARY"), m_tripList, m_isBooking);
		} else if (m_listRequestedTravellers != null && Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_SPLIT_PRICIN_PER_PAX"))) {
			travellerGroup = splitTravellerGroup();
			m_airPricing = createNewAirPricing(m_fareCommandImplementation, m_dataMapIn.getDataList("LIST_ITINERARY"), m_tripList, m_isBooking, travellerGroup);
		} else {
			m_airPricing = createNewAirPricing(m_fareCommandImplementation, m_dataMapIn.getDataList("LIST_ITINERARY"), m_tripList, m_isBooking);
		}
		// --------------------------------
		// B) Execute Process
		// --------------------------------
		Response response = m_airPricing.process(m_dataMapIn, travellerGroup, itinerary, pnrInfo, fareContext, pricingRequester);
		// The input map is attached so that later steps can see what was sent for pricing.
		if (response instanceof PriceItineraryTripResponse) {
			((PriceItineraryTripResponse) response).setAirPricingInputDataMap(m_dataMapIn);
		}

		return response;
	}

	/**
	 * Create a new pricing using airPricing constructor
	 * 
	 * @param commandImplementation
	 * @param dataList
	 * @param tripList
	 * @param isBooking
	 * @return
	 */
	protected AirPricing createNewAirPricing(FareCommandsCommon commandImplementation, DataList dataList, TripList tripList, boolean isBooking) {
		return new AirPricing(commandImplementation, dataList, tripList, isBooking);
	}

	/**
	 * Create a new pricing using airPricing constructor
	 * 
	 * @param commandImplementation
	 * @param dataList
	 * @param tripList
	 * @param isBooking
	 * @return
	 */
	protected AirPricing createNewAirPricing(FareCommandsCommon commandImplementation, DataList dataList, TripList tripList, boolean isBooking, TravellerGroup travellerGroup) {
		return new AirPricing(commandImplementation, dataList, tripList, isBooking, travellerGroup);
	}

	/**
	 * Create a new pricing using rebook pricing constructor
	 * 
	 * @param commandImplementation
	 * @param dataList
	 * @param tripList
	 * @param isBooking
	 * @return
	 */
	protected RebookAirPricing createRebookAirPricing(FareCommandsCommon commandImplementation, DataList dataList, TripList tripList, boolean isBooking) {
		return new RebookAirPricing(commandImplementation, dataList, tripList, isBooking);
	}

	/**
	 * Getter that returns from internal objects the cs string used for calculation
	 * 
	 * @return the cs string command used for calculation
	 */
	public String getCommandStringSent() {
		String commandStringSent = null;
		if (m_airPricing != null) {
			commandStringSent = m_airPricing.getCommandStringSent();
		}

		return commandStringSent;
	}

	/**
	 * Update the AF by adding a dm containing the given segment line number for informative pricing
	 * 
	 * @throws FareBaseException
	 */
	public void updateAirPricingWithSegmentDisplayNumberForInformativePricing(FareContext fareContext, DataMap fareInputDataMap, TripList tripList, List listRequestedSegment,
			int requestedSegmentIndex, boolean nonIntegratedPricing) throws FareBaseException {

		DataMap airPricingInputDataMap = m_dataMapIn;

		// Fake segments are used only in international mode with inverted pricing, and only for
		// requested segment index 1. The fare command is told before any list below is built.
		boolean priceFakeSegment = fareContext.settings().isUseInternationalMode() && fareContext.settings().isUseInvertedPricing() && requestedSegmentIndex == 1;
		m_fareCommandImplementation.setUseFakeSegmentsIndicator(priceFakeSegment);
		m_fareCommandImplementation.setRequestedSegmentIndex(requestedSegmentIndex);

		DataList listFareClassDataList = null;
		if (fareInputDataMap.isThere("LIST_FARE_CLASS")
				|| (fareInputDataMap.containsKey("/LIST_PRICING_OPTIONS/LIST_FARE_CLASS") && fareInputDataMap
						.getBool("/LIST_PRICING_OPTIONS/FARING_BY_FARECLASS_NEEDED"))) {
			listFareClassDataList = new DataList();
			computeListFareClassForAirPricing(listRequestedSegment, listFareClassDataList, tripList, priceFakeSegment, fareContext);
			// An existing FARE_CONTEXT is kept and only its LIST_FARE_CLASS is replaced.
			DataMap pricingFareContext = airPricingInputDataMap.getDataMap("FARE_CONTEXT");
			if (pricingFareContext == null) {
				pricingFareContext = new DataMap();
			}
			pricingFareContext.put("LIST_FARE_CLASS", listFareClassDataList);
			airPricingInputDataMap.put("FARE_CONTEXT", pricingFareContext);
		}
		
		// Gives each fare class its 0-based list position as SEGMENT_INDEX. The PSB flow is
		// excluded because computeListFareClassForAirPricing has already set SEGMENT_INDEX to the
		// segment id there.
		if (nonIntegratedPricing && listFareClassDataList != null && !listFareClassDataList.isEmpty() && !fareContext.settings().isPSBFlow()) {
			addSegmentIndexToListFareClass(listFareClassDataList);
		}

		// Built when segments are requested or fare classes were computed, using fake display
		// numbers if priceFakeSegment is set.
		if (listRequestedSegment != null || listFareClassDataList != null) {
			DataList listSegmentDisplayNumber = new DataList();
			computeListSegmentDisplayNumberForAirPricing(listSegmentDisplayNumber, listRequestedSegment, tripList.getRequestedItinerary(), priceFakeSegment);
			airPricingInputDataMap.put("LIST_AIR_SEGMENT_DISPLAY_NUMBER", listSegmentDisplayNumber);
		}
		// For international full pricing this overwrites any list stored just above, using real
		// display numbers rather than fake ones.
		if (fareContext.settings().isUseInternationalMode() && listRequestedSegment == null) {
			DataList listSegmentDisplayNumber = new DataList();
			computeListSegmentDisplayNumberForAirPricing(listSegmentDisplayNumber, listRequestedSegment, tripList.getRequestedItinerary(), false);
			airPricingInputDataMap.put("LIST_AIR_SEGMENT_DISPLAY_NUMBER", listSegmentDisplayNumber);
		}
	}
	
	private void addSegmentIndexToListFareClass(DataList listFareClass) {
		int nbOfListFareClass = listFareClass.size();
		for (int fareClassIndex = 0; fareClassIndex < nbOfListFareClass; fareClassIndex++) {
			// Positions are 0-based: the first fare class gets 0.
			DataMap dmFareClass = listFareClass.getDataMapAt(fareClassIndex);
			dmFareClass.put("SEGMENT_INDEX", fareClassIndex);
		}
	}

	/**
	 * Update the AF with line number for PNR pricing
	 * 
	 * @param fareContext
	 * @param fareInputDataMap
	 * @param tripList
	 * @param listRequestedSegment
	 * @param requestedSegmentIndex
	 * @throws FareBaseException
	 */
	public void updateAirPricingWithSegmentDisplayNumberForPnrPricing(FareContext fareContext, DataMap fareInputDataMap, TripList tripList, List listRequestedSegment, int requestedSegmentIndex)
			throws FareBaseException {
		// Update FareContextDataMap with SegmentDisplayNumber :
		// In case of PNR pricing, we give the segment id to fare server
		// the segmentId is the same as segment display number but some times not because of actions taken on LineNumbers
		// before identify the segment in the PN, we map the segment id with segment line number

		// For reprice cs, SEGMENT_DISPLAY_NUMBER is needed
		// store GDS segment index map <Id,AirSegmentDisplayNumber>
		/** Update Segment id by Segment Line Number mapping **/
		Map segmentMap = computeSegmentDisplayNumberMap(m_dataMapIn);
		/** Update AIR Pricing inputs map **/
		DataMap fareContextDM = m_dataMapIn.getDataMap("FARE_CONTEXT");
		/** Update LIST FARE CLASS from AIR Pricing input map **/
		DataList listFareClass = null;
		if (fareContextDM != null) {
			listFareClass = fareContextDM.getDataList("LIST_FARE_CLASS");
		}

		// No LIST_FARE_CLASS in the fare context: fall back on LIST_PRICING_OPTIONS/LIST_FARE_CLASS
		// and update the list fareclass and air segment display number
		if (listFareClass == null && m_dataMapIn.containsKey("/LIST_PRICING_OPTIONS/LIST_FARE_CLASS")) {

			// Get the indicator IS_PRICE_BY_INPUT and FARING_BY_FARECLASS_NEEDED and get LIST_FARE_CLASS, LIST_AIR_SEGMENT_DISPLAY_NUMBER
			DataMap dmListPricingOptions = m_dataMapIn.getAsDataList("LIST_PRICING_OPTIONS").getFirstDataMap();

			// The fallback applies only when pricing by input with faring by fare class and a
			// non-empty fare class list.
			if (dmListPricingOptions.getBool("IS_PRICE_BY_INPUT") && dmListPricingOptions.getBool("FARING_BY_FARECLASS_NEEDED")
					&& !dmListPricingOptions.getAsDataList("LIST_FARE_CLASS").isEmpty()) {

				// Get FareClass DL
				listFareClass = dmListPricingOptions.getAsDataList("LIST_FARE_CLASS");

				// No display numbers in the input: compute them from the requested itinerary
				if (segmentMap.isEmpty()) {
					DataMap airSegmentDisplayNumberList = computeAirSegmentDisplayNumberForAirPricing(tripList);
					segmentMap = computeSegmentDisplayNumberMap(airSegmentDisplayNumberList);
					// The computed list is stored in the pricing options map, not at the top level
					// of the input map.
					dmListPricingOptions.put("LIST_AIR_SEGMENT_DISPLAY_NUMBER", airSegmentDisplayNumberList.getAsDataList("LIST_AIR_SEGMENT_DISPLAY_NUMBER"));
				}

			}

		}

		if (listFareClass != null) {
			// Map the Element Id List Fare Class and fill the "AirSegmentDisplayNumber"
			for (int fareClassIndex = 0; fareClassIndex < listFareClass.size(); fareClassIndex++) {
				DataMap dmFareClass = listFareClass.getDataMapAt(fareClassIndex);

				// Get SegmentId
				Integer segmentId = dmFareClass.getInteger("SEGMENT_ID");

				// The lookup uses Integer equality, so SEGMENT_ID values in both lists must be
				// stored as Integer.
				Integer segmentDisplayNumber = (Integer) segmentMap.get(segmentId);

				// Fare classes already processed before the failing one keep the display number
				// written into them.
				if (segmentDisplayNumber == null) {

					throw new FareFunctionalException(CommonMessages.BUSINESS_ERROR,
							"Can't find SEGMENT_ID in LIST_AIR_SEGMENT_DISPLAY_NUMBER available in " + "LIST_FARE_CLASS ", new EventLogItem(7, "DATACHECK"));

				}

				dmFareClass.put("AIR_SEGMENT_DISPLAY_NUMBER", segmentDisplayNumber);
			}
		}
	}

	/**
	 * filter airDisplaySegmentNumber needed in the datamap
	 * * remove segment display number when the list of segment is null
	 * modify segment display number in filtering airSegmentDisplayNumber with segment id in the list of segment
	 * @param fareContext
	 * @param listRequestedSegment
	 * @param requestedSegmentIndex
	 */
	public void filterPriceRequestSegmentDisplayNumber(FareContext fareContext, List listRequestedSegment, int requestedSegmentIndex) {
		// On full pricing the list is removed rather than kept partial, since a full pricing needs
		// the complete list.
		if (fareContext.settings().isFilterAirDisplaySegmentNumber() && m_dataMapIn != null) {
			DataList listDisplayNumber = m_dataMapIn.getDataList("LIST_AIR_SEGMENT_DISPLAY_NUMBER");
	
			if (listDisplayNumber != null) {
				if (listRequestedSegment == null) {
					// if the listRequestedSegments is null , there is a full pricing => it is necessary to have a complete listAirSegmentDisplayNumber
					// remove then the list if exists
					m_dataMapIn.remove("LIST_AIR_SEGMENT_DISPLAY_NUMBER");
				} else {
					filterAirSegmentDisplayNumbersForPartialPricing(m_dataMapIn, listRequestedSegment);
				}
			}
		}
		// Partial pricing trims the itinerary and fare classes whether or not display number
		// filtering is enabled.
		if (listRequestedSegment != null) {		
			FareTools.updateListItinerary(m_dataMapIn, requestedSegmentIndex);
			filterFareClassForPartialPricing(m_dataMapIn, listRequestedSegment);
		}

	}

	/**
	 * @param airPricingInputDataMap
	 * @param listSegmentId
	 */
	public static void filterFareClassForPartialPricing(DataMap airPricingInputDataMap, List listSegmentId) {
		if (s_logger.isInfoEnabled()) {
			s_logger.info("filterFareClassForPartialPricing(DataMap airPricingInputDataMap, List listSegmentId)");
		}
		DataMap dmFareContext = airPricingInputDataMap.getDataMap("FARE_CONTEXT");
		if (dmFareContext != null) {
			DataList listFareClass = dmFareContext.getDataList("LIST_FARE_CLASS");
			if (listFareClass != null) {
				DataList newListFareClass = new DataList();
				for (int fareClassIndex = 0; fareClassIndex < listFareClass.size(); fareClassIndex++) {
					DataMap dmFareClass = listFareClass.getDataMapAt(fareClassIndex);
					// Only Integer ids match here; Segment objects in the list never match a
					// SEGMENT_ID.
					if (listSegmentId.contains(dmFareClass.getInteger("SEGMENT_ID"))) {
						newListFareClass.add(dmFareClass);
					}
				}
				// The whole FARE_CONTEXT is replaced by a map holding only the filtered
				// LIST_FARE_CLASS, so any other key it had is dropped. The order of the fare
				// classes is kept.
				DataMap newDmFareContext = new DataMap();
				newDmFareContext.put("LIST_FARE_CLASS", newListFareClass);
				airPricingInputDataMap.put("FARE_CONTEXT", newDmFareContext);
			}
		}
	}

	/**
	 * @param airPricingInputDataMap
	 * @param listSegmentId
	 */
	private void filterAirSegmentDisplayNumbersForPartialPricing(DataMap airPricingInputDataMap, List listSegmentId) {
		if (s_logger.isInfoEnabled()) {
			s_logger.info("filterAirSegmentDisplayNumbersForPartialPricing(DataMap airPricingInputDataMap, List listSegmentId)");
		}
		DataList listDisplayNumber = airPricingInputDataMap.getDataList("LIST_AIR_SEGMENT_DISPLAY_NUMBER");
		int numberOfDisplayNumbers = listDisplayNumber.size();

		// An empty list is left in place unchanged.
		if (numberOfDisplayNumbers != 0) {
			DataList newListDisplayNumber = new DataList();
			for (int displayNumberIndex = 0; displayNumberIndex < numberOfDisplayNumbers; displayNumberIndex++) {
				DataMap displayNumberDataMap = listDisplayNumber.getDataMapAt(displayNumberIndex);

				Integer segmentId = displayNumberDataMap.getInteger("SEGMENT_ID");
				if (listSegmentId.contains(segmentId)) {
					newListDisplayNumber.add(displayNumberDataMap);
				}
			}
			airPricingInputDataMap.put("LIST_AIR_SEGMENT_DISPLAY_NUMBER", newListDisplayNumber);
		}
	}

	/**
	 * update displaysegment number sent to fare server
	 * @param itinerary
	 */
	public void updateAirPricingWithFirstSegmentDisplayNumber(Itinerary itinerary) {
		/**
		 * For TRM pricing we need to send the FirstSegmentDisplayNumber.
		 * It is taken from the first segment of the first element of the itinerary, -1 if there is none.
		 */
		if (s_logger.isInfoEnabled()) {
			s_logger.info("determineFirstSegmentDisplayNumber(Itinerary itinerary)");
		}
		// Only done when the global indicator pricing option is present in the input map.
		if (m_dataMapIn != null && m_dataMapIn.isThere("GLOBAL_INDICATOR_PRICING_OPTION")) {

			int firstSegmentDisplayNumber = -1;
			// We retrieve the segment display number of the first segment of the itinerary
			if (itinerary != null && itinerary.hasElement()) {
				Element firstElement = itinerary.getElement(0);
				if (firstElement != null) {
					Segment firstSegment = firstElement.getSegment(0);
					if (firstSegment != null) {
						firstSegmentDisplayNumber = firstSegment.getDisplayNumber();
					}
				}
			}
			m_dataMapIn.put("FIRST_SEGMENT_DISPLAY_NUMBER", firstSegmentDisplayNumber);
		}
	}

	/**
	 * @param airPricingInputDataMap
	 * @return
	 */
	private Map computeSegmentDisplayNumberMap(DataMap airPricingInputDataMap) {
		if (s_logger.isInfoEnabled()) {
			s_logger.info("computeSegmentDisplayNumberMap(DataMap airPricingInputDataMap)");
		}
		DataList listSegmentDisplayNumber = airPricingInputDataMap.getDataList("LIST_AIR_SEGMENT_DISPLAY_NUMBER");
		HashMap segmentMap = new HashMap();
		for (int displayNumberIndex = 0; listSegmentDisplayNumber != null && displayNumberIndex < listSegmentDisplayNumber.size(); displayNumberIndex++) {
			DataMap dmSegmentDisplayNumber = listSegmentDisplayNumber.getDataMapAt(displayNumberIndex);
			// If a SEGMENT_ID appears twice, the last display number wins.
			segmentMap.put(dmSegmentDisplayNumber.getInteger("SEGMENT_ID"), dmSegmentDisplayNumber.getInteger("AIR_SEGMENT_DISPLAY_NUMBER"));
		}
		return segmentMap;
	}

	private void computeListSegmentDisplayNumberForAirPricing(DataList listSegmentDisplayNumber, List listRequestedSegment, Itinerary itinerary, boolean doFakePricing) throws FareBaseException {
		if (s_logger.isInfoEnabled()) {
			s_logger.info("computeListSegmentDisplayNumber(FareContext fareContext, DataList listSegmentDisplayNumber, Element requestedSegment, boolean useFakeDisplayNumbers)");
		}
		int segmentDisplayNumber = 0;
		Iterator elementIterator = itinerary.elementIterator();
		while (elementIterator.hasNext()) {
			Element element = (Element) elementIterator.next();
			Element.SegmentIterator segmentIterator = element.segmentIterator();
			while (segmentIterator.hasNext()) {
				Segment flightSegment = segmentIterator.next();
				if (listRequestedSegment == null || listRequestedSegment.contains(flightSegment) || listRequestedSegment.contains(flightSegment.getId())) {

					// A fake display number of 0 is rejected only with the fake line number
					// method. With any other method the real display number is used even when
					// faking.
					if (doFakePricing && m_fakePricingMethod == FakePricingMethod.USE_FAKE_SEGMENT_LINE_NUMBER) {
						if (flightSegment.getFakeDisplayNumber() != 0) {
							segmentDisplayNumber = flightSegment.getFakeDisplayNumber();
						} else {
							throw new FareSystemException("A fake display number has to be used (international partial pricing) but it is not set in the Segment entity !");
						}

					} else {
						segmentDisplayNumber = flightSegment.getDisplayNumber();
					}

					if (segmentDisplayNumber == 0) { // undefined tag for display number = 0 !
						segmentDisplayNumber = flightSegment.getId(); // fall back to the segment id
					}

					// Entries carry only AIR_SEGMENT_DISPLAY_NUMBER, with no SEGMENT_ID, so the
					// SEGMENT_ID filters and maps in this class find no id in them.
					DataMap segmentDisplayNumberDataMap = new DataMap();
					segmentDisplayNumberDataMap.put("AIR_SEGMENT_DISPLAY_NUMBER", segmentDisplayNumber);
					listSegmentDisplayNumber.add(segmentDisplayNumberDataMap);
				}
			}
		}
	}

	/**
	 * param listRequestedSegment: if not null, only the listed segments are used, else all segments of the requested recommendation ticket
	 **/
	protected void computeListFareClassForAirPricing(List listRequestedSegment, DataList listFareClassDataList, TripList tripList, boolean useFakes, FareContext fareContext) {
		if (s_logger.isInfoEnabled()) {
			s_logger.info("computeListFareClassForAirPricing(DataList listFareClassDataList, TripList tripList)");
		}

		int displayNumber = 0;
		ArrayList fareBreakpointList = null;

		// First we look for the ticket
		Ticket ticket = tripList.getRequestedRecommendation().getPnrTicketsAt(0).getTicketAt(0);
		int numberOfTicketSegmentData = ticket.getNumberOfTicketSegmentData();
		fareBreakpointList = new ArrayList(numberOfTicketSegmentData);

		for (int i = 0; i < numberOfTicketSegmentData; i++) {
			TicketSegmentData ticketSegmentData = ticket.getTicketSegmentDataAt(i);
			Segment segment = ticketSegmentData.getSegment();

			// The requested list may hold Segment objects or their Integer ids; both are accepted.
			if (listRequestedSegment == null || listRequestedSegment.contains(segment) || listRequestedSegment.contains(segment.getId())) {
				DataMap segFareData = new DataMap();
				/** FARE_CLASS **/
				segFareData.put("FARE_CLASS", ticketSegmentData.getFareBasis());
				/** FARE_BREAK_POINT **/
				Boolean fareBreakPoint = ticketSegmentData.getFareBreakPoint();
				segFareData.put("FARE_BREAK_POINT", fareBreakPoint);
				fareBreakpointList.add(fareBreakPoint);

				if (fareContext.settings().isPSBFlow()) {
					/** SEGMENT_INDEX **/
					segFareData.put("SEGMENT_INDEX", segment.getId());
					/**
					 * LIST TRAVELLER
					 **/
					for (int k = 0; k < ticketSegmentData.getListTravellerIds().size(); k++) {
						DataMap travId = new DataMap();
						travId.put("TRAVELLER_ID", ticketSegmentData.getListTravellerIds().get(k).intValue());
						segFareData.add("LIST_TRAVELLER_ID", travId);
					}

				}
				/** FAKE : Segments are reversed in Fare command if is fake. **/
				/** LINE_NUMBER **/

				if (useFakes) {
					displayNumber = segment.getFakeDisplayNumber();
				} else {
					displayNumber = segment.getDisplayNumber();
				}

				if (displayNumber == 0) { // undefined tag for display number = 0 !
					displayNumber = segment.getId(); // fall back to the segment id
				}

				segFareData.put("AIR_SEGMENT_DISPLAY_NUMBER", displayNumber);

				if (useFakes) {
					// Inserting at the front reverses the ticket order, which is the order the
					// fare command expects for fake segments.
					listFareClassDataList.add(0, segFareData);
				} else {
					listFareClassDataList.add(segFareData);
				}
			}
		}

		// In fake mode the segments were inserted in reverse order, so the original flags would
		// sit on the wrong segments. Example: segments s1..s4 with flags [F,F,T,T] are listed as
		// s4,s3,s2,s1 and get [T,F,F,T]. A true flag again ends each component: {s4} and
		// {s3,s2,s1}.
		if (useFakes) {
			ArrayList finalFareBreakPointList = computeFareBreakPointList(fareBreakpointList, numberOfTicketSegmentData);

			// now I have to update with the new fareBreakpointList
			for (int j = 0; j < listFareClassDataList.size(); j++) {
				listFareClassDataList.getDataMapAt(j).put("FARE_BREAK_POINT", (Boolean) finalFareBreakPointList.get(j));
			}

		}

	}

	/**
	 * Compute the fare break point before the AF is sent.
	 * It depends on whether FARE_CLASS are sent in reverse order or not.
	 * 
	 * @param fareBreakpointList
	 *            list of boolean
	 * @param numberOfTicketSegmentData
	 * @return list of fare break point
	 */
	private ArrayList computeFareBreakPointList(ArrayList fareBreakpointList, int numberOfTicketSegmentData) {

		// Regroups the flags into fare components, each ending at a true flag, then emits the
		// components in reverse order while keeping the order inside each one. Example: [F,F,T,T]
		// gives components [F,F,T] and [T], and the result is [T,F,F,T]. Flags after the last true
		// flag form a final component, so the result has the same length as the input.
		ArrayList finalFareBreakPointList = new ArrayList(numberOfTicketSegmentData);
		ArrayList tempFareBreakPointListPerFareComponent = new ArrayList(numberOfTicketSegmentData);
		ArrayList tempFareComponentList = new ArrayList(numberOfTicketSegmentData);
		Boolean isFareBreakPoint;

		// construction de la liste de fareComponent
		int nbOfFareBreakpoint = fareBreakpointList.size();
		for (int i = 0; i < nbOfFareBreakpoint; i++) {
			isFareBreakPoint = ((Boolean) fareBreakpointList.get(i));
			tempFareBreakPointListPerFareComponent.add(isFareBreakPoint);
			// Unboxing here throws NullPointerException if a segment's break point flag is null.
			if (isFareBreakPoint) {
				tempFareComponentList.add(tempFareBreakPointListPerFareComponent);
				tempFareBreakPointListPerFareComponent = new ArrayList(numberOfTicketSegmentData);
			}
		}
		if (!tempFareBreakPointListPerFareComponent.isEmpty()) {
			tempFareComponentList.add(tempFareBreakPointListPerFareComponent);
		}

		int nbOfFareComponent = tempFareComponentList.size();
		ArrayList tempFareComponent;
		Boolean bool;

		for (int i = nbOfFareComponent; i > 0; i--) {
			tempFareComponent = (ArrayList) tempFareComponentList.get(i - 1);
			Iterator iter = tempFareComponent.iterator();
			while (iter.hasNext()) {
				bool = (Boolean) iter.next();
				finalFareBreakPointList.add(bool);
			}
		}

		return finalFareBreakPointList;
	}

	/**
	 * Merges the given data map into the air pricing input data map.
	 * 
	 * @param airPricingInputTravellerGroupDM
	 *            the DM to merge
	 */
	public void setAirPricingInputTravellerGroupDataMap(DataMap airPricingInputTravellerGroupDM) {
		// Keys already present in the input map are overwritten by the merged map; the input map
		// must have been set first.
		m_dataMapIn.putAll(airPricingInputTravellerGroupDM);
	}

	public FareCommandsCommon getFareCommandImplementation() {
		return m_fareCommandImplementation;
	}

	public boolean isMultipleItineraryPricingRequest() {
		return m_multipleItineraryPricingRequest;
	}

	public void setMultipleItineraryPricingRequest(boolean multipleItineraryPricingRequest) {
		this.m_multipleItineraryPricingRequest = multipleItineraryPricingRequest;
	}

	public FakePricingMethod getFakePricingMethod() {
		return m_fakePricingMethod;
	}

	public void setFakePricingMethod(FakePricingMethod fakePricingMethod) {
		this.m_fakePricingMethod = fakePricingMethod;
	}

	/**
	 * @return the m_listRequestedTravellers
	 */
	public List<Traveller> getListRequestedTravellers() {
		return this.m_listRequestedTravellers;
	}

	/**
	 * Update the datamap with AIR_SEGMENT_DISPLAY_NUMBER and SEGMENT_ID
	 * 
	 * @param tripList
	 * @return
	 */
	protected DataMap computeAirSegmentDisplayNumberForAirPricing(TripList tripList) {
		// Unlike the other builders, a display number of 0 is kept as is here, with no fallback to
		// the segment id. SEGMENT_ID is included.
		if (s_logger.isInfoEnabled()) {
			s_logger.info("computeAirSegmentDisplayNumberForAirPricing(TripList tripList)");
		}
		DataMap dmAirSegmentDisplayNumber = new DataMap();
		DataList listAirSegmentDisplayNumber = new DataList();
		dmAirSegmentDisplayNumber.put("LIST_AIR_SEGMENT_DISPLAY_NUMBER", listAirSegmentDisplayNumber);

		Itinerary itinerary = tripList.getRequestedItinerary();

		Iterator elementIterator = itinerary.elementIterator();
		while (elementIterator.hasNext()) {
			Element element = (Element) elementIterator.next();
			Element.SegmentIterator segmentIterator = element.segmentIterator();
			while (segmentIterator.hasNext()) {
				Segment segment = segmentIterator.next();
				DataMap airSegmentDisplayNumber = new DataMap();
				airSegmentDisplayNumber.put("AIR_SEGMENT_DISPLAY_NUMBER", segment.getDisplayNumber());
				airSegmentDisplayNumber.put("SEGMENT_ID", segment.getId());

				listAirSegmentDisplayNumber.add(airSegmentDisplayNumber);
			}
		}

		return dmAirSegmentDisplayNumber;
	}

	public Integer getCompanyAccountId() {
		Integer companyAccountId = null;

		// Stops at the first itinerary whose search data has traveller preferences, and reads only
		// the first preference and the first frequent flyer entry. A missing or non-numeric
		// account id throws NumberFormatException. Returns null when no itinerary has preferences.
		DataList listItinerary = m_dataMapIn.getAsDataList("LIST_ITINERARY");

		if (listItinerary != null) {
			for (int i = 0; i < listItinerary.getElementCount(); i++) {
				DataMap dm = listItinerary.getDataMapAt(i);
				if (dm != null && dm.containsKey("SEARCH_DATA")) {
					DataMap searchData = dm.getDataMap("SEARCH_DATA");
					if (searchData != null && searchData.containsKey("LIST_TRAVELLER_PREFERENCE")) {
						DataList listTravellerPreference = searchData.getAsDataList("LIST_TRAVELLER_PREFERENCE");

						DataList listPreferences = listTravellerPreference.getFirstDataMap().getAsDataList("LIST_PREFERENCES");
						DataList listFrequentFlyer = listPreferences.getFirstDataMap().getDataMap("AIR_PREFERENCES").getAsDataList("LIST_FREQUENT_FLYER");

						companyAccountId = Integer.valueOf(listFrequentFlyer.getFirstDataMap().getString("COMPANY_ACCOUNT_ID"));
						return companyAccountId;
					}
				}
			}

		}

		return companyAccountId;

	}

}
