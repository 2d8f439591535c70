package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.util.Collection;

/**
 * Interface for decoders that decode objects that are standard {@link java.util.Collection}.
 */
public interface MultipleDecoderInterface extends DecoderInterface
{
    /**
     * Decodes collection of object in standard way (like {@link java.util.List} etc.).
     *
     * @param collection Collection of objects to decode.
     * @param siteCtx Business context accessor.
     */
    void decode(Collection collection,SiteContext siteCtx);
}
