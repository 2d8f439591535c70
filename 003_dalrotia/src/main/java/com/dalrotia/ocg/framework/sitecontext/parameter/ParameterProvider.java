package com.dalrotia.ocg.framework.sitecontext.parameter;

import com.dalrotia.ocg.framework.sitecontext.SiteContextException;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.util.Map;

/**
 * A source of site parameters other than the site database. Each key comes with the attributes
 * that the configuration gives it for the provider.
 */
public interface ParameterProvider
{
    /**
     * @param keys The keys, each with its attributes
     * @return the values of the keys the provider has; the others are left out
     */
    public DataMap getParameters(SiteLangPK pk, Map<String, Map<String, String>> keys) throws SiteContextException;

    /**
     * @return the value of the key for the site
     * @throws KeyNotFoundException if the provider has no value for the key
     */
    public String getStringParameter(SiteLangPK pk, String key, Map<String, String> attributes)
        throws KeyNotFoundException, SiteContextException;
}
