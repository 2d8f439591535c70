package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightDetail;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.GroupOfFlights;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * Collects every flightDetails element, in document order, into one array on the parent
 * GroupOfFlights.
 */
class CFlightDetailHandler extends BaseElementHandler {

	CFlightDetailHandler()
	{
		m_list = new LinkedList();
	}

	public void startElement(String localName )
	{
		if ("flightDetails".equals(localName))
		{	
			m_in = true;
			m_currentFlightDetail = new FlightDetail();
		}
		else if (m_in)
		{
			// Only flightInformation is handed to a child handler, and the father is told about
			// it. Other tags inside flightDetails are ignored.
			if ("flightInformation".equals(localName))
			{
				m_father.dispatch(new CFlightInformationHandler());
				m_father.notify(localName);
			}
		}
		else
		{
			/* if we are out of that node we close the handler because we are sure that the
			   leap information for this handler is over, so we tell to the father "if you don't recognize
			   this tag, keep looking in any uncles in a genetic way, that is, if one of the uncles
			   is right, then notify all the children. So families are always precisely notified
			   of which is the state of the child, and then the notifications cascade from father
			   to sons using the Composite Pattern. */
			m_father.restore();
			m_father.notifyClose(localName);
		}
	}

	public void endElement(String localName )
	{
		if (m_in)
		{
			// A flightDetails is stored only when its own closing tag arrives. Other closing tags
			// inside it change nothing.
			if ("flightDetails".equals(localName))
			{	
				m_in = false;
				m_list.add(m_currentFlightDetail);
				m_currentFlightDetail = null;
			}
		}
		else
		{
			/* if we are out of that node we close the handler because we are sure that the
			   leap information for this handler is over, so we tell to the father "if you don't recognize
			   this tag, keep looking in any uncles in a genetic way, that is, if one of the uncles
			   is right, then notify all the children. So families are always precisely notified
			   of which is the state of the child, and then the notifications cascade from father
			   to sons using the Composite Pattern. */
			m_father.restore();
			m_father.notifyClose(localName);
		}
	}
	
	
	
	/**
	 * Between flightDetails elements this returns null, because the current detail is cleared when
	 * it is stored.
	 */
	public Object currentResponseElement()
	{
		return m_currentFlightDetail;
	}
	
	/**
	 * With no flightDetails seen, the parent gets a zero-length array, not null. The parent must
	 * be a GroupOfFlights.
	 */
	public void complete() 
	{
		GroupOfFlights gof = (GroupOfFlights)m_father.responseElement();
		
		int arraySize = m_list.size();
		
		gof.setFlightDetails((FlightDetail[])m_list.toArray(new FlightDetail[arraySize]));
	}
	
	/* Dictionaries */
	private FlightDetail m_currentFlightDetail = null;
	private List m_list = null;
	private boolean m_in = false;


}
