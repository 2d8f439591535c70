/*
 * Turns any exception into a generic "General System Error" user message and merges the computed
 * message list and status into the caller's output map.
 */
package com.dalrotia.ocg.standard.business.air.availability.util;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The generic error handler
 * 
 * 
 */
public class GeneralSystemErrorHandler {

	/**
	 * error handler for any unknown exception
	 * 
	 * @param outputDataMap
	 * @param m_siteContext
	 * @param ex
	 */
	public static void generalSystemError(DataMap outputDataMap,
			SiteContext m_siteContext, Exception ex) {
		ErrorList errorList = new ErrorList();
		FareBaseException unknownException = new FareSystemException(
				"General System Error", ex);
		ListMessageHandler.addUserMessageFromException(errorList, unknownException);
		DataMap result = ListMessageHandler.computeListMessageWithStatus(
				errorList, m_siteContext);
		// putAll overwrites any keys already in outputDataMap that the computed result also
		// contains.
		outputDataMap.putAll(result);
	}
}
