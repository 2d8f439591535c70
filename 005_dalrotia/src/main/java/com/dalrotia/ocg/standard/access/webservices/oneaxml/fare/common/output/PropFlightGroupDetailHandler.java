/*
 * Builds one PropFlightGroupDetail from parse events. Opening the element starts a fresh detail
 * and an empty proposal list. Each flightProposal start creates a proposal, the text of its ref
 * and unitQualifier is set on it when those elements end, and its own end appends it to the list.
 * Closing the element turns the list into the detail's array. complete then hands the detail to
 * the GroupOfFlights that the handler below on the stack returns as its response element.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * Reads "propFlightGrDetail" with its flight proposals and sets it on the parent
 * {@link GroupOfFlights}.
 */
public class PropFlightGroupDetailHandler extends BaseElementHandler {

	/** The detail read. */
	protected PropFlightGroupDetail m_currentFlightDetail = null;

	/** The proposal being read. */
	protected PropFlightGroupDetail.FlightProposal m_currentFlightProposal = null;

	/**
	 * Proposals of the current element in document order; cleared on each open so a reused handler
	 * never carries proposals from an earlier element.
	 */
	private final List m_list = new LinkedList();

	public PropFlightGroupDetailHandler() {
		m_elementTag = "propFlightGrDetail";
	}

	protected void openElement(String tag) {
		super.openElement(tag);
		m_currentFlightDetail = new PropFlightGroupDetail();
		m_list.clear();
	}

	protected void dispatchInnerElements(String tag) {
		if ("flightProposal".equals(tag)) {
			m_currentFlightProposal = new PropFlightGroupDetail.FlightProposal();
		} else if ("ref".equals(tag) || "unitQualifier".equals(tag)) {
			// read(true) empties the buffer, so getBuffer at the matching end returns only the
			// text of this ref or unitQualifier.
			read(true);
		}
	}

	protected void endInnerElement(String tag) {
		if ("flightProposal".equals(tag)) {
			m_list.add(m_currentFlightProposal);
			// Cleared so a proposal is appended once only, at its own end.
			m_currentFlightProposal = null;
		} else if ("ref".equals(tag)) {
			m_currentFlightProposal.setRef(getBuffer());
		} else if ("unitQualifier".equals(tag)) {
			m_currentFlightProposal.setUnitQualifier(getBuffer());
		}
		// Calls super last, because it switches reading off; the text has already been taken from
		// the buffer above.
		super.endInnerElement(tag);
	}

	protected void closeElement(String tag) {
		// A typed, sized array makes toArray return a FlightProposal[] that the cast accepts; with
		// no proposals the detail gets an empty array, not null.
		m_currentFlightDetail.setFlightProposal((PropFlightGroupDetail.FlightProposal[])
				m_list.toArray(new PropFlightGroupDetail.FlightProposal[m_list.size()]));
		super.closeElement(tag);
	}

	/** Sets the detail read on the parent group of flights. */
	public void complete() {
		((GroupOfFlights) m_father.responseElement()).setPropFlightGroupDetail(m_currentFlightDetail);
	}

	/** {@inheritDoc} */
	public Object currentResponseElement() {
		return m_currentFlightDetail;
	}
}
