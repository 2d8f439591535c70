/*
 * Adapts a low-fare search reply held in a DataMap to the ValuePricerResponse accessors.
 * processResponse first rewrites error lines in the reply's message list whose code means "no
 * itinerary" or "no fare" into information lines. It then hands the map to StandardResponse, wraps
 * the processed map in a FareLowFareSearchReply, and throws FunctionalException when
 * getMessagesStatus(2) returns any message. Most accessors read from that wrapped reply: the
 * guarded ones return 0 or null while it is unset, and the ticket-image-based ones turn the
 * 0-based index into a 1-based passenger or infant number before delegating. A group of accessors
 * returns fixed null, 0 or -1 values without reading the reply.
 */
package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse;
import com.dalrotia.ocg.standard.access.standard.StandardResponse;
import com.dalrotia.ocg.standard.access.standard.fare.output.valuepricer.FareLowFareSearchReply;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class ValuePricerResponseImpl extends StandardResponse implements
		ValuePricerResponse
{

	/**
	 * Codes treated as "nothing found" results: processResponse compares decoded error codes
	 * against all four, and the two hasNo... methods pass them to hasMessage. NO_FARE_FOUND3 is 0,
	 * so a line whose ErrorCode parses to zero, such as "0" or "000", is downgraded too.
	 */
	private final static int NO_ITINERARY_FOUND = 9370;
	private static final int NO_FARE_FOUND= 1914;
	private static final int NO_FARE_FOUND2= 111;
	private static final int NO_FARE_FOUND3= 0;

	/**
	 * Keys and values used to walk the reply map. The two reply names pick the message block,
	 * CAPI_Messages names its list, and each list element is a map read through Text, ErrorCode
	 * and LineType. Of the LineType values, processResponse matches only "E" and "EC" and writes
	 * only "I".
	 */
	private static final String Information_Encode_Reply = "Information_Encode_Reply";
	private static final String MessagesOnly_Reply = "MessagesOnly_Reply";
	private static final String CAPI_Messages = "CAPI_Messages";
	private static final String Text = "Text";
	private static final String ErrorCode = "ErrorCode";
	private static final String LineType = "LineType";
	private static final String LineTypeLocal = "L";
	private static final String LineTypeError = "E";
	private static final String LineTypeErrorCode = "EC";
	private static final String LineTypeInformation = "I";
	private static final String LineTypeWarning = "W";
	private static final String LineTypeSystemError = "S";
	private static final String LineTypeActionError = "A";
	private static final String LineTypeSystemAction = "Y";
	private static final String LineTypeCOMCore = "R";
	private static final String LineTypeINF = "INF";

	protected final String MESSAGE_ACTION = "MessageAction";

	protected final String FUNCTION = "Function";

	protected final String STATUS_UPDATE = "StatusUpdate";

	protected final String ID = "ID";

	protected final String SPLIT_PNR_MESSAGE = "SPLIT PNR";

	/**
	 * Built by processResponse from the processed data map. It stays null until then, and the null
	 * checks in the guarded accessors fall back to 0 or null in that case.
	 */
	protected FareLowFareSearchReply m_fareLowFareSearchReply;

	

	 /**
	  * Passes the tag and map straight to StandardResponse; this constructor adds only a debug log
	  * line.
	  */
	 public ValuePricerResponseImpl(String functionalTagName, DataMap dataMap)
     throws FunctionalException
	 {
		super(functionalTagName, dataMap);
		
		Log.debug(this,"ValuePricerResponseImpl(tag, dm, verbHandler)");
	}
	
	 /**
	  * Convert a COMCore message to NGC Message 
	  */
	 protected int decodeResponse(int iType, String strCode, String strText)
	 {
	 	// Two codes are checked as strings before parsing, so "817" gives -2 and "9389" gives -3
	 	// and never reach parseInt. Neither value equals any of the four codes, so those lines
	 	// keep their error type. A null or non-numeric strCode gives -1, which also keeps the
	 	// line's error type.
	 	if (strCode == null)
	 		return -1;
	 	if (strCode.equals("817"))
	 		return -2;
	 	if (strCode.equals("9389"))
	 		return -3;
	 	
	 	// The code is not trimmed, so " 9370" with a leading space throws NumberFormatException
	 	// and yields -1, which leaves that line's error type unchanged.
	 	try
	 	{
	 		return Integer.parseInt(strCode);
	 	}
	 	catch (NumberFormatException e)
	 	{
	 		return -1;
	 	}
	 }
	 
	 
	/**
	 * True when hasMessage, called with first argument 0, finds code 9370, the same code
	 * processResponse downgrades from error to information.
	 */
	public boolean hasNoItineraryFoundMessage()
	 {
		if (hasMessage(0, NO_ITINERARY_FOUND))
		 {
			 return true;
		 }
		 return false;
	 }

	 /**
	  * Tests the three fare codes in order and returns on the first hit. The result equals OR-ing
	  * the three hasMessage calls; the order only decides how many calls are made.
	  */
	 public boolean hasNoFareFoundMessage()
	 {
	 	
		 if (hasMessage(0, NO_FARE_FOUND))
		 {
			 return true;
		 }
		 else if(hasMessage(0, NO_FARE_FOUND2))
		 {
			 return true;
		 }
		 else if(hasMessage(0, NO_FARE_FOUND3))
		 {
			 return true;
		 }
		 return false;
	 }

	/**
	 * Order matters here. The LineType rewrite finishes before super.processResponse(dm) runs, and
	 * the wrapper is built from getDataMap() only after the superclass has processed the map. The
	 * status check comes last, so m_fareLowFareSearchReply is already set even when this method
	 * throws.
	 */
	protected void processResponse(DataMap dm) throws FunctionalException
	{
 		Log.info(this, "processResponse");
 		
 		// Downgrade "no itinerary / no fare found" errors to information lines
 		DataMap messagesOnly_Reply = dm.getDataMap(MessagesOnly_Reply);
 		
 		// The MessagesOnly_Reply block wins; Information_Encode_Reply is read only when the first
 		// is absent. When both are absent the rewrite is skipped and processing goes on unchanged.
 		if (messagesOnly_Reply == null) 
 		{
 			messagesOnly_Reply = dm.getDataMap(Information_Encode_Reply);
 		}
 	
 		if (messagesOnly_Reply != null)
 		{
 			DataList dlMessage = messagesOnly_Reply.getAsDataList(CAPI_Messages);
 			if (dlMessage != null)
 			{
 				int nbElement = dlMessage.getElementCount();
 				// Each element is examined on its own. For a list of three lines where only the
 				// second has type "E" and code 1914, only that second line changes.
 				for (int loop=0; loop < nbElement; loop++)
 				{
 					String errorType = dlMessage.getDataMapAt(loop).getString(LineType);
 					String errorCode = dlMessage.getDataMapAt(loop).getString(ErrorCode);
 					String errorText = dlMessage.getDataMapAt(loop).getString(Text);
 					
 					// A null LineType skips the element. "E", "e", "EC" and "Ec" all qualify
 					// because the comparison ignores case; every other type, such as "W", "S" or
 					// "A", is left as it is.
 					if (errorType != null && (errorType.equalsIgnoreCase(LineTypeError) || errorType.equalsIgnoreCase(LineTypeErrorCode)))
 					{
 						// Response Code mapping
 						int code = decodeResponse (2, errorCode, errorText);
 						
 						// Example: type "E" with ErrorCode "111" decodes to 111 and matches
 						// NO_FARE_FOUND2. With ErrorCode "817", decodeResponse returns -2, no
 						// constant matches, and the line stays an error.
 						if (code == NO_ITINERARY_FOUND || code == NO_FARE_FOUND || code == NO_FARE_FOUND2 || code == NO_FARE_FOUND3)
 						{
 							// Only the LineType entry of that element is replaced with "I"; Text
 							// and ErrorCode are kept, so the message text and code remain readable
 							// afterwards.
 							dlMessage.getDataMapAt(loop).put(LineType, LineTypeInformation);
 						}
 					}
 				}
 			}
 		}
 		
 		// The superclass receives the same dm whose message lines were just rewritten in the loop
 		// above.
 		super.processResponse(dm);
 		DataMap ValuePricerResponse = getDataMap();
	
		// Built from getDataMap(), the map held after superclass processing, not from the dm
		// argument.
		m_fareLowFareSearchReply = FareLowFareSearchReply.newFareLowFareSearchReply(ValuePricerResponse);
	
		// Any message returned by getMessagesStatus(2) makes the whole response fail. An empty
		// array lets processing end normally with the reply in place.
		Message[] messagesStatus = getMessagesStatus(2);
		int numberOfMessages = messagesStatus.length;
		
		if (numberOfMessages > 0)
		{		
			throw new FunctionalException(this);
		}
	}

	/**
	 * Returns 0 before processResponse has set the reply, so a caller looping from 0 up to this
	 * count does no iterations in that case.
	 */
	public int getNumberOfRecommendations()
	{
		int numberOfRecommandations = 0;
		if (m_fareLowFareSearchReply != null)
		{
			numberOfRecommandations = m_fareLowFareSearchReply
					.getNumberOfRecommandations();
		}
		return numberOfRecommandations;
	}

	/**
	 * Indices pass through unchanged. The 0 default applies only when no reply exists; any range
	 * handling for the index is up to FareLowFareSearchReply.
	 */
	public int getNumberOfRecommendedSegments(int recommendationIndex)
	{
		int numberOfRecommendedSegments = 0;
		if (m_fareLowFareSearchReply != null)
		{
			numberOfRecommendedSegments = m_fareLowFareSearchReply
					.getNumberOfRecommendedSegments(recommendationIndex);
		}
		return numberOfRecommendedSegments;
	}

	/**
	 * Third level of the recommendation, recommended segment and flight segment hierarchy; the
	 * per-flight accessors below take the same three indices in that order.
	 */
	public int getNumberOfFlightSegments(int recommendationIndex,
			int recommendedSegmentIndex)
	{
		int numberOfFlightSegments = 0;
		if (m_fareLowFareSearchReply != null)
		{
			numberOfFlightSegments = m_fareLowFareSearchReply
					.getNumberOfFlightSegments(recommendationIndex,
							recommendedSegmentIndex);
		}
		return numberOfFlightSegments;
	}

	public int getNumberOfPassengers()
	{
		// 0 without a reply; infants are counted separately by getNumberOfInfants.
		int numberOfPassengers = 0;
		if (m_fareLowFareSearchReply != null)
		{
			numberOfPassengers = m_fareLowFareSearchReply
					.getNumberOfPassengers();
		}
		return numberOfPassengers;
	}

	public int getNumberOfInfants()
	{
		int numberOfInfants = 0;
		if (m_fareLowFareSearchReply != null)
		{
			numberOfInfants = m_fareLowFareSearchReply.getNumberOfInfants();
		}
		return numberOfInfants;
	}

	/**
	 * Returns null, not an empty string, when there is no reply.
	 */
	public String getCurrencyCode()
	{
		String currencyCode = null;
		if (m_fareLowFareSearchReply != null)
		{
			currencyCode = m_fareLowFareSearchReply.getCurrencyCode();
		}
		return currencyCode;
	}

	public String getAirline(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		String airline = null;
		if (m_fareLowFareSearchReply != null)
		{
			airline = m_fareLowFareSearchReply.getAirline(recommendationIndex,
					recommendedSegmentIndex, flightSegmentIndex);
		}
		return airline;
	}

	public String getJointAirline(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		String jointAirline = null;
		if (m_fareLowFareSearchReply != null)
		{
			jointAirline = m_fareLowFareSearchReply.getJointAirline(
					recommendationIndex, recommendedSegmentIndex,
					flightSegmentIndex);
		}
		return jointAirline;
	}

	/**
	 * Fixed null regardless of the indices and of whether a reply exists.
	 */
	public String getJointAirlineFreeText(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		return null;
	}

	public String getFlightNumber(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		String flightNumber = null;
		if (m_fareLowFareSearchReply != null)
		{
			flightNumber = m_fareLowFareSearchReply.getFlightNumber(
					recommendationIndex, recommendedSegmentIndex,
					flightSegmentIndex);
		}
		return flightNumber;
	}

	public String getAircraftType(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		String aircraftType = null;
		if (m_fareLowFareSearchReply != null)
		{
			aircraftType = m_fareLowFareSearchReply.getAircraftType(
					recommendationIndex, recommendedSegmentIndex,
					flightSegmentIndex);
		}
		return aircraftType;
	}

	public int getNumberOfIntermediateStops(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		int numberOfIntermediateStops = 0;
		if (m_fareLowFareSearchReply != null)
		{
			numberOfIntermediateStops = m_fareLowFareSearchReply
					.getNumberOfIntermediateStops(recommendationIndex,
							recommendedSegmentIndex, flightSegmentIndex);
		}
		return numberOfIntermediateStops;
	}

	public int getNumberOfChangeOfGaugeSegments(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		int numberOfChangeOfGaugeSegments = 0;

		if (m_fareLowFareSearchReply != null)
		{
			// The reported count is whatever getChangeOfGaugeIndicator returns for that flight
			// segment, or 0 when there is no reply.
			numberOfChangeOfGaugeSegments = m_fareLowFareSearchReply
					.getChangeOfGaugeIndicator(recommendationIndex,
							recommendedSegmentIndex, flightSegmentIndex);
		}

		return numberOfChangeOfGaugeSegments;
	}

	public String getDepartureTerminal(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		String departureTerminal = null;
		if (m_fareLowFareSearchReply != null)
		{
			departureTerminal = m_fareLowFareSearchReply.getDepartureTerminal(
					recommendationIndex, recommendedSegmentIndex,
					flightSegmentIndex);
		}
		return departureTerminal;
	}

	public String getArrivalTerminal(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		String arrivalTerminal = null;
		if (m_fareLowFareSearchReply != null)
		{
			arrivalTerminal = m_fareLowFareSearchReply.getArrivalTerminal(
					recommendationIndex, recommendedSegmentIndex,
					flightSegmentIndex);
		}
		return arrivalTerminal;
	}

	public String getLastSeatAvailable(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		String lastSeatAvailable = null;
		if (m_fareLowFareSearchReply != null)
		{
			lastSeatAvailable = m_fareLowFareSearchReply.getLastSeatAvailable(
					recommendationIndex, recommendedSegmentIndex,
					flightSegmentIndex);
		}
		return lastSeatAvailable;
	}

	public String getLevelOfAccess(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		String levelOfAccess = null;
		if (m_fareLowFareSearchReply != null)
		{
			levelOfAccess = m_fareLowFareSearchReply.getLevelOfAccess(
					recommendationIndex, recommendedSegmentIndex,
					flightSegmentIndex);
		}
		return levelOfAccess;
	}

	public String getElapsedFlyingTime(int recommendationIndex,
			int recommendedSegmentIndex)
	{
		String elapsedFlyingTime = null;
		if (m_fareLowFareSearchReply != null)
		{
			elapsedFlyingTime = m_fareLowFareSearchReply.getElapsedFlyingTime(
					recommendationIndex, recommendedSegmentIndex);
		}
		return elapsedFlyingTime;
	}

	/**
	 * Helper for isSplitPnr. It returns null when there is no reply or when the reply gives no
	 * warning for that recommendation.
	 */
	protected String getWarningMessage(int recommendationIndex)
	{
		String warningMessage = null;
		if (m_fareLowFareSearchReply != null)
		{
			warningMessage = m_fareLowFareSearchReply
					.getWarningMessage(recommendationIndex);
		}
		return warningMessage;
	}

	public boolean isSplitPnr(int recommendationIndex)
	{
		String warningMessage = getWarningMessage(recommendationIndex);
		boolean isSplitPNR = false;
		// Case-sensitive substring search for "SPLIT PNR". A warning "FARE REQUIRES SPLIT PNR"
		// gives true, "split pnr" gives false, and a null warning gives false.
		if (warningMessage != null
				&& warningMessage.indexOf(SPLIT_PNR_MESSAGE) != -1)
		{
			isSplitPNR = true;
		}

		return isSplitPNR;
	}

	public String getDepartureAirport(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		String departureAirport = null;
		if (m_fareLowFareSearchReply != null)
		{
			departureAirport = m_fareLowFareSearchReply.getDepartureAirport(
					recommendationIndex, recommendedSegmentIndex,
					flightSegmentIndex);
		}
		return departureAirport;
	}

	public String getArrivalAirport(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		String arrivalAirport = null;
		if (m_fareLowFareSearchReply != null)
		{
			arrivalAirport = m_fareLowFareSearchReply.getArrivalAirport(
					recommendationIndex, recommendedSegmentIndex,
					flightSegmentIndex);
		}
		return arrivalAirport;
	}

	public String getDepartureDate(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		String departureDate = null;
		if (m_fareLowFareSearchReply != null)
		{
			departureDate = m_fareLowFareSearchReply.getDepartureDate(
					recommendationIndex, recommendedSegmentIndex,
					flightSegmentIndex);
		}
		return departureDate;
	}

	public String getArrivalDate(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		String arrivalDate = null;
		if (m_fareLowFareSearchReply != null)
		{
			arrivalDate = m_fareLowFareSearchReply.getArrivalDate(
					recommendationIndex, recommendedSegmentIndex,
					flightSegmentIndex);
		}
		return arrivalDate;
	}

	public String getDepartureTime(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		String departureTime = null;
		if (m_fareLowFareSearchReply != null)
		{
			departureTime = m_fareLowFareSearchReply.getDepartureTime(
					recommendationIndex, recommendedSegmentIndex,
					flightSegmentIndex);
		}
		return departureTime;
	}

	public String getArrivalTime(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		String arrivalTime = null;
		if (m_fareLowFareSearchReply != null)
		{
			arrivalTime = m_fareLowFareSearchReply.getArrivalTime(
					recommendationIndex, recommendedSegmentIndex,
					flightSegmentIndex);
		}
		return arrivalTime;
	}


	/**
	 * The fourth index selects one of the code share indicators that
	 * getNumberOfCodeShareIndicators counts for the same flight segment.
	 */
	public String getCodeShareAndElectronicTicket(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex,
			int codeShareIndicatorIndex)
	{
		String codeShareAndElectronicTicket = null;
		if (m_fareLowFareSearchReply != null)
		{
			codeShareAndElectronicTicket = m_fareLowFareSearchReply
					.getCodeShareAndElectronicTicket(recommendationIndex,
							recommendedSegmentIndex, flightSegmentIndex,
							codeShareIndicatorIndex);
		}
		return codeShareAndElectronicTicket;
	}

	public int getNumberOfCodeShareIndicators(int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		int numberOfCodeShareIndicators = 0;
		if (m_fareLowFareSearchReply != null)
		{
			numberOfCodeShareIndicators = m_fareLowFareSearchReply
					.getNumberOfCodeShareIndicators(recommendationIndex,
							recommendedSegmentIndex, flightSegmentIndex);
		}
		return numberOfCodeShareIndicators;
	}

	public Double getPassengerTotalFareAmount(int recommendationIndex,
			int ticketImageIndex)
	{
		// Ticket image index 0 is sent as passenger number 1, index 1 as 2, and so on, matching
		// the 1-based numbering the reply expects.
		int passengerNumber = ticketImageIndex + 1;
		return m_fareLowFareSearchReply.getPassengerTotalFareAmount(
				recommendationIndex, passengerNumber);
	}

	public String getPassengerCorporateCode(int recommendationIndex,
			int ticketImageIndex)
	{
		// Fixed null; no corporate code is read from the reply.
		return null;
	}

	public Double getInfantTotalFareAmount(int recommendationIndex,
			int ticketImageIndex)
	{
		// Same 1-based shift for infants: ticketImageIndex 2 becomes infant number 3.
		int infantNumber = ticketImageIndex + 1;
		return m_fareLowFareSearchReply.getInfantTotalFareAmount(
				recommendationIndex, infantNumber);
	}

	public Double getPassengerTaxAmount(int recommendationIndex,
			int ticketImageIndex)
	{
		int passengerNumber = ticketImageIndex + 1;
		return m_fareLowFareSearchReply.getPassengerTaxAmount(
				recommendationIndex, passengerNumber);
	}

	public Double getInfantTaxAmount(int recommendationIndex,
			int ticketImageIndex)
	{
		int infantNumber = ticketImageIndex + 1;
		return m_fareLowFareSearchReply.getInfantTaxAmount(
				recommendationIndex, infantNumber);
	}

	/**
	 * Argument order differs from the fare amount methods: the ticket image index comes first
	 * here, and the converted passenger number is also passed first to getPassengerBookingCode.
	 */
	public String getPassengerClassOfService(int ticketImageIndex,
			int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex)
	{
		String classOfService = null;
		if (m_fareLowFareSearchReply != null)
		{
			int passengerNumber = ticketImageIndex + 1;
			classOfService = m_fareLowFareSearchReply
					.getPassengerBookingCode(passengerNumber,
							recommendationIndex, recommendedSegmentIndex,
							flightSegmentIndex);
		}
		return classOfService;
	}

	public String getInfantClassOfService(int ticketImageIndex,
			int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex)
	{
		String classOfService = null;
		if (m_fareLowFareSearchReply != null)
		{
			int infantNumber = ticketImageIndex + 1;
			classOfService = m_fareLowFareSearchReply
					.getInfantBookingCode(infantNumber, recommendationIndex,
							recommendedSegmentIndex, flightSegmentIndex);
		}
		return classOfService;
	}

	public String getPassengerType(int ticketImageIndex,
			int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex)
	{
		String passengerType = null;
		if (m_fareLowFareSearchReply != null)
		{
			int passengerNumber = ticketImageIndex + 1;
			passengerType = m_fareLowFareSearchReply
					.getPassengerType(passengerNumber, recommendationIndex,
							recommendedSegmentIndex, flightSegmentIndex);
		}
		return passengerType;
	}

	/**
	 * Takes the same arguments as getPassengerType and differs only in which reply method supplies
	 * the value.
	 */
	public String getApiPassengerType(int ticketImageIndex,
			int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex)
	{
		String passengerType = null;
		if (m_fareLowFareSearchReply != null)
		{
			int passengerNumber = ticketImageIndex + 1;
			passengerType = m_fareLowFareSearchReply
					.getApiPassengerType(passengerNumber, recommendationIndex,
							recommendedSegmentIndex, flightSegmentIndex);
		}
		return passengerType;
	}
	
	public String getInfantType(int ticketImageIndex,
			int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex)
	{
		String infantType = null;
		if (m_fareLowFareSearchReply != null)
		{
			int infantNumber = ticketImageIndex + 1;
			infantType = m_fareLowFareSearchReply.getInfantType(infantNumber,recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
		}
		return infantType;
	}

	/**
	 * Indexed by passenger and recommendation only, so one fare type covers every segment of that
	 * recommendation for that passenger.
	 */
	public String getPassengerFareType(int ticketImageIndex,
			int recommendationIndex)
	{
		String fareType = null;
		if (m_fareLowFareSearchReply != null)
		{
			int passengerNumber = ticketImageIndex + 1;
			fareType = m_fareLowFareSearchReply.getPassengerFareType(
					passengerNumber, recommendationIndex);
		}
		return fareType;
	}

	public String getInfantFareType(int ticketImageIndex,
			int recommendationIndex)
	{
		String fareType = null;
		if (m_fareLowFareSearchReply != null)
		{
			// Ticket image index 0 is sent as 1, as in the other infant accessors.
			int passengerNumber = ticketImageIndex + 1;
			fareType = m_fareLowFareSearchReply.getInfantFareType(
					passengerNumber, recommendationIndex);
		}
		return fareType;
	}

	public String getPassengerFareBasis(int ticketImageIndex,
			int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex)
	{
		String fareBasis = null;
		if (m_fareLowFareSearchReply != null)
		{
			int passengerNumber = ticketImageIndex + 1;
			fareBasis = m_fareLowFareSearchReply
					.getPassengerFareBasis(passengerNumber,
							recommendationIndex, recommendedSegmentIndex,
							flightSegmentIndex);
		}
		return fareBasis;
	}

	/**
	 * Fixed null; no baggage allowance is read from the reply.
	 */
	public String getPassengerBaggageAllowance(int ticketImageIndex,
			int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex)
	{
		return null;
	}

	public String getInfantFareBasis(int ticketImageIndex,
			int recommendationIndex, int recommendedSegmentIndex,
			int flightSegmentIndex)
	{
		String fareBasis = null;
		if (m_fareLowFareSearchReply != null)
		{
			int infantNumber = ticketImageIndex + 1;
			fareBasis = m_fareLowFareSearchReply.getInfantFareBasis(
					infantNumber, recommendationIndex, recommendedSegmentIndex,
					flightSegmentIndex);
		}
		return fareBasis;
	}

	/**
	 * 0 when there is no reply; otherwise the reply's digit count for amounts.
	 */
	public int getNumberOfDigitsInAmounts()
	{
		int numberOfDigitsInAmounts = 0;
		if (m_fareLowFareSearchReply != null)
		{
			numberOfDigitsInAmounts = m_fareLowFareSearchReply
					.getNumberOfDigitInAmount();
		}
		return numberOfDigitsInAmounts;
	}

	public String getLastTicketDate(int recommendationIndex,
			int ticketImageIndex)
	{
		String lastTicketingDate = null;

		if (m_fareLowFareSearchReply != null)
		{
			// The date is looked up by recommendation index alone, so every ticket image of one
			// recommendation gets the same value.
			lastTicketingDate = m_fareLowFareSearchReply
					.getLastTicketDate(recommendationIndex);
		}
		return lastTicketingDate;
	}

	public int getNumberOfFareInfo(int ticketImageIndex,
			int recommendationIndex)
	{
		// Fixed 0, so a caller looping over fare info entries does no iterations, and the fare
		// info getters below, which return null, are never reached that way.
		return 0;
	}

	public String getFareInfoFareBasis(int ticketImageIndex,
			int recommendationIndex, int fareInfoIndex)
	{
		return null;
	}

	public int getNumberOfFareInfoRelatedSegment(int ticketImageIndex,
			int recommendationIndex, int fareInfoIndex)
	{
		// Returns -1 rather than the 0 of getNumberOfFareInfo; a loop bounded by this value still
		// runs zero times.
		return -1;
	}
	
	public String getFareInfoSegmentIdRef(int ticketImageIndex,
			int recommendationIndex, int fareInfoIndex, int relatedSegmentIndex)
	{
		return null;
	}
	
	public String getFareInfoAirline(int ticketImageIndex,
			int recommendationIndex, int fareInfoIndex)
	{
		return null;
	}

	public String getFareInfoDepartureDate(int ticketImageIndex,
			int recommendationIndex, int fareInfoIndex)
	{
		return null;
	}

	public String getFareInfoDepartureCode(int ticketImageIndex,
			int recommendationIndex, int fareInfoIndex)
	{
		return null;
	}

	public String getFareInfoArrivalCode(int ticketImageIndex,
			int recommendationIndex, int fareInfoIndex)
	{
		return null;
	}

	public Boolean isFareInfoFlightSegmentLastRelatedSegment(
			int ticketImageIndex, int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex)
	{
		// Returns a null Boolean, not false; unboxing the result to boolean throws
		// NullPointerException.
		return null;
	}

	public String getPassengerPrivateFaresOffice(int ticketImageIndex, int recommendationIndex) 
	{
		// Fixed null, like the other fare info accessors.
		return null;
	}
	
	public int getNumberOBFees (int recommendationIndex,
			int ticketImageIndex)
	{
		// Fixed 0 fees; the OB fee getters that follow return null for any index.
		return 0;
	}
	
	public String getOBFeeCode (int recommendationIndex,
			int ticketImageIndex, int obFeeIndex)
	{
		return null;
	}
	
	public String getOBFeeCurrency (int recommendationIndex,
			int ticketImageIndex, int obFeeIndex)
	{
		return null;
	}
	
	public String getOBFeeCommercialName (int recommendationIndex,
			int ticketImageIndex, int obFeeIndex)
	{
		return null;
	}
	
	public String getOBFeeValue(int recommendationIndex,
			int ticketImageIndex, int obFeeIndex)
	{
		return null;
	}
	
	public String getOBFeeBinRange(int recommendationIndex,
			int ticketImageIndex, int obFeeIndex)
	{
		return null;
	}
	
	public String getMaximumOBFee(int recommendationIndex,
			int ticketImageIndex)
	{
		// Fixed null, like the other OB fee accessors.
		return null;
	}


}
