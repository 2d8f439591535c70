package com.dalrotia.ocg.standard.business.modifyitinerary.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * This is the class which defines the home interface for the stateless session ejb.
 * <p>
 * The client calls this interface to create an enterprise bean (ModifyItineraryBean)
 * and obtain its remote interface <code>ModifyItinerary</code>.
 */
public interface ModifyItineraryHome
    extends EJBHome
{
  /**
   * Creates a stateless session Session object and returns the remote interface
   * to its client.
   *
   * @return the reference to the remote interface
   * @throws CreateException stateless bean initialisation issue
   * @throws RemoteException
   * @see ModifyItinerary
   */
  public ModifyItinerary create()
      throws RemoteException, CreateException;

}
