package com.dalrotia.ocg.standard.business.familypricer.context;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellRequest;
import com.dalrotia.ocg.framework.factory.ConfigurationMismatchException;
import com.dalrotia.ocg.framework.factory.ObjectFactory;
import com.dalrotia.ocg.framework.factory.StringArrayDataSource;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.familypricer.factory.VerbHandlerFactoryImpl;
import com.dalrotia.ocg.standard.business.familypricer.pricer.CommandFactoryInterface;
import com.dalrotia.ocg.standard.business.familypricer.pricer.VerbHandlerFactoryInterface;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one pricing request's site context, request objects and verb handler factory, plus a
 * command factory that is shared by every context of the same site id through a static map.
 */
public class PricerConcurrentContextImpl implements PricerConcurrentContextInterface {

  /**
   * Default number of travel agency for which a command factory is created.
   */
  private final static int NUMBER_OF_SITES = 100;
  
  /**
   * Site context of the travel agency.
   */
  private SiteContext m_siteContext = null;

  /**
   * Request objects are stored as passed, without null checks, and the getters hand back the same
   * references.
   */
  private CreateNameElementRequestInterface m_createNameElementRequest;
  private FareDiscountRequest m_createFareDiscountRequest;
  private BundleLongSellRequest m_bundleLongSellRequest;
  private PriceItineraryRequestInterface m_priceItineraryRequest;
  
  /**
   * Fare factories source defined for factory instance.
   */
  private static final String FARE_FACTORY_SOURCE[][] =
          { { "1A",
             "com.dalrotia.ocg.standard.business.familypricer.factory.CommandFactoryImpl" }, // AMADEUS
 };
  
  /**
   * This field contains the factory data source, that is the association link between a flavor and a command factory
   * class name.
   */
  private static StringArrayDataSource fareFactoryDataSource = new StringArrayDataSource(FARE_FACTORY_SOURCE);

  /**
   * Map of command factory instance, each associated with one travel agency.
   */
  private static Map m_commandFactoryMap;

  /**
   * Command factory.
   */
  private CommandFactoryInterface m_commandFactory;

  /**
   * Reference to Verb pattern-handler factory object.
   */
  private VerbHandlerFactoryInterface m_verbHandlerFactory;

  /**
   * Site id of the travel agency.
   */
  private String m_site;

  static {
    // Probes the "1A" entry once at class load and discards the result. A failure is only logged
    // so the class still loads; later calls to createCommandFactory go through ObjectFactory again
    // and can fail there.
    try {
      ObjectFactory.getObject(CommandFactoryInterface.class, "1A", fareFactoryDataSource, new Object[0]);
    }
    catch (Exception ex) {
      Log.error(ex, "Cannot load information for provider aMaDEUS", ex);
    } // end of try-catch

    // The map must exist before any constructor runs, because constructors lock on it. HashMap is
    // not synchronized itself; in this class every get and put happens inside that lock.
    m_commandFactoryMap = new HashMap(NUMBER_OF_SITES);
  } // end of static

  /**
   * Pricer constructor.
   * 
   * @param siteContext
   *          the site context.
   * @throws PricerContextException
   *           thrown if an error occurs when building the pricer context.
   */
  public PricerConcurrentContextImpl(SiteContext siteContext, CreateNameElementRequestInterface createNameElementRequest, FareDiscountRequest createFareDiscountRequest,
                                      BundleLongSellRequest bundleLongSellRequest, PriceItineraryRequestInterface priceItineraryRequest) throws PricerContextException {

    // Must be assigned before newVerbHandlerFactory, which reads it back through getSiteContext.
    m_siteContext = siteContext;
    
    try {
      m_site = m_siteContext.getSiteId();
    } catch (RemoteException e) {
      // Only logged. m_site stays null, and since HashMap accepts a null key, every context whose
      // id lookup failed shares the factory stored under null.
      Log.error(this, "Problem with getting site id from SiteContext", e );
    }
    
    m_createNameElementRequest = createNameElementRequest;
    m_createFareDiscountRequest = createFareDiscountRequest;
    m_bundleLongSellRequest = bundleLongSellRequest;
    m_priceItineraryRequest = priceItineraryRequest;
    
    m_verbHandlerFactory = newVerbHandlerFactory();
    
    // critical section
    synchronized (m_commandFactoryMap) {
      // The lock spans lookup, creation and put, so two contexts of one site cannot both create
      // and store a factory. It is one lock for all sites, so the GDS lookup and creation run
      // while other sites wait.
      m_commandFactory = newCommandFactory();
    } // synchronized
    
  } 
  
  /**
   * Return the siteid of the travel agency.
   * 
   * @return site id.
   */
  private String getSiteId() {
	  return m_site;
  }
  
  /**
   * Assign a <code>CommandFactoryInterface</code> object to this context. If an object of this class already exists
   * for the site it is reused, if not this method creates a new <i>command factory</i> object.
   * 
   * @return an instance of <code>CommandFactoryInterface</code> interface.
   * @throws PricerContextException
   *           thrown if the provider is not supported or the command factory cannot be created.
   */
  private CommandFactoryInterface newCommandFactory()
    throws PricerContextException
  {
    // retrieve site id
	String site = getSiteId();

    // first: try to retrieve instance from pool
    CommandFactoryInterface commandFactory = lookUpCommandFactory(site);

    // second : if command factory did not exist,
    // create a new instance of it
    if (commandFactory == null) {
      try {
        String provider = GDSTool.getCurrentGDS(getSiteContext());
        // Any exception here is thrown before the put, so nothing is cached and the next context
        // for the site tries again. The provider is only read on a miss; afterwards the cached
        // factory is returned without asking GDSTool.
        commandFactory = createCommandFactory(provider);

        // save that Object Factory is dedicated to siteid
        m_commandFactoryMap.put(site, commandFactory);

      }
      catch (UnsupportedProviderException unsupportedProviderException) {
        // Wrapping into PricerContextException makes the constructor fail, so no context is
        // produced.
        throw new PricerContextException(unsupportedProviderException);

      }
      catch (ClassNotFoundException classNotFoundException) {
        throw new PricerContextException(classNotFoundException);

      }
      catch (ConfigurationMismatchException configurationMismatchException) {
        throw new PricerContextException(configurationMismatchException);

      } // end of try-catch
    } // end of if

    return commandFactory;

  }

  /**
   * Retrieve an existing <code>Object Factory</code>.
   * 
   * @param siteId
   *          the parameterized TA site id.
   * @return null if no <code>Object Factory</code> has been found otherwise, the actual <code>Object Factory</code>.
   */
  private static CommandFactoryInterface lookUpCommandFactory(String siteId) {
    return (CommandFactoryInterface) m_commandFactoryMap.get(siteId);
  }

  /**
   * Create a <code>VerbHandlerFactoryInterface</code> object. It is used to have access to <i>verb pattern-handler</i>
   * objects in order to perform the <i>Pricer Parsing</i>.
   * 
   * @return a <code>VerbHandlerFactoryInterface</code> object.
   */
  private VerbHandlerFactoryInterface newVerbHandlerFactory() {
    return new VerbHandlerFactoryImpl(getSiteContext());
  }

  /**
   * Instantiate a <code>CommandFactoryInterface</code> object appropriate for the specified provider.
   * 
   * @param provider
   *          Flavor.
   * @return A CommandFactoryInterface implementation.
   * @throws UnsupportedProviderException
   *           thrown if specified provider is not supported.
   * @throws ClassNotFoundException
   *           thrown if the fare factory class cannot be found.
   * @throws ConfigurationMismatchException 
   */
  private CommandFactoryInterface createCommandFactory(String provider)
    throws UnsupportedProviderException, ClassNotFoundException,
           ConfigurationMismatchException
  {
    // The data source maps only "1A", so for the other accepted codes the outcome is left to
    // ObjectFactory.
    if (!valideProvider(provider))
      throw new UnsupportedProviderException(provider);
    return (CommandFactoryInterface) ObjectFactory.getObject(CommandFactoryInterface.class, provider, fareFactoryDataSource, new Object[0]);
  }

  /**
   * Validate the provider.
   * 
   * @param provider
   *          the provider.
   * @return <code>true</code> if the provider has been found. <code>false</code> otherwise.
   */
  private static boolean valideProvider(String provider) {
    // A null provider is rejected, giving an UnsupportedProviderException whose provider is null.
    // Matching is exact and case-sensitive.
    if (null == provider) {
      return false;
    }
    else if (provider.equals("1A")) {
      return true;
    }
    else if (provider.equals("1G")) {
      return true;
    }
    else if (provider.equals("1W")) {
      return true;
    }
    else if (provider.equals("1P")) {
      return true;
    }
    else if (provider.equals("XX")) {
      return true;
    }
    return false;
  }

  /**
   * Get the <code>CommandFactory</code> for context.
   * 
   * @return the command factory.
   */
  public CommandFactoryInterface getCommandFactory() {
    return m_commandFactory;
  }

  /**
   * Get the <code>VerbHandlerFactory</code> for context.
   * 
   * @return the verb handler factory.
   */
  public VerbHandlerFactoryInterface getVerbHandlerFactory() {
    return m_verbHandlerFactory;
  }

  public BundleLongSellRequest getBundleLongSellRequest() {
    return m_bundleLongSellRequest;
  }
  
  public CreateNameElementRequestInterface getCreateNameElementRequest() {
    return m_createNameElementRequest;
  }
  
  public FareDiscountRequest getCreateFareDiscountRequest() {
    return m_createFareDiscountRequest;
  }

  public PriceItineraryRequestInterface getPricingItineraryRequest() {
    return m_priceItineraryRequest;
  }

  /**
   * Not declared in PricerConcurrentContextInterface; callers need the concrete type.
   */
  public SiteContext getSiteContext() {
    return m_siteContext;
  }
    
}
