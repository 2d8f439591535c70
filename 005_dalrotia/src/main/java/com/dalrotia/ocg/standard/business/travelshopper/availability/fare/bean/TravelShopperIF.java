package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.ejb.Handle;

/**
 * Client view implemented by the delegate. Every method may throw TravelShopperException, which
 * wraps remote failures.
 */
public interface TravelShopperIF
{

  /**
   * Runs a low fare search for the given request and display options.
   * 
   * @param request
   * @param dmDisplayOption
   * @param displayRule
   * @param siteContext
   * @param ejbHandle
   * @return the search result
   */
  public com.dalrotia.ocg.util.dictionary.DataMap getLowFareSearchResults(com.dalrotia.ocg.util.dictionary.DataMap request,
      DataMap dmDisplayOption, String displayRule, SiteContext siteContext, Handle ejbHandle)
      throws TravelShopperException;

  /**
   * Runs a Master Pricer search on the converted request, reusing the handles of the last low fare
   * search.
   */
  public com.dalrotia.ocg.util.dictionary.DataMap getNewLowFareSearchResults(com.dalrotia.ocg.util.dictionary.DataMap request,
      SiteContext siteContext) throws TravelShopperException;

  /**
   * Launches the WebFares search on the first call, then returns its results on each later call
   * until the time limit, when STOP_POLLING is set.
   */
  public com.dalrotia.ocg.util.dictionary.DataMap getWebFaresResults(com.dalrotia.ocg.util.dictionary.DataMap request,
      SiteContext siteContext) throws TravelShopperException;

  /**
   * Cleans the various items (dictionary, transport manager) that contain WebFares Recommendations and their processing information.
   * 
   * @param cleanDictionary
   */
  public void cleanWebFaresResults(boolean cleanDictionary) throws TravelShopperException;

  /**
   * Method processAvailThenFare
   * 
   * @param request
   * @param siteContext
   * @return DataMap
   */
  public com.dalrotia.ocg.util.dictionary.DataMap processAvailThenFare(com.dalrotia.ocg.util.dictionary.DataMap request,
      SiteContext siteContext) throws TravelShopperException;

  /**
   * Gets the fare review of a recommendation.
   * 
   * @param request
   * @param siteContext
   * @return the fare review result
   */
  public com.dalrotia.ocg.util.dictionary.DataMap getFareReview(com.dalrotia.ocg.util.dictionary.DataMap request,
      SiteContext siteContext) throws TravelShopperException;

  /**
   * Removes the reference of some internal variable in EJB. See TravelShopperBean.clean_ejb()
   * 
   */
  public void clean_ejb() throws TravelShopperException;

}
