package com.dalrotia.jcp.business.farecommon.extern.util;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareTypeUtils;

/**
 * {@link FareTypeUtilsService} Service converting an API fare type
 * into a fare type through {@link FareTypeUtils}
 * 
 */
@ServiceBean
public class FareTypeUtilsService implements IFareTypeUtilsService {

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.extern.util.FareTypeUtils#getFareType(String)
	 */
	@Override
	public String getFareType(String apiFareType) {
		// Delegates unchanged to the static utility, so null or unknown fare types behave exactly
		// as there.
		return FareTypeUtils.getFareType(apiFareType);
	}

}
