package com.dalrotia.ocg.standard.business.multiplefares.factory;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.GDSUtility;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.familypricer.pricer.VerbHandlerFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.factory.FareGDSUtil;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.ApolloVerbHandler;
import com.dalrotia.ocg.util.api.GalileoVerbHandler;
import com.dalrotia.ocg.util.api.SabreVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.WorldspanVerbHandler;
import com.dalrotia.ocg.util.api.exception.UnknownHostApiException;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

/**
 * <p>Title: MultipleFaresVerbHandlerFactoryImpl</p>
 * <p>Description: Instanciate static parameters
 * for Apollo, Galileo, Worldspan, Sabre or Amadeus VerbHandler</p>
 */

public class MultipleFaresVerbHandlerFactoryImpl implements VerbHandlerFactoryInterface {

  /**
   * site context for accessing the configuration
   */
  protected SiteContext m_siteContext;

/**
 * Constructor
 * @param siteContext the site context
 */
public MultipleFaresVerbHandlerFactoryImpl(SiteContext siteContext) {
  // The context is read again on every newVerbHandler call, not only here.
  m_siteContext = siteContext;
}

/**
 * Create a new VerbHandler.
 * @return the verb Handler
 */
@Override
public VerbHandler newVerbHandler() throws ApiException, RemoteException {

  // Every call builds a new handler. Nothing is cached, so each conversation gets its own handler.
  return createVerbHandler();
}

/**
 * Initialize the VerbHandler with the GDS used for the faring process
 *
 * @return a VerbHandler
 * @throws UnknownHostApiException
 */
private VerbHandler createVerbHandler() throws RemoteException, ApiException {
  DataMap configurationDataMap = null;
  VerbHandler verbHandler = null;
  // The provider code alone picks the branch, compared ignoring case. A null provider throws
  // NullPointerException at the first comparison.
  String provider = FareGDSUtil.getGDSForFaringProcess(m_siteContext, false);

  // Each branch reads that handler's site parameters and passes them with the handler name to
  // GDSUtility.getHandler. The 1A branch gets its parameter key from a method call, not a
  // constant.
  if (provider.equalsIgnoreCase("1V")) {
    // get the configuration DataMap
    configurationDataMap = m_siteContext.getParameters(ApolloVerbHandler.APIPARAMETERS);
    // build API
    verbHandler = GDSUtility.getHandler(configurationDataMap, "ApolloVerbHandler");

  } else if (provider.equalsIgnoreCase("1G")) {
    // get the configuration DataMap
    configurationDataMap = m_siteContext.getParameters(GalileoVerbHandler.APIPARAMETERS);
    // build API
    verbHandler = GDSUtility.getHandler(configurationDataMap, "GalileoVerbHandler");

  } else if (provider.equalsIgnoreCase("1P")) {
    // get the configuration DataMap
    configurationDataMap = m_siteContext.getParameters(WorldspanVerbHandler.APIPARAMETERS);
    // build API
    verbHandler = GDSUtility.getHandler(configurationDataMap, "WorldspanVerbHandler");

  } else if (provider.equalsIgnoreCase("1W")) {
    // get the configuration DataMap
    configurationDataMap = m_siteContext.getParameters(SabreVerbHandler.APIPARAMETERS);
    // build API
    verbHandler = GDSUtility.getHandler(configurationDataMap, "SabreVerbHandler");

  } else if (provider.equalsIgnoreCase("1A")) {
    // get the configuration DataMap
    configurationDataMap = m_siteContext.getParameters(AmadeusVerbHandler.getSiteParameters());
    // build API
    verbHandler = GDSUtility.getHandler(configurationDataMap, "AmadeusVerbHandler");

  } else { // no handler
    // Any provider code not listed above ends here. The message shows the current GDS from
    // GDSTool, which is looked up separately from the provider tested above.
    throw new UnknownHostApiException("Unknown type/host system: " + GDSTool.getCurrentGDS(m_siteContext));
  }

  return verbHandler;
}

}
