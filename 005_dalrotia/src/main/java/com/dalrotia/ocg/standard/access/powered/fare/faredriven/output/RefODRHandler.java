package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.RefODR;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

/**
 * Reads a single segRef or segmentRef value into a RefODR. Subclasses decide, in complete(), where
 * the parent stores it.
 */
public abstract class RefODRHandler extends BaseElementHandler {

	/**
	 * Constructor
	 *
	 * @param elementTag
	 */
	public RefODRHandler(final String elementTag) {
		m_elementTag = elementTag;
	}

	@Override
	protected void openElement(final String qName) {
		super.openElement(qName);
		// Reset on every open so that each element tracks whether it has supplied a segment
		// reference.
		m_firstSegmentRefTag = false;
		m_currentRefODR = new RefODR();
	}

	@Override
	protected void dispatchInnerElements(final String qName) {
		// Both tag spellings are read as the same value.
		if ("segRef".equals(qName) || "segmentRef".equals(qName)) {
			read(true);
		}
	}

	@Override
	protected void closeElement(final String qName) {
		// Control goes back to the parent and the element closes after a segRef or segmentRef
		// has been read, or when this element itself ends.
		if (m_firstSegmentRefTag || m_elementTag.equals(qName)) {
			m_father.restore();
			super.closeElement(qName);
		}
	}

	@Override
	protected void endInnerElement(final String qName) {
		if ("segRef".equals(qName)) {
			m_currentRefODR.setSegRef(getBuffer());
			m_firstSegmentRefTag = true;
		} else if ("segmentRef".equals(qName)) {
			m_currentRefODR.setSegRef(getBuffer());
			m_firstSegmentRefTag = true;
		}

		super.endInnerElement(qName);
	}

	@Override
	public Object currentResponseElement() {
		return m_currentRefODR;
	}

	protected RefODR m_currentRefODR = null;
	private boolean m_firstSegmentRefTag = true;
} // RefODRHandler
