/*
 * Fills a Traveller from a trip list pricing response. For each recommendation it records a PNR
 * signature, a ticket signature, an amount and an optional local amount, and it works out the
 * fared passenger type and whether to warn about an upgraded type or a failed family fare.
 * Subclasses supply the response-reading hooks, the three warning ids and the amount fillers.
 * updateFromResponse drives the loop and moves the response's current recommendation index to each
 * k before calling the amount fillers. The currency helpers convert one unit between two
 * currencies and return 0 when any step fails.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.standard.fare.StandardPassengerTypeDecoder;
import com.dalrotia.ocg.standard.business.converter.ProcessCurrencyConversion;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.ResidentDiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.standard.business.farecommon.util.ResidentDiscountTool;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.lang.ArrayUtils;

public abstract class TravellerPricingRequestFiller extends RequestFiller {
    
     
    /**
     * Converting exactly one unit makes the converter's returned price the exchange rate itself,
     * e.g. 1.0 from-currency priced at 0.92 in the target currency gives a rate of 0.92.
     */
    protected static final double AMOUNT_TO_CONVERT = 1.0;  
    
    /**
     * Called once per recommendation, after the response's current recommendation index has been
     * set to that recommendation; the returned filler writes into a fresh Amount.
     */
    protected abstract RequestFiller getAmountFiller(FareContext context);    
 
    /**
     * May return null, in which case no local amount is stored for any recommendation.
     */
    protected abstract RequestFiller getLocalAmountFiller();
    
    protected abstract String getClassOfService (TripListResponse fareResponse,
            int currentTravellerIndex,
            int currentRecommendationIndex,
            int currentRecommendedSegmentIndex,
            int currentFlightsegmentIndex);

 
    
    /**
     * A null result makes updateFromResponse fall back to the requested traveller type and, when
     * allowed by settings, take the upgrade flag from the response instead.
     */
    protected abstract String getFaredType (TripListResponse fareResponse,
                                            int currentTravellerIndex,
                                            int currentRecommendationIndex);
    
    /**
     * The result is stored on the traveller at index currentRecommendationIndex and is also the
     * last part of the ticket signature.
     */
    protected abstract String determinePnrSignature (TripListResponse fareResponse,
                                                     int currentRecommendationIndex);
    
    /**
     * Chosen by addWarning when the traveller was upgraded and the family fare did not fail.
     */
    protected abstract Integer getUpgradeWarningId();
    
    /**
     * Chosen by addWarning when the traveller was upgraded and the family fare also failed.
     */
    protected abstract Integer getUpgradeFamilyWarningId();

    /**
     * Chosen by addWarning when only the family fare failed.
     */
    protected abstract Integer getFamilyWarningId();
        
    /**
     * Picks one of the three warning ids from the two flags; with neither flag set nothing is
     * added, and updateFromResponse only calls this when at least one is true.
     */
    private void addWarning (FareContext fareContext,
                             Traveller traveller,
                             boolean upgraded,
                             boolean familyFareFailed) {
        Log.info(this, "addWarning(SiteContext siteContext, "+
        "Traveller traveller, boolean upgraded, boolean familyFareFailed");
        
        SiteContext siteContext = fareContext.getSiteContext();
        ErrorList errorList = fareContext.getErrorList();
        String requestedTypeName = null;
        String requestedType = traveller.getType();
        Integer upgradeWarningId = getUpgradeWarningId();
        Integer upgradeFamilyWarningId = getUpgradeFamilyWarningId();  
        Integer familyWaringId = getFamilyWarningId();
        
        try {              
            // The localized type name is looked up by site language; on a database or remote
            // failure it is only logged, and a null name is still passed on to the dynamic
            // message.
            requestedTypeName = FareDatabaseHandler.getPaxTypeName(
                                siteContext.getLanguageId(), requestedType);
        }
        catch (SQLException sqlExecption) {
           Log.warning (this, "TravellerPricingRequestFiller - SQLException in getPaxTypeName");
        }
        catch (RemoteException remoteException) {
           Log.warning (this, "TravellerPricingRequestFiller - RemoteException in getPaxTypeName");
        }
        
        

        if (upgraded) {        
            if (familyFareFailed) {
                addUpgradeMessages(errorList,siteContext,upgradeFamilyWarningId,requestedTypeName);
            } else {
                addUpgradeMessages(errorList,siteContext,upgradeWarningId,requestedTypeName);
            }
        } else {
            if (familyFareFailed) {
                addUpgradeMessages(errorList,siteContext,familyWaringId,requestedTypeName);
            } 
        }

    }
    
    /**
     * Used for the family-only case as well as for upgrades.
     */
    private void addUpgradeMessages(ErrorList errorList,SiteContext siteContext,
                                    Integer id,String requestedTypeName) {
        // The id'd message is added only if no warning ("W") with that id is already in the list,
        // so repeated calls across recommendations or travellers keep a single copy.
        if (!errorList.isThere(id.intValue(), "W")) {
               ListMessageHandler.addUserMessage (id,
                                                  "Upgrade message added",
                                                  errorList);
        }

        // Unlike the message above, this one is added on every call, carrying the requested type
        // name for the PAX_TYPE placeholder.
        ListMessageHandler.addDynamicUserMessage(
            FareMessages.TRAVELLER_TYPE_UPGRADE_WARNING_NUMBER,
            "Upgraded traveller type name added",
            errorList,
            "PAX_TYPE",
            requestedTypeName,
            false,
            true);
    }
    
/**
  * Compute the traveller type from the fined type in aswer. 
  * If the traveller has been upgraded then call for register the upgrade warning.
  */        
    public void updateFromResponse (FareContext fareContext,
                                    Response response,
                                    Entity entity) 
                                    throws FareBaseException {
                                        
        Log.info(this, "updateFromResponse()");                

        TripListResponse fareResponse = (TripListResponse) response;
        Traveller traveller = (Traveller) entity;
        String requestedType = traveller.getType();        
        int numberOfRecommendations = fareResponse.getNumberOfRecommendations();
        boolean upgraded = false;
                
        // All three arrays are sized to the recommendation count before the loop writes index k
        // into each.
        traveller.initializePnrSignatureArray(numberOfRecommendations);
        traveller.initializeAmountArray(numberOfRecommendations);
        traveller.initializeLocalAmountArray(numberOfRecommendations);

        // Reset so that only the checks in the loop below can mark the traveller as discounted for
        // this response.
        traveller.setPTCDiscounted (false);

        String[] ptcDiscountCodes = PTCTools.getTravellerPtcDiscountCodesAsArray (traveller);
        String travellerType = traveller.getType ();    
        // An API-specific passenger code, when one exists, is preferred over the traveller's own
        // type for the passenger lookup.
        String apiPassengerType = ApiPassengerTypeResolver.getSpecificPaxTypeCode (travellerType);
        String passengerType = (apiPassengerType != null) ? apiPassengerType : travellerType;
        
        // If the traveller has a PTC Discount and it is only one (we don't look for a PTC which will be priced
        // when adding more than once this discount)
        // we check if we have a PTC which match with this discount (sometimes a pricing can be split
        // in 'BUSINESS', 'BUSINESS_DISCOUNT', etc...)
        if (ArrayUtils.isNotEmpty(ptcDiscountCodes) && !PTCTools.isTravellerWithCumulativeDiscount(traveller)) {
            // A single, non-cumulative discount code replaces the type used to find the passenger
            // in the response.
            passengerType = ptcDiscountCodes[0];
        }
        
        Integer passengerId = fareResponse.getPassengerId(traveller.getFirstName(), traveller.getLastName(), passengerType);
        
        // When no passenger matches the name and type, the tatoo reference is left as it was.
        if (passengerId != null) {
            traveller.setPassengerTatooReferenceNumber(passengerId);
        }
                
        // One pass per recommendation: work out the fared type, warn if needed, then store
        // signatures and amounts at index k.
        for (int k = 0; k < numberOfRecommendations; k++) {
                    
            String faredType = getFaredType (fareResponse,
                                             fareResponse.getCurrentTravellerIndex(),
                                             k);
                                             
            if (faredType == null) {
               Log.info(this, "Fared type is null from API : it is set to the original type (should be monopax)");
                faredType = requestedType;
                
                // The response's upgrade flag is used only with the old ticket association and
                // only when the response actually reports a value.
                if (!fareContext.settings().isUseNewTicketAssociation() &&
                    fareResponse.isNotFaredAtRequestedPassengerType() != null) {
                    upgraded = fareResponse.isNotFaredAtRequestedPassengerType ();
                }
                
                //PTCDiscount : test if the discountCode is in the booked fareCode
                if (ptcDiscountCodes != null) {
                    // Reads the fare basis of the first recommended segment and first flight
                    // segment; any discount code found inside it marks the traveller, e.g. basis
                    // "YABC12" with code "ABC".
                    String fareBasis = fareResponse.getPassengerFareBasis (fareResponse.getCurrentTravellerIndex (), k, 0, 0);
                    for (int i = 0; i < ptcDiscountCodes.length; i++) {
                        String ptcCode = ptcDiscountCodes[i];
                        if (fareBasis != null && fareBasis.indexOf (ptcCode) != -1) {
                            traveller.setPTCDiscounted (true);
                        }
                    }
                }               
                
            }
            else {
                // Resident credentials come from the dedicated getter first, then from the
                // credentials registered under the name SPANISH_RESIDENT, and they rewrite the
                // fared code.
                ResidentDiscountCredentials rsd = traveller.getResidentDiscount(); 
                if (rsd == null)
                    rsd = (ResidentDiscountCredentials)traveller.getDiscountCredentialsByName("SPANISH_RESIDENT");
                if (rsd != null)
                    faredType = ResidentDiscountTool.processPTCCode(faredType,rsd);
                // Upgraded means the fared type differs from the requested one; with the new
                // ticket association the flag is not recomputed here.
                if (!fareContext.settings().isUseNewTicketAssociation()) {
                    upgraded = !faredType.equals(requestedType);
                }
            }
            
            // PTCDiscount : test if the faredType match with a ptc discount code.
            if (ptcDiscountCodes != null) {
                // For a non-empty code list, a match marks the traveller discounted, and in every
                // case the fared type reverts to the requested type with no upgrade.
                for (int i = 0; i < ptcDiscountCodes.length; i++) {
                    String ptcDiscount = ptcDiscountCodes[i];
                    if (faredType.equals(ptcDiscount)) {
                        traveller.setPTCDiscounted (true);
                    }
                    
                    // Upgrade not considered for PTC discount : the requested type
                    // is kept as the faredType
                    faredType = requestedType;
                    upgraded = false;
                }
            }

            // If we ask for a PTCDiscount, mark the traveller as PTC discounted
            // when the discount has been applied, whatever the fareCode is.
            if (fareContext.settings().isMarkPricedPTC()) {
                if (ptcDiscountCodes != null && ptcDiscountCodes.length > 0) {
                	// If the fareCode doesn't match with the discountCode or if we have a PTCDiscountCode
                	// which is not the one applied, it's a PTCDiscount.
                    int travellerIndex = fareResponse.getCurrentTravellerIndex();
                	// The traveller is discounted when the response says it was fared at the
                	// requested type; otherwise, with more than one code, when any fare component
                	// was priced at a PTC other than the requested type (case ignored).
                	if (!fareResponse.isNotFaredAtRequestedPassengerType(travellerIndex)) {
                		traveller.setPTCDiscounted (true);
                	} else if (ptcDiscountCodes.length > 1) {
                        for (int fareComponentIndex = 0; fareComponentIndex < fareResponse.getNumberOfFareComponents(travellerIndex); fareComponentIndex++) {
                            if (!requestedType.equalsIgnoreCase(fareResponse.getPricedPTC(travellerIndex, fareComponentIndex))) {
                                traveller.setPTCDiscounted (true);
                                break;
                            }
                        }
                    }
                }
            }
            
            // The decoder's standard code replaces the fared type when it knows one; this value is
            // what goes into the ticket signature and the upgrade log.
            String standardTravellerType =
                StandardPassengerTypeDecoder.getStandardPaxTypeCode (faredType);
                
            faredType = (standardTravellerType != null) ? standardTravellerType : faredType;

            // The indicator is read at the response's current traveller, recommendation and
            // segment indices.
            boolean familyFareResponse = fareResponse.getPassengerFamilyFareIndicator
                                           (fareResponse.getCurrentTravellerIndex(),
                                            fareResponse.getCurrentRecommendationIndex(),
                                            fareResponse.getCurrentRecommendedSegmentIndex(),
                                            fareResponse.getCurrentFlightSegmentIndex());

            // The family fare counts as failed only when it was requested and the response does
            // not flag it.
            boolean familyFareFailed = traveller.isFamilyFareRequested() && !familyFareResponse;

            if (upgraded || familyFareFailed) {
                addWarning(fareContext, traveller, upgraded, familyFareFailed);
                
                // Logged only when the log level is at most 20000.
                if (Log.getLogLevel() <= 20000) {
                    Log.info(this, "Traveller upgrade : " + requestedType + " => " + faredType);
                }                    
                
            }
                
            String pnrSignature = determinePnrSignature (fareResponse, k);
            
            traveller.setPnrSignature (k, pnrSignature);
            
            // The signature joins the index, the fared type and the PNR signature, e.g. 1, "ADT"
            // and "S9" give "1ADTS9".
            StringBuffer newTicketSignature = new StringBuffer();
            
            newTicketSignature.append (k);
            newTicketSignature.append (faredType);
            newTicketSignature.append (pnrSignature);
            
            ArrayList listTicketSignature = traveller.getListTicketSignature();
            
            // Appended to the traveller's existing list, which is not cleared here, so repeated
            // calls add further entries.
            listTicketSignature.add (newTicketSignature.toString());
                        
            Amount amount = new Amount ();
            
            // Must precede the amount fillers so that they read recommendation k rather than an
            // earlier one.
            fareResponse.setCurrentRecommendationIndex (k);
            
                        
            RequestFiller filler = getAmountFiller (fareContext);
            filler.updateFromResponse (fareContext, response, amount);
            traveller.setAmount (k, amount);
            
            RequestFiller localAmountFiller = getLocalAmountFiller();
            if (localAmountFiller != null) {
                Amount localAmount = new Amount ();
                // Receives the same response object as the main amount filler and fills a separate
                // Amount stored in the local amount array.
                localAmountFiller.updateFromResponse(fareContext,fareResponse,localAmount);
                traveller.setLocalAmount(k, localAmount);
            }
            
        }
        
    }

    /**
     * Returns null when either currency is missing; otherwise the request prices one unit (as a
     * Float) from currencyFrom into currencyTo.
     */
    protected DataMap buildConverterRequest(String currencyFrom, String currencyTo) {
        if (currencyFrom == null) {
            return null;
        }
        if (currencyTo == null) {
            return null;
        }
        
        DataMap converterRequest = new DataMap ();
        converterRequest.put("PRICE", new Float(AMOUNT_TO_CONVERT));
        converterRequest.put ("CURRENCY_TO", currencyTo);
        converterRequest.put ("CURRENCY_FROM", currencyFrom);
        return converterRequest;
    }
    
    /**
     * A null request passes straight through as null; otherwise a new converter handles each call
     * with the site context.
     */
    protected DataMap computeExchangeRate(DataMap converterRequest, SiteContext siteContext) {
        if (converterRequest == null) {
            return null;
        }
        
        ProcessCurrencyConversion converter = new ProcessCurrencyConversion();
        return converter.process (converterRequest, siteContext);
    }

    /**
     * Reads the first listed price from the converter response; a missing path ends in a
     * NullPointerException, which is logged and turned into 0.
     */
    protected double getExchangeRate(DataMap converterResponse) {
        if (converterResponse == null) {
            return 0;
        }
        double exchangeRate = 0;
        try {
            exchangeRate = 
                FareUtil.getDoubleFromDataMap(converterResponse, "/LIST_PRICE[1]/PRICE");
        }
        catch (NullPointerException e) {
            Log.error(this, 
                      "External Fares - problem during currency conversion of external fare amount");
            return 0;
        }
        return exchangeRate;
    }
    
    /**
     * Gives the value of one host-response currency unit in the external fares currency, or 0 when
     * a currency is missing, the converter returns nothing, or its response carries a LIST_MSG
     * entry.
     */
    protected double getExchangeRate(SiteContext siteContext, String hostResponseCurrency, String externalFaresCurrency) {
        DataMap converterRequest = buildConverterRequest(hostResponseCurrency, externalFaresCurrency);
        if (converterRequest == null) {
            return 0;
        }
        DataMap converterResponse = computeExchangeRate(converterRequest, siteContext);
        if (converterResponse == null) {
            return 0;
        }
        if (converterResponse.isThere("LIST_MSG")) {
            return 0;
        }
        return getExchangeRate(converterResponse);
    }   
}
