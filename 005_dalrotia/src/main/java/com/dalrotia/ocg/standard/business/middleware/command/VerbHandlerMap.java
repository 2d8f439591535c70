package com.dalrotia.ocg.standard.business.middleware.command;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Map storing different verb handlers. This map is also the way to use to get some verb handlers, because it has an
 * easy behavior: when calling the map with a verb handler type, there are 2 cases: - either the verb handler already
 * exists in the map, and it is returned - either it doesn't exist, and in that case, the map creates it, stores it,
 * and then returns it to the caller.
 * 
 */
public class VerbHandlerMap {

    /**
     * Map containing all verb handlers, where key = verb handler type, and value = the corresponding verb handler
     * object.
     */
    private Map handlers = new HashMap();

    /**
     * No-arg constructor
     */
    public VerbHandlerMap() {

    }

    /**
     * Register an already built verb handler in the map
     * 
     * @param vh
     */
    public void putVerbHandler(VerbHandler vh) {
        // Keyed by the handler's own type, so registering a second handler of the same type
        // replaces the first one.
        this.handlers.put(vh.getVerbHandlerType(), vh);
    }

    /**
     * Return verbhandler
     * 
     * @param type
     * @param params
     * @param siteContext
     * @return
     * @throws RemoteException
     * @throws ApiException
     */
    public VerbHandler getVerbHandler(String type, String[] params, SiteContext siteContext) throws RemoteException,
            ApiException {

        // if the verb handler already exists, returns it ...
        VerbHandler vh = (VerbHandler) this.handlers.get(type);
        // A cached handler is returned as it is; the params and siteContext of later calls are not
        // used for it.
        if (vh != null) {
            return vh;
        } else {
            // ... else, create a new verb handler within the factory, put it in the map and return it
            vh = VerbHandlerFactory.getHandler(siteContext.getParameters(params), type);
            // Cached under the requested type, not under the type the new handler reports. HashMap
            // is unsynchronized, so sharing one map across threads needs outside locking.
            this.handlers.put(type, vh);
            return vh;
        }

    }

    /**
     * Release all verb handlers stored within the map
     */
    public void release() {
        // Releases every handler but does not clear the map, so later lookups return the same, now
        // released, handlers.
        Iterator it = this.handlers.values().iterator();
        while (it.hasNext()) {
            VerbHandler vh = (VerbHandler) it.next();
            vh.release();
        }
    }

}
