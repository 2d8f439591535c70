package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 * Allows to obtain a new instance of {@link CurrencyFormat} initialized with the site context parameters.
 */
public class CurrencyFormatFactory {

    /**
     * Constructor.
     */
    private CurrencyFormatFactory() {
        // Prevent from instantiation
    }


    /**
     * Get a new instance of {@link CurrencyFormat} According to the pattern specified thanks to the site context parameters.
     *
     * @param ctx site context (if <code>null</code>, default conversion is defined in this method)
     * @return new instance of CurrencyFormat
     */
    public static CurrencyFormat getCurrencyFormatInstance(final SiteContext ctx) {
        // A null pattern lets the site parameter SITE_CURRENCY_FORMAT_JAVA choose the format.
        return CurrencyFormatFactory.getCurrencyFormatInstance(ctx, null);
    }

    /**
     * Get a new instance of {@link CurrencyFormat} According to the pattern specified thanks to the site context parameters
     * or preferedPattern.
     *
     * @param ctx site context (if <code>null</code>, default conversion is defined in this method)
     * @param preferedPattern prefered pattern to be used for the format instance
     * @return new instance of CurrencyFormat
     */
    public static CurrencyFormat getCurrencyFormatInstance(final SiteContext ctx, final String preferedPattern) {

        // default conversion
        String currencyFormat = "0.00";

        // default rounding
        int currencyRoundingPolicy = 1;

        // With a null context no parameter is read and preferedPattern is ignored as well: the
        // result is always pattern "0.00" with rounding policy 1.
        if (ctx != null) {
            // Currency format
            // If prefered pattern is given, will override Site Context parameter
            if (null == preferedPattern) {
                // A missing key or a remote failure only logs a warning, and the default "0.00" is
                // kept.
                try {
                    // Current format from site context
                    currencyFormat = ctx.getStringParameter("SITE_CURRENCY_FORMAT_JAVA");
                } catch (KeyNotFoundException regular) {
                    Log.warning(CurrencyFormatFactory.class, "Unable to get format currency from site context!", regular);
                } catch (RemoteException exception) {
                    Log.warning(CurrencyFormatFactory.class, "Unable to get format currency from site context!", exception);
                }
            } else {
                currencyFormat = preferedPattern;
            }

            // Rounding method
            try {
                // A null value keeps the default policy 1. The rounding policy is read from the
                // site even when a preferred pattern is given.
                Integer currencyRoundingPolicyInt = ctx.getIntegerParameter("SITE_CUR_FORMAT_ROUND");
                if (currencyRoundingPolicyInt != null) {
                    currencyRoundingPolicy = currencyRoundingPolicyInt;
                }
            } catch (KeyNotFoundException regular) {
                Log.warning(CurrencyFormatFactory.class, "Unable to get format currency rounding mode from site context!", regular);
            } catch (RemoteException exception) {
                Log.warning(CurrencyFormatFactory.class, "Unable to get format currency rounding mode from site context!", exception);
            }
        }

        // Catches a null or empty site parameter and an empty preferred pattern, so CurrencyFormat
        // never gets an empty pattern.
        if (currencyFormat == null || currencyFormat.length() == 0) {
            currencyFormat = "0.00";
        }

        return new CurrencyFormat(currencyFormat, currencyRoundingPolicy);
    }

}
