package com.dalrotia.ocg.standard.business.fareshopper;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

/** Dedicated logger for the FareShopper */
public abstract class FareShopperLog {

	/** The logger itself */
	private static Logger s_logger = LoggerFactory.getLogger(FareShopperLog.class);

	/** Gets the logger itself so that it can be used directly for non standard purpose (manipulations, listing, etc.) */
	public static Logger getLogger() {
		return s_logger;
	}

	/** See com.dalrotia.jcp.util.log.Logger.isDebugEnabled() */
	public static boolean isDebugEnabled() {
		// Check this before building costly messages, as map() does for debug information.
		return s_logger.isDebugEnabled();
	}

	/** See com.dalrotia.jcp.util.log.Logger.debug(String) */
	public static void debug(String p_message) {
		s_logger.debug(p_message);
	}

	/** See com.dalrotia.jcp.util.log.Logger.debug(String, Throwable) */
	public static void debug(String p_message, Throwable p_throwable) {
		s_logger.debug(p_message, p_throwable);
	}

	/** See com.dalrotia.jcp.util.log.Logger.isErrorEnabled() */
	public static boolean isErrorEnabled() {
		return s_logger.isErrorEnabled();
	}

	/** See com.dalrotia.jcp.util.log.Logger.error(String) */
	public static void error(String p_message) {
		s_logger.error(p_message);
	}

	/** See com.dalrotia.jcp.util.log.Logger.error(String, Throwable) */
	public static void error(String p_message, Throwable p_throwable) {
		s_logger.error(p_message, p_throwable);
	}

}
