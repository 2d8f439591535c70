/*
 * Parses paxReference elements into PaxReference objects with its own start and end tag logic.
 * While inside one, ptc strings and traveller objects build up in two scratch lists. On the
 * closing tag they become arrays with matching counts, the PaxReference is appended to m_list, and
 * the scratch lists are cleared for the next one. Tags outside paxReference go back to the parent
 * handler.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractPaxReferenceHandler extends BaseElementHandler {

	private boolean m_in = false;

	protected List m_list = null;

	private List m_listOfPTC = null;

	private List m_listOfTravelers = null;


	private PaxReference m_currentPaxReference = null;

	/**
	 * Set on a traveller start tag and added to the list on its end tag. ref and infantIndicator
	 * write to it, so they must sit inside a traveller element, or a NullPointerException follows.
	 */
	private PaxReference.Traveler m_currentTraveler = null;

	public AbstractPaxReferenceHandler() {
		super();
		m_list = new LinkedList();
		m_listOfPTC = new LinkedList();
		m_listOfTravelers = new LinkedList();
	}

	public void startElement(String tag) {

		if (("paxReference" == tag) || ("paxReference".equals(tag))) {
			this.m_in = true;
			m_currentPaxReference = new PaxReference();
		} else if (m_in) {
			if (("ptc" == tag) || ("ptc".equals(tag)) || ("ref" == tag)
					|| ("ref".equals(tag)) || ("infantIndicator" == tag)
					|| ("infantIndicator".equals(tag))) {
				read(true);
			} else if (("traveller" == tag) || ("traveller".equals(tag))) {
				this.m_currentTraveler = new PaxReference.Traveler();
			}
		} else {
			m_father.restore();
			m_father.notify(tag);
		}
	}

	public void endElement(String tag) {

		if (m_in) {
			if (("paxReference" == tag) || ("paxReference".equals(tag))) {
				m_in = false;
				// For example, two ptc children and three traveller children give numberOfPtcs 2
				// with a two-entry ptc array, and numberOfTravelers 3 with a three-entry traveler
				// array.
				int size = this.m_listOfPTC.size();
				this.m_currentPaxReference.setNumberOfPtcs(size);
				this.m_currentPaxReference.setPtc((String[]) m_listOfPTC
						.toArray(new String[size]));
				size = this.m_listOfTravelers.size();
				this.m_currentPaxReference.setNumberOfTravelers(size);
				this.m_currentPaxReference
						.setTraveler((PaxReference.Traveler[]) m_listOfTravelers
								.toArray(new PaxReference.Traveler[size]));
				m_list.add(this.m_currentPaxReference);
				m_currentPaxReference = null;
				this.m_listOfTravelers.clear();
				this.m_listOfPTC.clear();
			} else if (("traveller" == tag) || ("traveller".equals(tag))) {
				m_listOfTravelers.add(this.m_currentTraveler);
				this.m_currentTraveler = null;
			} else if (("ptc" == tag) || ("ptc".equals(tag))) {
				m_listOfPTC.add(getBuffer());
				read(false);
			} else if (("ref" == tag) || ("ref".equals(tag))) {
				m_currentTraveler.setRef(getBuffer());
				read(false);
			} else if (("infantIndicator" == tag)
					|| ("infantIndicator".equals(tag))) {
				m_currentTraveler.setInfantIndicator(getBuffer());
				read(false);
			}
		} else {
			m_father.restore();
			m_father.notifyClose(tag);
		}

	}

	public Object currentResponseElement() {
		return this.m_currentPaxReference;
	}
}
