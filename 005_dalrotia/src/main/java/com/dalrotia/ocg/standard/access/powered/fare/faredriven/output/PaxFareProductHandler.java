package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * This handler is used to retrieve the fare information for a passenger type
 * (PTC and/or corporate id), see paxFareProduct in the XML schema. Contains
 * references for passenger types, see paxReference.
 */
class PaxFareProductHandler extends BaseElementHandler {

	/** current fare product object */
	private PaxFareProduct m_currentPFP = null;

	/** list of paxFareProducts */
	private List<PaxFareProduct> m_list = null;

	/** constructor */
	PaxFareProductHandler() {
		super();
		m_elementTag = "paxFareProduct";
		m_list = new LinkedList<PaxFareProduct>();
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler#openElement(java.lang.String)
	 */
	protected void openElement(String name) {
		super.openElement(name);
		// A fresh product is made per paxFareProduct element. Inner handlers reach it through
		// currentResponseElement, so it must exist before any child is dispatched.
		m_currentPFP = new PaxFareProduct();
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler#dispatchInnerElements(java.lang.String)
	 */
	protected void dispatchInnerElements(String name) {

		// Children other than these five tags are ignored.
		if ("paxFareDetail".equals(name)) {
			dispatchInnerNextElement(new PaxFareDetailHandler(), name);
		}
		else if ("feeRef".equals(name)) {
			dispatchInnerNextElement(new FeeRefHandler(), name);

		}
		else if ("paxReference".equals(name)) {
			dispatchInnerNextElement(new PaxReferenceHandler(), name);
		}
		else if ("fare".equals(name)) {
			dispatchInnerNextElement(new FareHandler(), name);
		}
		else if ("fareDetails".equals(name)) {
			dispatchInnerNextElement(new FareDetailsHandler(), name);
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler#closeElement(java.lang.String)
	 */
	protected void closeElement(String name) {
		// The finished product is queued and the slot cleared, so currentResponseElement returns
		// null between elements. The list is never cleared, so one handler collects every
		// paxFareProduct it sees.
		m_list.add(m_currentPFP);
		m_currentPFP = null;
		super.closeElement(name);
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler#complete()
	 */
	public void complete() {
		int size = m_list.size();
		// The father must hold a Recommendation. The whole list replaces reco.paxFareProduct at
		// once, e.g. three closed elements give an array of length 3.
		Recommendation reco = (Recommendation) m_father.responseElement();
		reco.paxFareProduct = m_list.toArray(new PaxFareProduct[size]);
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ResponseElementHandler#currentResponseElement()
	 */
	public Object currentResponseElement() {
		return m_currentPFP;
	}
}
