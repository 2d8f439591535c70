/*
 * Reads the paxFareNum values of a productReferences element into a ProductReferences object and
 * gives it to the enclosing SpecificProductDetails. openElement starts a fresh object and empties
 * the number list. endInnerElement parses each number, and complete copies the list into the
 * object before handing it over.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * This handler is used to read the product references (paxFareNum), see
 * productReferences within specificProductDetails in the XML schema.
 * 
 */
public class ProductReferencesHandler extends BaseElementHandler {

	/** product references */
	protected ProductReferences m_currentProductReferences = null;

	/** list of pax fare numbers */
	private List m_paxFareNumList = null;

	/** constructor */
	public ProductReferencesHandler() {
		super();
		m_elementTag = "productReferences";
		m_paxFareNumList = new LinkedList();
	}

	/** finalize the reading */
	protected void closeElement(String name) {
		yeldToFatherClose(name);
	}

	protected void openElement(String name) {
		super.openElement(name);
		m_currentProductReferences = new ProductReferences();
		// Emptying the list keeps numbers from a previous productReferences element out of the new
		// object.
		m_paxFareNumList.clear();
	}

	protected void endInnerElement(String name) {
		if ("paxFareNum".equals(name)) {

			// Integer.decode also accepts hex and octal forms: "7" gives 7, "0x10" gives 16 and
			// "010" gives 8. Text that is not a number throws NumberFormatException.
			m_paxFareNumList.add(Integer.decode(getBuffer()));
		}

		super.endInnerElement(name);
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ResponseElementHandler#complete()
	 */
	public void complete() {

		// With no numbers read, the array stays null and the count stays 0, matching the defaults
		// of ProductReferences.
		if (m_paxFareNumList.size() > 0) {
			m_currentProductReferences.paxFareNum = (Integer[]) m_paxFareNumList.toArray(new Integer[m_paxFareNumList.size()]);
			m_currentProductReferences.numberOfPaxFareNum = m_paxFareNumList.size();
		}

		SpecificProductDetails father = (SpecificProductDetails) m_father.responseElement();
		father.productReferences = m_currentProductReferences;

		// Clearing the reference makes currentResponseElement return null once the object has been
		// handed to the father.
		m_currentProductReferences = null;
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ResponseElementHandler#currentResponseElement()
	 */
	public Object currentResponseElement() {
		return m_currentProductReferences;
	}
}
