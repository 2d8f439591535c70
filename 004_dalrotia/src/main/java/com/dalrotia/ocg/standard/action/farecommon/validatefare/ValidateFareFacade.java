/*
 * Forwards static price-validation calls to an IValidateFareUtil implementation that
 * ObjectFactoryService supplies, so callers need no instance of their own.
 */
package com.dalrotia.ocg.standard.action.farecommon.validatefare;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ValidateFareFacade {
	/**
	 * Looked up once, when the class is initialised, and shared by every call.
	 */
	private static IValidateFareUtil service =
		ObjectFactoryService.instance(IValidateFareUtil.class);
	
	public static void validatePrice(		
			ErrorList errorList,
			Float fAmount,
			String sCurrency,
			DataMap outputDataMap,
			SiteContext siteCtx){
		// Passes all arguments through unchanged.
		service.validatePrice(errorList, fAmount, sCurrency, outputDataMap, siteCtx);
	}
}
