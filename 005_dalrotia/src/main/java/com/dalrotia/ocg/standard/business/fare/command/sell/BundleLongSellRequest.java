package com.dalrotia.ocg.standard.business.fare.command.sell;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Exposes one fare Element as a bundle long sell request; every per-segment getter reads the
 * segment at that index of the element.
 */
public class BundleLongSellRequest implements com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellRequest, Serializable {
	
	/**
	 * Logger instance
	 */
	private static final Logger s_logger = LoggerFactory.getLogger(BundleLongSellRequest.class);
	
	
	protected SimpleDateFormat m_simpleDateFormat;

	protected Element m_element;  // The OC element in a bundle
	protected int m_numberOfSeats;
	protected String m_sellOption; // The Sell option for sell command
	protected boolean m_fareSoldOutFlight;
	protected boolean m_waitlistAllowed;
	protected boolean m_isFarInverseRBD;
	
	private static final long serialVersionUID = 8822183155775212853L;
	private static String DATE_PATTERN = "ddMMyy";

	
	/**
	 * Base constructor: no sell option, so the status falls back to "HK"; fareSoldOutFlight starts
	 * true, while waitlist and inverse RBD start false. These three flags drive
	 * computeClassOfService.
	 */
	public BundleLongSellRequest(Element element, int numberOfSeats) {
		m_simpleDateFormat = new SimpleDateFormat();
		m_numberOfSeats = numberOfSeats;
		m_element = element;
		m_sellOption = null;
		m_fareSoldOutFlight = true;
		m_waitlistAllowed = false;
		m_isFarInverseRBD = false;		
	}

	/**
	 * Chains to the base constructor, so the three flags keep their defaults and only the sell
	 * option is set.
	 */
	public BundleLongSellRequest(Element element, int numberOfSeats, String sellOption) {
		this(element, numberOfSeats);
		m_sellOption = sellOption;
	}
	
	/**
	 * The sell option stays null here, so getStatus returns "HK" unless setStatus is called.
	 */
	public BundleLongSellRequest(Element element, int numberOfSeats, boolean fareSoldOutFlight, boolean waitlistAllowed, boolean isFarInverseRBD) {
		this(element, numberOfSeats);
		m_fareSoldOutFlight = fareSoldOutFlight;
		m_waitlistAllowed = waitlistAllowed;
		m_isFarInverseRBD = isFarInverseRBD;
	}
	
	/**
	 * The flags are assigned after chaining, so they replace the defaults set by the base
	 * constructor.
	 */
	public BundleLongSellRequest(Element element, int numberOfSeats, String sellOption, boolean fareSoldOutFlight, boolean waitlistAllowed, boolean isFarInverseRBD) {
		this(element, numberOfSeats, sellOption);
		m_fareSoldOutFlight = fareSoldOutFlight;
		m_waitlistAllowed = waitlistAllowed;
		m_isFarInverseRBD = isFarInverseRBD;
	}
	
	/**
	 * Returns the number of seats configured at the current BundleLongSellRequest
	 * @return number of seats
	 */
	@Override
	public Integer getNumberOfSeats() {
		// Autoboxed from the int field, so this never returns null.
		return m_numberOfSeats;
	}
	
	/**
	 * Returns the number of segments of the associated element
	 * @return number of segments
	 */
	@Override
	public int getNbSegmentsOfElement() {
		// A null element given to the constructor only fails here, or in another getter, with a
		// NullPointerException.
		return m_element.size();
	}
	
	/**
	 * Returns the departure point of the element
	 * @return The departure point
	 */
	public String getDepartureCityOfElement() {
		return m_element.getDeparturePoint();
	}
	
	
	/**
	 * Returns the arrival point of the element
	 * @return The arrival point
	 */
	public String getArrivalCityOfElement() {
		return m_element.getArrivalPoint();
	}
	
	/**
	 * Returns the arrival date for the given index 
	 * @param indexOfList Segment index
	 * @return The arrival date
	 */
	@Override
	
	public Date getArrivalDateOfSegment(int indexOfList) {
		Segment segment = getSegment(indexOfList);
		m_simpleDateFormat.applyPattern(DATE_PATTERN);
		return segment.getArrivalDate();
	}
	
	
	/**
	 * Returns the departure point of the segment identified by the given index 
	 * @param indexOfList Segment index
	 * @return The departure point
	 */
	
	@Override
	public String getDepartureCityOfSegment(int indexOfList) {
		Segment segment = getSegment(indexOfList);
		return segment.getDeparturePoint();
	}

	/**
	 * Returns the departure date of the segment identified by the given index 
	 * @param indexOfList Segment index
	 * @return The departure date
	 */
	
	@Override
	
	public Date getDepartureDateOfSegment(int indexOfList) {
		Segment segment = getSegment(indexOfList);
		m_simpleDateFormat.applyPattern(DATE_PATTERN);
		return segment.getDepartureDate();		
	}

	/**
	 * Returns the arrival point for the given index
	 * @param indexOfList Segment index
	 * @return The arrival point
	 */
	
	@Override
	public String getArrivalCityOfSegment(int indexOfList) {
		Segment segment = getSegment(indexOfList);
		return segment.getArrivalPoint();
	}

	/**
	 * Returns the airline for the given index
	 * @param indexOfList Segment index
	 * @return The airline of the segment
	 */
	
	@Override
	public String getAirlineOfSegment(int indexOfList) {
		Segment segment = getSegment(indexOfList);
		return segment.getAirline();
	}
	
	/**
	 * Returns the flight number for the given  index
	 * @param indexOfList Segment index
	 * @return the flight number
	 */
	
	@Override
	public String getFlightNumberOfSegment(int indexOfList) {
		Segment segment = getSegment(indexOfList);
		return segment.getFlightNumber();
	}
	
	/**
	 * Returns the code of the first input cabin for the given index.
	 * @param indexOfList Segment index
	 * @return the cabin code
	 */
	
	@Override
	public String getCabin(int indexOfList) {
		Segment segment = getSegment(indexOfList);
		// Only the first input cabin is read, so the segment must have at least one.
		return segment.getInputCabinAt(0).getCode();
	}
	
	/**
	 * Returns the class of service for the given index, as computed by the segment.
	 * A null value is returned when the class of service cannot be computed.
	 * 
	 * @param indexOfList Segment index
	 * @return the class of service
	 */
	
	@Override
	public String getClassOfServiceOfSegment(int indexOfList) {
		// Callers get null both when the computation returns null and when it throws, so a null
		// result must be handled.
		Segment segment = getSegment(indexOfList);
		String classOfService = null;
		 try {
			classOfService = segment.computeClassOfService(m_numberOfSeats, m_fareSoldOutFlight, m_waitlistAllowed, m_isFarInverseRBD);
		} catch(FareBaseException fbe) {
			// Keep this catch ahead of the generic one so RBD lookup failures get the functional
			// log entry rather than the error log.
			FunctionalLogger.log(this, 6, "Faring", -1, "BundleLongSell request: problem when computing class of service (RBD not found)");
		} catch(Exception e) {
			s_logger.error("Problem occurred in BundleLongSellRequest, getClassOfServiceOfSegment", e);
		}

		return classOfService;
	}

	/**
	 * Returns the Slice And Dice information for the given segment index.
	 * This information is not provided, null is returned.
	 * @param indexOfList Segment index
	 * @return a String that represents the Slice And Dice information
	 */
	
	public String getSliceAndDiceInfoOfSegment(int indexOfList) {
		return null;
	}
	
	/**
	 * Returns the sell option, or "HK" if none is set
	 * @return the status 
	 */
    
	public String getStatus() {
    	// An explicit sell option, including one set through setStatus, takes precedence over the
    	// default "HK".
    	if (m_sellOption != null)
    		return m_sellOption;
    	
	    return "HK";
	}
	
	/**
	 * Returns the association id for the given segment index,
	 * which is the id of the segment
	 * @param indexOfList Segment index
	 * @return a String that represents the association id
	 */

	@Override
	public String getAssociationId(int indexOfList) {
		// The segment id as a decimal string; for example, id 3 gives "3".
		return Integer.toString(getSegment(indexOfList).getId());
	}

	
	public String getFlightNumberSuffix(int indexOfList) {
		return null;
	}

	
	public Integer getSegmentType(int indexOfList) {
		return null;
	}
	
	private Segment getSegment(int segmentIndex) {
		return m_element.getSegment(segmentIndex);
	}

	
	public String getDepartureTimeOfSegment(int indexOfList) {
		return null;
	}
	
	
	public String getArrivalTimeOfSegment(int indexOfList) {
		return null;
	}

	
	public String getSegmentNumberOfAction() {
		return null;
	}

	
	public String getSegmentNumberOfSegment(int indexOfList) {
		return null;
	}

	
	public String getActionOfElement() {
		return null;
	}

	
	public boolean isLastElement() {
		return false;
	}

	
	public boolean isSegmentOpen(int segmentIndex) {
		
		// Whether a segment is open follows its shuttle flag; a null flag counts as not open.
		Boolean isShuttle = m_element.getSegment(segmentIndex).isShuttleFlight();
		if(isShuttle != null)
			return isShuttle.booleanValue();
		
		return false;
	}
	
	
	public boolean isInformationSegment(int segmentIndex) {		
		return false;
	}

	
	@Override
	public Integer getElementId() {
		// Returned as given by the element, so it may be null.
		return m_element.getId();
	}
	
	
	public String getAirlineRecLoc() { return null; }

	
	public boolean isWaitList(int airElementIndex, int segmentIndex) {
		return false;
	}

	
	public boolean isWaitList(int segmentIndex) {
		return false;
	}
	
	public String[] getSegmentPassengerAssociation(int indexOfList) {
		return null;
	}

	public String getAirlineRecLoc(int index) {
		return null;
	}
	
	public String getSellIndicator() {
		return null;
	}

	public void setSellIndicator(String sellIndicator) {
		
	}

	public String getOtherAirlineOfSegment(int indexOfList) {
		return null;
	}

	public boolean isAward() {
		return false;
	}
	
	public boolean isTLA() {
		return false;
	}

	/**
	 * Sets the status returned by getStatus; passing null restores the "HK" default.
	 */
	public void setStatus(String statusCode){
		m_sellOption = statusCode;
	}
}
