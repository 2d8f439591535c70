package com.dalrotia.ocg.standard.business.familypricer.context;

import com.dalrotia.ocg.framework.factory.ConfigurationMismatchException;
import com.dalrotia.ocg.framework.factory.ObjectFactory;
import com.dalrotia.ocg.framework.factory.StringArrayDataSource;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.familypricer.factory.VerbHandlerFactoryImpl;
import com.dalrotia.ocg.standard.business.familypricer.pricer.CommandFactoryInterface;
import com.dalrotia.ocg.standard.business.familypricer.pricer.PricerContextInterface;
import com.dalrotia.ocg.standard.business.familypricer.pricer.RequestFactoryInterface;
import com.dalrotia.ocg.standard.business.familypricer.pricer.VerbHandlerFactoryInterface;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is responsible of providing needed informations to the Pricing component.
 * 
 */
public class PricerContextImpl implements PricerContextInterface {

  /**
   * Default number of travel agency for which a command factory is created.
   */
  private final static int NUMBER_OF_SITES = 100;

  /**
   * Site context of the travel agency.
   */
  private SiteContext m_siteContext = null;  
  
  /**
   * Fare factories source defined for factory instance.
   */
  private static final String FARE_FACTORY_SOURCE[][] =
      { { "1A",
              "com.dalrotia.ocg.standard.business.familypricer.factory.CommandFactoryImpl" }, // AMADEUS
              // flavor
      };

  /**
   * Request factory.
   */
  protected RequestFactoryInterface m_requestFactory;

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
  protected CommandFactoryInterface m_commandFactory;

  /**
   * Reference to Verb pattern-handler factory object.
   */
  protected VerbHandlerFactoryInterface m_verbHandlerFactory;

  /**
   * Site id of the travel agency.
   */
  protected String m_site;

  static {

    // Same load-time probe of "1A" as in PricerConcurrentContextImpl; a failure is logged and
    // class loading continues.
    try {
      ObjectFactory.getObject(CommandFactoryInterface.class,
                              "1A", fareFactoryDataSource, new Object[0]);
    } catch (Exception ex) {
      Log.error(ex, "Cannot load information for provider aMaDEUS", ex);
    }

    // This map is separate from the one in PricerConcurrentContextImpl, so each class caches its
    // own factory per site.
    m_commandFactoryMap = new HashMap(NUMBER_OF_SITES);
  }

  /**
   * Pricer constructor.
   * 
   * @param siteContext
   *          the site context.
   * @throws PricerContextException
   *           thrown if an error occurs when building the pricer context.
   */
  public PricerContextImpl(SiteContext siteContext,
                       RequestFactoryInterface requestFactory)
      throws PricerContextException {

    // A RemoteException leaves m_site null without logging; such contexts then share the factory
    // cached under the null key.
    try {
      m_site = siteContext.getSiteId();
    } catch (RemoteException exception) {
      // site id stays unset
    }

    m_siteContext = siteContext;

    // Only the request factory can be replaced later, through setRequestFactory; the other
    // factories stay as built.
    m_requestFactory = requestFactory;

    m_verbHandlerFactory = newVerbHandlerFactory(siteContext);

    // critical section
    synchronized (m_commandFactoryMap) {
      // Overrides of newCommandFactory also run inside this class-wide lock. Because the method is
      // protected, a subclass calling it elsewhere touches the map without the lock.
      m_commandFactory = newCommandFactory(siteContext);
    }
  }

  /**
   * Return the siteid of the travel agency.
   * 
   * @return site id.
   */
  protected String getSiteId() {
    // The returned value is the cache key, so an override changes which contexts share a command
    // factory.
    return m_site;
  }
  
  /**
   * Assign a <code>CommandFactoryInterface</code> object to this context. If an object of this class already exists
   * for the site it is reused, if not this method creates a new <i>command factory</i> object.
   * 
   * @param siteContext
   *          the site context.
   * @return an instance of <code>CommandFactoryInterface</code> interface.
   * @throws PricerContextException
   *           thrown if the provider is not supported or the command factory cannot be created.
   */
  protected CommandFactoryInterface newCommandFactory(SiteContext siteContext)
      throws PricerContextException {
    // retrieve site id
    String site = getSiteId();

    // first: try to retrieve instance from pool
    CommandFactoryInterface commandFactory = lookUpCommandFactory(siteContext,
                                                                  site);

    // second : if command factory did not exist,
    // create a new instance of it
    if (commandFactory == null) {
      try {
        String provider = GDSTool.getCurrentGDS(siteContext);
        // The one-argument overload validates the provider and always creates a new factory; only
        // the two-argument overload reads the cache.
        commandFactory = lookUpCommandFactory(provider);

        // save that Object Factory is dedicated to siteid
        m_commandFactoryMap.put(site, commandFactory);

      } catch (UnsupportedProviderException unsupportedProviderException) {
        // Wrapping into PricerContextException makes the constructor fail, so no context is
        // produced.
        throw new PricerContextException(unsupportedProviderException);

      } catch (ClassNotFoundException classNotFoundException) {
        throw new PricerContextException(classNotFoundException);

      } catch (ConfigurationMismatchException configurationMismatchException) {
        throw new PricerContextException(configurationMismatchException);

      } // end of try-catch
    } // end of if

    return commandFactory;

  }

  /**
   * Retrieve an existing <code>Object Factory</code>.
   * 
   * @param site
   *          the parameterized TA site id.
   * @return null if no <code>Object Factory</code> has been found otherwise, the actual <code>Object Factory</code>.
   */
  protected static CommandFactoryInterface lookUpCommandFactory(SiteContext siteContext,
                                                                String site) {
    // siteContext is not used; the cache is keyed by site id only.
    return (CommandFactoryInterface) m_commandFactoryMap.get(site);
  }

  /**
   * Create a <code>VerbHandlerFactoryInterface</code> object. It is used to have access to <i>verb pattern-handler</i>
   * objects in order to perform the <i>Pricer Parsing</i>.
   * 
   * @param siteContext
   * @return a <code>VerbHandlerFactoryInterface</code> object.
   */
  protected VerbHandlerFactoryInterface newVerbHandlerFactory(SiteContext siteContext) {
    // A new verb handler factory is built for every context; unlike the command factory it is not
    // cached.
    return new VerbHandlerFactoryImpl(siteContext);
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
  private CommandFactoryInterface lookUpCommandFactory(String provider)
      throws UnsupportedProviderException, ClassNotFoundException,
      ConfigurationMismatchException {
    // The data source maps only "1A"; for the other accepted codes the outcome is left to
    // ObjectFactory.
    if (!valideProvider(provider)) {
      throw new UnsupportedProviderException(provider);
    }
    return (CommandFactoryInterface) ObjectFactory.getObject(CommandFactoryInterface.class,
                                                             provider,
                                                             fareFactoryDataSource,
                                                             new Object[0]);
  }

  /**
   * Validate the provider.
   * 
   * @param provider
   *          the provider.
   * @return <code>true</code> if the provider has been found. <code>false</code> otherwise.
   */
  private static boolean valideProvider(String provider) {
    // Null is rejected; the match is exact and case-sensitive against the five listed codes.
    if (null == provider) {
      return false;
    } else if (provider.equals("1A")) {
      return true;
    } else if (provider.equals("1G")) {
      return true;
    } else if (provider.equals("1W")) {
      return true;
    } else if (provider.equals("1P")) {
      return true;
    } else if (provider.equals("XX")) {
      return true;
    }
    return false;
  }

  /**
   * Get the <code>RequestFactory</code> for context.
   * 
   * @return the request factory.
   */
  public RequestFactoryInterface getRequestFactory() {
    return m_requestFactory;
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

  /**
   * Modify the request factory for context.
   * 
   * @param requestFactory
   *          the request factory.
   */
  public void setRequestFactory(RequestFactoryInterface requestFactory) {
    // Replaces the request factory for this context only; the command factory cache is untouched.
    m_requestFactory = requestFactory;
  }

  /**
   * Get the site context for context.
   * 
   * @return the site context.
   */
  public SiteContext getSiteContext() {
    return m_siteContext;
  }
  
}
