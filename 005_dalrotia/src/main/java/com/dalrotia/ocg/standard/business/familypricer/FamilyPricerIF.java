package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The Interface FamilyPricerIF gives access to the FamilyPricer services
 */
public interface FamilyPricerIF {

    /**
     * Process mini rules.
     * 
     * @param dataIn
     *            the Map containing the input datas
     * @param siteContext
     *            the site context
     * @return the mini rules result map
     * @throws FamilyPricerException
     *             the family pricer exception
     */
    public DataMap processMiniRules(DataMap dataIn, SiteContext siteContext)
            throws FamilyPricerException;

    /**
     * Process the Pricer command.
     * 
     * @param dataIn
     *            the Map containing the input datas
     * @param siteContext
     *            the site context
     * @return the output Map
     * @throws FamilyPricerException
     *             the family pricer exception
     */
    public DataMap processOneWayPricer(DataMap dataIn, SiteContext siteContext)
            throws FamilyPricerException;

    /**
     * Sort availability according the sort mode
     * 
     * @param siteContext
     *            the site context
     * @param dataIn
     *            the data map
     * @param sorting
     *            sorting method
     * @return DataMap sorted availability
     */
    public DataMap sort(SiteContext siteContext, DataMap dataIn, int sorting)
            throws FamilyPricerException;
}
