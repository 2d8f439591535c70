/*
 * Availability currency policy on top of the shared one: subclasses implement init, which prepares
 * an output, and getDefaultGlobalCurrency, the fallback global currency.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.callerspecific;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.decode.CurrencyDecoder;

/** 
 * Currency policy for the availability process.
 */
public abstract class CurrencyPolicy 
	extends com.dalrotia.ocg.standard.business.travelshopper.util.callerspecific.CurrencyPolicy {

	public CurrencyPolicy(CurrencyDecoder decoder, SiteContext siteContext) {
		super(decoder, siteContext);
	}
	
	/**
	 * In the shown subclass convertPrice reads the output stored here, so call this first.
	 */
	public abstract void init(AvailabilityOutput output);

	public abstract CodeDescriptor getDefaultGlobalCurrency();
	
}
