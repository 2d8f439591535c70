package com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation;

/**
 * The Interface UpgradeQuotationRequestInterface.
 */
public interface UpgradeQuotationRequestInterface 
extends AwardQuotationRequestInterface{
	//No specific method is added from the parent interface
}
