package com.dalrotia.ocg.standard.business.internal;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.util.SupplierTools;

import java.util.Set;

/**
 * InternalSpi Implementation 
 * Provides the sets of restricted, included and excluded airlines configured for the site
 * 
 * <pre>
 * Site Parameters
 *   SITE_REST_AIRLINES_LST
 *   SITE_FC_INCLUDE_AIRLINES
 *   SITE_FC_EXCLUDE_AIRLINES
 * </pre>
 * 
 * The configuration is done like this:<br/>
 * &lt;parameter name = "SITE_FC_INCLUDE_AIRLINES" value = "SELByMA(YY),SELByMA(HA)" /&gt;
 * &lt;parameter name = "SITE_FC_EXCLUDE_AIRLINES" value = "SELByOA(IB),SELByOA(BG)" /&gt;
 */
public class AirlineFilterTool implements IAirlineFilterTool {
	public AirlineFilterTool() {
	}
	
	 /** constant of configuration properties */
    private static final String INCLUDED_AIRLINES = "SITE_FC_INCLUDE_AIRLINES";

    private static final String EXCLUDED_AIRLINES = "SITE_FC_EXCLUDE_AIRLINES";
    
    /**
     * Reads the SITE_REST_AIRLINES_LST site parameter through the shared farecommon loader. The
     * three null arguments leave the loader's other inputs unset.
     */
    public Set getConfiguredRestrictedSuppliers(SiteContext ctx){
        return com.dalrotia.ocg.standard.business.farecommon.filter.AirlineFilterTool.loadAirlineSet( ctx, null, null, null, "SITE_REST_AIRLINES_LST" );
    }

    /**
     * Both supplier sets are built by SupplierTools from a site parameter name and the fixed value
     * 2. The result is read per call from the given site context.
     */
    public Set getConfiguredIncludedSuppliers(SiteContext ctx){
        return SupplierTools.createSupplierSet( ctx, INCLUDED_AIRLINES, 2 );
    }
    
    public Set getConfiguredExcludedSuppliers(SiteContext ctx){
        return SupplierTools.createSupplierSet(ctx, EXCLUDED_AIRLINES, 2);
    }

}
