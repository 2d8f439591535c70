package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.ejb.EJBLocalObject;

/**
 * Local view used by FamilyPricerLocalDelegate. It has the same operations as the remote
 * interface, without RemoteException.
 */
public interface FamilyPricerLocal extends EJBLocalObject {

    /*
     * Process mini rules.
     */
    public DataMap processMiniRules(DataMap dataIn, SiteContext siteContext);

    /**
     * Process the Pricer command.
     */
    public DataMap processOneWayPricer(DataMap dataIn, SiteContext siteContext);

    /*
     * Sort availability according the sort mode
     */
    public DataMap sort(SiteContext siteContext, DataMap dataIn, int sorting);

}
