package com.dalrotia.ocg.standard.business.masterpricer.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

/**
 * This class is responsible for the decoding of the data contained in the
 * markup/discount rules.
 */
public class MarkupDiscountDecoding extends AbstractDecoding {

    /**
     * Default constructor
     * 
     * @param a_decodeCache_ the decode cache
     */
    public MarkupDiscountDecoding(DecodeCache a_decodeCache_) {
	// Only the rule locations are decoded here; no other field of the rules is touched by this
	// class.
	super(a_decodeCache_, 0);
    }

    /**
     * Decodes the locations of the rules.
     * 
     * @param siteContext_ the site context
     */
    @Override
    public void decode(SiteContext siteContext_) {
	// Only locations are decoded; every other rule field is left exactly as it was read.
	decodeLocations(siteContext_);
    }
}
