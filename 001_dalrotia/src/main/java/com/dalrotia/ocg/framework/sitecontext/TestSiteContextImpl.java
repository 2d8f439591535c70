/*
 * Locates the site context through the service locator, as the running program does, for site
 * TEST, and checks that a language's parameter comes before the site's and that an absent one
 * throws KeyNotFoundException. Each locate call asks the locator again with a new key.
 */
package com.dalrotia.ocg.framework.sitecontext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import org.junit.Test;

/**
 * The site context located as the program does, on the site TEST of configuration.xml.
 */
public class TestSiteContextImpl
{
    private static SiteContext locate(String lang) throws Exception
    {
        return (SiteContext) ServiceLocator.locateService("SiteContext", new SiteLangPK("TEST", lang));
    }

    @Test
    public void parameterOfTheLanguageComesBeforeTheSite() throws Exception
    {
        assertEquals("NCE1A0950", locate("FR").getStringParameter("SITE_OFFICE_ID"));
        // The same name gives different formats in FR and GB, so the language's value is read
        // first.
        assertEquals("EEEE d MMMM yyyy", locate("FR").getStringParameter("LANG_FULL_DATE_FMT_JAVA"));
        assertEquals("d MMMM yyyy", locate("GB").getStringParameter("LANG_FULL_DATE_FMT_JAVA"));
    }

    @Test
    public void missingParameterRaisesKeyNotFound() throws Exception
    {
        try
        {
            locate("GB").getStringParameter("SITE_NOT_DEFINED");
            fail("KeyNotFoundException expected");
        }
        catch (KeyNotFoundException e)
        {
            // The exception carries the key that was asked for.
            assertEquals("SITE_NOT_DEFINED", e.getKey());
        }
    }
}
