/*
 * Decodes air availability data by running only the base decoder's product-class step for the
 * given site context, using the decode cache supplied at construction.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

/**
 * Decoder for air availability, decoding the product classes.
 */
public class AirAvailabilityDecoder extends AbstractDecoding {

	/**
	 * Constructor of class AirAvailabilityDecoder
	 *
	 */
	public AirAvailabilityDecoder(DecodeCache decodeCache) {
		// The second argument is fixed at zero for every instance.
		super(decodeCache, 0);
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.middleware.decode.AbstractDecoding#decode(com.dalrotia.ocg.framework.sitecontext.SiteContext)
	 */
	@Override
	public void decode(SiteContext siteContext) {
		// Product classes are the only decoding done by this override.
		this.decodeProductClasses(siteContext);
	}
}
