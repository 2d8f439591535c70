package com.dalrotia.ocg.standard.access.implementation.farecache;

import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderCommand;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderRequest;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderType;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Base for fare cache requests: the API parameters and the provider command start as null until
 * set, and each subclass supplies its own payload.
 */
public abstract class AbstractFareCacheRequest implements AffinityProviderRequest {
    /**
     * Keep this value while the serialized form stays compatible; changing it makes earlier
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 6481738205991258075L;
    protected DataMap m_apiParameters;
    protected AffinityProviderCommand m_command;

    /**
     * {@inheritDoc}
     */
    public AffinityProviderType getAffinityProvider() {
        // Fixed here, so every subclass reports the same FARE_CACHE provider type.
        return AffinityProviderType.FARE_CACHE;
    }

    /**
     * The WebService Request object to be sent.
     * 
     * @return the Object the Object to be passed as Input to the WebService Call
     */
    public abstract Object getRequestObject();

    public DataMap getApiParameters() {
        return m_apiParameters;
    }

    public void setApiParameters(DataMap parameters) {
        m_apiParameters = parameters;
    }

    /**
     * Get the AffinityProviderCommand BUSINESS from the FareCacheRequest.
     * 
     * @return The AffinityProviderCommand
     */
    public AffinityProviderCommand getProviderCommand() {
        return m_command;
    }

    /**
     * Set the AffinityProviderCommand BUSINESS.
     * 
     * @param command The new AffinityProviderCommand
     */
    public void setProviderCommand(AffinityProviderCommand command) {
        m_command = command;
    }
}
