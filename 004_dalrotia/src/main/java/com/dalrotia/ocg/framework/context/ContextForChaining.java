/*
 * Wraps the calling action's context for a chained action: only the input map and the chosen
 * template belong to the chained action, and every other call is forwarded to the parent. The
 * caller builds it, runs the chained action with it, then reads getInDataMap and
 * getTemplateParameter to pick up what the chained action wrote.
 */
package com.dalrotia.ocg.framework.context;

import com.dalrotia.ocg.framework.sitecontext.OverrideFacade;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.usercontext.UserContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.InconsistentSessionException;
import com.dalrotia.ocg.util.exceptions.NativeErrorException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.LinkedHashMap;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 * The context an action hands to the action it chains to: the chained action reads a copy of the
 * input and writes its results into it, and its template choice stays here; everything else is
 * the context of the calling action.
 */
public class ContextForChaining implements Context
{
    private Context m_parent;
    private DataMap m_inDataMap;
    private String m_template;

    /**
     * @param parent The context of the calling action
     */
    public ContextForChaining(Context parent)
    {
        m_parent = parent;
        // The new LinkedHashMap keeps the parent's order of entries, and its values are the same
        // objects as the parent's, so a change made inside a shared value is seen by both.
        m_inDataMap = new DataMap(new LinkedHashMap(parent.getInDataMap()));
    }

    public DataMap getInDataMap()
    {
        return m_inDataMap;
    }

    /**
     * @return the template chosen by the chained action, or null
     */
    public String getTemplateParameter()
    {
        // Null until the chained action calls setTemplateParameter; it is never passed to the
        // parent.
        return m_template;
    }

    public void setTemplateParameter(String template)
    {
        m_template = template;
    }

    public SiteContext getSiteContext() throws RemoteException, NamingException, FinderException
    {
        return m_parent.getSiteContext();
    }

    public UserContext getUserContext()
    {
        return m_parent.getUserContext();
    }

    public Object getTripPlan()
        throws RemoteException, NamingException, FinderException, CreateException, NativeErrorException
    {
        return m_parent.getTripPlan();
    }

    public Object getProfileHandle()
    {
        return m_parent.getProfileHandle();
    }

    public Serializable retrievePreviousResult(String key) throws InconsistentSessionException
    {
        return m_parent.retrievePreviousResult(key);
    }

    public void saveResult(String key, Serializable value)
    {
        // Unlike the input, saved results go straight to the parent, so they are seen by the rest
        // of the session.
        m_parent.saveResult(key, value);
    }

    public Object retrieveGlobalInfo(String key)
    {
        return m_parent.retrieveGlobalInfo(key);
    }

    public OverrideFacade getOverrideFacade(boolean create)
        throws RemoteException, NamingException, FinderException
    {
        return m_parent.getOverrideFacade(create);
    }
}
