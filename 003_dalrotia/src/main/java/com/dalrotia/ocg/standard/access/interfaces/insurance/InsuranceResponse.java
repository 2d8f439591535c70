package com.dalrotia.ocg.standard.access.interfaces.insurance;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;

/**
 * Data accessing object for receiving a common response from an
 * insurance service.
 *
 */
public interface InsuranceResponse extends Response {

    /**
     * Checks if there is a provider functional error.
     * @return true if there is a provider functional error, 
     * false otherwise.
     */
    public boolean hasProviderFunctionalError();

    /**
     * Returns the provider functional error if any.
     * @return the provider functional error
     * if any, null otherwise.
     */
    public Message getProviderFunctionalError();
    
}
