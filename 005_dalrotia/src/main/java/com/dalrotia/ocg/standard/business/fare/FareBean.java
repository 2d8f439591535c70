package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.jcp.business.util.fare.IFareToolsService;
import com.dalrotia.jcp.framework.lean.api.infrastructure.JCPContextProvider;
import com.dalrotia.jcp.framework.service.contextualExecution.ContextualRunnable;
import com.dalrotia.jcp.framework.service.contextualExecution.ContextualRunner;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.BookedItineraryPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditineraryrepricing.BookedItineraryRepricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.excessbaggagerates.ExcessBaggageRatesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.mileagecalculation.MileageCalculationInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.upgradequotation.UpgradeQuotationInput;
import com.dalrotia.ocg.standard.business.fare.awardquotation.process.AwardQuotation;
import com.dalrotia.ocg.standard.business.fare.awardquotation.process.UpgradeQuotation;
import com.dalrotia.ocg.standard.business.fare.excessbaggagerates.ExcessBaggageRates;
import com.dalrotia.ocg.standard.business.fare.fareless.ProcessFareLess;
import com.dalrotia.ocg.standard.business.fare.farestaticrules.fareclassminirules.FareClassMiniRulesProcess;
import com.dalrotia.ocg.standard.business.fare.mileagecalculation.MileageCalculation;
import com.dalrotia.ocg.standard.business.fare.milesandcurrency.MilesAndCurrencyConversion;
import com.dalrotia.ocg.standard.business.fare.pricing.process.AutomaticTicketUpdatePluginProcess;
import com.dalrotia.ocg.standard.business.fare.pricing.process.BookedItineraryRepricing;
import com.dalrotia.ocg.standard.business.fare.taxinformation.TaxInformation;
import com.dalrotia.ocg.standard.business.fare.travelpass.TravelPassFaringProcess;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.process.farecalc.FareCalculationProcess;
import com.dalrotia.ocg.standard.business.farecommon.process.ticketimage.TicketImageProcess;
import com.dalrotia.ocg.standard.business.farenotes.ProcessNotes;
import com.dalrotia.ocg.standard.business.farerules.process.ProcessAirRules;
import com.dalrotia.ocg.standard.business.farerules.process.ProcessRules;
import com.dalrotia.ocg.standard.business.middleware.response.fare.AutomaticTicketUpdateServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookPricingResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookedItineraryPricingResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookedItineraryRepricingResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ExcessBaggageRatesResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareRulesResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryAwardQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryUpgradeQuotationResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.MileageCalculationResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.MilesAndCurrencyConversionResponse;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.standard.business.multiplefares.ProcessMultipleFare;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsRequest;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsResponse;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PurchaseConditionsProcess;
import com.dalrotia.ocg.standard.business.valuepricer.ProcessValuePricer;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DataMapConverter;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/******************************************************************************
 * This class is the session bean implementation of the Fare EJB.
 ******************************************************************************/
public class FareBean implements SessionBean
{
    

    /** the logger */
    private static Logger s_logger = LoggerFactory.getLogger(FareBean.class);

    /** Fare Dispatcher Process */
    ProcessFareDispatcher m_fareDispatcherProcess = new ProcessFareDispatcher();

    /** Rebook process */
    ProcessRebookFare m_fareRebookProcess = new ProcessRebookFare();

    /** Notes process */
    ProcessNotes m_notesProcess = new ProcessNotes();

    /** Value Pricer process */
    ProcessValuePricer m_valuePricer = new ProcessValuePricer();

    /** Fareless process */
    ProcessFare m_fareLessProcess = new ProcessFareLess();

    /**
     *   
     * Constructor
     */
    public FareBean()
    {
        // Each process field is created here with the bean, so every call made on one bean
        // instance reuses the same process objects.
        super();
    }

    /**
     * The lifecycle callbacks do nothing: no resource is opened here or closed in ejbRemove, and
     * the context given to setSessionContext is not kept.
     */
    public void ejbCreate()
    {
    }

    public void ejbRemove()
    {
    }

    public void ejbActivate()
    {
    }

    public void ejbPassivate()
    {
    }

    public void ejbLoad()
    {
    }

    public void ejbStore()
    {
    }

    public void setSessionContext(SessionContext sessionContext)
    {
    }

    /**
     * Manages the notes process.
     *  
     * @param request the client's request
     * @param siteContext the site context
     * @return a data map containing the results of the notes process
     * @throws RemoteException if the process fails
     */
    public DataMap processNotes(DataMap request, SiteContext siteContext)
    throws RemoteException
    {
        try
        {
            // m_notesProcess is shared by every call on this bean instance. cleanUp runs only
            // after process returns normally; if process throws, cleanUp is skipped.
            DataMap out = m_notesProcess.process(request, siteContext);
            m_notesProcess.cleanUp();
            return out;
        }
        catch (Exception notesException)
        {
            // Any exception, checked or unchecked, leaves this method as a RemoteException that
            // carries the original as its cause.
            throw new RemoteException("notes process failed", notesException);
        }
    }

    /**
     * Manages the ValuePricer process.
     * 
     * @param request the client's request
     * @param siteContext the site context
     * @return a data map containing the results of the fare process
     * @throws RemoteException if the process fails
     */
    public DataMap processValuePricer(DataMap request, SiteContext siteContext)
    throws RemoteException
    {
        try
        {
            // This follows processNotes: cleanUp on the shared m_valuePricer runs only on a normal
            // return.
            DataMap out = m_valuePricer.process(request, siteContext);
            m_valuePricer.cleanUp();
            return out;
        }
        catch (Exception valuePricerException)
        {
            throw new RemoteException("Value Pricer failed", valuePricerException);
        }
    }
    
    /**
     * Manages the ValuePricer process and converts a successful result.
     * 
     * @param request the client's request
     * @param siteContext the site context
     * @param dataMapConverter the converter applied to a successful result
     * @param dictionaryList the dictionaries used by the conversion
     * @return a data map containing the results of the fare process
     * @throws RemoteException if the process fails
     */
    public DataMap processValuePricer(DataMap request, SiteContext siteContext, DataMapConverter dataMapConverter, DictionaryList dictionaryList)
    throws RemoteException
    {
        try
        {
            // cleanUp runs before the output is inspected. The steps below use only the returned
            // map, the request and the site context.
            DataMap outputDataMap = m_valuePricer.process(request, siteContext);
            m_valuePricer.cleanUp();
            // TX_STATUS must be present. If it is absent, equals fails with a
            // NullPointerException, and the catch below turns that into a RemoteException.
            String txStatus = outputDataMap.getString("TX_STATUS");
            // Only a result with status SUCCESS is enriched and converted. Any other status is
            // returned as the pricer produced it, without conversion.
            if(txStatus.equals("SUCCESS"))
            {
                // The cabin update runs before conversion, on the map as the pricer returned it.
                UpdateCabinFromRestrictionsService.update(request, outputDataMap, siteContext );
                // PRICE_BY_INPUT is optional. Without it, no TYPE_OF_FARE is added to the output.
                DataMap pbi =request.getDataMap("PRICE_BY_INPUT");
                if( pbi != null)
                {
                    Integer typeOfFare = pbi.getInteger("TYPE_OF_FARE");
                    // TYPE_OF_FARE is copied before convert so that the converter receives it
                    // along with the rest of the output.
                    outputDataMap.put("TYPE_OF_FARE", typeOfFare);
                }
                // The converted map replaces the pricer output, so the caller gets only the
                // converted form.
                outputDataMap = dataMapConverter.convert(outputDataMap, dictionaryList); 
            }
            return outputDataMap;
        }
        catch (Exception valuePricerException)
        {
            throw new RemoteException("Value Pricer failed", valuePricerException);
        }
    }
        

    /**
     * Manages the fare dispatcher process.
     * 
     * @param request the client's request
     * @param siteContext the site context
     * @return a data map containing the results of the fare process
     * @throws RemoteException if the process fails
     */
    public DataMap processFare(DataMap request, SiteContext siteContext)
    throws RemoteException
    {
        try
        {
            // The dispatcher field is reused across calls, and no cleanUp is called on it after
            // processing.
            FareBeanResponseInterface response = m_fareDispatcherProcess.process(request, siteContext);
            return response.toDataMap(siteContext);
        }
        catch (Exception fareException)
        {
            throw new RemoteException("Fare failed", fareException);
        }
    }
    
    /**
     * Manages fare process for Simple Itinerary with Booking Class Fare
     * 
     * @param request the client's request
     * @param siteContext the site context
     * @param verbHandler the verbHandler
     * @return a data map containing the results of the fare process
     * @throws RemoteException if the process fails 
     */
    public DataMap processSimpleItineraryWithBookingClassFaring(DataMap request, SiteContext siteContext, VerbHandler verbHandler) throws RemoteException
    {
        try
        {
            // A new process is built per call, so no process state is shared between calls. Its
            // response is turned into a map only after cleanUp, whereas processRebookFare converts
            // before cleanUp.
            ProcessSimpleItineraryWithBookingClassFare fareProcess = new ProcessSimpleItineraryWithBookingClassFare();
            FareBeanResponseInterface response = fareProcess.process(request, siteContext, verbHandler);
            fareProcess.cleanUp();
            return response.toDataMap(siteContext);
        }
        catch (Exception fareException)
        {
            throw new RemoteException("Fare failed", fareException);
        }
    }

    /**
     * Manages the TPTPC fare process.
     * 
     * @param request the client's request
     * @param tptpcOptions the TPTPC options
     * @param siteContext the site context
     * @return a data map containing the results of the fare process
     * @throws RemoteException if the process fails
     */
    public DataMap processTPTPCFare(DataMap request, DataMap tptpcOptions, SiteContext siteContext)
        throws RemoteException
    {
        // There is no try block here. Whatever the travel pass process throws reaches the caller
        // as is, not wrapped in a new RemoteException.
        TravelPassFaringProcess proc = new TravelPassFaringProcess();
        FareBeanResponseInterface response = proc.process(request, tptpcOptions, siteContext);
        return response.toDataMap(siteContext);
    }
    
    /**
     * Manages the Pricing Service calculation process.
     * 
     * @param request the client's request
     * @param siteContext the site context
     * @return a MiddlewarePricingResponse containing the results of the fare process
     * @throws RemoteException if the process fails
     */
    public MiddlewarePricingResponse processPricingReview(PricingInput request, SiteContext siteContext)
        throws RemoteException
    {
        try
        {
            // A new ProcessFare is built for each call; no field-held process is involved.
            ProcessFare pr = new ProcessFare();
            return pr.processPricingReview(request, siteContext);
        }
        catch (Exception fareException)
        {
            throw new RemoteException("Fare failed", fareException);
        }
    }

    /**
     * Manages the fare rules process (given a fare notes response already preprocessed).
     * 
     * @param input the preprocessed result
     * @param siteContext the site context
     * @return the fare rules response
     * @throws RemoteException if the process fails
     */
    public FareRulesResponse processFareRules_preprocessed(Serializable input, SiteContext siteContext)
        throws RemoteException
    {
        try
        {
            // Only BaseException is wrapped. An unchecked exception from the rules process reaches
            // the caller unwrapped.
            ProcessRules rulesProcess = new ProcessAirRules();
            return rulesProcess.process_preprocessed(input, siteContext);
        }
        catch (BaseException rulesException)
        {
            throw new RemoteException("Fare Rules failed", rulesException);
        }
    }

    /**
     * Manages the fare rules process.
     * 
     * @param input the fare notes input
     * @param siteContext the site context
     * @return the fare rules response
     * @throws RemoteException if the process fails
     */
    public FareRulesResponse processFareRules(FareNotesInput input, SiteContext siteContext)
        throws RemoteException
    {
        try
        {
            // As in processFareRules_preprocessed, only BaseException is wrapped.
            ProcessRules rulesProcess = new ProcessAirRules();
            return rulesProcess.process(input, siteContext);
        }
        catch (BaseException rulesException)
        {
            throw new RemoteException("Fare Rules failed", rulesException);
        }
    }
    
    /**
     * Manages the fare process (multiple).
     * 
     * @param request the client's request
     * @param siteContext the site context
     * @return a data map containing the results of the fare process
     * @throws RemoteException if the process fails
     */
    public DataMap processMultipleFare(DataMap request, SiteContext siteContext)
    throws RemoteException
    {
        try
        {
            // A new multiple-fare process is built per call, and no cleanUp is called on it.
            ProcessMultipleFare mfProcess = new ProcessMultipleFare();
            return mfProcess.process(request, siteContext);
        }
        catch (Exception fareException)
        {
            throw new RemoteException("Fare failed", fareException);
        }
    }
    
    /**
     * Manages the fare process.
     * 
     * @param request the client's request
     * @param serviceBindings the additional input
     * @param siteContext the site context
     * @return a data map containing the results of the fare process
     * @throws RemoteException if the process fails
     */
    public DataMap processDirectFare(DataMap request, DataMap serviceBindings, SiteContext siteContext)
    throws RemoteException
    {
        try
        {
            // serviceBindings is passed to the process alongside the request. cleanUp runs only
            // when process returns normally.
            ProcessDirectFare fareProcess = new ProcessDirectFare();
            DataMap out = fareProcess.process(request, serviceBindings, siteContext);
            fareProcess.cleanUp();
            return out;
        }
        catch (Exception fareException)
        {
            throw new RemoteException("Fare failed", fareException);
        }
    }
    
    /**
     * Allows clients to get fare mini rules.
     * 
     * @param request the client's request
     * @param siteContext the site context
     * @return a data map containing the results of the mini rule process
     * @throws RemoteException if the process fails
     */
    public DataMap processGetFareMiniRule(DataMap request, SiteContext siteContext)
    throws RemoteException
    {
        try
        {
            DataMap dmOut = null;
            // RULE_CODE selects the source. A non-empty code goes to the multiple-fare mini rule;
            // an absent or empty one goes to the fare-class mini rules.
            String ruleCodeInfo = request.getString("RULE_CODE");
            if( ruleCodeInfo != null && !ruleCodeInfo.equals(""))
            {
         	   ProcessMultipleFare mfProcess = new ProcessMultipleFare();
         	   dmOut = mfProcess.processGetMiniFareRule(request, siteContext);
            }
            else if (ruleCodeInfo == null || ruleCodeInfo.equals(""))
            {
         	   FareClassMiniRulesProcess fmrProcess = new FareClassMiniRulesProcess();
                dmOut = fmrProcess.getMiniRule(request, siteContext);
            }
            return dmOut;
        }
        catch (Exception fareException)
        {
            throw new RemoteException("Fare failed", fareException);
        }
    }
    
    /**
     * Manages the rebook fare process.
     * 
     * @param request the client's request
     * @param siteContext the site context
     * @return a data map containing the results of the fare process
     * @throws RemoteException if the process fails
     */
    public DataMap processRebookFare(DataMap request, SiteContext siteContext)
    throws RemoteException
    {
        try
        {
            // The response is turned into a map before cleanUp is called on the shared rebook
            // process.
            DataMap out = m_fareRebookProcess.process(request, siteContext).toDataMap(siteContext);
            m_fareRebookProcess.cleanUp();
            return out;
        }
        catch (Exception fareException)
        {
            throw new RemoteException("Fare failed", fareException);
        }
    }
    
    /**
     * Manages the connection check process.
     * 
     * @param request the client's request
     * @param siteContext the site context
     * @return a data map containing the results of the connection check process
     * @throws RemoteException if the process fails
     */
    public DataMap checkMinimumConnectingTime(final DataMap request, SiteContext siteContext) throws RemoteException
    {
        // The service of the JCP context reads the site context applied on this thread while it
        // runs; its exceptions reach the caller unwrapped.
        final IFareToolsService service = JCPContextProvider.getCurrentContext().getBean(IFareToolsService.class);
        final Object[] result = new Object[1];
        JCPContextProvider.getCurrentContext().getBean(ContextualRunner.class).contextualRun(new ContextualRunnable()
        {
            public void run()
            {
                try
                {
                    result[0] = service.checkMinimumConnectingTime(request);
                }
                catch (RemoteException mctException)
                {
                    result[0] = mctException;
                }
            }
        }, siteContext);
        if (result[0] instanceof RemoteException)
        {
            throw (RemoteException) result[0];
        }
        return (DataMap) result[0];
    }
    
    /**
     * Runs a fare calculation
     * 
     * @param input the pricing proposal
     * @param siteContext the site context
     * @return the fare calculation
     * @throws RemoteException if the process fails
     */
    public FareCalculation processFareCalculation(PricingProposal input, SiteContext siteContext)
        throws RemoteException
    {
        try
        {
            // The backend id must parse as a decimal int, so "42" gives fare id 42. A null or
            // non-numeric id, or a null provider context, fails here and is reported as a
            // RemoteException.
            int fareID = Integer.parseInt(input.getProviderContext().getBackendId());
            return new FareCalculationProcess().process(fareID, siteContext);
        }
        catch (Exception t)
        {
            throw new RemoteException("Fare Calculation failed", t);
        }
    }

    /**
     * Runs a ticket Image retrieval
     * 
     * @param input the pricing proposal
     * @param siteContext the site context
     * @return a Ticket Object containing the results of ticket image retrieval
     * @throws RemoteException if the process fails
     */
    public Ticket processTicketImage(PricingProposal input, SiteContext siteContext)
        throws RemoteException
    {
        try
        {
            // Fare id parsing and failure handling are the same as in processFareCalculation.
            int fareID = Integer.parseInt(input.getProviderContext().getBackendId());
            return new TicketImageProcess().process(fareID, siteContext);
        }
        catch (Exception t)
        {
            throw new RemoteException("Ticket Image failed", t);
        }
    }
    
    /**
     * This method implements CMD FareDetails, it is used to get
     * fare information for certain input fare lines.
     * 
     * @param input the input
     * @param siteContext the site context
     * @return fare response
     */
    public FareDetailsResponse processFareDetails(FareDetailsInput input, SiteContext siteContext)
    throws RemoteException
    {
        // There is no try block here, so a failure in ProcessFareDetails reaches the caller
        // unwrapped.
        return new ProcessFareDetails().process(input, siteContext); 
    }
    
     /**
     * This method implements CMD RepriceBookedItinerary, it is used to reprice
     * a booked itinerary.
     * 
     * @param input the booked itinerary repricing input
     * @param siteContext the site context   
     * @return a booked itinerary repricing response
     */
    public BookedItineraryRepricingResponse repriceBookedItinerary(BookedItineraryRepricingInput input, SiteContext siteContext)
    {
        // The cast relies on process returning this response type; any other type ends in a
        // ClassCastException. Exceptions are not wrapped.
        return (BookedItineraryRepricingResponse) new BookedItineraryRepricing().process(input, null, siteContext);
    }
    
    public AutomaticTicketUpdateServiceResponse processAutomaticTicketUpdate(AutomaticTicketUpdateInput input, SiteContext siteContext)
    {
    	// The name-update flag is read from the input and given to the process constructor, before
    	// the same input is processed.
    	return (AutomaticTicketUpdateServiceResponse)new AutomaticTicketUpdatePluginProcess(input.getIsNameUpdate()).process(input, null, siteContext); 
    }
    
    
    /**
     * This method implements CMD PriceBookedItinerary, it is used to price
     * a booked itinerary.
     * 
     * @param input the booked itinerary pricing input
     * @param siteContext the site context   
     * @return a booked itinerary pricing response
     */
    public BookedItineraryPricingResponse priceBookedItinerary(BookedItineraryPricingInput input, SiteContext siteContext)
    {
        // There is no try block and no cast here; the process result is returned directly.
        return new ProcessPriceAndConfirm().process(input, siteContext);
    }
    
    /**
     * This method implements CMD MileageCalculation, it is used to get the 
     * flown distance between airports with airlines miles.
     * 
     * @param input the mileage calculation input
     * @param siteContext the site context   
     * @return a mileage calculation response
     */
    public MileageCalculationResponse calculateMileage(MileageCalculationInput input, SiteContext siteContext)
    {
        // This uses the same cast rule as repriceBookedItinerary, and exceptions are not wrapped.
        return (MileageCalculationResponse) new MileageCalculation().process(input, null, siteContext);
    }
    
    /**
     * This method implements CMD ExcessBaggageRates, it is used to get the 
     * rates charged by the airline for excess baggage.
     * 
     * @param input the excess baggage rates input
     * @param siteContext the site context   
     * @return a excess baggage rates response
     */
    public ExcessBaggageRatesResponse calculateExcessBaggageRates(ExcessBaggageRatesInput input, SiteContext siteContext)
    {
        // This uses the same cast rule as repriceBookedItinerary, and exceptions are not wrapped.
        return (ExcessBaggageRatesResponse) new ExcessBaggageRates().process(input, null, siteContext);
    }
    
    /**
     * This method implements CMD TaxInformation, it is used to get the tax 
     * information.
     * 
     * @param input the tax information input
     * @param siteContext the site context   
     * @return a tax information response
     */
    public DataMap processTaxInformation(DataMap input, SiteContext siteContext)
    {
        // The result map from TaxInformation is returned without conversion or exception wrapping.
        return new TaxInformation().process(input, null, siteContext);
    }
    
    
	/**
	 * Prices passengers on an itinerary.
	 * 
	 * @param request the request
	 * @param siteContext the site context
	 * @return the book pricing response
	 * @throws RemoteException if the process fails
	 */
    public BookPricingResponse bookPricing(BookPricingInput request, SiteContext siteContext)
    throws RemoteException
    {
        try
        {
            // Any exception from confirm pricing becomes a RemoteException with the original as
            // its cause.
            return new ProcessConfirmPricing().process(request, siteContext);
        }
        catch (Exception fareException)
        {
            throw new RemoteException("Fare failed", fareException);
        }
    }
    
    /**
     * This method implements CMD AwardQuotation, it is used to get 
     * award quotations on an existing itinerary. 
     * 
     * @param input the award quotation input
     * @param siteContext the site context   
     * @return a award quotation response
     */
    public ItineraryAwardQuotationResponse processAwardQuotation( AwardQuotationInput input, SiteContext siteContext)
    {
        // The cast relies on AwardQuotation returning an ItineraryAwardQuotationResponse.
        return (ItineraryAwardQuotationResponse) new AwardQuotation().process(input, null, siteContext);
    }
    
    
    /**
     * This method implements CMD UpgradeQuotation, it is used to get 
     * upgrade quotations on an existing itinerary. 
     * 
     * @param input the upgrade quotation input
     * @param siteContext the site context   
     * @return a upgrade quotation response
     */
    public ItineraryUpgradeQuotationResponse processUpgradeQuotation( UpgradeQuotationInput input, SiteContext siteContext)
    {
        // The cast relies on UpgradeQuotation returning an ItineraryUpgradeQuotationResponse.
        return (ItineraryUpgradeQuotationResponse) new UpgradeQuotation().process(input, null, siteContext);
    }
    
    /**
     * This method implements CMD PurchaseConditions, it is used to get purchase conditions.
     * 
     * @param request the purchase conditions request
     * @param siteContext the site context   
     * @return a purchase conditions response
     */
    public PurchaseConditionsResponse processPurchaseConditions( PurchaseConditionsRequest request, SiteContext siteContext)
    {
    	PurchaseConditionsProcess purchaseConditions = new PurchaseConditionsProcess();
    	
        return purchaseConditions.process(request, siteContext);
    }
    
    
    
    /**
     * This method implements CMD MilesAndCurrencyConversion, it is used to get currency conversion for miles and currency.
     *  
     * @param input the conversionMilesAndCurrency input
     * @param siteContext the site context   
     * @return a conversion Miles and Currency Response
     */
    public MilesAndCurrencyConversionResponse conversionMilesAndCurrency( MilesAndCurrencyConversionInput input, SiteContext siteContext)
    {
        // The cast relies on process returning a MilesAndCurrencyConversionResponse.
        return (MilesAndCurrencyConversionResponse) new MilesAndCurrencyConversion().process(input, null, siteContext);
    }
    
}
