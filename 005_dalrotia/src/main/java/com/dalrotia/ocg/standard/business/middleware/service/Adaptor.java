package com.dalrotia.ocg.standard.business.middleware.service;

/**
 * Base class with the standard mechanics of a Service that is actually an adapter for a legacy service implementation.
 * 
 * @see Service
 * 
 */
public abstract class Adaptor implements Service {
    /**
     * The adaptee for this service. An adapted service <em>always</em> uses an adaptee (by definition) and interacts
     * with its adaptee as well as with the generic <code>Service</code> code.
     * <p>
     * Note that this field is declared <code>protected</code>, to enable this behaviour.
     * </p>
     */
    protected Object m_adaptee;

    /**
     * Instantiates a new <code>Adaptor</code> with the specified <code>Adaptee</code>.
     * 
     * @param adaptee the specified <code>Adaptee</code>
     */
    protected Adaptor(Object adaptee) {
        // The adaptee is stored as given, with no null or type check. Subclasses reach it directly
        // through the protected field.
        m_adaptee = adaptee;
    }
}
