package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.Fare;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.IFTHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.InteractiveMessage;

/**
 * <p>
 * This handler reads the pricing message and sets the first one read on the
 * fare.
 * </p>
 * 
 */
class PricingMessageHandler extends IFTHandler {

	/** constructor */
	PricingMessageHandler() {
		super("pricingMessage");
	}

	/**
	 * @see com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.ResponseElementHandler#complete()
	 */
	public void complete() {
		// Only the first message read is kept; with none, the fare's pricing message is left
		// untouched.
		if (m_list != null && m_list.size() > 0) {
			Fare fare = (Fare) m_father.responseElement();
			fare.setPricingMessage((InteractiveMessage) m_list.get(0));
		}
	}

	/**
	 * informationType and textSubjectQualifier are read by this handler
	 */
	protected boolean readSpecificStartResponseTags(String name) {

		// True claims the tag for this handler; any other tag is left to IFTHandler.
		if ("informationType".equals(name) || "textSubjectQualifier".equals(name)) {
			return true;
		}
		return false;
	}

	/**
	 * stores informationType and textSubjectQualifier on the current free text
	 */
	protected boolean readSpecificEndResponseTags(String name) {

		if ("textSubjectQualifier".equals(name)) {
			// Both values go on the current free text; read(false) ends the reading for the tag.
			this.getCurrentFreeText().setTextSubjectQualifier(getBuffer());
			read(false);
			return true;
		}
		else if ("informationType".equals(name)) {
			this.getCurrentFreeText().setInformationType(getBuffer());
			read(false);
			return true;
		}
		return false;
	}
}
