/*
 * Parses technicalStop elements into TechnicalStop objects, each with an array of StopDetails, and
 * in complete stores them on the parent FlightDetail. m_in marks an open technicalStop. Inside it,
 * stopDetails starts a new detail, and five text tags turn buffering on; their end tags copy the
 * buffer into the current detail. Start or end tags that arrive outside a technicalStop go back to
 * the parent after restore. m_list gathers every stop this instance closes.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FlightDetail;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.TechnicalStop;

import java.util.LinkedList;
import java.util.List;

public class TechnicalStopHandler extends com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler
{
	public TechnicalStopHandler()
	{
		m_list = null;
		m_currentTechnicalStop = null;
		m_currentDetail = null;
		m_listOfDetails = null;
		m_in = false;
		m_list = new LinkedList();
		m_listOfDetails = new LinkedList();
	}

	public void startElement(String s)
	{
		if ("technicalStop".equals(s))
		{
			m_in = true;
			m_currentTechnicalStop = new TechnicalStop();
			// One detail list serves every stop and is cleared here. Earlier stops keep their
			// details because toArray copies them into a new array when a stop closes.
			m_listOfDetails.clear();
		} else
		if (m_in)
		{
			if ("stopDetails".equals(s))
				m_currentDetail = new com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.TechnicalStop.StopDetails();
			else
			if ("dateQualifier".equals(s) || "date".equals(s) || "firstTime".equals(s) || "equipementType".equals(s) || "locationId".equals(s))
				read(true);
		} else
		{
			m_father.restore();
			m_father.notify(s);
		}
	}

	public void endElement(String s)
	{
		if (m_in)
		{
			if ("technicalStop".equals(s))
			{
				// Two stopDetails inside a stop give a list of size 2, so an array of length 2 is
				// filled and set on the stop.
				int size = m_listOfDetails.size();
				m_currentTechnicalStop.setStopDetails((com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.TechnicalStop.StopDetails[])m_listOfDetails.toArray(new com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.TechnicalStop.StopDetails[size]));
				m_list.add(m_currentTechnicalStop);
				m_currentTechnicalStop = null;
				m_in = false;
			} else
			if ("stopDetails".equals(s))
			{
				m_listOfDetails.add(m_currentDetail);
				m_currentDetail = null;
			} else
			if ("dateQualifier".equals(s))
			{
				// These text tags need an open stopDetails, since m_currentDetail is set only by
				// its start tag.
				m_currentDetail.setDateQualifier(getBuffer());
				read(false);
			} else
			if ("date".equals(s))
			{
				m_currentDetail.setDate(getBuffer());
				read(false);
			} else
			if ("firstTime".equals(s))
			{
				m_currentDetail.setFirstTime(getBuffer());
				read(false);
			} else
			if ("equipementType".equals(s))
			{
				m_currentDetail.setEquipementType(getBuffer());
				read(false);
			} else
			if ("locationId".equals(s))
			{
				m_currentDetail.setLocationId(getBuffer());
				read(false);
			}
		} else
		{
			m_father.restore();
			m_father.notifyClose(s);
		}
	}

	/**
	 * Returns null between stops, because the stop is cleared when it closes.
	 */
	public Object currentResponseElement()
	{
		return m_currentTechnicalStop;
	}

	/**
	 * The array holds the stops in document order; with no technicalStop it has length 0.
	 */
	public void complete()
	{
		FlightDetail flightdetail = (FlightDetail)m_father.responseElement();
		int size = m_list.size();
		flightdetail.setTechnicalStop((com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.TechnicalStop[])m_list.toArray(new com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.TechnicalStop[size]));
	}

	private List m_list;
	private com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.TechnicalStop m_currentTechnicalStop;
	private com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.TechnicalStop.StopDetails m_currentDetail;
	private List m_listOfDetails;
	private boolean m_in;
}
