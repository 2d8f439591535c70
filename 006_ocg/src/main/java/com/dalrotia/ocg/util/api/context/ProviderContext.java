package com.dalrotia.ocg.util.api.context;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Externalizable;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains the current configuration parameters and the VerbHandlers used for the communication with the
 * external systems. It is meant to be extended to build the proper API.
 */
public abstract class ProviderContext implements Externalizable
{
    /**
     * The parameters containing the various data to connect to the external systems.
     */
    protected DataMap params;

    /**
     * The list of VerbHandler managed by this ProviderContext.
     * Organized by type using a HashMap.
     */
    protected Map verbHandlers;

    /**
     * Externalizable calls this public no-arg constructor before readExternal, so the map exists
     * on every creation path. Externalizable writes no fields by itself, so params and
     * verbHandlers persist only if a subclass writes them.
     */
    public ProviderContext()
    {
        verbHandlers = new HashMap();
    }
    
    /**
     * Sets the parameters of this ProviderContext and call reloadParams().
     * @param params the parameters for this ProviderContext
     * @return the current ProviderContext, meant to be used in the builder pattern
     */
    public ProviderContext initParams(DataMap params)
    {
        // Stored before the hook runs so that reloadParams() sees the new values; null is stored
        // as given.
        this.params = params;
        reloadParams();
        return this;
    }

    /**
     * Adds the VerbHandler, if given, to the current ProviderContext and calls reloadVerbHandlers().
     * @param verbHandler the VerbHandler for this ProviderContext.
     * @return the current ProviderContext, meant to be used in the builder pattern
     */
    public ProviderContext initVerbHandler(VerbHandler verbHandler)
    {
        // A null handler adds nothing, but reloadVerbHandlers() still runs.
        if(verbHandler != null)
        {
            // Keyed by handler type: a second handler of the same type replaces the first.
            this.verbHandlers.put(verbHandler.getVerbHandlerType(), verbHandler);
        }
        reloadVerbHandlers();
        return this;
    }

    /**
     * Called after the parameters were set by initParams().
     */
    protected abstract void reloadParams();

    /**
     * Called after a VerbHandler was added by initVerbHandler().
     */
    protected abstract void reloadVerbHandlers();

    /**
     * Activates this ProviderContext.
     */
    public abstract void activate();

    /**
     * Deactivates this ProviderContext.
     */
    public abstract void deactivate();

    /**
     * @return true if the ProviderContext is activated, false otherwise
     */
    public abstract boolean isActivated();

    /**
     * Sets the identifier of this ProviderContext.
     * @param identifier the new identifier
     */
    public abstract void setId(String identifier);

    /**
     * Gets the current identifier of this ProviderContext.
     * @return the current identifier of this ProviderContext
     * @see #setId
     */
    public abstract String getId();

    /**
     * Method used to decide if the VerbHandler should hold to the context or to kill it as soon as the request is fulfilled.
     * @param keep if true, the VerbHandler will automatically keep the context alive.
     */
    public abstract void keepContext(boolean keep);

    /**
     * Method used to send a killing request, that in turn will kill this context.
     * @return the resulting code
     */
    public abstract int killContext() throws ApiException;

    /**
     * Method to check if context is being kept
     *
     * @return true if the context is being kept for future requests
     * @see #killContext()
     */
    public abstract boolean isKeepingContext();

    /**
     * Pre-execute step; does nothing by default, implementations may override it.
     *
     * @throws ApiException all exceptions that may occur during the step
     */
    public void preExecute() throws ApiException
    {
    }
}
