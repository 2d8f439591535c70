/*
 * Streaming handler that turns each location element into a FlightInformation.Location and
 * collects the locations in order. It reads the locationId, airportCityQualifier and terminal leaf
 * values. Tags outside a location hand control back to the parent. complete assigns the collected
 * locations to the parent's FlightInformation by position.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class LocationHandler extends BaseElementHandler {
	
	private List m_list = null;
	
	private FlightInformation.Location m_currentLocation = null;
	
	private boolean m_in = false;
	
	LocationHandler() {
		m_list = new LinkedList();
	}

	public void startElement(String name) {
		if("location".equals(name)) {
			m_in = true;
			m_currentLocation = new FlightInformation.Location();
		} else if(m_in) {
			// Every child tag inside a location turns buffering on, and the close branches below
			// store the three known names.
			read(true);
		} else {
			// This should never happen and is a parsing problem ...
			m_father.restore();
			m_father.notify(name);
		}
	}

	public void endElement(String name) {
		if(m_in) {
			if("location".equals(name)) {
				m_in = false;
				m_list.add(m_currentLocation);
				m_currentLocation = null;
			} else if("airportCityQualifier".equals(name)) {
				read(false);
				m_currentLocation.airportCityQualifier = getBuffer();
			} else if("terminal".equals(name)) {
				read(false);
				m_currentLocation.terminal = getBuffer();
			} else if("locationId".equals(name)) {
				read(false);
				m_currentLocation.locationId = getBuffer();
			}
		} else {
			// End of father delegate
			m_father.restore();
			m_father.notifyClose(name);
		}
	}

	public Object currentResponseElement() {
		return m_currentLocation;
	}
	
	/**
	 * The first location becomes departure and the second arrival. With only one location, arrival
	 * keeps its earlier value. For example, with three locations, index 0 sets departure, index 1
	 * sets arrival and index 2 is skipped.
	 */
	public void complete() {
		FlightInformation finf = (FlightInformation)m_father.responseElement();
		// There should be ONLY 2 locations ...
		int index = 0;
		for(Iterator iter = m_list.iterator(); iter.hasNext();) {
			FlightInformation.Location loc = (FlightInformation.Location)iter.next();
			if(index == 0) {
				finf.departure = loc;
			} else if(index == 1) {
				finf.arrival = loc;
			}
			++index;
		}
	}
}
