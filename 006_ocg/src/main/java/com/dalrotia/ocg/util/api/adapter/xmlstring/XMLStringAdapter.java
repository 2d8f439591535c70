package com.dalrotia.ocg.util.api.adapter.xmlstring;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.adapter.IOAdapter;

/**
 * This interface defines base methods for all IOAdapters using XML Strings format to interact
 * with the external system.
 * It defines the method needed to access to the request sent to the external subsystem as a String
 * and the response received, as a String.
 * 
 */
public interface XMLStringAdapter extends IOAdapter
{

    /**
     * Method to access to the request that was sent to the external system as an XML String.
     * @return the request, as an XML String
     * @throws ApiException 
     */
    public String getRequestAsXMLString() throws ApiException;
    
    /**
     * Method allow to specify the response to process
     *
     * @param response The response of the susbsytem in a String representation
     */
    public void setResponseAsXMLString(String response) throws ApiException;

    /**
     * Sets the Verb Handler type of this operation
     * Since the IOAdapter doesn't know about the GDS used to treat it, it needs to
     * be injected from the operation to allow the adapter to make concealment processing
     * based on the data it contains
     * 
     * @param verbHandlerType the verb handler type
     */
    public void setVerbHandlerType(String verbHandlerType);
    
    /**
     * Sets the verb name of the operation
     * @param verbName the verb name
     */
    public void setVerbName(String verbName);
}
