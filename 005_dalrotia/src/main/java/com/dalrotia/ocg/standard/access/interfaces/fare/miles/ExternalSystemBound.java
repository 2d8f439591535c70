package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.Bound;

import java.util.Calendar;

/**
 * Defines a class to contain information about an external system bound. 
 */
public class ExternalSystemBound extends MilesExternalSystemEntity {
	
	private static final long serialVersionUID = 4313126327454784844L;
	
	/**
	 * The departure airport
	 */
	private String m_departureAirport;
	
	/**
	 * The arrival airport
	 */
	private String m_arrivalAirport;
	
	/**
	 * The date of departure from beginning airport
	 */
	private Calendar m_DepartureDate;
	
	/**
	 * Leaves both airports and the date null.
	 */
	public ExternalSystemBound() {}
	
	/** Ctor */
	public ExternalSystemBound(String departureAirport, String arrivalAirport, Calendar departureDate) {
		m_departureAirport = departureAirport;
		m_arrivalAirport = arrivalAirport;
		m_DepartureDate = departureDate;
	}
	
	/** @return the departure airport */
	public String getDepartureAirport() {
		return m_departureAirport;
	}

	/** @return the arrival airport */
	public String getArrivalAirport() {
		return m_arrivalAirport;
	}
	
	/** Sets the departure airport for this instance
	 * @param departureAirport the departure airport
	 */
	public void setDepartureAirport(String departureAirport) {
		m_departureAirport = departureAirport;
	}
	
	/** Sets the arrival airport for this instance
	 * @param arrivalAirport the arrival airport
	 */
	public void setArrivalAirport(String arrivalAirport) {
		m_arrivalAirport = arrivalAirport;
	}

	/** @return the date of departure from beginning airport */
	public Calendar getDepartureDate() {
		return m_DepartureDate;
	}

	/** Sets the date of departure from departure airport */
	public void setDepartureDate(Calendar departureDate) {
		m_DepartureDate = departureDate;
	}
		
	/** Converts this bound to the verb handler format */
	private Bound toBound() {
		Bound bound = new Bound();
		bound.setArrivalAirport(m_arrivalAirport);
		bound.setDepartureAirport(m_departureAirport);
		bound.setDepartureDate(m_DepartureDate);
		return bound;
	}

	/** @see com.dalrotia.ocg.standard.access.interfaces.fare.miles.MilesExternalSystemEntity#toVerbHandlerObject() */
	@Override
	protected Object toVerbHandlerObject() {
		return toBound();
	}

	/** @see com.dalrotia.ocg.standard.access.interfaces.fare.miles.MilesExternalSystemEntity#fromVerbHandlerObject(java.lang.Object) */
	@Override
	protected void fromVerbHandlerObject(Object object) {
		Bound ocBound = (Bound)object;
		setArrivalAirport(ocBound.getArrivalAirport());
		setDepartureAirport(ocBound.getDepartureAirport());
		setDepartureDate(ocBound.getDepartureDate());
	}

	/** Converts the given bounds to the verb handler format */
	protected static Object toVerbHandlerObjects(ExternalSystemBound[] bounds) {
		Bound[] resultBounds = new Bound[bounds.length];
		for (int i = 0; i < bounds.length; i++ ) {
			resultBounds[i] = bounds[i].toBound();
		}
		return resultBounds;
	}
}
