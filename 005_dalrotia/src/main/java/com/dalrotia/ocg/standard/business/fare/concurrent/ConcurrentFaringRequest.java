/*
 * Abstract serializable payload base that carries the SiteContext; subclasses add the actual query
 * data, which a receiver reads alongside it.
 */
package com.dalrotia.ocg.standard.business.fare.concurrent;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.io.Serializable;

public abstract class ConcurrentFaringRequest implements Serializable
{
	protected SiteContext m_siteContext = null;

	public ConcurrentFaringRequest(SiteContext siteContext)
	{
		m_siteContext = siteContext;
	}

	public SiteContext getSiteContext()
	{
		return m_siteContext;
	}

	public void setSiteContext(SiteContext siteContext)
	{
		m_siteContext = siteContext;
	}
}
