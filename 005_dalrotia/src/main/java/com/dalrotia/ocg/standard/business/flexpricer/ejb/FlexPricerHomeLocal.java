package com.dalrotia.ocg.standard.business.flexpricer.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/*
 * This interface defines the methods we can use to create an 
 * local instance of the flexPricerBean.
 */
public interface FlexPricerHomeLocal extends EJBLocalHome {

  /**
   * creates the local bean object.
   * 
   * @return the bean as local object
   * @throws CreateException
   *             the create exception
   */
  public FlexPricerLocal create() throws CreateException;
}
