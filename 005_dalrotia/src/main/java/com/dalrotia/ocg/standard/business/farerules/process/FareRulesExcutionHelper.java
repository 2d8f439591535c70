/*
 * Static helpers that wire up a fare rules call: build a verb handler from site configuration,
 * wrap it in a FareContext whose command factory is FareCommandFactoryOneAXMLImpl, and release the
 * handler afterwards.
 */
package com.dalrotia.ocg.standard.business.farerules.process;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.util.List;

public class FareRulesExcutionHelper {

	
	
	/**
	 * The private constructor keeps the class static-only; it cannot be instantiated from outside.
	 */
	private FareRulesExcutionHelper() {
        super();
    }
	
	/**
	 * Get a fareContext for the fareRules request
	 * @param amadeusVerbHandler
	 * @return the fare context using the 1AXML command factory
	 */
	public static FareContext getFareContext(AmadeusVerbHandler amadeusVerbHandler) {
        // Every context field except the handler and factory is null or zero;
        // DisplayFareRulesRequestImpl.execute reads only the factory and verb handler from it.
        SiteContext siteContext = null;
        ErrorList errorList = null;
        Settings settings = null;
        int process = 0;
        int creationMode = 0;
        FlowSignature flowSignature = null;
        CurrencyFormat currencyFormat = null;
        DecodeCache decodeCache = null;
        FareCommandFactoryInterface fareCommandFactory = new FareCommandFactoryOneAXMLImpl();
        List externalIds = null;
        return new FareContext(amadeusVerbHandler, siteContext, errorList, settings, process,
                creationMode, flowSignature, currencyFormat, decodeCache, fareCommandFactory, externalIds);
    }
	
	/**
	 * Create an amadeusVerbHandler according to a given siteContext
	 * @param siteContext
	 * @return the created verb handler
	 * @throws RemoteException
	 * @throws ApiException
	 */
    public static AmadeusVerbHandler createAmadeusVerbHandler(SiteContext siteContext) throws RemoteException,
            ApiException {
        String[] parameters = AmadeusVerbHandler.getSiteParameters();
        // getSiteParameters names the keys to read; the site context returns their values as the
        // handler configuration.
        DataMap configuration = siteContext.getParameters(parameters);
        return (AmadeusVerbHandler) VerbHandlerFactory.getHandler(configuration,
                "AmadeusVerbHandler");
    }
    
    /**
	 * release the given amadeusVerbHandler
	 * @param amadeusVerbHandler
	 */
    public static void releaseAmadeusVerbHandler(AmadeusVerbHandler amadeusVerbHandler){
    	// Skipping null lets cleanup run even when handler creation threw.
    	if (amadeusVerbHandler != null){
    		amadeusVerbHandler.release();
    	}
    }
}
