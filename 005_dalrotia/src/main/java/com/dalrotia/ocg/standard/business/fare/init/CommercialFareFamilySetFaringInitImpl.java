/*
 * Extends the base commercial fare family set initialiser so that a family built without a code,
 * but with criteria, gets its code from the site event stored procedure. Every family built this
 * way is then registered in the context's decode cache. A failure in the site id lookup, missing
 * criteria or a SQL error is rethrown as an unchecked MissingResourceException.
 */
package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilyCriteria;
import com.dalrotia.ocg.standard.business.farecommon.init.CommercialFareFamilySetInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.MissingResourceException;

/**
 * Faring implementation of the {@link InitInterface}
 */
public class CommercialFareFamilySetFaringInitImpl extends CommercialFareFamilySetInitImpl {
    
    /**
     * Create the CommercialFareFamilySetFaringInitImpl object
     * @param cffSetInput 
     */
    public CommercialFareFamilySetFaringInitImpl(DataMap cffSetInput){
        super(cffSetInput);
    }
    
    /**
     * initialize a CommercialFareFamily object.
     * @param fareContext FareContext object
     * @param dm DataMap
     * @throws FareBaseException Exception faring
     * @return CommercialFareFamily
     */    
    @Override
    protected CommercialFareFamily initCommercialFareFamily(FareContext fareContext, DataMap dm) throws FareBaseException {
        // The base class builds the family from the DataMap. A database lookup happens only when
        // that gives no code and criteria are present.
        CommercialFareFamily cff = super.initCommercialFareFamily(fareContext, dm);
        if (cff.getCode() == null && cff.hasCriteria()) {
            retrieveEventCommercialFareFamilyCode(fareContext.getSiteContext(), cff);
        }
        // Registration happens even when the code is still null, which is the case when the
        // procedure returned no rows.
        fareContext.getDecodeCache().register(cff);
        return cff;
    }

    /**
     * retrieveEventCommercialFareFamilyCode
     * @param siteContext SiteContext object
     * @param cff CommercialFareFamily object
     */
    public void retrieveEventCommercialFareFamilyCode(SiteContext siteContext, CommercialFareFamily cff) {
        Result result = null;
        String siteId;
        try {
            // The checked RemoteException is wrapped as MissingResourceException, so this method
            // declares no checked exceptions.
            siteId = siteContext.getSiteId();
        } catch (RemoteException e) {
            throw new MissingResourceException(e.getMessage(), CommercialFareFamilySetFaringInitImpl.class.getName(), "SiteContext.getSiteId()");
        }
        
        String eventFamily = null;
        String requestedCabin = null;
        CommercialFareFamilyCriteria[] listCriteria = cff.getCriteriaList();
        // Qualifiers are matched without regard to case, and a later match overwrites an earlier
        // one. For example, two EVENT_FAMILY criteria with values X and then Y leave eventFamily
        // as Y.
        for (int i=0; i<listCriteria.length; i++) {
            CommercialFareFamilyCriteria criteria = listCriteria[i];
            if (criteria.getQualifier().equalsIgnoreCase("EVENT_FAMILY")) {
                eventFamily = criteria.getValue();
            } else if (criteria.getQualifier().equalsIgnoreCase("REQUESTED_CABIN")) {
                requestedCabin = criteria.getValue();
            }
        }
        
        // Both values must be present and non-empty before the database is called.
        if (eventFamily == null || eventFamily.length() == 0 || requestedCabin == null || requestedCabin.length() == 0) {
            throw new MissingResourceException("Unable to retrieve manadatory criteria values to retireve CFF code from event CFF criteria", CommercialFareFamilySetFaringInitImpl.class.getName(), "eventFamily or requestedCabin");
        }

        try {
            result = FareDatabaseHandler.callProcedure("PSGetSiteEventCFF",  new String[] { siteId, eventFamily, requestedCabin });
            // When rows come back, only the first row is read, and the code is taken from column
            // 4. With no rows, the family's code is left unchanged.
            if (result != null && result.getCount() != 0) {
                result.next();
                String cffCode = result.getString(4);
                cff.setCode(cffCode);
            }
        } catch (SQLException e) {
            throw new MissingResourceException(e.getMessage(), CommercialFareFamilySetFaringInitImpl.class.getName(), "PSGetSiteEventCFF");
        }
    }
}
