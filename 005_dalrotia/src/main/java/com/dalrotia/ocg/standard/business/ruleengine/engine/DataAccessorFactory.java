/*
 * Picks the data accessor for a rule service type from one shared factory. Only
 * "SMART_SEARCH_PROFILE_RULES" is recognised; every other type yields null.
 */
package com.dalrotia.ocg.standard.business.ruleengine.engine;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;

public class DataAccessorFactory {

	private static DataAccessorFactory s_dataAccessorFactory = new DataAccessorFactory();

	private DataAccessorFactory() {
	}

	public static DataAccessorFactory getInstance()
	{
		return s_dataAccessorFactory;
	}

	public IDataAccessor getDataAccessor( String serviceType, Object input, SiteContext siteContext)
	{

		if ("SMART_SEARCH_PROFILE_RULES".equals(serviceType))
		{
			// The input must be a CoreAvailabilityInput, or the cast throws ClassCastException.
			return new SmartSearchDataAccessor((CoreAvailabilityInput)input, siteContext);
		}
		else
		{
			return null;
		}
	}
}
