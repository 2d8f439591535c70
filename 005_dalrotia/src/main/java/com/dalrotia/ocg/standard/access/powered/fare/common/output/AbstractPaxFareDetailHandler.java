/*
 * Parses a paxFareDetail element into a PaxFareDetail, which openElement creates. Three text
 * children are buffered and converted in endInnerElement, while the monetaryDetails,
 * codeShareDetails and pricingTicketing children are delegated to child handlers.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.PricingTicketingHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.BaseElementHandler;

public abstract class AbstractPaxFareDetailHandler extends BaseElementHandler {


	private boolean m_in = false;
	protected PaxFareDetail m_currentPFD = null;

	
	public AbstractPaxFareDetailHandler() {
		super();
		m_elementTag = "paxFareDetail";
	}

	@Override 
	protected void openElement(String uri) {
		super.openElement(uri);
		m_currentPFD = new PaxFareDetail();
	}

	/**
	 * Created lazily on the first monetaryDetails child and reused for later ones in the same
	 * paxFareDetail; closeElement resets it so the next paxFareDetail gets a new one.
	 */
	protected MonetaryDetailsHandler m_monetaryDetailsHandler = null;

	protected void dispatchInnerElements(String tag) {

		if (("paxFareNum" == tag) || ("paxFareNum".equals(tag)) || ("totalFareAmount" == tag)
				|| ("totalFareAmount".equals(tag)) || ("totalTaxAmount" == tag) || ("totalTaxAmount".equals(tag))) {
			read(true);
		} else if (("monetaryDetails" == tag) || ("monetaryDetails".equals(tag))) {
			if (m_monetaryDetailsHandler == null)
				this.m_monetaryDetailsHandler = new MonetaryDetailsHandler();

			dispatchInnerNextElement(this.m_monetaryDetailsHandler, tag);
		} else if (("CodeShareDetails" == tag) || "CodeShareDetails".equals(tag) || ("codeShareDetails" == tag)	|| "codeShareDetails".equals(tag)) {
			dispatchInnerNextElement(new CodeShareDetailsVCHandler(), tag);
		}

		// This is a separate if, not part of the chain above, but pricingTicketing matches none of
		// the earlier tags, so at most one branch runs for any tag.
		if (("pricingTicketing" == tag) || "pricingTicketing".equals(tag)) {

			PricingTicketingHandler pth = new PricingTicketingHandler();

			dispatchInnerNextElement(pth, tag);
		}
	}

	protected void closeElement(String uri) {

		m_monetaryDetailsHandler = null;
		m_father.restore();
		super.closeElement(uri);
	}

	protected void endInnerElement(String tag) {

		if (("paxFareNum" == tag) || ("paxFareNum".equals(tag))) {
			this.m_currentPFD.setPaxFareNum(getBuffer());
		} else if (("totalFareAmount" == tag) || ("totalFareAmount".equals(tag))) {
			// Double.parseDouble turns text such as "125.40" into 125.4; empty or non-numeric text
			// throws NumberFormatException.
			m_currentPFD.setTotalFareAmount(Double.parseDouble(getBuffer()));
		} else if (("totalTaxAmount" == tag) || ("totalTaxAmount".equals(tag))) {
			m_currentPFD.setTotalTaxAmount(Double.parseDouble(getBuffer()));
		}
		super.endInnerElement(tag);
	}

	public final Object currentResponseElement() {
		return m_currentPFD;
	}

}
