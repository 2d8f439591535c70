/*
 * Parses groupOfFlights elements into GroupOfFlights objects collected in m_list. openElement
 * creates the object, and the propFlightGrDetail and flightDetails children are passed to child
 * handlers after read(true). closeElement appends the finished object. Subclasses supply the
 * flightDetails handler and may override the propFlightGrDetail dispatch.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.GroupOfFlights;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.PropFlightGroupDetailHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ElementHandler;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractGroupOfFlightHandler extends BaseElementHandler {
	protected List m_list = null;

	public AbstractGroupOfFlightHandler() {
		super();
		m_list = new LinkedList();
		m_elementTag = "groupOfFlights";
	}

	private GroupOfFlights m_currentGroupOfFlight = null;

	protected void dispatchInnerElements(String tag) {

		if (("propFlightGrDetail" == tag) || ("propFlightGrDetail".equals(tag))) {
			read(true);
			dispatchPropFlightGroupDetailHandler(tag);
		} else if (("flightDetails" == tag) || ("flightDetails".equals(tag))) {
			read(true);
			dispatchInnerNextElement(this.getFlightDetailHandler(), tag);
		}
	}

	/**
	 * Overridable hook, so a subclass can swap the handler used for propFlightGrDetail; the
	 * default makes a new PropFlightGroupDetailHandler for each occurrence.
	 */
	protected void dispatchPropFlightGroupDetailHandler(String tag) {
		dispatchInnerNextElement(new PropFlightGroupDetailHandler(), tag);
	}

	protected void openElement(String uri) {
		super.openElement(uri);
		m_currentGroupOfFlight = new GroupOfFlights();
	}

	protected void closeElement(String uri) {
		// Adds through currentResponseElement, so a subclass that overrides it changes what gets
		// stored; the field is nulled only after the add.
		m_list.add(this.currentResponseElement());
		m_currentGroupOfFlight = null;
		super.closeElement(uri);
	}

	protected abstract ElementHandler getFlightDetailHandler();

	public Object currentResponseElement() {
		return m_currentGroupOfFlight;
	}

}
