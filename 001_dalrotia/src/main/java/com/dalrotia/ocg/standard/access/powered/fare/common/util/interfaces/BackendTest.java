package com.dalrotia.ocg.standard.access.powered.fare.common.util.interfaces;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This interface represents the methods used by the Backend to Test
 * its respective VerbHandler.
 */
public interface BackendTest {
	/**
	 * Per backend: builds the verb-handler configuration, loads it into a mock context, names the
	 * handler type.
	 */
	public DataMap createVerbHandlerConfigurationDataMap();
	public void updateVerbHandlerConfigurationDataMapInContext(MockSiteContext ctx);
	public String getVerbHandlerType();
}
