package com.dalrotia.ocg.standard.business.middleware.context;

/**
 * General interface reflecting the contextual information stored per SOAP header/body or eTravel message.
 * 
 * 
 */
public interface SingleRequestContext {

    /**
     * Get request identifier.
     * 
     * @return ID
     */
    public Integer getRequestId();
}
