/*
 * Builds a FlexPricerContext for tests from a MockSiteContext made from the given site and
 * language, plus a new ErrorList, Settings, DecodeCache, MockLocalToGMTDateService and State, with
 * the other arguments set to zero or null. The constructors differ only in whether a FlowSignature
 * and a FlexPricerResponseCache are passed. Setters let a test swap the settings and site context
 * after construction.
 */
package com.dalrotia.ocg.standard.business.flexpricer.context;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.flexpricer.cache.FlexPricerResponseCache;
import com.dalrotia.ocg.standard.business.flexpricer.common.State;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;

/**Mock FlexPricerContext
 */
public class MockFlexPricerContext extends FlexPricerContext
{
	public MockFlexPricerContext(String site, String language)
	{
		// Delegates with a null FlowSignature.
		this(site, language, null);
	}
	
	public MockFlexPricerContext(String site, String language, FlowSignature fs)
	{
		super( 	new MockSiteContext(site, language), 
				new ErrorList(), 
				new Settings(), 
				0, 
				null, 
				new DecodeCache(), 
				new MockLocalToGMTDateService(), 
				new State(), 
				null, 
				null, 
				fs,
				0);
	}
	
	public MockFlexPricerContext(String site, String language, FlowSignature fs,
			FlexPricerResponseCache flexPricerResponseCache)
	{
		// Same arguments as the three-argument constructor, except that the given response cache
		// replaces null in the ninth position.
		super( 	new MockSiteContext(site, language), 
				new ErrorList(), 
				new Settings(), 
				0, 
				null, 
				new DecodeCache(), 
				new MockLocalToGMTDateService(), 
				new State(), 
				flexPricerResponseCache, 
				null, 
				fs,
				0);
	}
	
	
	public MockSiteContext getMockSiteContext()
	{
		// Throws ClassCastException if setSiteContext installed a SiteContext that is not a
		// MockSiteContext.
		return (MockSiteContext) getSiteContext();
	}
	
	public void setSettings(Settings settings)
	{
		// Writes the inherited field directly, so any later read of the settings sees the
		// replacement.
		m_settings = settings;
	}
	
	public void setSiteContext(SiteContext siteContext)
	{
		m_siteContext = siteContext;
	}
}
