/*
 * Exposes the static ApiPassengerTypeResolver.getSpecificPaxTypeCode lookup as an injectable
 * service bean, passing the passenger type code straight through and returning its result
 * unchanged.
 */
package com.dalrotia.jcp.business.farecommon.extern.util;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;

/**
 * {@link ApiPassengerTypeResolverService}
 * Implementation of the service interface
 */
@ServiceBean
public class ApiPassengerTypeResolverService implements IApiPassengerTypeResolverService {

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver#getSpecificPaxTypeCode(String)
	 */
	@Override
	public String getSpecificPaxTypeCode(String paxTypeCode) {
		return ApiPassengerTypeResolver.getSpecificPaxTypeCode(paxTypeCode);
	}
	
}
