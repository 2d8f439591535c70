/*
 * Collects the warningMessage free-text entries of a pax fare product through the shared IFT
 * handler, adding the message qualifier and message code of each entry. On complete, it stores the
 * entries with their count in the parent's PaxFareProduct.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.IFTHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.InteractiveMessage;

/**
 * Handles the warningMessage tag.
 */
class PaxFareWarningMessageHandler extends IFTHandler {

    /**
     * Constructor.
     */
    PaxFareWarningMessageHandler() {
        super("warningMessage");
    }
    
    /** {@inheritDoc} */
    public void complete() {
    	int size = m_list.size();
        PaxFareProduct paxFareProduct = (PaxFareProduct) m_father.responseElement();
        paxFareProduct.numberOfWarningMessages = size;
        paxFareProduct.warningMessage =(InteractiveMessage[] ) m_list.toArray(new InteractiveMessage[size]);
    }
    
    /** {@inheritDoc} */
    @Override
    protected boolean readSpecificStartResponseTags(String tag){
    	// Only messageCode and messageQualifier are claimed here; returning false leaves every
    	// other tag to the base class.
    	if (!MasterPricerResponseTags.messageCode.equals(tag) && !MasterPricerResponseTags.messageQualifier.equals(tag)){
    		return false;
    	}
    	return true;
    }
    
    /** {@inheritDoc} */
    @Override
    protected boolean readSpecificEndResponseTags(String tag) {
        // Returning true marks the tag as handled; the qualifier goes to the text subject
        // qualifier and the code to the information type of the free text currently being built.
        if (MasterPricerResponseTags.messageQualifier.equals(tag)) {
            this.getCurrentFreeText().setTextSubjectQualifier(this.getBuffer());
            this.read(false);
            return true;
        }
        else if (MasterPricerResponseTags.messageCode.equals(tag)) {
            this.getCurrentFreeText().setInformationType(this.getBuffer());
            this.read(false);
            return true;
        }
        else {
            return false;
        }
    }
}
