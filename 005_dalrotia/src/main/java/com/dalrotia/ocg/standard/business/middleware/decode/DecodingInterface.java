package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * Interface for objects that can be decoded.
 */
public interface DecodingInterface
{
    /**
     * Decode the object.
     *
     * @param siteCtx Business context accessor.
     */
    public void decode(SiteContext siteCtx);
}
