package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * PricerContextInterface.java
 * 
 * <br>
 * This class is interface for a context.
 */
public interface PricerContextInterface {
    /**
     * getRequestFactory.
     * @return RequestFactoryInterface
     */
    RequestFactoryInterface getRequestFactory();

    /**
     * getCommandFactory.
     * @return CommandFactoryInterface
     */
    CommandFactoryInterface getCommandFactory();

    /**
     * getVerbHandlerFactory.
     * @return VerbHandlerFactoryInterface
     */
    VerbHandlerFactoryInterface getVerbHandlerFactory();
    
    
    /**
     * getSiteContext
     * @return SiteContext
     */
    SiteContext getSiteContext();
}
