/*
 * Test double for DateTimeConverterService whose constructor writes the given site context and
 * LocalToGMTDateService into the inherited fields, so tests can inject mocks.
 */
package com.dalrotia.jcp.business.datetime;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

public class MockDateTimeConverterService extends DateTimeConverterService {
	
	public MockDateTimeConverterService(SiteContext siteContext, LocalToGMTDateService localToGMTDateService) {
		m_siteContext = siteContext;
		m_localToGMTDateService = localToGMTDateService;
	}

}
