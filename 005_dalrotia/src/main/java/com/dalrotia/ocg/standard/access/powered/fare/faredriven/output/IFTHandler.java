/*
 * Collects repeated free-text elements, whose wrapping tag is passed to the constructor, and turns
 * each into an InteractiveMessage. startElement and endElement track whether the parser is inside
 * that tag. Inside, they create the qualification object, turn buffering on for leaf tags and
 * store each buffered value when the tag closes. Outside, they restore the parent handler and
 * forward the event to it. Finished messages build up in the package-visible m_list for
 * subclasses.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

abstract class IFTHandler extends BaseElementHandler {
	
	private String m_tag = null;
	
	/**
	 * True only between the opening and closing of the wrapping tag. It decides whether events are
	 * handled here or given back to the parent.
	 */
	private boolean m_in = false;
	
	List m_list = null;
	
	private List m_listOfDescription = null;
	
	private InteractiveMessage m_currentInteractiveMessage = null;
	
	private InteractiveMessage.FreeTextQualification m_currentFreeText = null;
	
	IFTHandler(String tag) {
		m_tag = tag;
		m_list = new LinkedList();
		m_listOfDescription = new LinkedList();
	}
	
	public final void startElement(String name) {
		if(m_tag.equals(name)) {
			m_in = true;
			// Descriptions are gathered per message, so the shared list is emptied at each new
			// opening tag.
			m_listOfDescription.clear();
			m_currentInteractiveMessage = new InteractiveMessage();
		} else if(m_in) {
			if("freeTextQualification".equals(name)) {
				m_currentFreeText = new InteractiveMessage.FreeTextQualification();
			} else if("textSubjectQualifier".equals(name) || "informationType".equals(name) || "language".equals(name)) {
				read(true);
			} else if("description".equals(name)) {
				read(true);
			}
		} else {
			// A tag seen outside the handled element ends this delegation, so the parent takes
			// over and receives the event itself.
			m_father.restore();
			m_father.notify(name);
		}
		
		
	}
	
	public final void endElement(String name) {
		if(m_in) {
			if(m_tag.equals(name)) {
				m_in = false;
				// A message with no description tags gets an empty array and a count of 0.
				int size = m_listOfDescription.size();
				m_currentInteractiveMessage.numberOfDescriptions = size;
				m_currentInteractiveMessage.description = (String[])m_listOfDescription.toArray(new String[size]);
				m_list.add(m_currentInteractiveMessage);
				m_currentInteractiveMessage = null;
			} else if("freeTextQualification".equals(name)) {
				m_currentInteractiveMessage.freeTextQualification = m_currentFreeText;
				m_currentFreeText = null;
			} else if("textSubjectQualifier".equals(name)) {
				// Leaf values can only be stored while a freeTextQualification is open, since they
				// go onto m_currentFreeText.
				m_currentFreeText.textSubjectQualifier = getBuffer();
				read(false);
			} else if("informationType".equals(name)) {
				m_currentFreeText.informationType = getBuffer();
				read(false);
			} else if("language".equals(name)) {
				m_currentFreeText.language = getBuffer();
				read(false);
			} else if("description".equals(name)) {
				m_listOfDescription.add(getBuffer());
				read(false);
			}
		} else {
			// End of father delegate
			m_father.restore();
			m_father.notifyClose(name);
		}
	}
	
	public final Object currentResponseElement(){
		return m_currentInteractiveMessage;
	}
}
