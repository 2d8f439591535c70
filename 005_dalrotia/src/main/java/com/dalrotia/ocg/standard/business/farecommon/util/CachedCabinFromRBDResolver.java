package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;

import java.util.Collections;
import java.util.Set;

/**
 * This class allows to memorize preloaded existing data from database:
 * AMC_CABIN.Oid; AMC_CABIN.CABIN_TYPE_ID;AMC_RBD_MATRIX.RBD_CODE
 *
 */
public class CachedCabinFromRBDResolver extends CabinFromRBDResolver
{
	
	/**
	 * Adds in the preloaded set the following couples for airlines
	 * 		- AirlineCode: RBD_CODE <br>
	 *		- AirlineCode: Oid<br>
	 *	  	- Oid: CABIN_TYPE_ID
	 *
	 * @param siteContext
	 * @param airlinesCodeSet
	 * @throws FareInvalidConfigException
	 */
    public CachedCabinFromRBDResolver(SiteContext siteContext, Set airlinesCodeSet) throws FareInvalidConfigException
    {
        super(siteContext, airlinesCodeSet);
    }

    /**
     * Preloads data for these airlines only when the parent resolver flagged a preload as needed;
     * otherwise it does nothing.
     */
    public void update(Set airlinesCodeSet)
    {
        if (m_needCabinDefinitionPreload == true)
            m_cabinDefinitionService.updatePreloadedAirlinesData(airlinesCodeSet, false);
    }

    public Set getCachedAirlineSet()
    {
        // Read-only view, so callers cannot change the service's preloaded airline list through
        // it.
        return Collections.unmodifiableSet(m_cabinDefinitionService.getPreloadedAirlinesList());
    }
}
