/*
 * Contract for a step that processes an object given the site context.
 */
package com.dalrotia.ocg.standard.business.air.segment.postprocessor;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

public interface PostProcessor<T>
{
	void postProcess(T t, SiteContext siteContext);
}
