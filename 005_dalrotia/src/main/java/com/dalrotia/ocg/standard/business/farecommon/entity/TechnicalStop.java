/*
 * Records a technical stop at a given location, with optional arrival and departure dates and
 * their qualifiers, equipment, duration and a gauge-change flag. The location is set only by the
 * constructor. Every other field is filled through a setter and defaults to null, or to zero for
 * the duration.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Date;

public class TechnicalStop extends Entity {
	
	private Location m_location;
	private Date m_arrivalDate = null;
	private Date m_departureDate = null;
	private CodeDescriptor m_equipment = null;
	private String m_arrivalDateQualifier = null;
	private String m_departureDateQualifier = null;
	private int m_duration;
	/**
	 * Boxed so that null can mean "not known", distinct from true and false.
	 */
	private Boolean m_gaugeChange = null;

	public TechnicalStop(Location l) {
		m_location = l;
	}
	
	
	/**
	 * returns the location of the technical stop
	 * 
	 * @return Stop location
	 */
	public Location getLocation() {
		return m_location;
	}
	
	public Date getArrivalDate() {
		return m_arrivalDate;
	}
	
	public Date getDepartureDate() {
		return m_departureDate;
	}
	
	public CodeDescriptor getEquipmentAttribute() {
		return m_equipment;
	}

	/**
	 * Returns the equipment code, or null when no equipment descriptor is set.
	 */
	public String getEquipment() {
		return (m_equipment != null) ? m_equipment.getCode() : null;
	}
	
	public String getArrivalDateQualifier() {
		return m_arrivalDateQualifier;
	}
	
	public String getDepartureDateQualifier() {
		return m_departureDateQualifier;
	}
	
	public int getDuration(){
		return m_duration;
	}
	
	public Boolean getGaugeChange(){
		return m_gaugeChange;	
	}
	
	public void setArrivalDate(Date d) {
		m_arrivalDate = d;
	}

	public void setDepartureDate(Date d) {
		m_departureDate = d;
	}

	public void setArrivalDateQualifier(String s) {
		m_arrivalDateQualifier = s;
	}

	public void setDepartureDateQualifier(String s) {
		m_departureDateQualifier = s;
	}

	public void setEquipmentAttribute(CodeDescriptor c) {
		m_equipment = c;
	}

	/**
	 * Always wraps the string in a new CodeDescriptor, replacing any descriptor set through
	 * setEquipmentAttribute.
	 */
	public void setEquipment(String s) {
		m_equipment = new CodeDescriptor(s);
	}

	public void setDuration(int duration) {
		m_duration = duration;
	}

	public void setGaugeChange(Boolean gaugeChange) {
		m_gaugeChange = gaugeChange;
	}	
}
