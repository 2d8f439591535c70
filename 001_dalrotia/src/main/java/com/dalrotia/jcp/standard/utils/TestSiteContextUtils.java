package com.dalrotia.jcp.standard.utils;

import com.dalrotia.ocg.framework.servicelocator.ServiceInitializationException;

import org.junit.Test;

/**
 * The site context located for a site and language of configuration.xml.
 */
public class TestSiteContextUtils
{
    @Test(expected = ServiceInitializationException.class)
    public void siteThatIsNotConfiguredIsThrown()
    {
        SiteContextUtils.getSiteContextFromServiceLocator("ZZ", "GB");
    }
}
