package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * This interface is used by all the entities which wants to implement a reference of a customer profile that forms part
 * of the biasing options if needed.
 */
public interface CustomerReferenceRequestElement extends RequestElement {

    /**
     * Indicates whether the customer profile reference is requested.
     * @return <code>true</code> if a customer profile reference is requested.
     */
    public boolean hasCustomerReference();

    /**
     * Returns the customer identifier.
     * @return the customerIdentifier thats part of biasing request.
     */
    String getCustomerIdentifier();
}
