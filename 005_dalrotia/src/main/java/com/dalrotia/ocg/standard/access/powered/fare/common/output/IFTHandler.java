/*
 * Parses a message element, whose tag the subclass chooses, into InteractiveMessage objects
 * collected in m_list. Inside it, one freeTextQualification with its three text fields and any
 * number of description strings are gathered. On the closing tag the descriptions become an array
 * with its count. Subclasses add extra tags through the two abstract hooks, and tags outside the
 * element are passed back to the parent handler.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.InteractiveMessage;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public abstract class IFTHandler extends BaseElementHandler {



	private String m_tag = null;

	private boolean m_in = false;

	protected List m_list = null;

	private List m_listOfDescription = null;

	private InteractiveMessage m_currentInteractiveMessage = null;

	private InteractiveMessage.FreeTextQualification m_currentFreeText = null;


    /**
     * The tag names the enclosing element; it must not be null, since startElement and endElement
     * call equals on it.
     */
    public IFTHandler(String tag) {
		m_tag = tag;
		m_list = new LinkedList();
		m_listOfDescription = new LinkedList();
		
	}



	public final void startElement(String tag) {
		if (m_tag.equals(tag)) {
			this.m_in = true;
			// Descriptions are cleared at each start tag, since the closing branch copies them
			// into an array but leaves the list filled.
			this.m_listOfDescription.clear();
			this.m_currentInteractiveMessage = new InteractiveMessage();
		} else if (this.m_in) {
			if (("freeTextQualification" == tag)
					|| ("freeTextQualification".equals(tag))) {
				this.m_currentFreeText = new InteractiveMessage.FreeTextQualification();
			} else if (("textSubjectQualifier" == tag)
					|| ("textSubjectQualifier".equals(tag))
					|| ("informationType" == tag)
					|| ("informationType".equals(tag))
					|| ("language" == tag)
					|| ("language".equals(tag))
					|| ("description" == tag)
					|| ("description".equals(tag))
					|| readSpecificStartResponseTags(tag)) {
				read(true);
			}
		} else {
			m_father.restore();
			m_father.notify(tag);
		}
	}

	public final void endElement(String tag) {
		if (m_in) {
			if (m_tag.equals(tag)) {
				m_in = false;
				int size = m_listOfDescription.size();
				m_currentInteractiveMessage.setNumberOfDescriptions(size);
				m_currentInteractiveMessage.setDescription((String[])
						m_listOfDescription.toArray(new String[size]));
				m_list.add(m_currentInteractiveMessage);
				m_currentInteractiveMessage = null;
			} else if (("freeTextQualification" == tag)
					|| ("freeTextQualification".equals(tag))) {
				this.m_currentInteractiveMessage.setFreeTextQualification(m_currentFreeText); 
				this.m_currentFreeText = null;
			} else if (("textSubjectQualifier" == tag)
					|| ("textSubjectQualifier".equals(tag))) {
				// textSubjectQualifier, informationType and language write to m_currentFreeText,
				// so they must sit inside freeTextQualification, or m_currentFreeText is null.
				this.m_currentFreeText.setTextSubjectQualifier(getBuffer());
				read(false);
			} else if (("informationType" == tag)
					|| ("informationType".equals(tag))) {
				this.m_currentFreeText.setInformationType(getBuffer());
				read(false);
			} else if (("language" == tag)
					|| ("language".equals(tag))) {
				this.m_currentFreeText.setLanguage(getBuffer());
				read(false);
			} else if (("description" == tag)
					|| ("description".equals(tag))) {
				this.m_listOfDescription.add(getBuffer());
				read(false);
			} else if (readSpecificEndResponseTags(tag)) {
			}
		} else {
			m_father.restore();
			m_father.notifyClose(tag);
		}
	}


	public final Object currentResponseElement() {

		return m_currentInteractiveMessage;
	}
	
	/**
	 * Returning true makes startElement buffer the tag's text, so the subclass can read it with
	 * getBuffer in readSpecificEndResponseTags.
	 */
	protected abstract boolean readSpecificStartResponseTags(String name); 

	protected abstract boolean readSpecificEndResponseTags(String name);

	public InteractiveMessage.FreeTextQualification getCurrentFreeText() {
		return m_currentFreeText;
	}

}
