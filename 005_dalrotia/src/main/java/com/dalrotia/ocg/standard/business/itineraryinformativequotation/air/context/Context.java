package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.command.VerbHandlerMap;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

/**
 * Contains all the required objects for the decoding service.
 * 
 * As all the decoding results will be stored within the DecodeCache, this class provides access to the relevant
 * constructors for main objects widely used in decoding services.
 * 
 */
public class Context {

    /**
     * The current site context.
     */
    private SiteContext siteContext;

    /**
     * The current pool of decoded objects.
     */
    private DecodeCache pool;

    /**
     * Constructor.
     * 
     * Initialize the pool of decoded objects.
     * 
     * @param siteContext the current site context.
     */
    public Context(final SiteContext siteContext) {
        this.siteContext = siteContext;
        // Each Context owns one cache. Every CommandContext built from it shares that cache, so
        // decoded objects stored through one are visible through the others.
        this.pool = new DecodeCache();
    }

    /**
     * @return the corresponding CommandContext.
     */
    public CommandContext getCommandContext() {
        // Each call builds a new CommandContext with a new, empty VerbHandlerMap; only the site
        // context and the pool are shared between calls.
        return new CommandContext(this.siteContext, new VerbHandlerMap(), this.pool);
    }

    /**
     * @return the current pool of decoded objects.
     */
    public DecodeCache getDecodeCache() {
        return this.pool;
    }
}
