/*
 * Sets backend ID and source on a provider context, creating one when null is passed, and returns
 * that same instance.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;

public class ProviderContextFiller
{
	public static ProviderContext fill (ProviderContext entity, SourceSystemPath source, String backendID)
	{
		if (entity == null)
			entity = new ProviderContext();
		entity.setBackendId(backendID);
		entity.setSource(source);
		return entity;
	}
}
