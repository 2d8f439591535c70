package com.dalrotia.ocg.standard.business.modifyitinerary.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.CommonContextBuilder;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;

/**
 * ModifyItineraryContextBuilder need information on ModifyItinerary flow dynamic context. specific for this flow.
 */
public class ModifyItineraryContextBuilder
    extends CommonContextBuilder
{

    /**
     * The second base argument is always null and the flow id is fixed, so callers only supply the
     * site context and the signature.
     */
    public ModifyItineraryContextBuilder( final SiteContext siteContextReference,
                                          final FlowSignature fareWSSignature )
    {
        // 12 is the ModifyItinerary flow id
        super( siteContextReference, null, 12, fareWSSignature );
    }

}
