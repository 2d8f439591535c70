/*
 * Implements the ranking logger by forwarding messages to FunctionalLogger with fixed arguments
 * and a RANKING tag, and returns elements and criterion names unchanged.
 */
package com.dalrotia.ocg.standard.business.ranking;

import com.dalrotia.ocg.standard.business.ranking.configuration.ILogger;
import com.dalrotia.ocg.util.log.FunctionalLogger;

public class MockILogger implements ILogger<String> {

	public void log(Class clazz, String msg) {
		FunctionalLogger.log(clazz, 35, "RANKING", 0, msg);
	}

	public void debug(Class clazz, String msg) {
		FunctionalLogger.debug(clazz, 35, "RANKING", 0, msg);
	}

	@Override
	public String prettyPrint(String element) {
		return element;
	}

	public String prettyPrintCriteria(String criteriaName) {
		return criteriaName;
	}

	/**
	 * Debug state comes from FunctionalLogger, not from this class.
	 */
	public boolean isDebugEnabled() {
		return FunctionalLogger.isDebugEnabled();
	}

}
