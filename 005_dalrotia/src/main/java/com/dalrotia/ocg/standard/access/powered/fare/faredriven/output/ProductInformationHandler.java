/*
 * Builds one ProductInformation while the productInformation element is parsed, then hands it to
 * the enclosing GroupOfFares. openElement creates an empty object. dispatchInnerElements creates
 * the fare product detail and marks the leaf tags for reading. endInnerElement copies each leaf's
 * buffered text into a field or into one of two lists. complete turns those lists into arrays and
 * attaches the result to the father's response element.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * This handler is used to retrieve product information, see productInformation
 * within groupOfFares in the XML schema.
 * 
 */
class ProductInformationHandler extends BaseElementHandler {

	/** current product information */
	private ProductInformation m_currentPI = null;

	/** current list of corporate ids */
	private List m_listOfcorporateId = null;

	/** current list of fare types */
	private List m_listOfFareTypes = null;

	/** constructor */
	ProductInformationHandler() {
		super();
		m_listOfcorporateId = new LinkedList();
		m_listOfFareTypes = new LinkedList();
		m_elementTag = "productInformation";
	}

	protected void openElement(String name) {
		super.openElement(name);
		// Clearing here keeps corporate ids from an earlier productInformation element out of this
		// one.
		m_listOfcorporateId.clear();
		m_currentPI = new ProductInformation();
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler#dispatchInnerElements(java.lang.String)
	 */
	protected void dispatchInnerElements(String name) {
		if ("cabinProduct".equals(name)) {
			dispatchInnerNextElement(new CabinProductHandler(), name);
		}
		else if ("fareProductDetail".equals(name)) {
			// The detail object has to exist before the fareBasis and passengerType leaves end,
			// because endInnerElement writes straight into its fields.
			m_currentPI.fareProductDetail = new ProductInformation.FareProductDetail();
			m_listOfFareTypes.clear();
		}
		else if ("fareBasis".equals(name) || "passengerType".equals(name) || "fareType".equals(name) || "corporateId".equals(name) || "breakPoint".equals(name)) {
			// Only these leaf tags are read, so their text is available through getBuffer when
			// endInnerElement runs.
			read(true);
		}

	}

	protected void closeElement(String name) {
		// The father is restored before the base close, so control goes back to the enclosing
		// handler.
		m_father.restore();
		super.closeElement(name);
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler#endInnerElement(java.lang.String)
	 */
	protected void endInnerElement(String name) {

		if ("fareBasis".equals(name)) {
			m_currentPI.fareProductDetail.fareBasis = getBuffer();
		}
		else if ("passengerType".equals(name)) {
			m_currentPI.fareProductDetail.passengerType = getBuffer();
		}
		else if ("fareType".equals(name)) {
			// Fare types and corporate ids are collected in lists because they repeat, and they
			// become arrays only in complete.
			m_listOfFareTypes.add(getBuffer());
		}
		else if ("corporateId".equals(name)) {
			m_listOfcorporateId.add(getBuffer());
		}
		else if ("breakPoint".equals(name)) {
			m_currentPI.breakPoint = getBuffer();
		}
		super.endInnerElement(name);
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ResponseElementHandler#currentResponseElement()
	 */
	public Object currentResponseElement() {
		return m_currentPI;
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ResponseElementHandler#complete()
	 */
	public void complete() {

		// corporate id
		int size = m_listOfcorporateId.size();
		m_currentPI.numberOfCorporateIds = size;
		// Sizing the target array to the list makes toArray fill it in place. For example, two ids
		// "A" and "B" give an array of length 2 and a count of 2.
		m_currentPI.corporateId = (String[]) m_listOfcorporateId.toArray(new String[size]);
		m_listOfcorporateId = null;

		// fare type
		size = m_listOfFareTypes.size();

		// Fare types are stored only when a fareProductDetail element was seen, because that is
		// what creates the detail object. Otherwise any collected fare types are dropped.
		if (m_currentPI.fareProductDetail != null) {
			m_currentPI.fareProductDetail.numberOfFareTypes = size;
			m_currentPI.fareProductDetail.fareTypes = (String[]) m_listOfFareTypes.toArray(new String[size]);
		}

		((GroupOfFares) m_father.responseElement()).productInformation = m_currentPI;

		// After hand-over, currentResponseElement returns null until the next openElement.
		m_currentPI = null;
	}
}
