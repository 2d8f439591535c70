/*
 * Implements the preprocessor context on top of a SiteContext and a DecodeCache that Context
 * passes in. The fare application type is read again from the site parameter
 * SITE_FAR_DIS_PRICE_TYPE on every call, not kept, and any lookup failure surfaces as the
 * unchecked MissingResourceException.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.MissingResourceException;

/**
 * PreProcessor context, accessing only to the SiteContext
 */
public class PreProcessContextFromSiteContext implements PreProcessContext
{
    private SiteContext siteContext;

    private DecodeCache pool;

    /**
     * Package-private, so instances come from Context.getPreProcessContext, which passes its own
     * cache and so shares it with the command context.
     */
    PreProcessContextFromSiteContext(SiteContext siteContext, DecodeCache pool)
    {
        this.siteContext = siteContext;
        this.pool = pool;
    }

    public FareApplicationTypeEnum getFareApplicationTypeEnum()
    {

        try
        {
            return EnumsBinding.toFareApplicationTypeEnum(siteContext.getStringParameter("SITE_FAR_DIS_PRICE_TYPE"));
        }
        catch (KeyNotFoundException knfe)
        {
            // A missing key and a remote failure both become MissingResourceException naming the
            // site context class and the parameter key, so callers have only one unchecked type to
            // handle.
            throw new MissingResourceException(knfe.getMessage(),
                                               siteContext.getClass().getName(),
                                               "SITE_FAR_DIS_PRICE_TYPE");
        }
        catch (RemoteException re)
        {
            throw new MissingResourceException(re.getMessage(),
                                               siteContext.getClass().getName(),
                                               "SITE_FAR_DIS_PRICE_TYPE");
        }
    }

    public DecodeCache getDecodeCache()
    {
        return pool;
    }
}
