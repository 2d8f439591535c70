package com.dalrotia.ocg.standard.business.modifyitinerary.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * This is the class which defines the local home interface for the session ejb.
 * <p>
 * The client calls this interface to create an enterprise bean (ModifyItineraryBean)
 * and obtain its local interface <code>ModifyItineraryLocal</code>.
 */
public interface ModifyItineraryHomeLocal
    extends EJBLocalHome
{
    /**
     * Creates a stateless session Session object and returns the local interface
     * to its client.
     *
     * @return the reference to the local interface
     * @throws CreateException stateless bean initialization issue
     * @see ModifyItineraryLocal
     */
    public ModifyItineraryLocal create()
        throws CreateException;


}
