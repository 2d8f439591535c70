/*
 * Decoding step that uses the decode cache given at construction. Its decode method decodes the
 * global direction indicator enumeration descriptors and then the fare restriction ones for the
 * given site context.
 */
package com.dalrotia.ocg.standard.business.fare.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

public class DefaultFareEnumerationDecoding extends AbstractDecoding {

    public DefaultFareEnumerationDecoding(DecodeCache decodeCache)
    {
        super(decodeCache, 0);
    }

    @Override
    public void decode(SiteContext ctx)
    {
    	decodeGlobalDirectionIndicatorEnumDescriptor(ctx);
    	decodeFareRestrictionEnumDescriptor(ctx);
    }
}
