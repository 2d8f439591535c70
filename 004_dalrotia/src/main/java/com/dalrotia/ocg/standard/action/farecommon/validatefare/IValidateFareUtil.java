package com.dalrotia.ocg.standard.action.farecommon.validatefare;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The interface IValidateFareUtil.java.
 * OCG classes can use these interface functions to perform common tasks.
 *
 */
public interface IValidateFareUtil  {
	/**
	 * Implementations are reached through ValidateFareFacade, which looks one up by this interface
	 * type.
	 */
	public void validatePrice(
			ErrorList errorList,
			Float fAmount,
			String sCurrency,
			DataMap outputDataMap,
			SiteContext siteCtx);
}
