/*
 * Logs smart-search ranking messages through SmartSearchLogger under a given module, prefixing
 * each one with a number unique to this logger instance. The numbers come from a process-wide
 * counter. Debug mode is on when either a site parameter or SmartSearchLogger's own switch is set.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.standard.business.ranking.configuration.ILogger;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.util.SmartSearchLogger;

/**
 * This Logger prefixes each message with its own logger number, so that logs of different instances
 * can be told apart in the multi threading environment.
 * <br>
 */
public class RankingLogger implements ILogger<SmartSearchSingleProposal> {
	
	/**
	 * Lock shared by all instances, guarding loggerCounter.
	 */
	private static Object synch = new Object();
	private static long loggerCounter = 0;
	
	private long loggerNumber;
	
	private SmartSearchLogger.Module m_module;
	private SiteContext m_siteContext;

	public RankingLogger(SmartSearchLogger.Module module, SiteContext siteContext) {
		this.initLoggerNumber();
		this.m_module = module;
		this.m_siteContext = siteContext;		
	}

	private void initLoggerNumber() {
		synchronized (synch) {
			// Numbers start at 0 and go up by one per instance. The lock keeps two concurrent
			// constructors from getting the same number.
			this.loggerNumber = loggerCounter;
			loggerCounter++;		
		}
	}
	
	@Override
	public void log(Class clazz, String msg) {
		SmartSearchLogger.log(this.m_module, clazz, this.loggerNumber + "; " + msg);
	}

	@Override
	public void debug(Class clazz, String msg) {
		// Writes exactly like log and does not check isDebugEnabled.
		SmartSearchLogger.log(this.m_module, clazz, this.loggerNumber + "; " + msg);
	}

	@Override
	public String prettyPrint(SmartSearchSingleProposal element) {
	    return SmartSearchLogger.prettyPrint(element);
	}

	@Override
	public String prettyPrintCriteria(String criteriaName) {
		return SmartSearchLogger.prettyPrintCriteria(criteriaName);
	}

	@Override
	public boolean isDebugEnabled() {
	    Boolean debugMode = DatabaseHandlerWrapper.getBooleanParameter(m_siteContext, "SITE_SSCH_DEBUG_MODE");
	    // Either the site parameter or the global switch is enough to turn debug mode on.
	    return debugMode || SmartSearchLogger.isDebugEnabled();
	}
}
