package com.dalrotia.ocg.framework.context;

import com.dalrotia.ocg.framework.sitecontext.OverrideFacade;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.usercontext.UserContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.InconsistentSessionException;
import com.dalrotia.ocg.util.exceptions.NativeErrorException;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 * The runtime context of an action: the input of the request, the site and user contexts, the
 * results that earlier requests of the session saved, and the template the request goes to.
 */
public interface Context
{
    /** @return the input of the request */
    public DataMap getInDataMap();

    /** @return the site context of the request */
    public SiteContext getSiteContext() throws RemoteException, NamingException, FinderException;

    /** @return the context of the user of the session */
    public UserContext getUserContext();

    /** @return the trip plan of the session, created when the session has none yet */
    public Object getTripPlan()
        throws RemoteException, NamingException, FinderException, CreateException, NativeErrorException;

    /** @return the profile handle of the logged-in user, or null */
    public Object getProfileHandle();

    /** @return the result saved under key by an earlier request of the session, or null */
    public Serializable retrievePreviousResult(String key) throws InconsistentSessionException;

    /** Saves value under key for the next requests of the session. */
    public void saveResult(String key, Serializable value);

    /** @return the information shared by the whole application under key, or null */
    public Object retrieveGlobalInfo(String key);

    /**
     * @param create whether the facade is created when the session has none yet
     * @return the facade of the site context through which the session overrides parameters
     */
    public OverrideFacade getOverrideFacade(boolean create)
        throws RemoteException, NamingException, FinderException;

    /** Sets the template the request goes to. */
    public void setTemplateParameter(String template);
}
