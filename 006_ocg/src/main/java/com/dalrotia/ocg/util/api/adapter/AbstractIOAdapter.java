/*
 * Base for adapters that holds the verb handler type and verb name, which subclasses read during
 * concealment. Both are set through the public setters or directly by subclass constructors, and
 * each subclass supplies its own performConcealment.
 */
package com.dalrotia.ocg.util.api.adapter;

/**
 * Base class for all IOAdapter implementations
 * 
 */
public abstract class AbstractIOAdapter implements IOAdapter
{
    /** The Verb Handler type of the verb being executed */
    protected String m_verbHandlerType;

    /** The verb name of the verb being executed */
    protected String m_verbName;

    /**
     * Sets the Verb Handler type of this operation
     *
     * @param verbHandlerType the verb handler type
     */
    public void setVerbHandlerType(String verbHandlerType) {
        this.m_verbHandlerType = verbHandlerType;
    }

    /**
     * Sets the verb name of the operation
     *
     * @param verbName the verb name
     */
    public void setVerbName(String verbName) {
        this.m_verbName = verbName;
    }
    
    /** {@inheritDoc} */
    public String getXMLRequestRepresentationHT()
    {
        // The HT variants return the standard representations, so they match them unless a
        // subclass overrides these methods.
        return getXMLRequestRepresentation();
    }

    /** {@inheritDoc} */
    public String getXMLResponseRepresentationHT()
    {
        return getXMLResponseRepresentation();
    }
    
    /**
     * This method allows to process some data (e.g. concealment)
     * and can be specialized in the subclasses
     * @param response Response as a Java Object
     * @return The Response from the external system adapted as a Java Object
     */
    protected abstract Object performConcealment(Object response); 
}
