/*
 * Holds one flight segment's airports, times, carrier codes, booking class, flight number, segment
 * id and stopover flag, and converts it to and from the generated miles Segment object. For a
 * request, toVerbHandlerObject delegates to toSegment, which reads the fields directly and builds
 * a new Segment. For a response, fromVerbHandlerObject copies a received Segment's values back in
 * through the public setters.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.Segment;

import java.util.Calendar;

/**
 * External system Segment class.
 * Consumers of this class should take a look at com.dalrotia.ocg.generated.openconnectors.miles.Segment.
 */
public class ExternalSystemSegment extends MilesExternalSystemEntity
{
	/**
	 * Fixed so that serialized instances are checked against this value rather than one computed
	 * from the class shape.
	 */
	private static final long serialVersionUID = 4042168789516769491L;
	
	private String m_departureAirport;
    private String m_arrivalAirport;
    private Calendar m_departureTime;
    private Calendar m_arrivalTime;
    private String m_airlineCode;
    private String m_RBD;
    private String m_flightNumber;
    private String m_SegmentID;
    /**
     * Boxed, so it can hold null when set from a received Segment or through the setter; the
     * public constructor takes a primitive boolean, which is autoboxed, so that path never stores
     * null.
     */
    private Boolean m_StopoverIndicator;
    private String m_OperatingAirline;
    /**
     * Stays 0 when the protected constructor is used; only the public constructor and
     * setArrivalDayIndicator assign it.
     */
    private int m_arrivalDayIndicator;

    /**
     * Gives an empty instance, with every reference field null, to be filled by
     * fromVerbHandlerObject or the setters.
     */
    protected ExternalSystemSegment()
    {
    }

    public ExternalSystemSegment(String departureAirport, String arrivalAirport,
        Calendar departureTime, Calendar arrivalTime, String airlineCode, String rbd,
        String flightNumber, String segmentID, boolean stopoverIndicator, String operatingAirline,
        int arrivalDayIndicator)
    {
        super();
        m_departureAirport = departureAirport;
        m_arrivalAirport = arrivalAirport;
        // Calendar objects are stored by reference, so later changes the caller makes to
        // departureTime or arrivalTime are visible through this segment.
        m_departureTime = departureTime;
        m_arrivalTime = arrivalTime;
        m_airlineCode = airlineCode;
        m_RBD = rbd;
        m_flightNumber = flightNumber;
		m_SegmentID = segmentID;
		m_StopoverIndicator = stopoverIndicator;
		m_OperatingAirline = operatingAirline;
		m_arrivalDayIndicator = arrivalDayIndicator;
    }

    public String getDepartureAirport()
    {
        return m_departureAirport;
    }

    public void setDepartureAirport(String departureAirport)
    {
        m_departureAirport = departureAirport;
    }

    public String getArrivalAirport()
    {
        return m_arrivalAirport;
    }

    public void setArrivalAirport(String arrivalAirport)
    {
        m_arrivalAirport = arrivalAirport;
    }

    public Calendar getDepartureTime()
    {
        return m_departureTime;
    }

    public void setDepartureTime(Calendar cal)
    {
        m_departureTime = cal;
    }

    public String getAirlineCode()
    {
        return m_airlineCode;
    }

    public void setAirlineCode(String airlineCode)
    {
        m_airlineCode = airlineCode;
    }

    public String getRBD()
    {
        return m_RBD;
    }

    public void setRBD(String rbd)
    {
        m_RBD = rbd;
    }

    public String getFlightNumber()
    {
        return m_flightNumber;
    }

    public void setFlightNumber(String flightNo)
    {
        m_flightNumber = flightNo;
    }

    /**
     * Builds a fresh Segment on each call; the Calendar references are handed over as they are, so
     * the Segment and this object share the same time instances.
     */
    private Segment toSegment()
    {
        Segment segment = new Segment();
        segment.setDepartureAirport(m_departureAirport);
        segment.setDepartureTime(m_departureTime);
        segment.setArrivalAirport(m_arrivalAirport);
        segment.setArrivalTime(m_arrivalTime);
        segment.setAirlineCode(m_airlineCode);
        segment.setRBD(m_RBD);
        segment.setFlightNumber(m_flightNumber);
        segment.setSegmentID(m_SegmentID);
        segment.setStopoverIndicator(m_StopoverIndicator);
        segment.setOperatingAirline(m_OperatingAirline);
        return segment;
    }

    @Override
    protected Object toVerbHandlerObject()
    {
        return toSegment();
    }
    
    @Override
    protected void fromVerbHandlerObject(Object object)
    {
    	// The cast throws ClassCastException for anything other than a Segment; the received
    	// Calendar instances are taken over by reference.
    	Segment segment = (Segment)object;
    	setDepartureTime(segment.getDepartureTime());
    	setDepartureAirport(segment.getDepartureAirport());
    	setArrivalAirport(segment.getArrivalAirport());
    	setArrivalTime(segment.getArrivalTime());    	
    	setAirlineCode(segment.getAirlineCode());
    	setOperatingAirline(segment.getOperatingAirline());
    	setRBD(segment.getRBD());
    	setFlightNumber(segment.getFlightNumber());
    	setSegmentID(segment.getSegmentID());
    	setStopoverIndicator(segment.getStopoverIndicator());
    	setOperatingAirline(segment.getOperatingAirline());
    }

	public String getOperatingAirline() {
		return m_OperatingAirline;
	}

	public void setOperatingAirline(String operatingAirline) {
		m_OperatingAirline = operatingAirline;
	}

	public String getSegmentID() {
		return m_SegmentID;
	}

	public void setSegmentID(String segmentID) {
		m_SegmentID = segmentID;
	}

	/**
	 * Can return null after fromVerbHandlerObject or setStopoverIndicator, even though the public
	 * constructor always supplies a value.
	 */
	public Boolean getStopoverIndicator() {
		return m_StopoverIndicator;
	}

	public void setStopoverIndicator(Boolean stopoverIndicator) {
		m_StopoverIndicator = stopoverIndicator;
	}

	public Calendar getArrivalTime() {
		return m_arrivalTime;
	}

	public void setArrivalTime(Calendar time) {
		m_arrivalTime = time;
	}

	public int getArrivalDayIndicator() {
		return m_arrivalDayIndicator;
	}

	public void setArrivalDayIndicator(int arrivalDayIndicator) {
		m_arrivalDayIndicator = arrivalDayIndicator;
	}
}
