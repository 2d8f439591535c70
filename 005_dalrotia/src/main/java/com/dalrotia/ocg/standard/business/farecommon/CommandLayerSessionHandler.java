package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.factory.FareGDSUtil;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.ApolloVerbHandler;
import com.dalrotia.ocg.util.api.GalileoVerbHandler;
import com.dalrotia.ocg.util.api.SabreVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.api.WorldspanVerbHandler;
import com.dalrotia.ocg.util.api.exception.UnknownHostApiException;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.MissingResourceException;

/**
 * Utility class to get the verb handler and access API. createVerbHandler() method
 * determines the faring provider (Amadeus, Galileo, Apollo, Worldspan or
 * Sabre) to build the proper verb handler object.
 */
public class CommandLayerSessionHandler {

    /**
     * Returns the corresponding Verb Handler (Amadeus or Galileo..)
     * 
     * @param siteContext
     *            the Site Context containing all the configuration variables
     * @param isCustomGDSActivated
     *            True if the site parameter "Custom GDS Activation for Faring" is 'ON' (false otherwise)
     * @return VerbHandler, it can be Amadeus, Galileo, Apollo, Worldspan or Sabre
     * @throws FareApiConnectionException
     */
    public static VerbHandler createVerbHandler(SiteContext siteContext,
            boolean isCustomGDSActivated) throws FareApiConnectionException {
        // Stateless mode is on by default here, so the asynchronous pricing check below applies to
        // these calls.
        return createVerbHandler(siteContext, isCustomGDSActivated, true); // DEFAULT is stateless
    }

    /**
     * Returns the corresponding Verb Handler (Amadeus or Galileo..)
     * 
     * @param siteContext
     *            the Site Context containing all the configuration variables
     * @param isCustomGDSActivated
     *            True if the site parameter "Custom GDS Activation for Faring" is 'ON' (false otherwise)
     * @param isStateLessMode
     *            True if a stateless call is done (false otherwise)
     * @return VerbHandler, it can be Amadeus, Galileo, Apollo, Worldspan or Sabre
     * @throws FareApiConnectionException
     */
    public static VerbHandler createVerbHandler(SiteContext siteContext,
            boolean isCustomGDSActivated, boolean isStateLessMode) throws FareApiConnectionException {
        DataMap configurationDataMap = null;
        VerbHandler verbHandler = null;

        String[] parameters = null;
        String type = null;
        try {
            // The provider code picks both the parameter names read from the site context and the
            // handler type passed to the factory. Codes compare ignoring case.
            String provider = FareGDSUtil.getGDSForFaringProcess(siteContext, isCustomGDSActivated);

            // Selecting the verb handler parameters and type for the faring provider
            if ("1V".equalsIgnoreCase(provider)) {
                parameters = ApolloVerbHandler.APIPARAMETERS;
                type = "ApolloVerbHandler";
            } else if ("1G".equalsIgnoreCase(provider)) {
                parameters = GalileoVerbHandler.APIPARAMETERS;
                type = "GalileoVerbHandler";
            } else if ("1P".equalsIgnoreCase(provider)) {
                parameters = WorldspanVerbHandler.APIPARAMETERS;
                type = "WorldspanVerbHandler";
            } else if ("1W".equalsIgnoreCase(provider)) {
                parameters = SabreVerbHandler.APIPARAMETERS;
                type = "SabreVerbHandler";
            } else if ("1A".equalsIgnoreCase(provider)) {
                // Amadeus takes its parameter names from a method, while the other providers use a
                // constant array.
                parameters = AmadeusVerbHandler.getSiteParameters();
                type = "AmadeusVerbHandler";
            } else {
                // Any other code, including a null provider, ends here, because
                // equalsIgnoreCase(null) is false.
                throw new UnknownHostApiException("Unknown type/host system: " + provider);
            }

            configurationDataMap = siteContext.getParameters(parameters);

            // Only stateless calls are changed. Stateful calls use the configuration exactly as
            // read.
            if (isStateLessMode) {
                // Asynchronous pricing switches the handler to parallel stateful mode
                Boolean isPricingAsynchronous = getFarAsyncPricingMode(CommandLayerSessionHandler.class, siteContext);
                // A null parameter value counts as synchronous. The null check avoids a
                // NullPointerException when unboxing.
                if (isPricingAsynchronous != null && isPricingAsynchronous) {
                    // These entries go into the map read from the site context before the factory
                    // builds the handler from it, so they must stay ahead of getHandler.
                    configurationDataMap.put("USE_PARALLEL_MODE_STATEFUL", true);
                    configurationDataMap.put("UseFixedAtid", Boolean.FALSE);
                }
            }

            verbHandler = VerbHandlerFactory.getHandler(configurationDataMap, type);

        } catch (ApiException ex) {
            throw new FareApiConnectionException("Problem while creating the verb handler", ex);
        } catch (RemoteException rex) {
            // A RemoteException is rethrown unchecked and names the requested parameters. If they
            // were never chosen, Arrays.toString gives "null".
            throw new MissingResourceException(rex.getMessage(), SiteContext.class.getName(), Arrays.toString(parameters));
        }

        return verbHandler;
    }

    /**
     * Returns the stored value, which may be null. A missing parameter is logged and read as
     * FALSE.
     */
    public static Boolean getFarAsyncPricingMode(Object originator, SiteContext siteContext) {
        try {
            return FareDatabaseHandler.getBooleanParameter(siteContext,
                    "SITE_FAR_ASYNC_PRICING");
        } catch (MissingResourceException e) {
            String msg = "Site parameter SITE_FAR_ASYNC_PRICING not found in database";
            String submodule = "Airshopper Legacy in class " + CommandLayerSessionHandler.class.getName();
            FunctionalLogger.log(originator, 7, submodule, 0, msg);

            return Boolean.FALSE;
        }
    }
}
