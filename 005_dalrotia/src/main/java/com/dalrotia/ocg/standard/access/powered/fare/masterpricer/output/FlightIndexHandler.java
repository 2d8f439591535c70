/*
 * Collects every flightIndex element of the reply into a list and hands requestedSegmentRef and
 * groupOfFlights children to their own handlers. On complete, it puts the list into the
 * MasterPricerFunctionalResponse as an array. The handler stays active across consecutive
 * flightIndex siblings because each new opening tag sets m_in again. Only a tag met between
 * elements is handed back to the parent.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightIndex;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;

import java.util.LinkedList;
import java.util.List;

public class FlightIndexHandler extends BaseElementHandler {
	/**
	 * Finished FlightIndex objects in document order; the list is created once in the constructor,
	 * so it spans all siblings.
	 */
	private List m_listOfFlightIndex = null;
	private FlightIndex m_currentFlightIndex = null;
	private boolean m_in = false;

	FlightIndexHandler() {
		super();
		m_listOfFlightIndex = new LinkedList();
	}
	/** {@inheritDoc} */
	public void startElement(String tag) {
		if ("flightIndex".equals(tag)) {
			m_currentFlightIndex = new FlightIndex();
        	m_in = true;
		}else if (m_in){
			if("requestedSegmentRef".equals(tag))
			{
				ElementHandler eh = new RequestedSegmentRefHandler();
				m_father.dispatch(eh);
				m_father.notify(tag);
			}else if("groupOfFlights".equals(tag))
			{
				ElementHandler eh = new GroupOfFlightHandler();
				m_father.dispatch(eh);
				m_father.notify(tag);
			}
		}else {
            // Not concerned by this tag.
			m_father.restore();
            m_father.notify(tag);
		}
	}

	/** {@inheritDoc} */
	public void endElement(String tag) {
		if (!m_in) {
            // Not concerned by this tag.
			m_father.restore();
            m_father.notifyClose(tag);
		} else {
			// Closing tags of nested elements are ignored; only the flightIndex closing tag files
			// the current object into the list and clears it.
			if ("flightIndex".equals(tag)) {
				m_in = false;
				m_listOfFlightIndex.add(m_currentFlightIndex);
		        m_currentFlightIndex = null;
			}
		}
	}
	
	/** {@inheritDoc} */
	public void complete() {
		int size = m_listOfFlightIndex.size();
        MasterPricerFunctionalResponse mpfr = (MasterPricerFunctionalResponse) m_father.responseElement();
        // An empty list yields a zero-length array, not null.
        mpfr.setFlightIndex((FlightIndex[]) m_listOfFlightIndex.toArray(new FlightIndex[size]));
		
	}
	/** {@inheritDoc} */
	public Object currentResponseElement() {
		return m_currentFlightIndex;
	}
}
