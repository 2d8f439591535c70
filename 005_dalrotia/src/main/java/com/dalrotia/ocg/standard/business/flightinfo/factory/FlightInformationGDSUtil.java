package com.dalrotia.ocg.standard.business.flightinfo.factory;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Utility class to choose the right GDS parameter and retrieve the related verb handler for flight information command
 */
public class FlightInformationGDSUtil
{
    /**
     * Checked first, ahead of the two general parameters below.
     */
    private static final String CUSTOM_AVAIL_GDS_PARAMETER = "SITE_SD_AVAIL_GDS"; //$NON-NLS-1$

    private static final String CUSTOM_GDS_PARAMETER = "SITE_FARING_GDS"; //$NON-NLS-1$

    private static final String COMMON_GDS_PARAMETER = "SITE_GDS_USED"; //$NON-NLS-1$

    //No constructor for util class
    private FlightInformationGDSUtil()
    {
    }

    /**
     * Computes the GDS to consider for flight information
     *
     * <ul>
     *    <b>The GDS is searched in this order :</b>
     *     <li> through <code>SITE_SD_AVAIL_GDS</code> parameter</li>
     *     <li> through <code>SITE_FARING_GDS</code> parameter</li>
     *     <li> through <code>SITE_GDS_USED</code> parameter</li>
     *     <li> if still null, returns null</li>
     * </ul>
     * @param ctx site ctx for reading parameters
     * @return the computed GDS. Null if not found.
     */
    public static String getGDSForFlightInfo(SiteContext ctx)
    {
        // The first non-blank value wins, so a blank SITE_SD_AVAIL_GDS falls through to
        // SITE_FARING_GDS and then to SITE_GDS_USED.
        String result = getStringParameter(ctx, CUSTOM_AVAIL_GDS_PARAMETER);

        if (result == null)
        {
            result = getStringParameter(ctx, CUSTOM_GDS_PARAMETER);

            if (result == null)
            {
                result = getStringParameter(ctx, COMMON_GDS_PARAMETER);
            }
        }

        return result;
    }

    /**
     * Returns the verbhandler corresponding to the GDS for flight information
     *
     * GDS is determined using {@link FlightInformationGDSUtil#getGDSForFlightInfo(SiteContext)}
     *
     * <ul>
     * <li> Instantiate {@link VerbHandler} using GDS as verbHandlerType</li>
     * </ul>
     *
     * @param siteContext the site context
     * @return instance of VerbHandler
     * @throws TechnicalException if an exception occurs
     */
    public static final VerbHandler newVerbHandler(SiteContext siteContext) throws TechnicalException
    {
        // The GDS may be null when none of the three parameters is set, and it is passed on to
        // GDSTool as is.
        return GDSTool.newVerbHandler(siteContext, getGDSForFlightInfo(siteContext));
    }

    /**
     * Simple getter for String parameters that avoid exception throw (return null then)
     * @param ctx the site ctx
     * @param param the parameter name
     * @return the parameter value
     */
    private static String getStringParameter(SiteContext ctx, String param)
    {
        // Any exception from the context, such as a missing parameter, yields null so the lookup
        // chain moves on instead of failing.
        try
        {
            String result = ctx.getStringParameter(param);

            // Empty or whitespace-only values count as unset, e.g. "   " becomes null. Non-blank
            // values are returned untrimmed.
            if (result != null && result.trim().length() == 0)
            {
                result = null;
            }

            return result;
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
