package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;
import java.io.Writer;

/**
 * Helpful class that simplifies the writing of optional
 * tags that would contain a parent tag.
 * Tags defined as optional will only cause this parent tag to be added
 * when one of the sub-elements is actually written.
 * The parent tag is closed through {@link #closeParent()}.
 */
class XMLWriterOptionalParentTag extends XMLWriter {
    /** Tells in an equivalent way if the first parent tag was already added. */
    private boolean m_hasAddedParent = false;
    /** Tag to be counted as parent tag. */
    private String m_parentTag = null;
	/**
	 * The parent tag is only stored here and not opened. Nothing is written until the first
	 * addElement call.
	 */
	public XMLWriterOptionalParentTag(Writer out, String parentTag) {
		super(out);
		m_parentTag = parentTag;
	}
/**
 * Method that wraps sub element insertion of {@link XMLWriter}.
 * It opens the parent tag, if not already done, just 
 * before the first sub-element.
 */
	public void addElement(final String tag, final String element)
			throws IOException {
		// The parent is opened just before the first sub-element, so an optional group with no
		// elements leaves no empty parent. openTag and closeTag are not wrapped, so they never
		// trigger the parent.
		if(!m_hasAddedParent) {
			super.openTag(m_parentTag);
			m_hasAddedParent = true;
		}
		
		super.addElement(tag, element);
		
	}
	public void addElement(final String tag, final String element,
			final boolean element_none) throws IOException {
		if(!m_hasAddedParent) {
			super.openTag(m_parentTag);
			m_hasAddedParent = true;
		}
		
		super.addElement(tag, element, element_none);
	}
	public void addElement(final String tag, final int element)
			throws IOException {
		if(!m_hasAddedParent) {
			super.openTag(m_parentTag);
			m_hasAddedParent = true;
		}
		super.addElement(tag, element);
	}
	/**
	 * The call to close which has equivalent behavior 
	 * to super <close>.
	 * This method checks if the parent has been started. If the parent
	 * has not been started, the call to close will be omitted.
	 * If the parent has been started, part <close> is executed once
	 */
	public void closeParent() throws IOException {
		// Close is skipped if nothing was written. The flag is reset, so a later addElement opens
		// a new parent group.
		if(m_hasAddedParent) {
			super.closeTag(m_parentTag);
			m_hasAddedParent = false;
		}
	}
	
}
