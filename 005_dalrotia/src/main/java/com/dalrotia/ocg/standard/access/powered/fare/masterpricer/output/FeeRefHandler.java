/*
 * Builds one FeeRef from a feeRef element and hands any nested referencingDetail element to a
 * child handler. On complete, it stores the FeeRef in the parent's current element, a
 * PaxFareProduct. Tags met outside a feeRef go back to the parent through restore and notify.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.FeeRef;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;

public class FeeRefHandler extends BaseElementHandler {
	private boolean m_in = false;
	private FeeRef m_currentFeeRef = null;
	
	/**
	 * Constructor.
	 */
	FeeRefHandler() {
		super();
	}
	
	/** {@inheritDoc} */
	@Override
	public void startElement(String tag) {
		// A later feeRef sibling replaces the current FeeRef, so only the last one reaches
		// complete.
		if ("feeRef".equals(tag)) {
			m_currentFeeRef = new FeeRef();
			m_in = true;
		} else if (m_in) {
			if ("referencingDetail".equals(tag)) {
				ElementHandler eh = new ReferencingDetailHandler();
				m_father.dispatch(eh);
				// Re-sending the opening tag after dispatch lets the new child handler see its own
				// referencingDetail element first.
				m_father.notify(tag);
			}
		} else {
			m_father.restore();
			m_father.notify(tag);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void endElement(String tag) {
		if (!m_in) {
			m_father.restore();
			m_father.notifyClose(tag);
		} else {
			// Closing tags of nested elements are ignored; only the feeRef closing tag ends the
			// element, and the object stays set for complete.
			if ("feeRef".equals(tag)) {
				m_in = false;
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public Object currentResponseElement() {
		return m_currentFeeRef;
	}

	/** {@inheritDoc} */
	@Override
	public void complete() {
		PaxFareProduct pfp = (PaxFareProduct) m_father.responseElement();
		pfp.feeRef = m_currentFeeRef;
        m_currentFeeRef = null;
	}
}
