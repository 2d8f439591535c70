/*
 * Obtains the IMarkupRuleService implementation bound in the service locator, passing an empty
 * argument array.
 */
package com.dalrotia.ocg.standard.business.farecommon.feemanagement;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;

public class MarkupRuleServiceFactory {
	public static IMarkupRuleService createService() {
		return ObjectFactoryService.instance(IMarkupRuleService.class, new Object[0]);
	}
}
