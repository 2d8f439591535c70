package com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation;

/**
 * The Interface UpgradeQuotationResponse.
 * 
 */
public interface UpgradeQuotationResponse 
extends AwardQuotationResponse{
	//No specific method is added from the parent interface
}
