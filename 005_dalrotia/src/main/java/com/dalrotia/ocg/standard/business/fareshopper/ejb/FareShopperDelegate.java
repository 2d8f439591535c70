/*
 * Forwards each fare operation to a remote FareShopper bean through the execute helper inherited
 * from FareShopperAbstractDelegate. Every public method wraps one bean call in an anonymous
 * EntryPoint, hands it the request and site context, and casts the returned Serializable to its
 * declared response type. setEJBObject creates the bean reference from the home that getEjbHome
 * returns and reuses it for every later call. The entry points read that field only when they run,
 * so it must be set by then.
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
import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * Each of the four operations (fare display, itinerary informative quotation, fare details, fare
 * rules) comes in three forms: a one-shot process call, a preprocess call returning a
 * PreProcessorResult, and a _preprocessed call whose Serializable argument goes to the bean
 * unchanged.
 */
public class FareShopperDelegate extends FareShopperAbstractDelegate
{

    /**
     * Remote bean reference; it stays null until setEJBObject succeeds and is shared by every
     * entry point this instance creates.
     */
    private FareShopper m_EJBObject;

    /**
     * Declares RemoteException as well as CreateException because the home's create is a remote
     * EJB call; a failed create leaves the field null, so the next call tries again.
     */
    @Override
    protected void setEJBObject() throws CreateException, RemoteException
    {
        if (m_EJBObject == null)
        {
            // getEjbHome must return a FareShopperHome here; any other home type fails with
            // ClassCastException at this cast.
            m_EJBObject = ((FareShopperHome) super.getEjbHome()).create();
        }
    }

    @Override
    public FareDisplayResponse processFareDisplay(FareDisplayInput input, SiteContext siteContext) throws FareShopperException
    {
        // A new entry point is built for each call, and its execute reads m_EJBObject through the
        // enclosing instance when it runs, so a reference set by setEJBObject before then is seen;
        // a field still null at that point ends in NullPointerException.
        return (FareDisplayResponse) execute(input, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable input, SiteContext siteContext) throws Exception
            {
                // The input arrives as Serializable and is cast back to FareDisplayInput, the same
                // object passed in above.
                return m_EJBObject.processFareDisplay((FareDisplayInput) input, siteContext);
            }
        });
    }

    @Override
    public PreProcessorResult preprocessFareDisplay(FareDisplayInput input, SiteContext siteContext) throws BaseException
    {
        // The bean's result is cast to PreProcessorResult, so a different type from the bean fails
        // here with ClassCastException and not at the caller.
        return (PreProcessorResult) execute(input, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable input, SiteContext siteContext) throws Exception
            {
                return m_EJBObject.preprocessFareDisplay((FareDisplayInput) input, siteContext);
            }
        });
    }

    @Override
    public FareDisplayResponse processFareDisplay_preprocessed(Serializable preprocessResult, SiteContext siteContext) throws BaseException
    {
        // The anonymous class's parameter is also named preprocessResult and hides the outer one,
        // so the bean receives whatever execute passes in.
        return (FareDisplayResponse) execute(preprocessResult, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable preprocessResult, SiteContext siteContext) throws Exception
            {
                // No cast on the way in: any Serializable goes to the bean as is, and nothing here
                // checks that it came from preprocessFareDisplay.
                return m_EJBObject.processFareDisplay_preprocessed(preprocessResult, siteContext);
            }
           
        });
    }
    
    @Override
    public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation(
            ItineraryInformativeQuotationInput input, SiteContext siteContext)
        throws FareShopperException
    {
        // Same pattern for quotations: the request travels as Serializable through execute and is
        // cast to ItineraryInformativeQuotationInput inside the entry point.
        return (ItineraryInformativeQuotationResponse) 
                execute(input, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable input, SiteContext siteContext) throws Exception
            {
                return m_EJBObject.processItineraryInformativeQuotation((ItineraryInformativeQuotationInput) input, siteContext);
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
                return m_EJBObject.preprocessItineraryInformativeQuotation((ItineraryInformativeQuotationInput) input, siteContext);
            }
        });
    }

    @Override
    public ItineraryInformativeQuotationResponse processItineraryInformativeQuotation_preprocessed(
            Serializable preprocessResult, SiteContext siteContext)
        throws BaseException
    {
        // Second step of the quotation flow; the preprocessed value is forwarded untouched and the
        // reply must be an ItineraryInformativeQuotationResponse.
        return (ItineraryInformativeQuotationResponse) execute(preprocessResult, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable preprocessResult, SiteContext siteContext) throws Exception
            {
                return m_EJBObject.processItineraryInformativeQuotation_preprocessed(preprocessResult, siteContext);
            }
        });
    }
    
    @Override
    public FareDetailsResponse processFareDetails(FareDetailsInput input, SiteContext siteContext) throws FareShopperException
    {
        // Fare details take the same path; a reply that is not a FareDetailsResponse makes the
        // cast throw.
        return (FareDetailsResponse) execute(input, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable input, SiteContext siteContext) throws Exception
            {
                return m_EJBObject.processFareDetails((FareDetailsInput) input, siteContext);
            }
        });
    }
    
    @Override
    public FareDetailsResponse processFareDetails_preprocessed(Serializable preprocessResult, SiteContext siteContext) throws BaseException
    {
        return (FareDetailsResponse) execute(preprocessResult, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable preprocessResult, SiteContext siteContext) throws Exception
            {
                return m_EJBObject.processFareDetails_preprocessed(preprocessResult, siteContext);
            }
           
        });
    }
    
    @Override
    public PreProcessorResult preprocessFareDetails(FareDetailsInput input, SiteContext siteContext) throws BaseException
    {
      return (PreProcessorResult) execute(input, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
        public Serializable execute(Serializable input, SiteContext siteContext) throws Exception
        {
            return m_EJBObject.preprocessFareDetails((FareDetailsInput) input, siteContext);
        }
        });      
    }

    @Override
    public FareRulesResponse processFareRules(FareNotesInput input, SiteContext siteContext)
        throws FareShopperException
    {
        // Fare rules take a FareNotesInput request but return a FareRulesResponse, so the casts on
        // either side use those two types.
        return (FareRulesResponse) execute(input, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable input, SiteContext siteContext) throws Exception
            {
                return m_EJBObject.processFareRules((FareNotesInput) input, siteContext);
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
                return m_EJBObject.preprocessFareRules((FareNotesInput) input, siteContext);
            }
        });
    }

    @Override
    public FareRulesResponse processFareRules_preprocessed(Serializable preprocessResult, SiteContext siteContext)
        throws BaseException
    {
        // Last step of the fare rules flow, forwarding the preprocessed Serializable unchanged and
        // casting the reply to FareRulesResponse.
        return (FareRulesResponse) execute(preprocessResult, siteContext, new FareShopperAbstractDelegate.EntryPoint() {
            public Serializable execute(Serializable preprocessResult, SiteContext siteContext) throws Exception
            {
                return m_EJBObject.processFareRules_preprocessed(preprocessResult, siteContext);
            }
        });
    }
}
