/*
 * Builds one PropFlightGroupDetail from a propFlightGrDetail element and its flightProposal
 * children. Each flightProposal opens a fresh proposal. Its ref and unitQualifier texts are set as
 * they close, and the closed proposal is appended to m_list. complete() hands the detail to the
 * parent's GroupOfFlights and fills its proposal array from the list in document order. Tags
 * outside the element are handed back to the parent.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.GroupOfFlights;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.PropFlightGroupDetail;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public class FPropFlightGroupDetailHandler extends BaseElementHandler {
	private boolean m_in = false;
	private PropFlightGroupDetail m_currentFlightDetail = null;
	private PropFlightGroupDetail.FlightProposal m_currentFlightProposal = null;
	private List m_list = null;

	public FPropFlightGroupDetailHandler() {
		m_list = new LinkedList();
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler#startElement(String)
	 */
	public void startElement(String tag) {
		if ("propFlightGrDetail".equals(tag)) {
			m_in = true;
			m_currentFlightDetail = new PropFlightGroupDetail();
		} else if (m_in) {
			if ("flightProposal".equals(tag)) {
				m_currentFlightProposal = new PropFlightGroupDetail.FlightProposal();
			}
			if ("ref".equals(tag)
			|| "unitQualifier".equals(tag)) {
				read(true);
			}
		} else {
			m_father.restore();
			m_father.notify(tag);
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler#endElement(String)
	 */
	public void endElement(String tag) {
		if (m_in) {
			if ("propFlightGrDetail".equals(tag)) {
				m_in = false;
				m_father.restore();
			} else if ("flightProposal".equals(tag)) {
				m_list.add(m_currentFlightProposal);
				m_currentFlightProposal = null;
			} else if ("ref".equals(tag)) {
				// ref and unitQualifier write to the open proposal, so they must sit inside a
				// flightProposal element.
				m_currentFlightProposal.setRef(getBuffer());
				read(false);
			} else if ("unitQualifier".equals(tag)) {
				m_currentFlightProposal.setUnitQualifier(getBuffer());
				read(false);
			}
		} else {
			m_father.restore();
			m_father.notifyClose(tag);
		}
	}

	public void complete() {
		// Setting the detail before its array works because the same object is filled in next; the
		// parent's response element must be a GroupOfFlights.
		GroupOfFlights gof = (GroupOfFlights) m_father.responseElement();
		gof.setPropFlightGroupDetail(m_currentFlightDetail);
		int size = m_list.size();
		m_currentFlightDetail.setFlightProposal((PropFlightGroupDetail.FlightProposal[]) m_list
				.toArray(new PropFlightGroupDetail.FlightProposal[size]));
	}

	public Object currentResponseElement() {
		return m_currentFlightDetail;
	}
}
