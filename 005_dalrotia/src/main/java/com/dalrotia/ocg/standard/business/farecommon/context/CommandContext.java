package com.dalrotia.ocg.standard.business.farecommon.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.Context;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.command.VerbHandlerMap;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.rmi.RemoteException;
import java.util.Map;

/**
A CommandContext object provide useful data needed by the diverse
command executed by the Middleware.
 */

public class CommandContext extends Context {

    /** The pool of cache to be used to save the decoded data between 2 fare request */
    private DecodeCache m_pool;

    /** The engine dealing with the creation of VerbHandler **/
    private VerbHandlerMap m_verbHandlers; 
    
    private Map m_discountFormats;

    /* --------------- */
    /* -- CONSTRUCT -- */
    /* --------------- */

    /**
    Instanciate a new CommandContext.

    @param siteContext
    The site context.
    @param verbHandlers
    The engine dealing with the creation of VerbHandler.
    @param pool
    The pool of decode cache.
    */
    public CommandContext(SiteContext siteContext, VerbHandlerMap verbHandlers, DecodeCache pool) {
        // The site context is stored by Context and read below as m_siteContext by every lookup.
        super(siteContext);

        m_pool = pool;
        m_verbHandlers = verbHandlers;
    }

    /* ---------------------- */
    /* -- SPECIFIC METHODS -- */
    /* ---------------------- */
    
    public DecodeCache getDecodeCache(){
        return m_pool;    
    }
    
    public VerbHandlerMap getVerbHandlers(){
        return m_verbHandlers;    
    }

    /**
     * True only when the multi-airport city lookup returns a result for this code; a null result
     * means false.
     */
    public boolean doesLocationBelongsToMultiAirportCity(String locationCode) {

        if(FareDatabaseHandler.getMultiAirportCity(locationCode, m_siteContext, false) != null){
            return true;
        }
        return false;
    }

    /**
     * Delegates to the shared VerbHandlerMap, always passing this context's site context.
     */
    public VerbHandler getVerbHandler(String type, String[] parameters) throws RemoteException, ApiException{
        return m_verbHandlers.getVerbHandler(type, parameters, m_siteContext);
    }

    /**
	 * Get a map of discount format passed in the request.
	 * 
	 * @return Map
	 */
    public Map getDiscountFormats() {
        // Loaded once per context and then cached. PTC formats are merged over discount formats,
        // so a PTC entry replaces a discount entry with the same key.
        if (m_discountFormats == null) {
        	m_discountFormats = FareDatabaseHandler.getDiscountFormats(m_siteContext);
        	Map ptcFormats = FareDatabaseHandler.getPTCFormats(m_siteContext);
            if (ptcFormats != null) {
            	m_discountFormats.putAll(ptcFormats);
            }
        }
    	// Later calls return this same mutable map, so changes made by one caller are seen by
    	// every user of this context.
    	return m_discountFormats;
    }
}
