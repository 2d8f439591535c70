/*
 * Declares one lookup returning a map of strings keyed by strings for a given site context.
 */
package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.util.Map;

public interface ITravelPassUtil {
	Map<String,String> getTPTPCProductTable(SiteContext siteCtx);
}
