/*
 * Forwards each TravelShopperIF call, with its arguments unchanged, to a TravelShopperLocal EJB
 * object. The EJB home comes from AbstractEjbService. Every public method goes through
 * getTravelShopperLocalObject, which creates the local object on first use and then returns the
 * cached one. All calls on one delegate therefore reach the same local object, and any
 * TravelShopperException it throws reaches the caller as is.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.travelshopper.availability.fare.DefaultTravelShopperLog;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.ejb.CreateException;
import javax.ejb.Handle;

public class TravelShopperLocalDelegate extends AbstractEjbService implements
        TravelShopperIF {
    /**
     * Null until the first successful create in getTravelShopperLocalObject; after that it is
     * reused by every later call on this delegate.
     */
    private TravelShopperLocal m_TravelShopperEJBLocalObject;

    @Override
    public DataMap getLowFareSearchResults(DataMap request,
            DataMap dmDisplayOption, String displayRule, SiteContext siteContext, Handle ejbHandle) throws TravelShopperException {
        return getTravelShopperLocalObject().getLowFareSearchResults(request,
                dmDisplayOption, displayRule, siteContext, ejbHandle);
    }

    @Override
    public DataMap getNewLowFareSearchResults(DataMap request, SiteContext siteContext) throws TravelShopperException {

        return getTravelShopperLocalObject().getNewLowFareSearchResults(
                request, siteContext);
    }
    @Override
    public DataMap getWebFaresResults(DataMap request, SiteContext siteContext) throws TravelShopperException {
      return getTravelShopperLocalObject().getWebFaresResults( request, siteContext);
    }


    @Override
    public void cleanWebFaresResults(boolean cleanDictionary) throws TravelShopperException {
        getTravelShopperLocalObject().cleanWebFaresResults(cleanDictionary);
    }

    @Override
    public DataMap processAvailThenFare(DataMap request, SiteContext siteContext)  throws TravelShopperException{
        return getTravelShopperLocalObject().processAvailThenFare(request, siteContext);
    }


    @Override
    public DataMap getFareReview(DataMap request, SiteContext siteContext) throws TravelShopperException {

        return getTravelShopperLocalObject().getFareReview(request, siteContext);
    }

    @Override
    public void clean_ejb() throws TravelShopperException {
        getTravelShopperLocalObject().clean_ejb();
    }

    /**
     * Lazily creates and caches the local object; the info log runs on every call, including calls
     * that only return the cached object.
     */
    private TravelShopperLocal getTravelShopperLocalObject()
            throws TravelShopperException {
        final String METHOD_NAME = "getTravelShopperLocalObject()";
        DefaultTravelShopperLog.info("Entering TravelShopperLocalDelegate."
                + METHOD_NAME);

        if (m_TravelShopperEJBLocalObject == null) {
            // The home supplied by AbstractEjbService is cast to TravelShopperLocalHome, so a home
            // of any other type fails here with ClassCastException.
            TravelShopperLocalHome TravelShopperEJBLocalHome = (TravelShopperLocalHome) super
                    .getEjbHome();
            try {
                m_TravelShopperEJBLocalObject = TravelShopperEJBLocalHome
                        .create();

            } catch (CreateException ce) {
                // CreateException is wrapped so callers only deal with TravelShopperException; the
                // field stays null, so the next call tries create again.
                throw new TravelShopperException(
                        "Error creating Webfare EJBLocalObject", ce);

            }
        }

        return m_TravelShopperEJBLocalObject;
    }
}
