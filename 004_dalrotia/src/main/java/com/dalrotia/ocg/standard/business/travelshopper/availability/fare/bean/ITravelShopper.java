/*
 * Remote EJB view of a fare-shopping bean: every method exchanges DataMap dictionaries, most take
 * criteria plus a SiteContext, and all declare RemoteException as remote calls do.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

public interface ITravelShopper extends javax.ejb.EJBObject {

  /**
   * Unlike the other searches, this one also receives order data, a queue name and an EJB Handle
   * to another bean.
   */
  DataMap getLowFareSearchResults(DataMap lowFareSearchCriteria,
                                  DataMap orderInfo,
                                  String queueName,
                                  SiteContext siteContext,
                                  javax.ejb.Handle businessHandle)
          throws java.rmi.RemoteException;

  DataMap getNewLowFareSearchResults(DataMap newLowFareSearchCriteria,
                                     SiteContext siteContext)
          throws java.rmi.RemoteException;

  DataMap getWebFaresResults(DataMap webFaresCriteria,
                             SiteContext siteContext)
          throws java.rmi.RemoteException;

  /**
   * Takes only a flag and returns nothing; besides clean_ejb it is the one method here with no
   * SiteContext.
   */
  void cleanWebFaresResults(boolean clean)
          throws java.rmi.RemoteException;

  DataMap processAvailThenFare(DataMap processAvailThenFare,
                               SiteContext siteContext)
          throws java.rmi.RemoteException;

  DataMap getFareReview(DataMap fareReviewCriteria,
                        SiteContext siteContext)
          throws java.rmi.RemoteException;

  void clean_ejb()
          throws java.rmi.RemoteException;

}
