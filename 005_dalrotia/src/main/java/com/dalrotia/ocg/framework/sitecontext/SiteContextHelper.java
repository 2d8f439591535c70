/*
 * Wraps a site context for callers that want values, not exceptions. Each getter it redefines
 * catches every Exception, including KeyNotFoundException and RemoteException, and returns null,
 * an empty DataMap or a default instead. The computing options of the request are read only by
 * getStringParameter(String, String) and convertString, which check them before the site. Calls it
 * does not redefine go through SiteContextFacade and still throw.
 */
package com.dalrotia.ocg.framework.sitecontext;

import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A site context whose getters do not throw: a parameter, list or identifier that cannot be read
 * gives null (or the default given). The computing options of the request may give the value of a
 * parameter in place of the site (see getStringParameter(String, String)).
 */
public class SiteContextHelper extends SiteContextFacade implements ISiteContextHelper
{
    /**
     * The computing options of the request; they may be null, and then only the site is read.
     */
    private DataMap m_computingOptions;

    /**
     * @param computingOptions The computing options of the request
     * @param siteContext The site context read
     */
    public SiteContextHelper(DataMap computingOptions, SiteContext siteContext)
    {
        super(siteContext);
        m_computingOptions = computingOptions;
    }

    /**
     * Returns the wrapped context itself, whose calls throw as declared.
     */
    public SiteContext getSiteContext()
    {
        return m_siteContext;
    }

    /**
     * Drops the throws clause of the interface: any failure, not only a remote one, becomes null.
     */
    public String getSiteId()
    {
        try
        {
            return m_siteContext.getSiteId();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public String getLanguageId()
    {
        try
        {
            return m_siteContext.getLanguageId();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Reads the site only, not the options. A missing key and a failed remote call both give null,
     * so callers cannot tell them apart.
     */
    public Integer getIntegerParameter(String parameterCode)
    {
        try
        {
            return m_siteContext.getIntegerParameter(parameterCode);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public String getStringParameter(String parameterCode)
    {
        try
        {
            return m_siteContext.getStringParameter(parameterCode);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * @return the value that the computing options give under parameterName, else the site
     *         parameter parameterCode, or null
     */
    public String getStringParameter(String parameterCode, String parameterName)
    {
        // The options take precedence; e.g. with options holding lang=fr, getStringParameter("X",
        // "lang") gives fr without reading the site.
        String value = m_computingOptions == null ? null : m_computingOptions.getString(parameterName);
        // With null options or a null option value, falls back to site parameter parameterCode,
        // which may itself give null.
        return value != null ? value : getStringParameter(parameterCode);
    }

    public Boolean getBooleanParameter(String parameterCode)
    {
        try
        {
            return m_siteContext.getBooleanParameter(parameterCode);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * @return the site parameter, or defaultValue if it cannot be read
     */
    public Boolean getBooleanParameter(String parameterCode, boolean defaultValue)
    {
        // A null from a missing or unreadable parameter becomes defaultValue; a parameter set to
        // false stays false.
        Boolean value = getBooleanParameter(parameterCode);
        return value != null ? value : Boolean.valueOf(defaultValue);
    }

    public Float getFloatParameter(String parameterCode)
    {
        try
        {
            return m_siteContext.getFloatParameter(parameterCode);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public String getStringFromList(String parameterCode, String key)
    {
        try
        {
            return m_siteContext.getStringFromList(parameterCode, key);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * @return the values the site gives; an empty map if the site context cannot be read
     */
    public DataMap getParameters(String[] namesList)
    {
        try
        {
            return m_siteContext.getParameters(namesList);
        }
        catch (Exception e)
        {
            // Unlike the other getters, a failure here gives an empty map, not null.
            return new DataMap();
        }
    }

    public DataList getList(String parameterCode)
    {
        try
        {
            return m_siteContext.getList(parameterCode);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * @return the value of the parameter, from the computing options or else the site
     */
    public String convertString(String parameterCode)
    {
        // Uses one code as both option name and parameter code; e.g. convertString("X") reads
        // option X first, then site parameter X.
        return getStringParameter(parameterCode, parameterCode);
    }
}
