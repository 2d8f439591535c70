package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.datacheck.directfare.FareClassCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.directfare.ItineraryCheck;
import com.dalrotia.ocg.standard.business.fare.discount.datacheck.DiscountCredentialsCheck;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Validates a direct fare request in order: generic list and required-field checks, then
 * pricing-mode checks, then validating carrier and split checks.
 */
public class DirectFareInputCheck extends DataMapCheck {
    
    /**
     * These segment tags are accepted only when the pricing mode is 1.
     */
    private static final String[] s_forbiddenTagsWhenNotInFaringByFareClass = {"FARE_CLASS", 
                                                                               "FARE_BREAK_POINT"};  
    
    /**
     * Set once from the constructor input, so an instance applies that request's pricing mode to
     * every later check.
     */
    private int m_pricingMode;
    
    public DirectFareInputCheck(DataMap input) {
        
        addCheck(new DataListCheck("LIST_ITINERARY", new ItineraryCheck(), true, true, 
                                   4013, 
                                   4014));
        
        addCheck(new DataListCheck("LIST_TRAVELLER",
                                   new com.dalrotia.ocg.standard.business.fare.datacheck.directfare.TravellerCheck(),
                                   true, true, 
                                   4011,
                                   4015));
        
        // PRICING_MODE must be present as an Integer. Otherwise the constructor throws.
        Integer pricingModeInteger = (Integer) input.get("PRICING_MODE");
        this.m_pricingMode = pricingModeInteger.intValue();
        
        addCheck(new RequiredDataCheck("TRIP_PRICE_AMOUNT", false, 
        		                       4, 
                                       4016));
        addCheck(new RequiredDataCheck("TRIP_PRICE_CURRENCY", false, 
                                       2, 
                                       4016));
        
        // The credentials check is bound to this input's itinerary list at construction time.
        addCheck(new DataListCheck("LIST_DISCOUNT_CREDENTIALS", 
                new DiscountCredentialsCheck(true, input.getDataList("LIST_ITINERARY"))));
        
        addCheck(new DataListCheck("LIST_TRAVELLER_INFO", new TravellerInfoCheck()));
        
        addCheck(new ListTravellerInfoCheck());
        
    }
    
    
    /**
     * Does the specific FareDirect checks on the DirectFareEjbInputBean object specified as input
     * in the specified DataMap object :
     * - checks that the input is valid for the pricing mode specified (using the FareClassCheck
     *   for example)
     * - checks that the trip price amount and the trip price currency are given together
     * - checks the validating carriers and the split criteria
     * @see com.dalrotia.ocg.framework.datacheck.DataMapCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx,
            DataMap outputDataMap) {
        
        boolean isDirectFareEjbInputValid = true;
        
        /*
         * checks that input is valid using generic checks
         */
        if (!(super.doCheck(dataMap, errorList, ctx, outputDataMap))) {
            
            // If the generic checks fail, the mode-specific, usage and carrier checks are all
            // skipped.
            isDirectFareEjbInputValid = false;
            
        } else {

            /*
             * checks that input is valid for the pricing mode specified.
             */
            
            boolean isPricingModeSpecificInputValid = true;
            
            // Only mode 1 has an extra list check. Every other mode passes this step.
            switch (m_pricingMode) {
            
                case 1:
                    
                    DataListCheck listFareClassCheck = new DataListCheck("LIST_FARE_CLASS", 
                            new FareClassCheck(), true, true, 4000, 
                            4000);
                    isPricingModeSpecificInputValid = listFareClassCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
                    break;
                    
                default :
                    break;
            
            }
            
            if (!isPricingModeSpecificInputValid) {
                
                isDirectFareEjbInputValid = false;
                
            } else {
                
                // Run before the mode usage check and kept separately, so both its message and the
                // mode message can be added.
                boolean isFareComparisonUsageOK = checkFareComparisonServiceUsage(dataMap, errorList);
                
                boolean isPricingModeUsageOK = true;
                
                // fare classes and fare break points are only allowed when faring by fare class
                if (m_pricingMode != 1)
                	
                    isPricingModeUsageOK = checkSimpleFaringUsage(dataMap, errorList);
                
                // For mode 1 this replaces the default true. For other modes the simple faring
                // result from above stands.
                switch (m_pricingMode) {
                    case 1:
                        
                    	isPricingModeUsageOK = checkFaringByFareClassUsage(dataMap, errorList);
                        break;
                        
                    default : 
                    	break;
                }
               
                isDirectFareEjbInputValid = (isPricingModeUsageOK && isFareComparisonUsageOK);
                
            }
    
        } 
        
        if (isDirectFareEjbInputValid)
        {
            // Reached only when every earlier check passed.
            isDirectFareEjbInputValid = checkSplitCriteriaAndValidatingCarrier(dataMap, ctx, errorList);
        }
        
        return isDirectFareEjbInputValid;
    
    }
    
    /**
     * Checks that fare comparison field is not used wrongly : if one is used the other must be used too
     * @param dataMap the DataMap object which contains the input of the FareDirectEJB to validate
     * @param errorList the ErrorList in which error messages may be added by the checker 
     * @return true if all fare comparison service field are OK
     */
    private boolean checkFareComparisonServiceUsage(DataMap dataMap, ErrorList errorList) {
        
        boolean retValue = true;
        
        Float   tripPriceAmount   = dataMap.getFloat("TRIP_PRICE_AMOUNT");
        String tripPriceCurrency = dataMap.getString("TRIP_PRICE_CURRENCY");
        
        // Amount without currency, or currency without amount, is an error. Both or neither pass.
        if ((tripPriceAmount == null && tripPriceCurrency != null) 
           || (tripPriceAmount != null &&  tripPriceCurrency == null))
        {
            
            // error: both the trip price amount and the trip price currency must be set
            errorList.add(4016, 
                    "W", "TRIP_PRICE_AMOUNT");
            retValue = false;
        }
        
        return retValue;
        
    }
    
    
    /**
     * Checks the FareDirectEjb input used for faring by fare class pricing mode
     * is valid : there must be a fare class defined for each itinerary segment.
     * @param dataMap the DataMap object which contains the input of the FareDirectEJB to validate
     * @param errorList the ErrorList in which error messages may be added by the checker 
     * @return true if the input used for faring by fare class pricing mode is correct
     */
    private boolean checkFaringByFareClassUsage(DataMap dataMap, ErrorList errorList) {
    	
    	
    	
    	DataList fareClassList = dataMap.getDataList("LIST_FARE_CLASS");
    	
    	// Mode 1 requires LIST_FARE_CLASS. When it is missing, the same 4007 code as a mismatch is
    	// reported.
    	if (fareClassList == null)
    	{
    		errorList.add(4007, "FARE_CLASS");
    		return false;
    	}
    	
        boolean retValue = true;
        
        Map segmentHashMap = createKeyToItinerarySegmentDictionary(dataMap);
        
        // The sizes are compared first. Only when they are equal is each fare class looked up by
        // segment key.
        if (segmentHashMap.size() != fareClassList.size()) 
        {
            retValue = false;            
        } 
        else 
        {
            retValue = areAllSegmentsDefinedInListFareClass(fareClassList, segmentHashMap);
        }
       
        if(!retValue) {
            errorList.add(4007, "FARE_CLASS");
        }
        
        return retValue;
        
    }
    
    
    private boolean checkSimpleFaringUsage(DataMap dataMap, ErrorList errorList) {
                
        boolean retValue = true;

        // Requires LIST_ITINERARY, ELEMENT and LIST_SEGMENT on every bound. A missing one throws.
        int numberOfForbiddenTags = s_forbiddenTagsWhenNotInFaringByFareClass.length;
        
        DataList itineraryList = dataMap.getDataList("LIST_ITINERARY");
        
        Iterator itineraryIter = itineraryList.iterator();
        
        // Stops at the first segment that carries FARE_CLASS or FARE_BREAK_POINT.
        while  (itineraryIter.hasNext() && retValue) {
            
            DataMap itineraryMap = (DataMap) itineraryIter.next();
            DataMap elementMap = itineraryMap.getDataMap("ELEMENT"); 
            DataList segmentList = elementMap.getDataList("LIST_SEGMENT");
            
            Iterator segmentIter = segmentList.iterator();
            
            while (segmentIter.hasNext() && retValue) {
                
                DataMap segmentMap = (DataMap) segmentIter.next();
                
                for (int forbiddenTagIndex = 0; forbiddenTagIndex < numberOfForbiddenTags; 
                        forbiddenTagIndex++) 
                {
                    
                    String forbiddenTag = s_forbiddenTagsWhenNotInFaringByFareClass[forbiddenTagIndex];
                        
                    if (segmentMap.isThere(forbiddenTag))
                    {
                        retValue = false;
                        break;
                    }
                    
                }
                
            }
            
        }
        
        if (!retValue)
        {
            ListMessageHandler.addUserMessage(
                    CommonMessages.ERROR_CLIENT_SITE_CONFIGURATION,
                    "The TripFlow request made is invalid: fareclass - fare breakpoint are given in input, but shouldn't be",
                    errorList);
        }
        
        return retValue;
        
    }
    
    
    
    /**
     * Maps each segment by a key made from its item and segment ids. A later segment with the same
     * key replaces the earlier one.
     */
    private Map createKeyToItinerarySegmentDictionary(DataMap dataMap) 
    {

        Integer itemId = null;
        Integer segmentId = null;

        HashMap segmentHashMap = new HashMap();

        DataList itineraryList = dataMap.getDataList("LIST_ITINERARY");
        Iterator itineraryIter = itineraryList.iterator();

        while (itineraryIter.hasNext()) 
        {
            DataMap itineraryMap = (DataMap) itineraryIter.next();
            DataMap elementMap = itineraryMap.getDataMap("ELEMENT"); 
            
            itemId = elementMap.getInteger("ITEM_ID");
            DataList segmentList = elementMap.getDataList("LIST_SEGMENT");

            Iterator segmentIter = segmentList.iterator();

            while (segmentIter.hasNext()) 
            {
                DataMap segmentMap = (DataMap) segmentIter.next();

                segmentId = segmentMap.getInteger("SEGMENT_ID");

                // The ids are concatenated as text. For example, ITEM_ID 1 and SEGMENT_ID 2 give
                // "12".
                String segmentKey = new String(itemId.toString() + segmentId.toString());

                segmentHashMap.put(segmentKey, segmentMap);

            }

        }

        return segmentHashMap;

    }
    
    
    private boolean areAllSegmentsDefinedInListFareClass(DataList fareClassList, Map segmentHashMap) 
    {

        boolean retValue = true;

        Integer fareItemId = null;
        Integer fareSegmentId = null;

        Iterator fareClassIter = fareClassList.iterator();

        while (fareClassIter.hasNext()) 
        {
            DataMap fareClassMap = (DataMap) fareClassIter.next();
            
            fareItemId = fareClassMap.getInteger("ITEM_ID");
            fareSegmentId = fareClassMap.getInteger("SEGMENT_ID");
            
            // Built the same way as the segment keys, so the two can match.
            String fareSegmentKey = new String(fareItemId.toString() + fareSegmentId.toString());
        
            // One fare class naming no known segment fails the whole list.
            if (segmentHashMap.get(fareSegmentKey) == null) 
            {
                
                retValue = false;
                break;
                
            }

        }
        
        return retValue;
        
    }
    
    
    /**
     * Only "SPLIT_BY_BOUND", ignoring case, in the first criteria entry counts as a split.
     */
    private boolean isThereSplitCriteria(DataMap dataMap) {
        if (dataMap.isThere("LIST_SPLIT_CRITERIA"))
        {
            DataList listSplitCriteria = dataMap.getAsDataList("LIST_SPLIT_CRITERIA");
            if (listSplitCriteria != null)
            {
                DataMap splitCriteria = listSplitCriteria.getDataMapAt(0);
                if (splitCriteria != null)
                {
                    String splitCriteriaId = splitCriteria.getString("SPLIT_CRITERIA_ID");
                    if ("SPLIT_BY_BOUND".equalsIgnoreCase(splitCriteriaId))
                        return true;
                }
            }
            // Any other criteria list is removed from the input map, so the map passed on no
            // longer carries it.
            dataMap.remove("LIST_SPLIT_CRITERIA");
        }
        
        return false;
    }
   
    
    /**
     * Zero or one bound is always true. Two null carriers are equal, while a null and a set
     * carrier differ.
     */
    private boolean areValidatingCarriersTheSame(DataList listItinerary)
    {
        int nbOfBounds = listItinerary.getElementCount();
        if (nbOfBounds > 1) // Otherwise, this case does not make sense.
        {
            DataMap firstBound = listItinerary.getDataMapAt(0);
            DataMap firstElement = firstBound.getDataMap("ELEMENT"); 
            String firstVC = firstElement.getString("VALIDATING_CARRIER");
            
            for (int i = 1 ; i < nbOfBounds ; i++) {
                DataMap iBound = listItinerary.getDataMapAt(i);
                DataMap iElement = iBound.getDataMap("ELEMENT");
                String iVC = iElement.getString("VALIDATING_CARRIER");
                if (iVC != null) {
                    if (!iVC.equals(firstVC))
                        return false;
                } else {
                    if (firstVC != null)
                        return false;
                }
            }
        }
        return true;
    }
    
    
    /**
     * Bounds without a validating carrier are skipped. Only carriers that are given must be known.
     */
    private boolean areCarriersValid(DataList listItinerary, SiteContext ctx)
    {
        int nbOfBounds = listItinerary.getElementCount();
        
        for (int i = 0 ; i < nbOfBounds ; i++) {
            DataMap iBound = listItinerary.getDataMapAt(i);
            DataMap iElement = iBound.getDataMap("ELEMENT");
            String iVC = iElement.getString("VALIDATING_CARRIER");
            if (iVC != null)
            {
                if (!checkVCisValid(iVC, ctx))
                    return false;
            }
        }
        return true;
    }
    
    
    /**
     * Matches the first column of NO_SL_AIRLINE_DESCRIPTION rows, ignoring case. A null list
     * rejects every carrier.
     */
    private boolean checkVCisValid(String validatingCarrier, SiteContext ctx)
    {
        DataList list = FareDatabaseHandler.getMergedList(ctx, "NO_SL_AIRLINE_DESCRIPTION");
        if (list != null)
        {
            for (Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                DataList dl = (DataList)iterator.next();
                if(((String)dl.get(0)).equalsIgnoreCase(validatingCarrier)){
                    return true;
                }
            }
        }
        return false;
    }
    
    
    /**
     * this method checks that the validating carriers are valid, that if the split criteria
     * field is present two itineraries are given, and otherwise that the validating carrier
     * is the same in each itinerary.
     * 
     * @param dataMap the DataMap object which contains the input of the FareDirectEJB to validate
     * @param ctx the SiteContext object
     * @param errorList the ErrorList in which error messages may be added by the checker 
     * @return true if the input used is valid.
     */
    public boolean checkSplitCriteriaAndValidatingCarrier(DataMap dataMap, SiteContext ctx, ErrorList errorList)
    {
        // A request without LIST_ITINERARY passes this check.
        DataList listItinerary = dataMap.getAsDataList("LIST_ITINERARY");
        if (listItinerary != null)
        {
            if(!areCarriersValid(listItinerary, ctx))
            {
                ListMessageHandler.addUserMessage(
                        DatacheckErrors.ERROR_INVALID_VALIDATING_CARRIER,
                        "The Validating Carrier requested is not valid",
                        errorList);
                
                return false;
            }
            int nbOfBounds = listItinerary.getElementCount();

            // This call may remove the split criteria from dataMap. A split needs exactly two
            // bounds, and their carriers may then differ.
            if (isThereSplitCriteria(dataMap))
            {
                if (nbOfBounds != 2) // If the split option is selected, there must be two itineraries, otherwise we cannot split.
                {
                    ListMessageHandler.addUserMessage(
                            DatacheckErrors.ERROR_SPLIT_BAD_TRIP_TYPE,
                            "The TripFlow request made is invalid: a split is requested with a bad trip type",
                            errorList);
                    
                    return false;
                }
            } 
            else 
            {
                // Without a split, all bounds must share one validating carrier.
                if (!areValidatingCarriersTheSame(listItinerary))
                {
                    ListMessageHandler.addUserMessage(
                            DatacheckErrors.ERROR_INVALID_VALIDATING_CARRIER,
                            "The TripFlow request made is invalid: two different Validating Carrier are requested",
                            errorList);
                    
                    return false;
                }
            }
        }
        return true;
    }
}
