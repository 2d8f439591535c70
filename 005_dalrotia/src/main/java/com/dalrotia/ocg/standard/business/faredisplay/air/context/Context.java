/*
 * Holds one site context and one DecodeCache per instance and hands them to the command and
 * preprocessing contexts it builds, so every CommandContext and PreProcessContext made from the
 * same instance shares that one cache.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.command.VerbHandlerMap;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

/**
 * FOR DECODING PURPOSES (employment of DecodeCache into whole air package)
 */
public class Context
{
    private SiteContext siteContext;

    private DecodeCache pool;

    public Context(SiteContext siteContext)
    {
        this.siteContext = siteContext;
        this.pool = new DecodeCache();
    }

    public CommandContext getCommandContext()
    {
        // Each call builds a new CommandContext and a new VerbHandlerMap; only the site context
        // and the cache are reused across calls.
        return new CommandContext(siteContext, new VerbHandlerMap(), pool);
    }

    public DecodeCache getDecodeCache()
    {
        return pool;
    }

    public PreProcessContext getPreProcessContext()
    {
        return new PreProcessContextFromSiteContext(siteContext, pool);
    }
}
