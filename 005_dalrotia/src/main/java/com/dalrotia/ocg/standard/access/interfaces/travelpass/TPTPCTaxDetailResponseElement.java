package com.dalrotia.ocg.standard.access.interfaces.travelpass;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.TaxDetailResponseElement;

/**
 * 
 * This interface returns the data for a TravelPass tax element
 * 
 */
public interface TPTPCTaxDetailResponseElement extends TaxDetailResponseElement{
	   /**
	    * Each tax carries its own currency, kept apart from the fare currencies.
	    */
	   String getTaxCurrency();
}
