package com.dalrotia.ocg.standard.business.travelshopper.provider.connector;

/** Abstract class from which all Adaptor classes should inherit */
public abstract class Adaptor implements Connector
{

    /**
     * 
     * the connector wrapped
     * 
     */
    protected Object m_adaptee;

    /**
     * 
     * @param adaptee
     *  the connector to wrap
     * 
     */
    protected Adaptor(final Object adaptee)
    {
        // Stored as a plain Object, so each subclass casts it to the interface it needs at every
        // call.
        m_adaptee = adaptee;
    }
}
