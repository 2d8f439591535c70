/*
 * Adapts static passenger-type checks to the IApiPassengerTypeResolver instance interface. Each
 * method forwards its arguments unchanged to the same-named static method of the farecommon extern
 * util resolver and returns that result, so the outcome for null or unknown codes is decided
 * there.
 */
package com.dalrotia.ocg.standard.business.internal;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * Resolves passenger types
 */
public class ApiPassengerTypeResolver implements IApiPassengerTypeResolver{

	public String getSpecificPaxTypeCode(final String ptc) {
		return com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver.getSpecificPaxTypeCode( ptc );
	}

	/**
	 * The site context is passed to the static check along with the code, while
	 * getSpecificPaxTypeCode and getPaxTypeWithNNifNumber take only the code.
	 */
	public boolean isInfant(final String ptc, final SiteContext siteContext) {
		return com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver.isInfant( ptc, siteContext );
	}

	public boolean isInfantWithoutSeat(final String ptc, final SiteContext siteContext) {
			return com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver.isInfantWithoutSeat( ptc, siteContext );
	}
	
    public boolean isInfantWithSeat(final String ptc, final SiteContext siteContext) {
    		return com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver.isInfantWithSeat( ptc, siteContext );
    }
    
    public boolean isAdultOrSenior(final String ptc, final SiteContext siteContext) {
    		return com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver.isAdultOrSenior(ptc, siteContext);
    }

	public String getPaxTypeWithNNifNumber(String ptc) {
		return com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver.getPaxTypeWithNNifNumber(ptc);
	}
}
