/*
 * Builds the PropFlightGroupDetail of a calendar GroupOfFlights from a propFlightGrDetail element
 * and keeps at most one flightProposal. startElement opens the group. On each flightProposal it
 * turns the read flag on and starts a fresh proposal. endElement fills ref and unitQualifier while
 * that flag is on, and at the proposal's end it decides whether to keep it. complete then hands
 * the group to the father's GroupOfFlights.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.GroupOfFlights;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.PropFlightGroupDetail;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.PropFlightGroupDetail.FlightProposal;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

class CPropFlightGroupDetailHandler extends BaseElementHandler {


	public void startElement(String localName )
	{
		if ("propFlightGrDetail".equals(localName))
		{
			//opening tag of this element, so we do the initialization
			m_in = true;
			m_currentFlightDetail = new PropFlightGroupDetail();
		}
		else if (m_in && !m_done && "flightProposal".equals(localName))
		{
			read(true);
			m_currentFlightProposal = new FlightProposal();
		}
	}

	public void endElement(String localName )
	{
		if ("propFlightGrDetail".equals(localName))
		{
			m_in = false;
			m_father.restore();
		}
		else if (read() && !m_done)
		{	
			//Only the first flightProposal having a ref but no unitQualifier is kept
			if ("flightProposal".equals(localName))
			{
				// For example, a proposal with a ref and a unitQualifier is dropped, and the next
				// one with a ref and no unitQualifier becomes the single-element array; if none
				// qualifies, setFlightProposal is never called.
				if (m_currentFlightProposal.getRef()!=null && m_currentFlightProposal.getUnitQualifier()==null)
				{
					m_done = true;
					FlightProposal [] aux = new FlightProposal[1];
					aux[0] = m_currentFlightProposal;
					m_currentFlightDetail.setFlightProposal(aux);
				}
				read(false);
			}
			else if ("ref".equals(localName))
			{
				m_currentFlightProposal.setRef(getBuffer());
			}
			else if ("unitQualifier".equals(localName))
			{
				m_currentFlightProposal.setUnitQualifier(getBuffer());
			}
		}
	}

	public void complete()
	{
		GroupOfFlights gof = (GroupOfFlights)m_father.responseElement();
		gof.setPropFlightGroupDetail(m_currentFlightDetail);
	}

	public Object currentResponseElement()
	{
		return m_currentFlightDetail;
	}


	/* Dictionaries */
	private boolean m_in = false;
	private PropFlightGroupDetail m_currentFlightDetail = null;
	private FlightProposal m_currentFlightProposal = null;
	/**
	 * Never reset, so once a proposal is kept, every later proposal seen by this handler is
	 * skipped.
	 */
	private boolean m_done = false;
}
