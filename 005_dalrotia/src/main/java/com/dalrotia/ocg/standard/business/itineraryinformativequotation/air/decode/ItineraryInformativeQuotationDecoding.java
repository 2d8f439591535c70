package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

/**
 * Decodes the currencies, enum descriptors and discounts needed by the itinerary informative quotation.
 * 
 */
public class ItineraryInformativeQuotationDecoding extends AbstractDecoding {

    /**
     * Constructor.
     * 
     * @param decodeCache the decode cache.
     */
    public ItineraryInformativeQuotationDecoding(final DecodeCache decodeCache) {
        super(decodeCache, 0);
    }

    @Override
    public void decode(final SiteContext siteContext) {
        // All four decodings run on every call, in this order, against the same site context and
        // the cache given to the constructor.
        decodeCurrencies(siteContext);
        decodeGlobalDirectionIndicatorEnumDescriptor(siteContext);
        decodeFareRestrictionEnumDescriptor(siteContext);
        decodeDiscounts(siteContext);
    }

}
