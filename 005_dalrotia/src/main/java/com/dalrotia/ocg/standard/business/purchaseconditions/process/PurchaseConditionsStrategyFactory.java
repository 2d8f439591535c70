package com.dalrotia.ocg.standard.business.purchaseconditions.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsRequest;
import com.dalrotia.ocg.standard.business.purchaseconditions.strategy.PurchaseConditionsStrategyFactoryFare;

import java.lang.reflect.Constructor;

/**
 * The abstract factory that generates strategies for handling the creation of
 * PricingContext in different situations.
 * 
 */
public abstract class PurchaseConditionsStrategyFactory {
	
	/** class logger */
    private static Logger s_logger = LoggerFactory.getLogger(PurchaseConditionsStrategyFactory.class);
    
    /** Purchase Conditions request */
    private PurchaseConditionsRequest m_request;
    
    /** The site context. */
    private SiteContext m_siteContext;
    
    
	/**
	 * Factory method that returns a new instance of a PurchaseConditionsStrategyFactory.
	 * 
	 * @param purchaseConditionsRequest - The purchase conditions request
	 * @param siteContext - The site context
	 * @return the Strategy Factory
	 */
	public static PurchaseConditionsStrategyFactory  getInstance(
			PurchaseConditionsRequest purchaseConditionsRequest,
			SiteContext siteContext) {

	    // Has the client application also sent a PNR?
	    PurchaseConditionsStrategyFactory factory = null;

	    // Only the key's presence counts, not its value. The request data must not be null.
	    boolean needsPNRContext = purchaseConditionsRequest.getRequestData().containsKey("RECORD_LOCATOR");
	    
		if (needsPNRContext) {
			// The class is loaded by name at runtime. If it is missing or renamed, getFactory logs
			// the error and returns null instead of failing at build time.
			factory = getFactory("com.dalrotia.ocg.standard.business.purchaseconditions.process.PurchaseConditionsStrategyFactoryPnr",
					                       purchaseConditionsRequest, siteContext);
			
		} else {
			factory = new PurchaseConditionsStrategyFactoryFare();
		}

		// Request and context are set after construction, so subclass constructors cannot use
		// getRequest or getSiteContext.
		factory.setRequest(purchaseConditionsRequest);
		factory.setSiteContext(siteContext);
		
		return factory;
	}

	/**
	 * Loads the factory class by name and creates an instance with its first
	 * public constructor.
	 * 
	 * @param className the name of the factory class
	 * @param purchaseConditionsRequest the purchase conditions request
	 * @param siteContext the site context
	 * @return the factory, or null if it could not be created
	 */
	private static PurchaseConditionsStrategyFactory getFactory(String className,
			                                                    PurchaseConditionsRequest purchaseConditionsRequest,
			                                                    SiteContext siteContext) {

		ClassLoader classLoader = PurchaseConditionsStrategyFactory.class.getClassLoader();
		PurchaseConditionsStrategyFactory factory = null;
		try {
			Class myClass = classLoader.loadClass(className);
			Constructor[] constructors = myClass.getConstructors();
			// getConstructors returns only public constructors, in no guaranteed order. The chosen
			// one is invoked with no arguments, so it must take none.
			if ( constructors.length > 0) {
				Constructor constructor = constructors[0];
				factory = (PurchaseConditionsStrategyFactory)constructor.newInstance();				
			}
		} catch (Exception e) {
			// Any failure, including a missing class or a constructor that needs arguments, is
			// logged here and null is returned.
			if (s_logger.isErrorEnabled()) {
				s_logger.error(e.toString(), e);
			}
		}
		
		return factory;
	}	
	
	// The factory method
	public abstract PurchaseConditionsPricingContextStrategy getPricingContextStrategy();
    
	/**
	 * Returns the request.
	 * 
	 * @return the purchase conditions request 
	 */
	protected PurchaseConditionsRequest getRequest() {
		return m_request;
	}

	/**
	 * Returns the site context
	 * 
	 * @return the site context.
	 */
	protected SiteContext getSiteContext() {
		return m_siteContext;
	}

	/**
	 * Sets the request in the factory.
	 * 
	 * @param purchaseConditionsRequest the purchase conditions request
	 */
	private void setRequest(PurchaseConditionsRequest purchaseConditionsRequest) {
		this.m_request = purchaseConditionsRequest;
	}

	/**
	 * Sets the site context in the factory.
	 * 
	 * @param siteContext the site context
	 */
	private void setSiteContext(SiteContext siteContext) {
		this.m_siteContext = siteContext;
	}
}
