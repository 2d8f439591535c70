/*
 * Picks the implementation behind a credit client name or a verb-handler type, and BLUEBIZ is the
 * only value it recognises. getInstance returns a command factory, and newVerbHandler builds a
 * handler from the site's API parameters. Any other name ends in a TechnicalException with message
 * code 4000.
 */
package com.dalrotia.ocg.standard.business.farecommon.credit.factory;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.webservices.bluebiz.BluebizVerbHandler;
import com.dalrotia.ocg.standard.business.farecommon.credit.util.Constants;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 * Factory to allocate and configure interaction objects
 * 
 * 
 */
public class CreditAccessFactory
{
    /**
     * Get a factory for client command objects
     * @param client [in] the CLIENT parameter value
     * @return the factory
     */
    public static CreditCommandFactory getInstance (String client)
    throws TechnicalException
    {
        // This match is case-sensitive, unlike the one in newVerbHandler, so "bluebiz" is rejected
        // here. A null client throws NullPointerException rather than TechnicalException.
        if (client.equals (Constants.BLUEBIZ))
            return new BluebizCommandFactory ();
        else
            throw new TechnicalException (new Message (2,
                                                       4000,
                                                       "Unknown credit client \"" + client +"\""));
    }


    /**
     * Builds a verb handler for the given type after first loading its settings from the site
     * context.
     */
    public static VerbHandler newVerbHandler (String type,
                                              SiteContext siteContext)
    throws TechnicalException
    {
        // The match ignores case, so "Bluebiz" and "bluebiz" both select the Bluebiz handler.
        if (type.equalsIgnoreCase (Constants.BLUEBIZ))
        {
            DataMap parameters;

            try
            {
                // A remote failure while reading the parameters is only logged as a warning. The
                // handler is then still built, from an empty DataMap, with no site settings.
                parameters = siteContext.getParameters (BluebizVerbHandler.APIPARAMETERS);
            }
            catch (RemoteException na)
            {
                // log a warning
                parameters = new DataMap ();
                Log.warning (CreditAccessFactory.class,
                             "Unable to get site parameters for Bluebiz VerbHandler",
                             na);
                // but we keep going with an empty map
            }
            
            try
            {
                return new BluebizVerbHandler (parameters);
            }
            catch (BadClassInitException ce)
            {
                // A constructor failure is logged at info level and rethrown as a
                // TechnicalException that keeps the original exception's message text.
                Log.info (CreditAccessFactory.class,
                          "Can't allocate Bluebiz verb handler",
                          ce);
                throw new TechnicalException (new Message (2,
                                                           4000,
                                                           "Can't allocate Bluebiz verb handler: " + ce.getMessage ()));
            }
        }
        else
                throw new TechnicalException (new Message (2,
                                                           4000,
                                                           "Don't know how to handle VerbHandler type " + type));
    }
}
