/*
 * Client-side wrapper that forwards each TravelShopperIF call to one remote TravelShopper object.
 * The object is created from the EJB home on first use and is then reused for every later call.
 * Each forwarding method catches RemoteException and rethrows it as TravelShopperException with
 * the cause attached, so callers deal with a single checked exception type.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.DefaultTravelShopperLog;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.Handle;

public class TravelShopperDelegate extends AbstractEjbService implements TravelShopperIF
{
  /**
   * Null until the first successful create in getTravelShopperObject; nothing here resets it, so
   * all later calls reach the same remote object.
   */
  private TravelShopper m_TravelShopperEJBObject;

  @Override
  public DataMap getLowFareSearchResults(DataMap request, DataMap dmDisplayOption, String displayRule, SiteContext siteContext,
      Handle ejbHandle) throws TravelShopperException
  {
    try
    {
      // A TravelShopperException raised while creating the object passes straight out, because
      // only the RemoteException from the remote call is wrapped below.
      return getTravelShopperObject().getLowFareSearchResults(request, dmDisplayOption, displayRule, siteContext, ejbHandle);
    }
    catch (RemoteException re)
    {
      throw new TravelShopperException("Remote exception in TravelShopper method call", re);
    }
  }

  @Override
  public DataMap getNewLowFareSearchResults(DataMap request, SiteContext siteContext) throws TravelShopperException
  {
    try
    {
      return getTravelShopperObject().getNewLowFareSearchResults(request, siteContext);
    }
    catch (RemoteException re)
    {
      throw new TravelShopperException("Remote exception in TravelShopper method call", re);
    }
  }

  @Override
  public DataMap getWebFaresResults(DataMap request, SiteContext siteContext) throws TravelShopperException
  {
    try
    {
      return getTravelShopperObject().getWebFaresResults(request, siteContext);
    }
    catch (RemoteException re)
    {
      throw new TravelShopperException("Remote exception in TravelShopper method call", re);
    }
  }

  @Override
  public void cleanWebFaresResults(boolean cleanDictionary) throws TravelShopperException
  {

    try
    {
      getTravelShopperObject().cleanWebFaresResults(cleanDictionary);
    }
    catch (RemoteException re)
    {
      throw new TravelShopperException("Remote exception in TravelShopper method call", re);
    }
  }

  @Override
  public DataMap processAvailThenFare(DataMap request, SiteContext siteContext) throws TravelShopperException
  {
    try
    {
      return getTravelShopperObject().processAvailThenFare(request, siteContext);
    }
    catch (RemoteException re)
    {
      throw new TravelShopperException("Remote exception in TravelShopper method call", re);
    }

  }

  @Override
  public DataMap getFareReview(DataMap request, SiteContext siteContext) throws TravelShopperException
  {
    try
    {
      return getTravelShopperObject().getFareReview(request, siteContext);
    }
    catch (RemoteException e)
    {
      throw new TravelShopperException("Remote exception in TravelShopper method call", e);
    }
  }

  @Override
  public void clean_ejb() throws TravelShopperException
  {
    try
    {
      getTravelShopperObject().clean_ejb();
    }
    catch (RemoteException re)
    {
      throw new TravelShopperException("Remote exception in TravelShopper method call", re);
    }
  }

  /**
   * Lazily creates the TravelShopper EJB object from its home.
   */
  private TravelShopper getTravelShopperObject() throws TravelShopperException
  {
    // Logged on every call, not only when the object is created.
    DefaultTravelShopperLog.info("Entering TravelShopperDelegate.getTravelShopperObject()");

    if (m_TravelShopperEJBObject == null)
    {
      // The cast sits outside the try, so a home of another type throws ClassCastException
      // uncaught instead of TravelShopperException.
      TravelShopperHome TravelShopperEJBHome = (TravelShopperHome) super.getEjbHome();

      try
      {
        m_TravelShopperEJBObject = TravelShopperEJBHome.create();
      }
      catch (Exception e)
      {
        // Any create failure, CreateException or RemoteException, leaves the field null, so the
        // next call tries to create the object again.
        throw new TravelShopperException("Error creating TravelShopper EJBObject", e);
      }
    }
    return m_TravelShopperEJBObject;
  }
}
