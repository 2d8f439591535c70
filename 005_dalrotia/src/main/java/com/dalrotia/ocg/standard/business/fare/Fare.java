/*
 * Declares the remote business interface for fare operations. As an EJBObject, every method
 * declared here throws RemoteException, and the interface also takes on the methods of
 * PricingReviewService. Calls come in two styles: untyped ones that take and return a DataMap, and
 * typed ones that take a service Input or request object and return a matching Response type.
 * Every method declared here takes a SiteContext alongside its request data.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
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
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsRequest;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PricingReviewService;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DataMapConverter;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Because it extends EJBObject, this is a remote EJB interface, so callers reach it through a
 * container-provided stub and must handle RemoteException on each call.
 */
public interface Fare extends PricingReviewService, EJBObject {

    public DataMap processFare(DataMap inputMap, SiteContext siteContext) throws RemoteException;                                                

    /**
     * Has the same parameter and return types as processFare, so only the method name tells the
     * two entry points apart.
     */
    public DataMap processMultipleFare(DataMap inputMap, SiteContext siteContext) throws RemoteException;
     
    /**
     * The only method here that also takes a VerbHandler, alongside the input map and site
     * context.
     */
    public DataMap processSimpleItineraryWithBookingClassFaring(DataMap inputMap, SiteContext siteContext, VerbHandler verbHandler) throws RemoteException;

    /**
     * Takes an existing fareOutputMap beside the request map; processTPTPCFare below has the same
     * parameter shape.
     */
    public DataMap processDirectFare(DataMap inputMap, DataMap fareOutputMap, SiteContext siteContext) throws RemoteException;
    
    public DataMap processNotes(DataMap inputMap, SiteContext siteContext) throws RemoteException;

    /**
     * The two-argument form leaves the choice of converter and dictionaries to the implementation.
     */
    public DataMap processValuePricer(DataMap inputMap, SiteContext siteContext) throws RemoteException;

    /**
     * This overload lets the caller supply the DataMapConverter and the DictionaryList of service
     * dictionaries used for the call.
     */
    public DataMap processValuePricer(DataMap inputMap, SiteContext siteContext,
            DataMapConverter dataMapConverter, DictionaryList serviceDictionaryList)
            throws RemoteException;

    public DataMap processRebookFare(DataMap inputMap, SiteContext siteContext) throws RemoteException;

    public DataMap processGetFareMiniRule(DataMap inputMap, SiteContext siteContext) throws RemoteException;

    public DataMap checkMinimumConnectingTime(DataMap inputMap, SiteContext siteContext) throws RemoteException;

    /**
     * Returns the same FareRulesResponse as processFareRules, but its input is a plain
     * Serializable named as preprocessed fare output rather than a typed FareNotesInput.
     */
    public FareRulesResponse processFareRules_preprocessed(Serializable fareOutputMap, SiteContext siteContext) throws RemoteException;

    public FareRulesResponse processFareRules(FareNotesInput input, SiteContext siteContext) throws RemoteException;

    public FareDetailsResponse processFareDetails(FareDetailsInput input, SiteContext siteContext) throws RemoteException;
    
    /**
     * Repricing and pricing of a booked itinerary use separate input and response types, so the
     * two calls are not interchangeable.
     */
    public BookedItineraryRepricingResponse repriceBookedItinerary(BookedItineraryRepricingInput input, SiteContext siteContext) throws RemoteException;

    public BookedItineraryPricingResponse priceBookedItinerary(BookedItineraryPricingInput input, SiteContext siteContext) throws RemoteException;

    public MileageCalculationResponse calculateMileage(MileageCalculationInput input, SiteContext siteContext) throws RemoteException;

    public ExcessBaggageRatesResponse calculateExcessBaggageRates(ExcessBaggageRatesInput input, SiteContext siteContext) throws RemoteException;

    /**
     * Uses the untyped DataMap style, unlike the typed calls around it.
     */
    public DataMap processTaxInformation(DataMap inputMap, SiteContext siteContext) throws RemoteException;
    
    public BookPricingResponse bookPricing(BookPricingInput input, SiteContext siteContext) throws RemoteException; 
    
    /**
     * Award and upgrade quotations each have their own input type and an itinerary-level response
     * type.
     */
    public ItineraryAwardQuotationResponse processAwardQuotation(AwardQuotationInput input, SiteContext siteContext) throws RemoteException;

    public ItineraryUpgradeQuotationResponse processUpgradeQuotation(UpgradeQuotationInput input, SiteContext siteContext) throws RemoteException;

    public AutomaticTicketUpdateServiceResponse processAutomaticTicketUpdate(AutomaticTicketUpdateInput input, SiteContext siteContext) throws RemoteException;

    /**
     * Unlike the other typed calls, this one takes its request and returns its response as entity
     * types from the purchaseconditions package, not as middleware Input and Response classes.
     */
    public PurchaseConditionsResponse processPurchaseConditions(PurchaseConditionsRequest aRequest, SiteContext aSiteContext) throws RemoteException;
      
    /**
     * Shares the parameter shape of processDirectFare: a request map, an existing fare output map
     * and the site context.
     */
    public DataMap processTPTPCFare(DataMap inputMap, DataMap fareOutputMap, SiteContext siteCtx) throws RemoteException;

    /**
     * A typed call whose MilesAndCurrencyConversionInput and MilesAndCurrencyConversionResponse
     * come from the milesandcurrency service and fare response packages.
     */
    public MilesAndCurrencyConversionResponse conversionMilesAndCurrency(MilesAndCurrencyConversionInput input, SiteContext siteContext) throws RemoteException;
    }
