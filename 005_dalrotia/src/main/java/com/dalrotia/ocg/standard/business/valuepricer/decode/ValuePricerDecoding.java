/*
 * Decodes the value pricer output for a site context by running six inherited decode steps in a
 * fixed order, with the DecodeCache given at construction passed to AbstractDecoding.
 */
package com.dalrotia.ocg.standard.business.valuepricer.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;

public class ValuePricerDecoding extends AbstractDecoding {

	/**
	 * The cache goes straight to the superclass; this class keeps no state of its own.
	 */
	public ValuePricerDecoding(DecodeCache decodeCache) {
		super(decodeCache);
	}

	/**
	 * Decode output buffer
	 * @param ctx site context
	 */
	@Override
	public void decode(SiteContext ctx){
	    decodeLocations(ctx) ;
	    decodeAirlines(ctx);
	    decodeCurrencies(ctx) ;
	    decodeEquipments(ctx) ;
	    decodeFareTypes(ctx) ;
	    decodeTravellerTypes(ctx) ;
	}
}
