package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.util.Iterator;

/**
 * Interface allowing its implementors to so-make an iterator over list of
 * javabean objects. The method provided here allows to add, to the javabean
 * list elements, some information available only in site context during
 * execution.
 */
public interface MultipleIteratorDecoderInterface
    extends DecoderInterface
{

    /**
     * Decode method.
     * @param beanListIterator an iterator over a list of javabean whose
     *            elements requires to be decoded.
     * @param ctx site context to collect resource information from.
     */
    public void decode(Iterator beanListIterator,
                       SiteContext ctx);
}
