/*
 * Presents the segments of one element as a one-way multi-availability request. Each per-segment
 * getter reads the segment at the given index directly from the element. The cryptic command is
 * kept separately and stays null until setCrypticCommand is called.
 */
package com.dalrotia.ocg.standard.business.fare.command.sell;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.Date;

public class MultiAvailabilityRequest implements MultiAvailabilityRequestInterface {

	protected SiteContext m_siteContext;
	protected Element m_element;  // The OC element in a bundle
	protected String m_command;

	public MultiAvailabilityRequest(Element element, SiteContext siteContext) {
		m_element = element;
		m_siteContext = siteContext;
	}

	@Override
	public SiteContext getSiteContext() {
		return m_siteContext;
	}

	@Override
	public String getTripType() {
		// Always "O", whatever the element holds.
		return "O"; // One way trip
	}

	@Override
	public int getNumberOfSegments() {
		// Valid segment indexes for the getters below are 0 to this count minus one.
		return m_element.size();
	}

	@Override
	public String getDeparturePoint(int segmentIndex) {
		Segment segment = getSegment(segmentIndex);
		return segment.getDeparturePoint();
	}

	@Override
	public String getArrivalPoint(int segmentIndex) {
		Segment segment = getSegment(segmentIndex);
		return segment.getArrivalPoint();
	}

	@Override
	public Date getDepartureDate(int segmentIndex) {
		Segment segment = getSegment(segmentIndex);
		return segment.getDepartureDate();
	}

	@Override
	public String getAirline(int segmentIndex) {
		Segment segment = getSegment(segmentIndex);
		return segment.getAirline();
	}

	@Override
	public String getFlightNumber(int segmentIndex) {
		Segment segment = getSegment(segmentIndex);
		return segment.getFlightNumber();
	}

	@Override
	public String getCrypticCommand() {
		return m_command;
	}

	/**
	 * Only stores the text. getCrypticCommand returns whatever was set last.
	 */
	@Override
	public void setCrypticCommand(String command) {
		m_command = command;
	}

	private Segment getSegment(int segmentIndex) {
		return m_element.getSegment(segmentIndex);
	}
}
