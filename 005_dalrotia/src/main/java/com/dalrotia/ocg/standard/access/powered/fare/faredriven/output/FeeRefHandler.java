/*
 * Parses a feeRef element into a FeeRef. A fresh one is made on open, and referencingDetail
 * children go to their own handler. complete() then sets it as the parent PaxFareProduct's feeRef.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.FeeRef;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

public class FeeRefHandler extends BaseElementHandler {
	private FeeRef m_currentFeeRef = null;
	
	FeeRefHandler() {
		super();
		m_elementTag = "feeRef";
	}
	
	protected void openElement(String element) {
		super.openElement(element);		
		m_currentFeeRef = new FeeRef();
	}

	protected void dispatchInnerElements(String element) {
		if("referencingDetail".equals(element))
			dispatchInnerNextElement(new ReferencingDetailHandler(), element);
	}	
	
	public Object currentResponseElement() {
		return m_currentFeeRef;
	}
	
	public void complete() {				
		PaxFareProduct pfp = ((PaxFareProduct)m_father.responseElement());
		pfp.feeRef = m_currentFeeRef;	
		// Cleared after hand-off, so currentResponseElement returns null until the next feeRef
		// opens.
		m_currentFeeRef = null;	
	}	
}
