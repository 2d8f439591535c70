/*
 * Forwards each fare operation to the FareShopperLocal bean view by handing an anonymous
 * EntryPoint to the inherited execute helper. Inside each entry point the request is cast back to
 * its concrete input type, and outside it the returned Serializable is cast to the declared
 * response type. setEJBObject creates the local reference once from a FareShopperLocalHome and
 * keeps it for later calls. The entry points use that reference when they run, so it has to exist
 * by then.
 */
package com.dalrotia.ocg.standard.business.fareshopper.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.service.PreProcessorResult;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;

import javax.ejb.CreateException;

/**
 * Mirrors the remote delegate method for method, but its bean calls go through the local
 * interface, so setEJBObject has no RemoteException in its throws clause.
 */
public class FareShopperLocalDelegate extends FareShopperAbstractDelegate
{

    /**
     * Local bean reference, null until the first successful create and then kept for the life of
     * this delegate.
     */
    private FareShopperLocal m_EJBLocalObject;

    /**
     * CreateException is the only checked exception that can escape, because the local home's
     * create declares no other.
     */
    @Override
    protected void setEJBObject() throws CreateException
    {
        // The null guard keeps one local bean reference per delegate across repeated calls; if
        // create throws, the field stays null and a later call retries.
        if (m_EJBLocalObject == null)
        {
            // The home from getEjbHome must be a FareShopperLocalHome, otherwise this cast throws
            // ClassCastException.
            m_EJBLocalObject = ((FareShopperLocalHome) super.getEjbHome()).create();
        }
    }

    @Override
    public FareDisplayResponse processFareDisplay(FareDisplayInput input, SiteContext siteContext) throws FareShopperException
    {
        // Each call builds a new anonymous entry point that reaches m_EJBLocalObject through the
        // enclosing delegate when execute runs it; a field still null there gives
        // NullPointerException.
        return (FareDisplayResponse) execute(input, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable input, SiteContext siteContext) throws Exception
            {
                return m_EJBLocalObject.processFareDisplay((FareDisplayInput) input, siteContext);
            }
        });
    }

    @Override
    public PreProcessorResult preprocessFareDisplay(FareDisplayInput input, SiteContext siteContext) throws BaseException
    {
        // The preprocess step returns the bean's PreProcessorResult; any other returned type fails
        // at this cast.
        return (PreProcessorResult) execute(input, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable input, SiteContext siteContext) throws Exception
            {
                return m_EJBLocalObject.preprocessFareDisplay((FareDisplayInput) input, siteContext);
            }
        });
    }

    @Override
    public FareDisplayResponse processFareDisplay_preprocessed(Serializable preprocessResult, SiteContext siteContext) throws BaseException
    {
        return (FareDisplayResponse) execute(preprocessResult, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable preprocessResult, SiteContext siteContext) throws Exception
            {
                // The inner parameter hides the outer preprocessResult and is passed to the bean
                // with no cast and no check of which preprocess call produced it.
                return m_EJBLocalObject.processFareDisplay_preprocessed(preprocessResult, siteContext);
            }
           
        });
    }

    @Override
    public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation(
            ItineraryInformativeQuotationInput input, SiteContext siteContext)
        throws FareShopperException
    {
        // Quotation requests travel as Serializable through execute and are cast to
        // ItineraryInformativeQuotationInput inside the entry point before the bean call.
        return (ItineraryInformativeQuotationResponse) 
                execute(input, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable input, SiteContext siteContext) throws Exception
            {
                return m_EJBLocalObject.processItineraryInformativeQuotation((ItineraryInformativeQuotationInput) input, siteContext);
            }
        });
    }

    @Override
    public PreProcessorResult preprocessItineraryInformativeQuotation(
            ItineraryInformativeQuotationInput input, SiteContext siteContext)
        throws BaseException
    {
        return (PreProcessorResult) execute(input, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable input, SiteContext siteContext) throws Exception
            {
                return m_EJBLocalObject.preprocessItineraryInformativeQuotation((ItineraryInformativeQuotationInput) input, siteContext);
            }
        });
    }

    @Override
    public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation_preprocessed(
            Serializable preprocessResult, SiteContext siteContext)
        throws BaseException
    {
        // Completes a preprocessed quotation; the reply must be an
        // ItineraryInformativeQuotationResponse.
        return (ItineraryInformativeQuotationResponse) execute(preprocessResult, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable preprocessResult, SiteContext siteContext) throws Exception
            {
                return m_EJBLocalObject.processItineraryInformativeQuotation_preprocessed(preprocessResult, siteContext);
            }
        });
    }
    
    @Override
    public FareDetailsResponse processFareDetails(FareDetailsInput input, SiteContext siteContext) throws FareShopperException
    {
        // For fare details the input is cast to FareDetailsInput inside the entry point and the
        // reply to FareDetailsResponse outside it.
        return (FareDetailsResponse) execute(input, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable input, SiteContext siteContext) throws Exception
            {
                return m_EJBLocalObject.processFareDetails((FareDetailsInput) input, siteContext);
            }
        });
    }
    
    @Override
    public PreProcessorResult preprocessFareDetails(FareDetailsInput input, SiteContext siteContext) throws BaseException
    {
      return (PreProcessorResult) execute(input, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
        public Serializable execute(Serializable input, SiteContext siteContext) throws Exception
        {
            return m_EJBLocalObject.preprocessFareDetails((FareDetailsInput) input, siteContext);
        }
        });      
    }
    
    @Override
    public FareDetailsResponse processFareDetails_preprocessed(Serializable preprocessResult, SiteContext siteContext) throws BaseException
    {
        return (FareDetailsResponse) execute(preprocessResult, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable preprocessResult, SiteContext siteContext) throws Exception
            {
                return m_EJBLocalObject.processFareDetails_preprocessed(preprocessResult, siteContext);
            }
           
        });
    }

    @Override
    public FareRulesResponse processFareRules(FareNotesInput input, SiteContext siteContext)
        throws FareShopperException
    {
        // Fare rules are requested with a FareNotesInput yet answered with a FareRulesResponse,
        // and both casts have to match those types.
        return (FareRulesResponse) execute(input, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable input, SiteContext siteContext) throws Exception
            {
                return m_EJBLocalObject.processFareRules((FareNotesInput) input, siteContext);
            }
        });
    }

    @Override
    public PreProcessorResult preprocessFareRules(FareNotesInput input, SiteContext siteContext)
        throws BaseException
    {
        return (PreProcessorResult) execute(input, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable input, SiteContext siteContext) throws Exception
            {
                return m_EJBLocalObject.preprocessFareRules((FareNotesInput) input, siteContext);
            }
        });
    }

    @Override
    public FareRulesResponse processFareRules_preprocessed(Serializable preprocessResult, SiteContext siteContext)
        throws BaseException
    {
        // Final step of the fare rules flow, forwarding the preprocessed value as is and casting
        // the reply to FareRulesResponse.
        return (FareRulesResponse) execute(preprocessResult, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable preprocessResult, SiteContext siteContext) throws Exception
            {
                return m_EJBLocalObject.processFareRules_preprocessed(preprocessResult, siteContext);
            }
           
        });
    }
}
