/*
 * Declares the single location decoding operation a Service must offer.
 * LocationDecodingCommand.execute casts its service to this type and calls processLocationDecoding
 * with the cast input and the site context.
 */
package com.dalrotia.ocg.standard.business.middleware.service.decoding;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.LocationDecodingInput;
import com.dalrotia.ocg.standard.business.middleware.response.locationdecoding.LocationDecodingResponse;
import com.dalrotia.ocg.standard.business.middleware.service.Service;
import com.dalrotia.ocg.util.exceptions.BaseException;

public interface LocationDecodingService
    extends Service
{
    public LocationDecodingResponse processLocationDecoding(LocationDecodingInput input, SiteContext siteContext)
        throws BaseException;
}
