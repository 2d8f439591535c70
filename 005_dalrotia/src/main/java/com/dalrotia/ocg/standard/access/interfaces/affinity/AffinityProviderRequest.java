package com.dalrotia.ocg.standard.access.interfaces.affinity;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * The request interface for the Affinity Provider service.
 */
public interface AffinityProviderRequest extends Serializable, Request
{

    /**
     * Gets the structured request
     * 
     * @return the structured request
     */
    public Object getRequestObject();

    /**
     * Gets the provider (Massive Search Platform or Fare Cache)
     * 
     * @return the provider
     */
    public AffinityProviderType getAffinityProvider();

    /**
     * @return the apiParameters
     */
    public DataMap getApiParameters();

    /**
     * @param apiParameters the apiParameters to set
     */
    public void setApiParameters( final DataMap apiParameters );

    /**
     * @return the provider command
     */
    public AffinityProviderCommand getProviderCommand();

    /**
     * @param providerCommand the provider command to set
     */
    public void setProviderCommand( final AffinityProviderCommand providerCommand );
}
