/*
 * Reads the referenceType and feeRefNumber text of a feeReference element into a FeeReference. On
 * complete, it attaches that FeeReference to the parent's FeeReduction. Text is captured by
 * switching buffering on at the opening leaf tag and reading the buffer at its closing tag.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FeeReference;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

public class FeeReferenceHandler extends BaseElementHandler {
	private boolean m_in = false;
	private FeeReference m_currentFeeReference = null;

	/**
	 * Constructor.
	 */
	FeeReferenceHandler() {
		super();
	}
	
	/** {@inheritDoc} */
	@Override
	public void startElement(String tag) {
		if ("feeReference".equals(tag)) {
			m_currentFeeReference = new FeeReference();
			m_in = true;
		} else if (!m_in) {
			m_father.restore();
			m_father.notify(tag);
		} else if ("referenceType".equals(tag)
		        || "feeRefNumber".equals(tag)) {
			// Buffering stays on until the matching closing tag in endElement; other tags inside
			// feeReference are ignored without buffering.
			read(true);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void endElement(String tag) {
		if (!m_in) {
			m_father.restore();
			m_father.notifyClose(tag);
		} else {
			if ("feeReference".equals(tag)) {
				m_in = false;
			} else if ("referenceType".equals(tag)) {
				m_currentFeeReference.referenceType = getBuffer();
				read(false);
			} else if ("feeRefNumber".equals(tag)) {
				m_currentFeeReference.feeRefNumber = getBuffer();
				read(false);
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public Object currentResponseElement() {
		return m_currentFeeReference;
	}

	/** {@inheritDoc} */
	@Override
	public void complete() {
		// The parent's current element must be a FeeReduction, or the cast fails.
		FeeReduction feeReduciont = (FeeReduction) m_father.responseElement();
		feeReduciont.feeReference = m_currentFeeReference;
        m_currentFeeReference = null;
	}
}
