package com.dalrotia.ocg.standard.access.implementation.farecache;

import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderRequest;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Setup;

public class FareCacheGetSetupRequest extends AbstractFareCacheRequest implements AffinityProviderRequest {

    private Setup setup;

    /**
     * Set the input setup.
     * @param setup The setup to send as input.
     */
    public void setRequest(Setup setup) {
        // The setter is named setRequest and the getter getSetup, but both act on the same field,
        // which getRequestObject returns as the payload.
        this.setup = setup;
    }

    /**
     * Get the input setup.
     * @return The setup send as input.
     */
    public Setup getSetup() {
        return setup;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getRequestObject() {
        return setup;
    }
}
