/*
 * Implements FamilyPricerIF by forwarding each call to a local FamilyPricer bean. Every public
 * method first calls setFamilyPricerEJBLocalObject, which creates the bean from the home supplied
 * by AbstractEjbService on first use and keeps it for later calls. Creation failures surface as
 * FamilyPricerException.
 */
package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.ejb.CreateException;

/**
 * The Class FamilyPricerLocalDelegate.
 */
public class FamilyPricerLocalDelegate extends AbstractEjbService implements FamilyPricerIF {

    /** Object on which the FamilyPricer methods are called. */
    private FamilyPricerLocal m_familyPricerEJBLocalObject;

    /**
     * Creates the FamilyPricerEJBLocalObject if not yet created.
     * 
     * @throws FamilyPricerException
     *             the family pricer exception if Family Pricer can't be created
     */
    private void setFamilyPricerEJBLocalObject() throws FamilyPricerException {

        // Created only once; later calls reuse the same local object.
        if (m_familyPricerEJBLocalObject == null) {
            // The home from the base class is cast to the local home type before create is called.
            FamilyPricerHomeLocal familyPricerLocalHome =
                    (FamilyPricerHomeLocal) super.getEjbHome();
            try {
                m_familyPricerEJBLocalObject = familyPricerLocalHome.create();
            }
            catch (CreateException ce) {
                // CreateException is wrapped, keeping it as the cause.
                throw new FamilyPricerException("Error creating FamilyPricer EJBLocalObject", ce);
            }
        }
        return;
    }

    /* *** Methods to delegate *** */

    @Override
    public DataMap processMiniRules(DataMap dataIn, SiteContext siteCtx) throws FamilyPricerException {
        setFamilyPricerEJBLocalObject();
        return m_familyPricerEJBLocalObject.processMiniRules(dataIn, siteCtx);
    }

    @Override
    public DataMap processOneWayPricer(DataMap dataIn, SiteContext siteCtx)
            throws FamilyPricerException {
        setFamilyPricerEJBLocalObject();
        return m_familyPricerEJBLocalObject.processOneWayPricer(dataIn, siteCtx);
    }

    @Override
    public DataMap sort(SiteContext siteContext, DataMap dataIn, int sorting)
            throws FamilyPricerException {
        setFamilyPricerEJBLocalObject();
        return m_familyPricerEJBLocalObject.sort(siteContext, dataIn, sorting);
    }

}
