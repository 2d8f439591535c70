/*
 * Stands in for a request context: the input map, site context and result store are created with
 * each instance, and every other accessor answers null or does nothing. saveResult and
 * retrievePreviousResult share one HashMap, so a result saved earlier on the same instance is read
 * back, a second save under a key replaces the first, and a new instance starts empty.
 */
package com.dalrotia.ocg.framework.context;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.OverrideFacade;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.usercontext.UserContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A request context for the tests: an empty input map, a {@link MockSiteContext}, no user, trip
 * plan, profile or override facade, and the results saved during the test kept in memory.
 */
public class MockContext implements Context
{
    private final DataMap m_inDataMap = new DataMap();
    /**
     * Declared as SiteContext but always a MockSiteContext, so a test can cast it to put
     * parameters and lists.
     */
    private final SiteContext m_siteContext = new MockSiteContext();
    private final Map<String, Serializable> m_results = new HashMap<String, Serializable>();

    public DataMap getInDataMap()
    {
        return m_inDataMap;
    }

    public SiteContext getSiteContext()
    {
        return m_siteContext;
    }

    public UserContext getUserContext()
    {
        return null;
    }

    public Object getTripPlan()
    {
        return null;
    }

    public Object getProfileHandle()
    {
        return null;
    }

    public Serializable retrievePreviousResult(String key)
    {
        return m_results.get(key);
    }

    public void saveResult(String key, Serializable value)
    {
        m_results.put(key, value);
    }

    public Object retrieveGlobalInfo(String key)
    {
        return null;
    }

    public OverrideFacade getOverrideFacade(boolean create)
    {
        return null;
    }

    public void setTemplateParameter(String template)
    {
    }
}
