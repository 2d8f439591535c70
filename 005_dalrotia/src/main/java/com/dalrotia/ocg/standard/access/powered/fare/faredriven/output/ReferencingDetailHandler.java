/*
 * Reads a run of referencingDetail elements into ReferencingDetail objects by handling raw start
 * and end events itself, with a flag marking whether a referencingDetail is open. Any tag met
 * outside one restores the parent handler and notifies it of that tag, so the run ends at the
 * first other tag. On completion the collected details are set, in document order, on the parent
 * FeeRef.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.FeeRef;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.ReferencingDetail;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * ReferencingDetailHandler
 * <p/>
 */
public class ReferencingDetailHandler extends BaseElementHandler {

	ReferencingDetailHandler() {
		m_list = new LinkedList();
	}

	@Override
	public void startElement(final String qName) {
		if ("referencingDetail".equals(qName)) {
			m_in = true;
			m_currentRefDetail = new ReferencingDetail();
		} else if (m_in) {
			if ("refQualifier".equals(qName) || "refNumber".equals(qName)) {
				read(true);
			}
		} else {
			m_father.restore();
			m_father.notify(qName);
		}
	}

	@Override
	public void endElement(final String qName) {
		if (m_in) {
			if ("referencingDetail".equals(qName)) {
				m_in = false;
				m_list.add(m_currentRefDetail);
				m_currentRefDetail = null;
			} else if ("refQualifier".equals(qName)) {
				// Buffering starts at the refQualifier or refNumber start tag and is switched off
				// here once the value is taken.
				m_currentRefDetail.refQualifier = getBuffer();
				read(false);
			} else if ("refNumber".equals(qName)) {
				m_currentRefDetail.refNumber = getBuffer();
				read(false);
			}
		} else {
			m_father.restore();
			m_father.notifyClose(qName);

		}
	}

	@Override
	public Object currentResponseElement() {
		return m_currentRefDetail;
	}

	@Override
	public void complete() {
		final int len = m_list.size();
		final FeeRef pc = (FeeRef) m_father.responseElement();
		pc.setReferencingDetail((ReferencingDetail[]) m_list.toArray(new ReferencingDetail[len]));
	}

	private List m_list = null;
	private ReferencingDetail m_currentRefDetail = null;
	private boolean m_in = false;
} // ReferencingDetailHandler
