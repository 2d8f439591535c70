package com.dalrotia.ocg.standard.business.converter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The Class ConverterBean.
 */
public class ConverterBean implements SessionBean
{

    /**
     * Instantiates a new converter bean.
     */
    public ConverterBean()
    {
    // do nothing
    }

    /**
     * Ejb create.
     */
    public void ejbCreate()
    {
        // Lifecycle callbacks only log; the bean keeps no state between calls.
        Log.info(this, "ejbCreate");
    }

    /**
     * Ejb remove.
     * 
     * @throws RemoteException the remote exception
     */
    @Override
    public void ejbRemove() throws RemoteException
    {
        Log.info(this, "ejbRemove");
    }

    /**
     * Ejb activate.
     * 
     * @throws RemoteException the remote exception
     */
    @Override
    public void ejbActivate() throws RemoteException
    {
        Log.info(this, "ejbActivate");
    }

    /**
     * Ejb passivate.
     * 
     * @throws RemoteException the remote exception
     */
    @Override
    public void ejbPassivate() throws RemoteException
    {
        Log.info(this, "ejbPassivate");
    }

    /**
     * Ejb load.
     * 
     * @throws RemoteException the remote exception
     */
    public void ejbLoad() throws RemoteException
    {
        Log.info(this, "ejbLoad");
    }

    /**
     * Ejb store.
     * 
     * @throws RemoteException the remote exception
     */
    public void ejbStore() throws RemoteException
    {
        Log.info(this, "ejbStore");
    }

    /**
     * Sets the session context.
     * 
     * @param sessionContext the new session context
     */
    @Override
    public void setSessionContext(SessionContext sessionContext)
    {
        // The context is not stored.
        Log.info(this, "setSessionContext");
    }

    /**
     * Currency conversion.
     * 
     * @return the data map, or null if the process failed
     */
    public DataMap processCurrencyConversion(DataMap request, SiteContext ctx)
    {
        // Stays null when processing throws, so callers must handle a null result.
        DataMap ret = null;
        try
        {
            Log.info(this, "processCurrencyConversion");

            // The guard avoids building the request string when debug logging is off.
            if (Log.isDebugEnabled(this))
            {
                Log.debug(this, request.toString());
            }

            // A new process object is created for each call, so nothing is shared between
            // requests.
            ProcessCurrencyConversion currencyConversionProcess = new ProcessCurrencyConversion();
            ret = currencyConversionProcess.process(request, ctx);

            if (Log.isDebugEnabled(this))
            {
                Log.debug(this, ret.toString());
            }
        }
        catch (Exception e)
        {
            // Every exception is logged and swallowed; the caller sees only the null result.
            Log.error(this, "CurrencyConversion process failed", e);
        }
        return ret;
    }
}
