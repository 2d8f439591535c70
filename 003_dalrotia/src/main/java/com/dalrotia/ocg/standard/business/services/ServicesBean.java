package com.dalrotia.ocg.standard.business.services;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.services.TimeInformation.ProcessLocalTime;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Entreprise bean class with the business logic implementation
 * 
 * 
 */
public class ServicesBean implements SessionBean
{

    ProcessLocalTime m_LocalTimeProcess = new ProcessLocalTime();

    public void ejbCreate()
    {

        Log.info(this, "ejbCreate");
    }

    public void ejbRemove() throws RemoteException
    {

        Log.info(this, "ejbRemove");
    }

    public void ejbActivate() throws RemoteException
    {

        Log.info(this, "ejbActivate");
    }

    public void ejbPassivate() throws RemoteException
    {

        Log.info(this, "ejbPassivate");
    }

    public void ejbLoad() throws RemoteException
    {

        Log.info(this, "ejbLoad");
    }

    public void ejbStore() throws RemoteException
    {

        Log.info(this, "ejbStore");
    }

    public void setSessionContext(SessionContext sessionContext)
    {
        Log.info(this, "setSessionContext");
    }

    /**
     * This method is called when a new couple of city code is requested for local time and time difference.
     * 
     * @param dmRequest
     *            The request City Pair: keys BASE_CITY_CODE and FOREIGN_CITY_CODE
     * @param siteContext
     *            The user information (SiteContext).
     * @return dmRet: keys TIME_LOCAL and TIME_DIFF_CITIES
     * @throws RemoteException
     */

    public DataMap processLocalTime(DataMap dmRequest, SiteContext siteContext) throws java.rmi.RemoteException
    {
        // Starts empty so that a failure inside process still leaves a map for the error mapping
        // below.
        DataMap dmRet = new DataMap();
        ErrorList errorList = new ErrorList();

        try
        {
            Log.info(this, "processLocalTime");
            Log.debug(this, dmRequest);
            dmRet = m_LocalTimeProcess.process(dmRequest, errorList, siteContext);
            Log.debug(this, dmRet);
        }

        catch (Exception e)
        {
            Log.error(this, "processLocalTime process failed", e);
            // Any exception becomes error 4071, the same code ProcessLocalTime uses when the local
            // time is missing.
            errorList.add(4071, "");
        }

        // Without a site context the errors are not mapped, so the caller gets the result with no
        // error entries.
        if (siteContext != null)
        {
            if (errorList != null && errorList.getElementCount() > 0)
            {
                errorList.map(dmRet, siteContext);
            }

        }

        return dmRet;
    }

}
