package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;

/**
 * Interface allowing its implementors to so-make an iterator over list of
 * javabean objects. The method provided here allows to fill, to the javabean
 * list elements, some information available only in site context during
 * execution.
 */
public interface SimpleDecoderInterface
    extends DecoderInterface
{

    /**
     * Decode method
     * @param entity the entity to check the id against the resource
     * @param ctx site context
     */
    public void decode(CodeDescriptor entity,
                         SiteContext ctx);
}
