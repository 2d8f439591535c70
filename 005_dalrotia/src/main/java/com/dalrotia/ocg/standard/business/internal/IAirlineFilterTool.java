package com.dalrotia.ocg.standard.business.internal;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.util.Set;

/**
 * InternalSpi: the airline sets configured for a site.
 */
public interface IAirlineFilterTool {

	/**
	 * @param ctx the site context
	 * @return the restricted airlines of the site
	 */
	Set getConfiguredRestrictedSuppliers(SiteContext ctx);

	/**
	 * @param ctx the site context
	 * @return the airlines the site includes
	 */
	Set getConfiguredIncludedSuppliers(SiteContext ctx);

	/**
	 * @param ctx the site context
	 * @return the airlines the site excludes
	 */
	Set getConfiguredExcludedSuppliers(SiteContext ctx);
}
