package com.dalrotia.ocg.standard.business.farecommon.factory;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;

/**
 * Utility class to deal with GDS for fare price requests.
 * 
 */
public class FareGDSUtil {
	
	/** Site context parameter name for faring GDS. */
	private static final String CUSTOM_GDS_PARAMETER = "SITE_FARING_GDS";
	
	/** Site context parameter name for common GDS. */
	private static final String COMMON_GDS_PARAMETER = "SITE_GDS_USED";
	
	/** Enforces canonical way of instantiation. */
	private FareGDSUtil() {
	}

	/**
	 * Get the GDS to be used for the faring process.
	 * 
	 * @param ctx Site context to get configuration for.
	 * @param isCustomGDSActivated Is faring GDS parameter activated
	 * 
	 * @return GDS code.
	 */
	public static String getGDSForFaringProcess(final SiteContext ctx, final boolean isCustomGDSActivated) {
		// Every branch overwrites this value, so the empty string is never returned.
		String result = "";
		
		if (isCustomGDSActivated) {
			result = getStringParameter(ctx, CUSTOM_GDS_PARAMETER);
			// A faring GDS that is unset, blank or unreadable falls back to the common GDS. If
			// both are unset, the result is null.
			if (null == result) {
				result = getStringParameter(ctx, COMMON_GDS_PARAMETER);
			}
		} else {
			result = GDSTool.getCurrentGDS(ctx);
		}
		
		// "XX" in any case, from either branch, is replaced by the pass-connected GDS.
		if("XX".equalsIgnoreCase(result)) {
			result = GDSTool.getPassConnectedGDS(ctx);
		}
		
		return result;
	}
	
	/**
	 * Get a string parameter, ignore errors and empty result.
	 * 
	 * @param ctx Site context.
	 * @param param Parameter name.
	 * 
	 * @return parameter value or null.
	 */
	private static String getStringParameter(final SiteContext ctx, final String param) {
		String result = null;
		
		try {
			// Any exception, including one caused by a null ctx, yields null.
			result = ctx.getStringParameter(param);
			
			// Empty parameter is not valid
			if (result != null && result.trim().length() == 0) {
				result = null;
			}
		} catch (final Exception e) {
			// Ignore exception, simply do not return a result
			return null;
		}
		
		return result;
	}

}
