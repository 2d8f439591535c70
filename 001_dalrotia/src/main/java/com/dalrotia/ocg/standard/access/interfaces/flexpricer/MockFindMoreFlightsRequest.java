/*
 * Supplies a fixed five-segment itinerary through the getters of FareDrivenRequest and
 * RequestedSegmentFlightInfoPNRElement, so code that consumes those interfaces can run without
 * building a real request. The constructor fills every data array once, and no other method writes
 * a field, so each getter returns the same value on every call. Segment-level getters index
 * one-dimensional arrays by segment. Flight-info getters index [segment][flight info], and leg or
 * terminal/equipment getters add a third detail index. The counts in m_nbFlightInfoPNR and
 * m_nbTerminalEqDetails tell a caller how far it may index the data arrays. Nearly all remaining
 * interface methods ignore their arguments and return a constant null, zero or false.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest;

import java.util.List;
import java.util.Set;

/**
 * This class mocks a pricing request to serve as example.
 *
 */
public class MockFindMoreFlightsRequest 
	implements FareDrivenRequest, RequestedSegmentFlightInfoPNRElement {
    /**
     * The version UID. 
     */
    private static final long serialVersionUID = -3964238112368858568L;

    /**
     * Sizes only the one-dimensional per-segment arrays and the first dimension of
     * m_nbTerminalEqDetails. The flight-info arrays are allocated with a literal 5, and
     * getNumberOfRequestedSegments returns a literal 5. Changing the segment count therefore means
     * updating all three places together, or a segment index valid for one array will throw
     * ArrayIndexOutOfBoundsException on another.
     */
    public static final int NB_SEGMENTS = 5;
    
    // Flight info
    private String[][] m_departureDate;
    /**
     * The flight-info arrays starting with m_departureDate are indexed [segment][flight info] and
     * allocated 5 by 2. Any cell the constructor leaves unset stays null, and the matching getter
     * returns that null as is.
     */
    private String[][] m_departureTime;
    private String[][] m_arrivalDate;
    private String[][] m_arrivalTime;
    /**
     * Never assigned by the constructor, so every cell is null, which
     * getRequestedSegmentDateVariation turns into 0.
     */
    private String[][] m_dateVariation;
    private String[][] m_airportOfOrigin;
    private String[][] m_airportOfDestination;
    private String[][] m_marketingCompany;
    private String[][] m_flightNumber;
    private String[][] m_operationalSuffix;
    private String[][] m_flightIndicator;
    // -> Leg Detail
    private String[][][] m_aircraftType;
    /**
     * The leg-detail arrays add a third index for the terminal/equipment detail position and are
     * allocated 5 by 2 by 2. For one flight info, the equipment and terminals sit at detail 0 and
     * the elapsed flight time at detail 1.
     */
    private String[][][] m_elapsedFlightTime;
    private String[][][] m_terminalOfOrigin;
    private String[][][] m_terminalOfDestination;
    /**
     * Only cell [2][1][0] is filled. hasRequestedSegmentMileageTimeDetails tests this array, so it
     * answers true for that cell alone.
     */
    private String[][][] m_elapsedGroundTime;
    // -> Codeshare Info
    private String[][] m_transportStageQualifier;
    /**
     * Read back unchanged by the two Codeshare getters. Every flight info the constructor fills
     * sets both arrays, and each flight info holds one qualifier and one designator.
     */
    private String[][] m_airlineDesignator;
    // -> Technical Stop Info
    private String[][] m_stopOriginQualifier;
    /**
     * None of the technical-stop arrays is assigned by the constructor. Each technical-stop getter
     * therefore returns null, and hasRequestedSegmentIncidentalStopInfo, which tests
     * m_stopOriginQualifier, returns false for every valid index.
     */
    private String[][] m_stopOriginDate;
    private String[][] m_stopOriginTime;
    private String[][] m_cityOfStop;
    private String[][] m_stopDestinationQualifier;
    private String[][] m_stopDestinationDate;
    private String[][] m_stopDestinationTime;
    private String[][] m_stopSecondAircraftType;
    // Number of flight infos per segment and of terminal/equipment details per flight info
    private int[] m_nbFlightInfoPNR;
    /**
     * These counts bound the data arrays. m_nbFlightInfoPNR[s] says how many flight-info columns
     * of segment s are filled. m_nbTerminalEqDetails[s][f] says how many detail positions of that
     * flight info a caller is told to read. Cells left unset keep the int default of 0.
     */
    private int[][] m_nbTerminalEqDetails;
    
    // Time details
    private String[] m_timeDetailDate;
    /**
     * These segment-level values are filled for all five segments. Each departure code equals the
     * previous segment's arrival code, so the segments form a chain.
     */
    private String[] m_departureLocationCode; 
    private String[] m_arrivalLocationCode;
    
    /**
     * Constructor.
     */
    public MockFindMoreFlightsRequest() {
        // Every flight-info array gets exactly two flight-info columns per segment. Segment 2 is
        // the only one that uses its second column.
        m_departureDate         = new String[5][2];
        m_departureTime         = new String[5][2];
        m_arrivalDate           = new String[5][2];
        m_arrivalTime           = new String[5][2];
        m_dateVariation         = new String[5][2];
        m_airportOfOrigin       = new String[5][2];
        m_airportOfDestination  = new String[5][2];
        m_marketingCompany      = new String[5][2];
        m_flightNumber          = new String[5][2];
        m_operationalSuffix     = new String[5][2];
        // The three-dimensional arrays give each flight info two detail slots. That matches the
        // largest count stored in m_nbTerminalEqDetails, which is 2.
        m_aircraftType          = new String[5][2][2];
        m_flightIndicator       = new String[5][2];
        m_elapsedFlightTime     = new String[5][2][2];
        m_terminalOfOrigin      = new String[5][2][2];
        m_terminalOfDestination = new String[5][2][2];
        m_elapsedGroundTime     = new String[5][2][2];
        m_transportStageQualifier = new String[5][2];
        m_airlineDesignator       = new String[5][2];
        m_stopOriginQualifier     = new String[5][2];
        m_stopOriginDate          = new String[5][2];
        m_stopOriginTime          = new String[5][2];
        m_cityOfStop              = new String[5][2];
        m_stopDestinationQualifier = new String[5][2];
        m_stopDestinationDate      = new String[5][2];
        m_stopDestinationTime      = new String[5][2];
        m_stopSecondAircraftType   = new String[5][2];

        // These arrays depend on NB_SEGMENTS, unlike the literal-5 allocations above.
        // m_nbTerminalEqDetails allows two flight infos per segment, matching the second dimension
        // of the flight-info arrays.
        m_nbFlightInfoPNR       = new int[NB_SEGMENTS];
        m_nbTerminalEqDetails   = new int[NB_SEGMENTS][2];
        m_timeDetailDate        = new String[NB_SEGMENTS];
        m_departureLocationCode = new String[NB_SEGMENTS];
        m_arrivalLocationCode   = new String[NB_SEGMENTS];

        // The last segment arrives back at the first segment's departure code "SIN". That makes
        // the itinerary a closed loop of five hops, each departing where the previous one arrived.
        m_departureLocationCode[0] = "SIN";
        m_arrivalLocationCode[0]   = "PER";
        // Segment dates are six-character strings, whereas the flight-info dates below are eight
        // characters. Each is returned unchanged, by getRequestedSegmentDate and
        // getRequestedSegmentDepartureDate/ArrivalDate respectively, so neither format is
        // converted into the other.
        m_timeDetailDate[0]        = "120610";
        
        m_departureLocationCode[1] = "PER";
        m_arrivalLocationCode[1]   = "AYQ";
        m_timeDetailDate[1]        = "170610";
        
        m_departureLocationCode[2] = "AYQ";
        m_arrivalLocationCode[2]   = "CNS"; 
        m_timeDetailDate[2]        = "220610";
        
        m_departureLocationCode[3] = "CNS";
        m_arrivalLocationCode[3]   = "DRW"; 
        m_timeDetailDate[3]        = "270610";
        
        m_departureLocationCode[4] = "DRW";
        m_arrivalLocationCode[4]   = "SIN"; 
        m_timeDetailDate[4]        = "030710";

    	// Segment 2 gets two flight infos and every other segment gets one. Only row 2 of the
    	// flight-info arrays has its second column filled, and only m_nbTerminalEqDetails[2][1] is
    	// set among the second-column counts.
    	m_nbFlightInfoPNR[0] = 1;
    	m_nbFlightInfoPNR[1] = 1;
    	m_nbFlightInfoPNR[2] = 2;
    	m_nbFlightInfoPNR[3] = 1;
    	m_nbFlightInfoPNR[4] = 1;

    	// This block fills segment 0's single flight info, whose origin and destination match the
    	// segment's own departure and arrival codes. Its detail count of 2 covers equipment and
    	// both terminals at detail 0 and the elapsed flight time at detail 1.
    	m_departureDate[0][0] 		    = "20100612";
    	m_departureTime[0][0] 		    = "0905";
    	m_arrivalDate[0][0] 		    = "20100612";
    	m_arrivalTime[0][0] 		    = "1410";
    	m_airportOfOrigin[0][0] 	    = "SIN";
    	m_airportOfDestination[0][0]    = "PER";
    	m_marketingCompany[0][0] 	    = "QF";
    	m_flightNumber[0][0] 		    = "72";
    	m_nbTerminalEqDetails[0][0]     = 2;
    	m_aircraftType[0][0][0]   		= "333";
    	m_terminalOfOrigin[0][0][0]     = "1";
    	m_terminalOfDestination[0][0][0]= "1";
    	// The duration goes to detail index 1 while the aircraft type went to index 0. A caller
    	// looping over the two counted details sees a null duration at 0 and a null equipment at
    	// 1.
    	m_elapsedFlightTime[0][0][1]    = "305";
    	m_transportStageQualifier[0][0] = "O";
    	m_airlineDesignator[0][0] 	    = "QF";

    	// Segment 1 sets only the origin terminal. For (1,0,0),
    	// hasRequestedSegmentDepartureStationInfo is true and
    	// hasRequestedSegmentArrivalStationInfo is false.
    	m_departureDate[1][0] 		    = "20100617";
    	m_departureTime[1][0] 		    = "1005";
    	m_arrivalDate[1][0] 		    = "20100617";
    	m_arrivalTime[1][0] 		    = "1350";
    	m_airportOfOrigin[1][0] 	    = "PER";
    	m_airportOfDestination[1][0]    = "AYQ";
    	m_marketingCompany[1][0] 	    = "QF";
    	m_flightNumber[1][0] 		    = "1922";
    	m_nbTerminalEqDetails[1][0]     = 2;
    	m_aircraftType[1][0][0]   		= "717";
    	m_terminalOfOrigin[1][0][0]     = "2";
    	m_elapsedFlightTime[1][0][1]    = "135";
    	m_transportStageQualifier[1][0] = "O";
    	m_airlineDesignator[1][0] 	    = "QF";

    	// Segment 2, whose segment-level route is "AYQ" to "CNS", is split into two flight infos:
    	// "AYQ" to "SYD" here, then "SYD" to "CNS" below. The first origin matches the segment
    	// departure and the second destination matches the segment arrival.
    	m_departureDate[2][0] 		    = "20100622";
    	m_departureTime[2][0] 		    = "1325";
    	m_arrivalDate[2][0] 		    = "20100622";
    	m_arrivalTime[2][0] 		    = "1645";
    	m_airportOfOrigin[2][0] 	    = "AYQ";
    	m_airportOfDestination[2][0]    = "SYD";
    	m_marketingCompany[2][0] 	    = "QF";
    	m_flightNumber[2][0] 		    = "729";
    	m_nbTerminalEqDetails[2][0]     = 2;
    	m_aircraftType[2][0][0]   		= "73H";
    	// Only the destination terminal is set for this flight info, so station info for (2,0,0)
    	// reports arrival but not departure.
    	m_terminalOfDestination[2][0][0]= "3";
    	m_elapsedFlightTime[2][0][1]    = "530";
    	m_transportStageQualifier[2][0] = "O";
    	m_airlineDesignator[2][0] 	    = "QF";

    	// This is the second flight info of segment 2, stored in column 1. It is the only column-1
    	// entry in the constructor, which is why m_nbFlightInfoPNR[2] is 2.
    	m_departureDate[2][1] 		    = "20100622";
    	m_departureTime[2][1] 		    = "1935";
    	m_arrivalDate[2][1] 		    = "20100622";
    	m_arrivalTime[2][1] 		    = "2245";
    	m_airportOfOrigin[2][1] 	    = "SYD";
    	m_airportOfDestination[2][1]    = "CNS";
    	m_marketingCompany[2][1] 	    = "QF";
    	m_flightNumber[2][1] 		    = "932";
    	// This count is 1, so only detail 0 is counted. That slot carries equipment, both
    	// terminals and the only elapsed ground time set anywhere. No elapsed flight time is set
    	// for this flight info.
    	m_nbTerminalEqDetails[2][1]     = 1;
    	m_aircraftType[2][1][0]   		= "734";
    	m_terminalOfOrigin[2][1][0]     = "3";
    	m_terminalOfDestination[2][1][0]= "D";
    	// This is the single non-null cell of m_elapsedGroundTime.
    	// getRequestedSegmentElapsedGroundTime(2, 1, 0) returns it, and
    	// hasRequestedSegmentMileageTimeDetails(2, 1, 0) is true only here.
    	m_elapsedGroundTime[2][1][0]    = "170";
    	m_transportStageQualifier[2][1] = "O";
    	m_airlineDesignator[2][1] 	    = "QF";

    	// Segment 3 follows the segment 0 pattern: one flight info, equipment and origin terminal
    	// at detail 0, elapsed flight time at detail 1, and a count of 2.
    	m_departureDate[3][0] 	 	    = "20100627";
    	m_departureTime[3][0] 		    = "1245";
    	m_arrivalDate[3][0] 		    = "20100627";
    	m_arrivalTime[3][0] 		    = "1450";
    	m_airportOfOrigin[3][0] 	    = "CNS";
    	m_airportOfDestination[3][0]    = "DRW";
    	m_marketingCompany[3][0] 	    = "JQ";
    	m_flightNumber[3][0] 		    = "57";
    	m_nbTerminalEqDetails[3][0]     = 2;
    	m_aircraftType[3][0][0]   		= "321";
    	m_terminalOfOrigin[3][0][0]     = "I";
    	m_elapsedFlightTime[3][0][1]    = "155";
    	m_transportStageQualifier[3][0] = "O";
    	m_airlineDesignator[3][0] 	    = "JQ";
    	
    	// Segment 4 sets only the destination terminal among the terminals. m_marketingCompany and
    	// m_airlineDesignator are separate arrays read by separate getters, so each returns its
    	// own stored code.
    	m_departureDate[4][0] 	 	    = "20100703";
    	m_departureTime[4][0] 		    = "1600";
    	m_arrivalDate[4][0] 		    = "20100703";
    	m_arrivalTime[4][0] 		    = "1900";
    	m_airportOfOrigin[4][0] 	    = "DRW";
    	m_airportOfDestination[4][0]    = "SIN";
    	m_marketingCompany[4][0] 	    = "QF";
    	m_flightNumber[4][0] 		    = "271";
    	m_nbTerminalEqDetails[4][0]     = 2;
    	m_aircraftType[4][0][0]   		= "321";
    	m_terminalOfDestination[4][0][0]= "1";
    	m_elapsedFlightTime[4][0][1]    = "270";
    	m_transportStageQualifier[4][0] = "O";
    	m_airlineDesignator[4][0] 	    = "JQ";
    }
    
    
    /**
     * Returns true to activate the inclusion of the calendar results display for 
     * non-available flights. Returns false otherwise.
     * @return boolean
     */
    public boolean getCalendarDisplayNADates() {
    	// A constant false, with no field behind it, so it does not change with the data set up in
    	// the constructor.
    	return false;
    }    

    /* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getPricingType()
	 */
	public String getPricingType() {
		// From here the FareDrivenRequest methods mostly return constants. Object getters give
		// null, counts give 0 and primitive flags give false. Getters typed Boolean give null
		// rather than Boolean.FALSE, so a caller that unboxes them without a null check gets a
		// NullPointerException.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestId()
	 */
	public int getRequestId() {
		// Every instance reports request id 0, so two instances cannot be told apart by this
		// value.
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#isCuc()
	 */
	public boolean isCuc() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#isFareQuotePriceToReach()
	 */
	public boolean isFareQuotePriceToReach() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#areTracesOn()
	 */
	public boolean areTracesOn() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getExcludedValidationCarrier()
	 */
	public Set getExcludedValidationCarrier() {
		// The Set getters return null rather than an empty set. A caller that iterates the result
		// directly fails with NullPointerException.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getIncludedCarriersWithBSPCheck()
	 */
	public Set getIncludedCarriersWithBSPCheck() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getIncludedCarriersWithoutBSPCheck()
	 */
	public Set getIncludedCarriersWithoutBSPCheck() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNoSplitOption()
	 */
	public Boolean getNoSplitOption() {
		// Boolean result is null, not false, so an unboxing caller must test for null first.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfPriceToBeat()
	 */
	public int getNumberOfPriceToBeat() {
		// A count of 0 means a caller bounded by it never needs getPricetoBeat. That getter
		// returns null in any case.
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfRequestedSeats()
	 */
	public int getNumberOfRequestedSeats() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfTatooAsBookedElementIds()
	 */
	public int getNumberOfTatooAsBookedElementIds() {
		// Paired with getTatooAsBookedElementIdAt, which ignores its index and returns null. With
		// a count of 0, a loop driven by this count makes no lookups.
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfTypeOfFares()
	 */
	public int getNumberOfTypeOfFares() {
		// Paired with getTypeOfFare below. That method returns null for any priceTypeIndex,
		// including negative values, because no array is read.
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getPricetoBeat()
	 */
	public String getPricetoBeat() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getPricingOptionForActivePNR()
	 */
	public String getPricingOptionForActivePNR() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getSellingPointCountry()
	 */
	public String getSellingPointCountry() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getSellingPointLocationId()
	 */
	public String getSellingPointLocationId() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getTatooAsBookedElementIdAt(int)
	 */
	public String getTatooAsBookedElementIdAt(int elementIndex) {
		// The index is ignored, so no bounds check happens and no exception is thrown for
		// out-of-range values.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getTicketingDate()
	 */
	public String getTicketingDate() {
		return null;
	}

	public String getTicketingDate_2() {
		// Returns null just like getTicketingDate above.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getTicketingPointCountry()
	 */
	public String getTicketingPointCountry() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getTicketingPointLocationId()
	 */
	public String getTicketingPointLocationId() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getTypeOfFare(int)
	 */
	public String getTypeOfFare(int priceTypeIndex) {
		// No array backs this method, so any priceTypeIndex gives null.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasPricingTicketingInfo()
	 */
	public boolean hasPricingTicketingInfo() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasTatooAsBookedElementId()
	 */
	public boolean hasTatooAsBookedElementId() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasTicketabilityPrecheck()
	 */
	public Boolean hasTicketabilityPrecheck() {
		// Returns null rather than false. The two related methods below answer false for any
		// input.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasTicketabilityPrecheckOption(java.lang.String)
	 */
	public boolean hasTicketabilityPrecheckOption(String precheckOption) {
		// The option string is ignored, so null, empty or any other value gives false.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasTicketabilityPrecheckSettings()
	 */
	public boolean hasTicketabilityPrecheckSettings() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#isBestPNRRecommendationEnabled()
	 */
	public boolean isBestPNRRecommendationEnabled() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#isSliceAndDiceInhibited()
	 */
	public Boolean isSliceAndDiceInhibited() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#isTravellerInfant(int)
	 */
	public boolean isTravellerInfant(int paxIndex) {
		// Returns false for any traveller index. getNumberOfTravellers further down returns 0, so
		// a traveller loop driven by that count never calls this method.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#keepSameAirportCodes()
	 */
	public boolean keepSameAirportCodes() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#keepSameConnectingPoints()
	 */
	public boolean keepSameConnectingPoints() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getConnectionParameterARCNumber()
	 */
	public String getConnectionParameterARCNumber() {
		// All three connection-parameter numbers are null, and hasConnectionParameterCorporateId
		// is false.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getConnectionParameterERSPNumber()
	 */
	public String getConnectionParameterERSPNumber() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getConnectionParameterIATANumber()
	 */
	public String getConnectionParameterIATANumber() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasConnectionParameterCorporateId()
	 */
	public boolean hasConnectionParameterCorporateId() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#excludesLowCostCarrier()
	 */
	public Boolean excludesLowCostCarrier() {
		// Boolean getter: null, not false.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getCorporateCode(int)
	 */
	public String getCorporateCode(int corporateIndex) {
		// Returns null for any corporate index, consistent with getNumberOfCorporates returning 0.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getCorporateQualifier()
	 */
	public String getCorporateQualifier() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getDiscountCodes(int, java.lang.String, boolean)
	 */
	@Override
	public String[] getDiscountCodes(int paxIndex, String discountType, boolean isInfant) {
		// The discount methods ignore passenger index, discount type and infant flag. Both array
		// getters return null rather than empty arrays, getNumberOfDiscounts returns 0 and
		// isCumulativeDiscount returns false.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNormalizedDiscountCodes(int, java.lang.String, boolean)
	 */
	@Override
	public String[] getNormalizedDiscountCodes(int paxIndex, String discountType, boolean isInfant) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfCorporates()
	 */
	public int getNumberOfCorporates() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfDiscounts(int, java.lang.String, boolean)
	 */
	@Override
	public int getNumberOfDiscounts(int paxIndex, String discountType, boolean isInfant) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasFareOptions()
	 */
	public boolean hasFareOptions() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#isCumulativeDiscount(int, java.lang.String, boolean)
	 */
	@Override
	public boolean isCumulativeDiscount(int paxIndex, String discountType, boolean isInfant) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getConversionCurrency(int)
	 */
	public String getConversionCurrency(int currencyIndex) {
		// Returns null for any index. getNumberOfConversionCurrencies returns 0 just below.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfConversionCurrencies()
	 */
	public int getNumberOfConversionCurrencies() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfRequestedSegmentArrivalMultiLocations(int)
	 */
	public int getNumberOfRequestedSegmentArrivalMultiLocations(int segmentIndex) {
		// The per-segment counts from here return 0 for any segment index, even 5 or above,
		// because no array is read. That differs from the array-backed segment getters, which
		// throw outside 0 to 4.
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfRequestedSegmentCabins(int)
	 */
	public int getNumberOfRequestedSegmentCabins(int itineraryIndex) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfRequestedSegmentCarrierCodes(int, int)
	 */
	public int getNumberOfRequestedSegmentCarrierCodes(int segmentIndex, int identityIndex) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfRequestedSegmentCarriers(int)
	 */
	public int getNumberOfRequestedSegmentCarriers(int segmentIndex) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfRequestedSegmentDepartureMultiLocations(int)
	 */
	public int getNumberOfRequestedSegmentDepartureMultiLocations(int segmentIndex) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfRequestedSegmentFlightTypes(int)
	 */
	public int getNumberOfRequestedSegmentFlightTypes(int segmentIndex) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfRequestedSegmentLocationForcings(int)
	 */
	public int getNumberOfRequestedSegmentLocationForcings(int segmentIndex) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfRequestedSegments()
	 */
	public int getNumberOfRequestedSegments() {
		// A literal 5 that matches the five filled entries of the segment-level arrays. A caller
		// looping 0 to 4 over the date and location getters gets a non-null value each time.
		return 5;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentActionCode(int)
	 */
	public String getRequestedSegmentActionCode(int index) {
		// The same code is returned for every index, including indices outside 0 to 4.
		return "MF";
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentArrivalMultiLocationCode(int, int)
	 */
	public String getRequestedSegmentArrivalMultiLocationCode(int segmentIndex, int arrivalMultiCityIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentArrivalMultiLocationType(int, int)
	 */
	public String getRequestedSegmentArrivalMultiLocationType(int segmentIndex, int arrivalMultiCityIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentCabinCode(int, int)
	 */
	public String getRequestedSegmentCabinCode(int segmentIndex, int cabinIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentCabinType(int)
	 */
	public int getRequestedSegmentCabinType(int segmentIndex) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentCarrierCode(int, int, int)
	 */
	public String getRequestedSegmentCarrierCode(int segmentIndex, int identityIndex, int carriedIdIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentCarrierQualifier(int, int)
	 */
	public String getRequestedSegmentCarrierQualifier(int segmentIndex, int identityIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentDate(int)
	 */
	public String getRequestedSegmentDate(int index) {
		// Reads m_timeDetailDate directly. Valid indices are 0 to 4, and any other index throws
		// ArrayIndexOutOfBoundsException. For example, index 4 returns the last six-character date
		// set by the constructor.
		return this.m_timeDetailDate[index];
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentDepartureMultiLocationCode(int, int)
	 */
	public String getRequestedSegmentDepartureMultiLocationCode(int segmentIndex, int departureMultiCityIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentDepartureMultiLocationType(int, int)
	 */
	public String getRequestedSegmentDepartureMultiLocationType(int segmentIndex, int departureMultiCityIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentFlightType(int, int)
	 */
	public String getRequestedSegmentFlightType(int segmentIndex, int flightTypeIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentLocationForcingSegmentNumber(int, int)
	 */
	public String getRequestedSegmentLocationForcingSegmentNumber(int segmentIndex, int locationForcingIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentLocationForcingType(int, int)
	 */
	public String getRequestedSegmentLocationForcingType(int segmentIndex, int locationForcingIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentOvernightDisallowance(int)
	 */
	public String getRequestedSegmentOvernightDisallowance(int segmentIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentTime(int)
	 */
	public String getRequestedSegmentTime(int segmentIndex) {
		// hasRequestedSegmentTimeDetails reports true for every segment, but time, time type and
		// time window all return null. The date from getRequestedSegmentDate is the only time
		// detail carrying a value.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentTimeType(int)
	 */
	public String getRequestedSegmentTimeType(int segmentIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentTimeWindow(int)
	 */
	public String getRequestedSegmentTimeWindow(int segmentIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#isSegmentToChange(int)
	 */
	public boolean isSegmentToChange(int itineraryIndex) {
		// True only for index 0. For example, 0 gives true, while 1 to 4 and any negative value
		// give false.
		return (itineraryIndex==0);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasRequestedSegmentCabins(int)
	 */
	public boolean hasRequestedSegmentCabins(int itineraryIndex) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasRequestedSegmentDateInfo(int)
	 */
	public boolean hasRequestedSegmentDateInfo(int itineraryIndex) {
		// True for any index, including ones for which getRequestedSegmentDate would throw.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasRequestedSegmentFlightInfo(int)
	 */
	public boolean hasRequestedSegmentFlightInfo(int segmentIndex) {
		// Returns false for every index. The flight-info data is reached only through the
		// RequestedSegmentFlightInfoPNRElement getters further down, which do not consult this
		// flag.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasRequestedSegmentTimeDetails(int)
	 */
	public boolean hasRequestedSegmentTimeDetails(int segmentIndex) {
		// True for any index. It pairs with getRequestedSegmentDate and with the null time getters
		// above.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfRequestedSegmentExclusions(int)
	 */
	public int getNumberOfRequestedSegmentExclusions(int segmentIndex) {
		// Exclusion and inclusion counts are 0 for every segment, and the matching identifier,
		// code and type getters return null for any indices.
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfRequestedSegmentInclusions(int)
	 */
	public int getNumberOfRequestedSegmentInclusions(int segmentIndex) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentExclusionIdentifier(int, int)
	 */
	public String getRequestedSegmentExclusionIdentifier(int segmentIndex, int exclusionDetailIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentExclusionLocationCode(int, int)
	 */
	public String getRequestedSegmentExclusionLocationCode(int segmentIndex, int exclusionDetailIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentExclusionLocationType(int, int)
	 */
	public String getRequestedSegmentExclusionLocationType(int segmentIndex, int exclusionDetailIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentInclusionIdentifier(int, int)
	 */
	public String getRequestedSegmentInclusionIdentifier(int segmentIndex, int inclusionDetailIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentInclusionLocationCode(int, int)
	 */
	public String getRequestedSegmentInclusionLocationCode(int segmentIndex, int inclusionDetailIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentInclusionLocationType(int, int)
	 */
	public String getRequestedSegmentInclusionLocationType(int segmentIndex, int inclusionDetailIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentArrivalLocationCode(int)
	 */
	public String getRequestedSegmentArrivalLocationCode(int segmentIndex) {
		// Reads m_arrivalLocationCode, so valid indices are 0 to 4. For example, index 2 returns
		// "CNS" and index 4 returns "SIN".
		return this.m_arrivalLocationCode[segmentIndex];
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentArrivalLocationLatitude(int)
	 */
	public String getRequestedSegmentArrivalLocationLatitude(int segmentIndex) {
		// The coordinate, radius and type getters for arrival return null for any segment, so only
		// the location code carries data.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentArrivalLocationLongitude(int)
	 */
	public String getRequestedSegmentArrivalLocationLongitude(int segmentIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentArrivalLocationRadius(int)
	 */
	public String getRequestedSegmentArrivalLocationRadius(int segmentIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentArrivalLocationRadiusUnit(int)
	 */
	public String getRequestedSegmentArrivalLocationRadiusUnit(int segmentIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasArrivalCrossBorder(int)
	 */
	public boolean hasArrivalCrossBorder(int segmentIndex) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentArrivalLocationType(int)
	 */
	public String getRequestedSegmentArrivalLocationType(int segmentIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentDepartureLocationCode(int)
	 */
	public String getRequestedSegmentDepartureLocationCode(int segmentIndex) {
		// Reads m_departureLocationCode. For example, index 0 returns "SIN" and index 3 returns
		// "CNS". Indices outside 0 to 4 throw ArrayIndexOutOfBoundsException.
		return this.m_departureLocationCode[segmentIndex];
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentDepartureLocationLatitude(int)
	 */
	public String getRequestedSegmentDepartureLocationLatitude(int segmentIndex) {
		// The departure coordinate, radius and type getters all return null, mirroring the arrival
		// side.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentDepartureLocationLongitude(int)
	 */
	public String getRequestedSegmentDepartureLocationLongitude(int segmentIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentDepartureLocationRadius(int)
	 */
	public String getRequestedSegmentDepartureLocationRadius(int segmentIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentDepartureLocationRadiusUnit(int)
	 */
	public String getRequestedSegmentDepartureLocationRadiusUnit(int segmentIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasDepartureCrossBorder(int)
	 */
	public boolean hasDepartureCrossBorder(int segmentIndex) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getRequestedSegmentDepartureLocationType(int)
	 */
	public String getRequestedSegmentDepartureLocationType(int segmentIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasRequestedSegmentArrivalLocation(int)
	 */
	public boolean hasRequestedSegmentArrivalLocation(int segmentIndex) {
		// True for any segment index, including ones past 4, where the code getters throw.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasRequestedSegmentDepartureLocation(int)
	 */
	public boolean hasRequestedSegmentDepartureLocation(int segmentIndex) {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasItineraryCrossBorder()
	 */
	public boolean hasItineraryCrossBorder() {
		// The itinerary-level methods from here report no cross-border flag, no cabins, no
		// carriers, no exclusions, no inclusions and no flight types. Each count is 0 and each
		// indexed getter returns null whatever index it receives.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getItineraryCabinCode(int)
	 */
	public String getItineraryCabinCode(int cabinIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getItineraryCabinType()
	 */
	public int getItineraryCabinType() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getItineraryCarrierCode(int, int)
	 */
	public String getItineraryCarrierCode(int companyIdentityIndex, int carrierIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getItineraryCarrierQualifier(int)
	 */
	public String getItineraryCarrierQualifier(int companyIdentityIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getItineraryExclusionIdentifier(int)
	 */
	public String getItineraryExclusionIdentifier(int exclusionDetailIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getItineraryExclusionLocationCode(int)
	 */
	public String getItineraryExclusionLocationCode(int exclusionDetailIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getItineraryExclusionLocationType(int)
	 */
	public String getItineraryExclusionLocationType(int exclusionDetailIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getItineraryFlightType(int)
	 */
	public String getItineraryFlightType(int flightTypeIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getItineraryInclusionIdentifier(int)
	 */
	public String getItineraryInclusionIdentifier(int inclusionDetailIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getItineraryInclusionLocationCode(int)
	 */
	public String getItineraryInclusionLocationCode(int inclusionDetailIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getItineraryInclusionLocationType(int)
	 */
	public String getItineraryInclusionLocationType(int inclusionDetailIndex) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getItineraryOvernightDisallowance()
	 */
	public String getItineraryOvernightDisallowance() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfItineraryCabins()
	 */
	public int getNumberOfItineraryCabins() {
		// A count of 0, matching hasItineraryCabins returning false and getItineraryCabinCode
		// returning null.
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfItineraryCarrierCodes(int)
	 */
	public int getNumberOfItineraryCarrierCodes(int companyIdentityIndex) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfItineraryCarriers()
	 */
	public int getNumberOfItineraryCarriers() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfItineraryExclusions()
	 */
	public int getNumberOfItineraryExclusions() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfItineraryFlightTypes()
	 */
	public int getNumberOfItineraryFlightTypes() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getNumberOfItineraryInclusions()
	 */
	public int getNumberOfItineraryInclusions() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasItineraryCabins()
	 */
	public boolean hasItineraryCabins() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasItineraryFlightInfo()
	 */
	public boolean hasItineraryFlightInfo() {
		// False even though per-segment flight infos exist. That data is exposed only per segment,
		// through the flight-info getters.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasTravelFlightInfoSupplierPreference(int)
	 */
	public boolean hasTravelFlightInfoSupplierPreference(int companyIdentityIndex) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getTicketingPriceSchemeDescription()
	 */
	public String getTicketingPriceSchemeDescription() {
		// The ticketing price scheme getters all return null, and
		// hasFareOptionsTicketingPriceScheme is false.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getTicketingPriceSchemeName()
	 */
	public String getTicketingPriceSchemeName() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getTicketingPriceSchemeReferenceNumber()
	 */
	public String getTicketingPriceSchemeReferenceNumber() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getTicketingPriceSchemeStatus()
	 */
	public String getTicketingPriceSchemeStatus() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasFareOptionsTicketingPriceScheme()
	 */
	public boolean hasFareOptionsTicketingPriceScheme() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getExemptedOBFees()
	 */
	public Set getExemptedOBFees() {
		// Both fee sets are null rather than empty, hasOBFeeOption is false and isAllowOBFee
		// returns a null Boolean.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#getIncludedOBFees()
	 */
	public Set getIncludedOBFees() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#hasOBFeeOption()
	 */
	public boolean hasOBFeeOption() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest#isAllowOBFee()
	 */
	public Boolean isAllowOBFee() {
		return null;
	}

    /** 
     * Mockup call
     * {@inheritDoc}
     */
    public int getNumberOfTravellers() {
        // With zero travellers, getTravellerRef and getTravellerType below are never reached by a
        // count-driven loop. Both ignore paxIndex anyway, returning 0 and null respectively.
        return 0;
    }
    /** 
     * Mockup call
     * {@inheritDoc}
     */
    public int getTravellerRef(final int paxIndex) {
        return 0;
    }
    /** 
     * Mockup call
     * {@inheritDoc}
     */
    public String getTravellerType(final int paxIndex) {
        return null;
    }
    
	/**
	 * No recommendation limit is given: the maximum is 0 and hasNumberOfRecommendation reports
	 * false.
	 */
	public int getMaximumNumberOfRecommendations() {
		return 0;
	}

	public boolean hasNumberOfRecommendation() {
		return false;
	}
	
    /**
     * The commercial fare family getters ignore their indices. Counts are 0, names and qualifiers
     * are null, and isFareFamiliesCombinedOnlyWithinSameCff is false.
     */
    public String getCommercialFareFamily(final int index) {
        return null;
    }

    public int getFareFamilySegmentNumberOfOtherCriteria(final int segmentIndex) {
        return 0;
    }

    public int getFareFamilySegmentNumberOfReferenceInfo(final int segmentIndex) {
        return 0;
    }

    public String getFareFamilySegmentOtherCriteriaName(final int segmentIndex, final int criteriaIndex) {
        return null;
    }

    public String getFareFamilySegmentOtherCriteriaValue(final int segmentIndex, final int criteriaIndex) {
        return null;
    }

    public int getFareFamilySegmentReferenceInfoNumber(final int segmentIndex, final int infoIndex) {
        return 0;
    }

    public String getFareFamilySegmentReferenceInfoQualifier(final int segmentIndex, final int infoIndex) {
        return null;
    }

    /**
     * Zero commercial fare families and zero fare-family segments, so the indexed fare-family
     * getters above are not needed by count-driven callers.
     */
    public int getNumberOfCommercialFareFamily() {
        return 0;
    }

    public int getNumberOfFareFamilySegments() {
        return 0;
    }

    public boolean isFareFamiliesCombinedOnlyWithinSameCff() {
        return false;
    }
    
	/**
	 * Day-interval data is absent: the getters return null and hasRequestedSegmentDayIntervalInfo
	 * is false for any index.
	 */
	public String getRequestedSegmentDayInterval(int segmentIndex) {
		return null;
	}

	public String getRequestedSegmentDayIntervalType(int itineraryIndex) {
		return null;
	}

	public boolean hasRequestedSegmentDayIntervalInfo(int itineraryIndex) {
		return false;
	}
	
	/**
	 * No withholding is requested. The description is null and both withhold flags are false.
	 */
	public String getWithholdTaxSurcharge() {		
		return null;
	}

	public boolean withholdSurcharge() {		
		return false;
	}

	public boolean withholdTaxes() {		
		return false;
	}
	
	/**
	 * Returns null because no journey origin country is set.
	 */
	public String getJourneyOriginPointCountry() {
		return null;
	}
	
	/**
	 * Time-at-destination and trip-duration getters return null, and the flag below is false.
	 * getRequestedSegmentTripDurationRangeValue returns a null Integer, so unboxing it without a
	 * check throws.
	 */
	public String getRequestedSegmentDayIntervalTimeAtDestination(int segmentId) {
		return null;
	}

	public boolean hasTimeAtDestinationInformation(int segmentId) {
		return false;
	}

	public String getRequestedSegmentTripDuration(int segmentId) {
		return null;
	}

	public Integer getRequestedSegmentTripDurationRangeValue(int segmentId) {
		return null;
	}

	public String getRequestedSegmentTripDurationType(int segmentId) {
		return null;
	}

	/**
	 * The request-type flags UST, YQR, one-way display and service level are all false.
	 */
	public boolean isRequestUST() {
		return false;
	}

    public boolean isRequestYQR() {
        return false;
    }

    public boolean isOneWayDisplay() {
    	return false;
    }

	/**
	 * Light fare family getters return null for any combination of indices.
	 * getNumberOfLightFareFamilies and the nested counts return 0, and hasLightFareFamily is
	 * false.
	 */
	public String getLightFareFamilyBrandName(int lffIndex) {
		return null;
	}

	public String getLightFareFamilyColorCode(int lffIndex) {
		return null;
	}

	public String getLightFareFamilyCombinability(int lffIndex) {
		return null;
	}

	public String getLightFareFamilyFareBasis(int lffIndex, int masIndex, int fareBasisIndex) {
		return null;
	}

	public String getLightFareFamilyHierarchy(int lffIndex) {
		return null;
	}

	public String getLightFareFamilyPrimeBookingCode(int lffIndex, int masIndex, int pbcIndex) {
		return null;
	}

	public String getLightFareFamilyPublishingCarrier(int lffIndex, int masIndex, int pcIndex) {
		return null;
	}
	
	public String getLightFareFamilyShortName(int lffIndex) {
		return null;
	}

	public String getLightFareFamilyTypeOfFare(int lffIndex, int masIndex, int toFIndex) {
		return null;
	}

	/**
	 * Returns 0 for any lffIndex and masIndex, so no fare basis index is reported for any matching
	 * attribute.
	 */
	public int getNumberOfFareBasis(int lffIndex, int masIndex) {
		return 0;
	}

	public int getNumberOfLightFareFamilies() {
		return 0;
	}

	public int getNumberOfLightFareFamilyMatchingAttributes(int lffIndex) {
		return 0;
	}

	public int getNumberOfPrimeBookingCodes(int lffIndex, int masIndex) {
		return 0;
	}

	public int getNumberOfPublishingCarriers(int lffIndex, int masIndex) {
		return 0;
	}

	public int getNumberOfTypeOfFares(int lffIndex, int masIndex) {
		return 0;
	}

	public boolean hasLightFareFamily() {
		return false;
	}
	
	/**
	 * False for any index, consistent with isTravellerInfant and with zero travellers.
	 */
	public boolean hasInfant(int index) {return false;}
	
	public boolean isRequestServiceLevel() {
		return false;
	}
    
    /**
     * Mockup method
     */
    public int getNumberOfRequestedSegmentFlightInfoPNR(int segmentIndex) {
    	// Reads m_nbFlightInfoPNR. Index 2 returns 2 and indices 0, 1, 3 and 4 return 1. Indices
    	// outside 0 to 4 throw ArrayIndexOutOfBoundsException.
    	return m_nbFlightInfoPNR[segmentIndex];  	
    }

    /**
     * Mockup method
     */
    public int getNumberOfRequestedSegmentTerminalEquipmentDetails(int segmentIndex,
    		int flightInfoIndex) {
    	// Reads m_nbTerminalEqDetails. For example, (2,0) gives 2, (2,1) gives 1 and (0,1) gives
    	// 0, since unset int cells default to zero. flightInfoIndex must be 0 or 1.
    	return m_nbTerminalEqDetails[segmentIndex][flightInfoIndex];  	
    }
    
    /**
     * {@inheritDoc}
     */
    public String getRequestedSegmentAirportOfDestination(int segmentIndex, int flightInfoIndex) {     	
        // For segment 2, flight info 0 returns "SYD" and flight info 1 returns "CNS". A column the
        // constructor left empty, such as (0,1), returns null.
        return m_airportOfDestination[segmentIndex][flightInfoIndex];
    }

    /**
     * {@inheritDoc}
     */
    public String getRequestedSegmentAirportOfOrigin(int segmentIndex, int flightInfoIndex) {    	
        // For segment 2, flight info 0 returns "AYQ" and flight info 1 returns "SYD". Together
        // with the destination getter this describes the connection inside that segment.
        return m_airportOfOrigin[segmentIndex][flightInfoIndex];
    }

    /**
     * Returns the eight-character flight-info date as stored, not the six-character segment date.
     */
    public String getRequestedSegmentArrivalDate(int segmentIndex, int flightInfoIndex) {
        return m_arrivalDate[segmentIndex][flightInfoIndex];
    }

    public String getRequestedSegmentArrivalTime(int segmentIndex, int flightInfoIndex) {
        return m_arrivalTime[segmentIndex][flightInfoIndex];
    }

    /**
     * Both codeshare getters return the stored strings, or null for an empty column.
     */
    public String getRequestedSegmentCodeshareAirlineDesignator(int segmentIndex, int flightInfoIndex) {
        return m_airlineDesignator[segmentIndex][flightInfoIndex];
    }

    public String getRequestedSegmentCodeshareTransportStageQualifier(int segmentIndex, int flightInfoIndex) {
        return m_transportStageQualifier[segmentIndex][flightInfoIndex];
    }

    public int getRequestedSegmentDateVariation(int segmentIndex, int flightInfoIndex) {
        String dateVariation = m_dateVariation[segmentIndex][flightInfoIndex];
        // A null cell becomes 0, and a non-null one goes through Integer.parseInt, which throws
        // NumberFormatException for non-numeric text. The constructor sets no cell, so every valid
        // index yields 0.
        return dateVariation == null ? 0 : Integer.parseInt(dateVariation);
    }

    /**
     * Like the arrival date, this returns the eight-character flight-info string.
     */
    public String getRequestedSegmentDepartureDate(int segmentIndex, int flightInfoIndex) {
        return m_departureDate[segmentIndex][flightInfoIndex];
    }

    public String getRequestedSegmentDepartureTime(int segmentIndex, int flightInfoIndex) {
        return m_departureTime[segmentIndex][flightInfoIndex];
    }

    
    /**
     * Mockup method
     * @param segmentIndex int
     * @param flightInfoIndex int
     * @param detailIndex int
     * @return String
     */
    public String getRequestedSegmentElapsedGroundTime(int segmentIndex, int flightInfoIndex, int detailIndex) {
    	// Only (2, 1, 0) returns a value. Every other valid index returns null, and indices beyond
    	// 4, 1 or 1 in the three dimensions throw.
    	return m_elapsedGroundTime[segmentIndex][flightInfoIndex][detailIndex];
    }

    public List getRequestedSegmentFlightIndicators(int segmentIndex, int flightInfoIndex) {
        // Returns null rather than a list, for any indices.
        return null;
    }

    /**
     * Returns the stored flight number string, or null for an empty column.
     */
    public String getRequestedSegmentFlightNumber(int segmentIndex, int flightInfoIndex) {
        return m_flightNumber[segmentIndex][flightInfoIndex];
    }

    /**
     * {@inheritDoc}
     */
    public String getRequestedSegmentLegDetailDuration(int segmentIndex, int flightInfoIndex, int legDetailIndex) {
        // Durations are stored at detail index 1. For example, (0, 0, 1) returns the set value,
        // while (0, 0, 0) and (2, 1, 0) return null.
        return m_elapsedFlightTime[segmentIndex][flightInfoIndex][legDetailIndex];
    }

    /**
     * {@inheritDoc}
     */
    public String getRequestedSegmentLegDetailEquipment(int segmentIndex, int flightInfoIndex, int legDetailIndex) {
        // Equipment is stored at detail index 0 for each filled flight info, so index 1 returns
        // null.
        return m_aircraftType[segmentIndex][flightInfoIndex][legDetailIndex];
    }

    public String getRequestedSegmentMarketingCompany(int segmentIndex, int flightInfoIndex) {
        return m_marketingCompany[segmentIndex][flightInfoIndex];
    }

    /**
     * Never assigned, so null for every valid index.
     */
    public String getRequestedSegmentOperationalSuffix(int segmentIndex, int flightInfoIndex) {
        return m_operationalSuffix[segmentIndex][flightInfoIndex];
    }

    /**
     * Each technical-stop getter reads an array the constructor never fills, so all return null
     * for valid indices and throw outside 5 by 2.
     */
    public String getRequestedSegmentTechnicalStopCityOfTheStop(int segmentIndex, int flightInfoIndex) {
        return m_cityOfStop[segmentIndex][flightInfoIndex];
    }

    public String getRequestedSegmentTechnicalStopDestinationDate(int segmentIndex, int flightInfoIndex) {
        return m_stopDestinationDate[segmentIndex][flightInfoIndex];
    }

    public String getRequestedSegmentTechnicalStopDestinationQualifier(int segmentIndex, int flightInfoIndex) {
        return m_stopDestinationQualifier[segmentIndex][flightInfoIndex];
    }

    public String getRequestedSegmentTechnicalStopDestinationTime(int segmentIndex, int flightInfoIndex) {
        return m_stopDestinationTime[segmentIndex][flightInfoIndex];
    }

    public String getRequestedSegmentTechnicalStopOriginDate(int segmentIndex, int flightInfoIndex) {
        return m_stopOriginDate[segmentIndex][flightInfoIndex];
    }

    public String getRequestedSegmentTechnicalStopOriginQualifier(int segmentIndex, int flightInfoIndex) {
        return m_stopOriginQualifier[segmentIndex][flightInfoIndex];
    }

    public String getRequestedSegmentTechnicalStopOriginTime(int segmentIndex, int flightInfoIndex) {
        return m_stopOriginTime[segmentIndex][flightInfoIndex];
    }

    public String getRequestedSegmentTechnicalStopSecondAircraftType(int segmentIndex, int flightInfoIndex) {
        return m_stopSecondAircraftType[segmentIndex][flightInfoIndex];
    }

    /**
     * {@inheritDoc}
     */
    public String getRequestedSegmentTerminalOfDestination(int segmentIndex, int flightInfoIndex, int terminalEqDetailIndex) {
        // Returns a value for (0,0,0), (2,0,0), (2,1,0) and (4,0,0), and null for other valid
        // indices.
        return m_terminalOfDestination[segmentIndex][flightInfoIndex][terminalEqDetailIndex];
    }

    /**
     * {@inheritDoc}
     */
    public String getRequestedSegmentTerminalOfOrigin(int segmentIndex, int flightInfoIndex, int terminalEqDetailIndex) {
        // Returns a value for (0,0,0), (1,0,0), (2,1,0) and (3,0,0), and null for other valid
        // indices.
        return m_terminalOfOrigin[segmentIndex][flightInfoIndex][terminalEqDetailIndex];
    }
    
    public boolean hasRequestedSegmentArrivalStationInfo(int segmentIndex, int flightInfoIndex, int terminalEqDetailIndex) {
        // Tests the same array the destination terminal getter reads. It is true exactly when that
        // getter would return non-null.
        return m_terminalOfDestination[segmentIndex][flightInfoIndex][terminalEqDetailIndex] != null;
    }

    public boolean hasRequestedSegmentDepartureStationInfo(int segmentIndex, int flightInfoIndex, int terminalEqDetailIndex) {
        // Tests the same array the origin terminal getter reads. For example, (1,0,0) is true and
        // (2,0,0) is false.
        return m_terminalOfOrigin[segmentIndex][flightInfoIndex][terminalEqDetailIndex] != null;
    }

    public boolean hasRequestedSegmentIncidentalStopInfo(int segmentIndex, int flightInfoIndex) {
        // Tests m_stopOriginQualifier, which is never filled, so it is false for every valid
        // index.
        return m_stopOriginQualifier[segmentIndex][flightInfoIndex] != null;
    }

    public boolean hasRequestedSegmentMileageTimeDetails(int segmentIndex, int flightInfoIndex, int legDetailIndex) {    	
        // Tests elapsed ground time, not elapsed flight time, so only (2, 1, 0) answers true.
        return m_elapsedGroundTime[segmentIndex][flightInfoIndex][legDetailIndex] != null;
    }
    
    public boolean hasRequestedSegmentFlightTypeDetails(int segmentIndex, int flightInfoIndex) {
        // False for any indices, matching getRequestedSegmentFlightIndicators returning null.
        return false;
    }
    
    public boolean hasItineraryBlacklistedFlightExclusion() {
    	return false;
    }
    
    /**
     * These shorter overloads return constants and never touch the arrays. Java picks them by
     * argument count, so getRequestedSegmentElapsedGroundTime(2, 1) gives 0 while
     * getRequestedSegmentElapsedGroundTime(2, 1, 0) gives the stored string.
     */
    public long getRequestedSegmentElapsedGroundTime(final int cityIndex, final int airportIndex) {
		return 0;
	}
    
    /**
     * The one-argument overload returns int 0, unlike the three-argument version, which returns
     * the stored duration string.
     */
    public int getRequestedSegmentLegDetailDuration(final int segmentIndex) {
		return 0;
	}
    
    /**
     * The two-argument equipment and terminal overloads return null for any indices. The
     * three-argument versions above are the ones backed by data.
     */
    public String getRequestedSegmentLegDetailEquipment(final int segmentIndex,
			final int legDetailIndex) {
		return null;
	}

    public String getRequestedSegmentTerminalOfDestination(final int segmentIndex,
			final int siteIndex) {
		return null;
	}

    public String getRequestedSegmentTerminalOfOrigin(final int segmentIndex,
			final int siteIndex) {
		return null;
	}

	/**
	 * The upsell and calendar flags here and below are all false.
	 */
	public boolean isAllowDisplaySoldoutFlightsOnUpsell() {
		return false;
	}

	public boolean isCombinationFareFamiliesUsed() {
		return false;
	}

	/**
	 * Light fare family cabin designator, rate restriction and corporate code counts are 0, and
	 * their indexed getters return null. No light fare family exists in the first place.
	 */
	public int getNumberOfLightFareFamilyNumberCabinDesignator(int lffIndex, int masIndex) {
		return 0;
	}

	public String getLightFareFamilyCabinDesignator(int lffIndex, int masIndex, int cabinDesignatorIndex) {
		return null;
	}

	public int getNumberOfLightFareFamilyRateRestriction(int lffIndex, int masIndex) {
		return 0;
	}

	public String getLightFareFamilyRateRestriction(int lffIndex, int masIndex, int rateRestrictionIndex) {
		return null;
	}

	public int getNumberOfLightFareFamilyCorporateCode(int lffIndex, int masIndex) {
		return 0;
	}

	public String getLightFareFamilyCorporateCode(int lffIndex, int masIndex, int corporateCodeIndex) {
		return null;
	}

	public boolean useAwardClassesForSoldOutOnUpsell() {
		return false;
	}

	public boolean useAwardClassesForSoldOutOnCalendar() {
		return false;
	}

	public boolean isExtendedCalendar() {
		return false;
	}

	/**
	 * No customer reference: the flag is false and the identifier is null.
	 */
	public boolean hasCustomerReference() {
		return false;
	}

	public String getCustomerIdentifier() {
		return null;
	}

	/**
	 * Biasing and multi-passenger-type options are reported off.
	 */
	public boolean hasBiasingOptions() {
		return false;
	}

	public boolean isMultiPTCRequest() {
		return false;
	}

	/**
	 * The corporate recognition flag is false and the list getter returns null rather than an
	 * empty list, so a caller iterating it must check for null.
	 */
	public boolean hasCorporateRecognitionReference() { return false; }

	public List<CorporateRecognition> getCorporateRecognitionIdentifier() { return null; }

}
