/*
 * Builds one RequestedSegmentInfo from a requestedSegmentInfo element and, on completion, hands it
 * to the parent FareContextDetails.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

/**
 * RequestedSegmentInfoHandler.
 */
public class RequestedSegmentInfoHandler extends BaseElementHandler {
	/**
	 * Constructor.
	 */
	public RequestedSegmentInfoHandler() {
		m_elementTag = "requestedSegmentInfo";
	}

	@Override
	public void complete() {
		final FareContextDetails fareContextDetails = (FareContextDetails) m_father.responseElement();
		fareContextDetails.requestedSegmentInfo = m_currentRequestedSegmentInfo;
		// The field is cleared once the parent holds the object, so currentResponseElement returns
		// null afterwards.
		m_currentRequestedSegmentInfo = null;
	}

	@Override
	protected void closeElement(final String qName) {
		yeldToFatherClose(qName);
	}

	@Override
	protected void openElement(final String qName) {
		super.openElement(qName);
		// Each opening starts a fresh object, and segRef text is parsed into it when its end tag
		// arrives.
		m_currentRequestedSegmentInfo = new RequestedSegmentInfo();
	}

	@Override
	protected void endInnerElement(final String qName) {
		if ("segRef".equals(qName)) {
			// The buffered text must be a decimal integer, since setSegRef parses it with
			// Integer.valueOf.
			m_currentRequestedSegmentInfo.setSegRef(getBuffer());
		}
		super.endInnerElement(qName);
	}

	@Override
	public Object currentResponseElement() {
		return m_currentRequestedSegmentInfo;
	}

	/**
	 * Currently built RequestedSegmentInfo object.
	 */
	protected RequestedSegmentInfo m_currentRequestedSegmentInfo = null;

}
