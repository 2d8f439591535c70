package com.dalrotia.ocg.standard.business.pnrpricing.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;

/**
 * The Class PnrPricingDecoding.
 */
public class PnrPricingDecoding extends AbstractDecoding {

    /**
     * Instantiates a new pnr pricing decoding.
     * 
     * @param decodeCache
     *            the decode cache
     */
    public PnrPricingDecoding(final DecodeCache decodeCache) {
        super(decodeCache);
    }

    /**
     * Decode.
     * 
     * @param ctx
     *            the ctx
     */
    @Override
    public void decode(final SiteContext ctx) {
        // Only currencies, fare types and traveller types are decoded for PNR pricing. All three
        // use the cache passed to the constructor.
        decodeCurrencies(ctx);
        decodeFareTypes(ctx);
        decodeTravellerTypes(ctx);
    }
}
