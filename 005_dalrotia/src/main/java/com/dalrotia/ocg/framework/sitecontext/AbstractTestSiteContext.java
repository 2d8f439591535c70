package com.dalrotia.ocg.framework.sitecontext;

/**
 * Base of the site contexts that are built in code rather than located, for tests and wrappers.
 */
public abstract class AbstractTestSiteContext implements SiteContext
{
}
