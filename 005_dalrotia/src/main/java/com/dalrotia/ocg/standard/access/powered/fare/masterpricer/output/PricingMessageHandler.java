/*
 * Parses pricingMessage free text through the shared IFT handler, adding the message qualifier and
 * code, and on complete attaches a message to the parent Fare.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.Fare;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.IFTHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.InteractiveMessage;

/**
 * Handles the pricingMessage tag.
 */
public class PricingMessageHandler extends IFTHandler {

	/**
	 * Constructor.
	 */
	PricingMessageHandler() {
		super("pricingMessage");
	}

	/** {@inheritDoc} */
	public void complete() {
		// Only the first collected message is kept, so two pricingMessage entries leave the second
		// unused; a null or empty list leaves the fare's pricing message untouched.
		if (m_list != null && m_list.size() > 0) {
		    Fare fare = (Fare) m_father.responseElement();
		    fare.setPricingMessage((InteractiveMessage) m_list.get(0));
		}
	}
	
	/** {@inheritDoc} */
	@Override
	protected boolean readSpecificStartResponseTags(String tag) {
		if (!MasterPricerResponseTags.messageCode.equals(tag)
				&& !MasterPricerResponseTags.messageQualifier
						.equals(tag)) {
			return false;
		}
		return true;
	}

	/** {@inheritDoc} */
	@Override
	protected boolean readSpecificEndResponseTags(String tag) {
		// The qualifier goes to the text subject qualifier and the code to the information type;
		// any other tag returns false so the base class handles it.
		if (MasterPricerResponseTags.messageQualifier.equals(tag)) {
			this.getCurrentFreeText().setTextSubjectQualifier(
					this.getBuffer());
			this.read(false);
			return true;
		} else if (MasterPricerResponseTags.messageCode.equals(tag)) {
			this.getCurrentFreeText().setInformationType(
					this.getBuffer());
			this.read(false);
			return true;
		} else {
			return false;
		}
	}

}
