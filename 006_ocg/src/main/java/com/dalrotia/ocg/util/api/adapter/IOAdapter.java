package com.dalrotia.ocg.util.api.adapter;

import java.io.Serializable;

/**
 * This interface defines the base methods every IOAdapter implementation must validate.
 * It only defines the methods that dont depend on the external system data format and structure. 
 * Other methods are defined in dedicated subinterfaces.
 * The IOAdapter implementations have been designed to process and give access to raw request and response from the external system
 * without depending on the request/response implementation.
 * The IOAdapter works with Strings and Java objects.</br>
 * An implementation must provide the conversion between the raw data and the String representation and be able to provide </br>
 * <li>The message sent to the external system as a String</li>
 * <li>The message received from the external system as a String</li>
 * <li>The message received from the external system as an XML representation as a String</li>
 * 
 */
public interface IOAdapter extends Serializable
{    
    /**
     * The the response from the sub-system in a Java object
     * @return the response from the sub-system in a Java object
     */
    public Serializable getResponse();

    /**
     * Returns the XML representation of the response received. This representation 
     * has been processed by the operation's concealment filter
     * @return the XML representation of the response
     */
    public String getXMLResponseRepresentation();
    
    /**
     * Returns the XML representation of the response received for the HomonymTagRemover (HT) strategy
     * @return the XML representation of the response
     */
    public String getXMLResponseRepresentationHT();
    
    /**
     * Returns the XML representation of the request sent. This representation 
     * has been processed by the operation's concealment filter
     * @return the XML representation of the request
     */
    public String getXMLRequestRepresentation();
    
    /**
     * Returns the XML representation of the request for the HomonymTagRemover (HT) strategy
     * @return the XML representation of the request
     */
    public String getXMLRequestRepresentationHT();
}
