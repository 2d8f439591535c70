package com.dalrotia.ocg.standard.business.air.availability.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.air.availability.input.avail.TripCheck;
import com.dalrotia.ocg.standard.business.air.availability.process.sender.AwardCalendarMilesRetriever;
import com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil;
import com.dalrotia.ocg.standard.business.air.segment.postprocessor.PostProcessor;
import com.dalrotia.ocg.standard.business.air.segment.postprocessor.impl.SegmentPostProcessor;
import com.dalrotia.ocg.standard.business.air.segment.postprocessor.impl.WaitlistCheckPostProcessor;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade.postprocessors.TicketChangerUpgradeEligibilityPostProcessor;
import com.dalrotia.ocg.standard.business.farecommon.discount.FareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.postprocess.PostProcessorRunner;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Provides basic functionalities for availability process. More specifically, 
 * provides templates for availability request preprocessing and postprocessing.
 * 
 */
public abstract class AirProcessAvailability
{   
    /**
     * Logger 
     */
    private static Logger s_logger = LoggerFactory.getLogger(AirProcessAvailability.class);
    
    /**
     * List of data which is the same for all availability requests.
     */
    public static final String[] GET_ONLY_PREFERENCES = {         
        "LIST_DESTINATION"
    };

    /**
     * List of data which should not be sent from an alternate availability
     * request.
     */
    protected static final String[] GET_ALTERNATE_REQUEST = {
        "LIST_FLIGHT_PREFERENCE",
        "B_TIME_WINDOW"
    };

    /**
     * List of data which should not be sent from an fare driven alternate availability request.
     */
    protected static final String[] GET_ALTERNATE_FARE_DRIVEN_REQUEST = {
        "B_TIME_WINDOW"
    };
    
    /**
     * Default status FAIL value.
     */
    private static final String STATUS_FAIL = "FAIL-UNKNOWN";
    
    /**
     * Error code used when the site configuration does not allow the request.
     */
    private static final int INVALID_CONFIG = 4004;
    
    
    /**
     * Whether the VerbHandler was supplied with the request.
     */
    protected boolean m_externalApiHandler = false;
    
    /**
     * Keys matching any tag, ignoring case, are left out; an empty tags array keeps every key. The
     * result is a new map, so later puts on it do not reach request.
     */
    public static DataMap extractFromDataMapExcludingTags(DataMap request, String[] tags)
    {
        DataMap dataMap = new DataMap();
        Enumeration<String> keys = request.keys();
        while (keys.hasMoreElements())
        {
            String key = keys.nextElement();
            boolean remove = false;
            for (int i = 0; i < tags.length; i++)
            {
                if (key.equalsIgnoreCase(tags[i]))
                {
                    remove = true;  
                }
            }
            if (!remove)
            {
                dataMap.put(key, request.get(key));
            }
        }
        return dataMap;
    }
    
    /**
     * Removes messages that are not used from the error list.
     */
    public static void removeNotUsedErrorMessages(ErrorList errorList)
    {
        // 5111 is removed only when the list holds exactly one "E" error; the two-argument
        // overload uses at least one.
        if (errorList.isThere(5100)) 
        {
            errorList.remove(5100);
        }
        if (errorList.isThere(9105)) 
        {
            errorList.remove(9105);
        }
        if (errorList.isThere(5111)
                && errorList.getSpecificTypeErrorCount("E") == 1) 
        {
            errorList.remove(5111);
        }
    }

    /**
     * Add in dataMap to availabilities and updated departingDate.
     * @param resultDataMap Result data Map.
     * @param availabilities Current list of availabilities.
     * @param responseToProcess List of flights read from host and additional data.
     * @param currentDestination One destination.
     * @param processingDestinationIndex Index of current destination.
     * @param globalPreferences Preferences to be set globaly.
     * @return Is there any response? True correspond to yes. 
     */
    protected boolean postProcessOneAvailability(DataMap resultDataMap, DataList availabilities,
    		DataMap responseToProcess, DataMap currentDestination,
            int processingDestinationIndex, DataMap globalPreferences)
    {
    	
    	boolean gotResponses = false;
    	if ((responseToProcess != null) 
    			&& (responseToProcess.isThere("LIST_AVAILABILITY")))
    	{
    		DataList outputAvailabilities = null;
    		DataList gotAvailabilities = responseToProcess.getAsDataList("LIST_AVAILABILITY");
    		for (int responseIndex = 0; responseIndex < gotAvailabilities.getElementCount(); responseIndex++) 
    		{
    			DataMap response = gotAvailabilities.getDataMapAt(responseIndex);
    			// stop at the first response without flights
    			if (!response.isThere("LIST_FLIGHT") || response.getAsDataList("LIST_FLIGHT").getElementCount() <= 0)
    			{
    				outputAvailabilities = null;
    				gotResponses = false;
    				break;
    			}
    			if (outputAvailabilities == null)
    				outputAvailabilities = new DataList();
    			
    			DataMap outputResponse = new DataMap(); 
				outputResponse.put("LIST_FLIGHT", response.getAsDataList("LIST_FLIGHT"));
                // CABIN and B_TIME_WINDOW are written into the caller's currentDestination itself,
                // and that same map becomes SEARCH_DATA of every response added for this
                // destination.
                if (!currentDestination.isThere("CABIN") 
                		&& globalPreferences.isThere("CABIN"))
                {
                    currentDestination.put("CABIN", globalPreferences.get("CABIN"));
                }
                //Add "B_TIME_WINDOW" to each destination
                if (!currentDestination.isThere("B_TIME_WINDOW")
                        && globalPreferences.isThere("B_TIME_WINDOW"))
                {
                    currentDestination.put("B_TIME_WINDOW", globalPreferences.get("B_TIME_WINDOW"));
                }
                outputResponse.put("SEARCH_DATA", currentDestination);
				// Each response with flights is collected in outputAvailabilities; a later response
				// without flights stops the loop and discards the entries collected so far.
				outputAvailabilities.add(outputResponse);
				
				gotResponses = true;
    		}
    		if ((outputAvailabilities != null) && (outputAvailabilities.getElementCount() > 0))
    		{
        		if (availabilities == null)
        			availabilities = new DataList();
    			
    			availabilities.addAll(outputAvailabilities);
    			gotResponses = true;
    		}
    	}

    	if (availabilities != null) 
    	{
	    	// Destination indexes are 1-based (see executeAvailabilities), so any real destination
	    	// passes this test; the date is only stored when the list is not empty.
	    	if ((processingDestinationIndex >= 1) && (availabilities.size() > 0)) 
	    	{
	    		if (globalPreferences != null)
	    		{
			        // Taken from the first entry of the whole list, so when availabilities already
			        // holds entries from an earlier destination the date comes from those, not
			        // from this one.
			        Date departingDate = availabilities.getFirstDataMap().getDate("/SEARCH_DATA/B_DATE");
			        globalPreferences.put("DEPARTING_DATE", departingDate);
	    		}
	        }
    	}
    	
        return gotResponses;
    }
    
 
    /*
     * Determine whether or not the configuration allows airline preferences 
     * for a given trip type.
     * @param site context
     * @param trip type
     * @return Are airline preferences to be sent
     */
    static boolean areAirlinePreferencesToBeSentInRequest(SiteContext ctx, String tripType)
    {
        // An unset or empty SITE_SD_PREF_TRIP_TYPES sends preferences for every trip type;
        // otherwise it is a substring test, e.g. "OR" allows "O" and "R" but not "M".
        boolean sendAirlinePreferences;
        String contextualAirlinePreferenceSetup = FareDatabaseHandler.getStringParameter(ctx, "SITE_SD_PREF_TRIP_TYPES");
            
        if ((contextualAirlinePreferenceSetup == null) || 
        	(contextualAirlinePreferenceSetup.equals("")) ||
            (contextualAirlinePreferenceSetup.indexOf(tripType) >= 0)) 
        {
            sendAirlinePreferences = true;
        }
        else
        {
            sendAirlinePreferences = false; 
        }
        return sendAirlinePreferences;
    }

    
    /**
     * Executes availability call, with an alternate availability search when nothing was found.
     * @param verbHandler VerbHandler connected to the host.
     * @param processingDestination Index of current destination.
     * @param resultDataMap Result DataMap.
     * @param errorList 
     * @param ctx Site context.
     * @param globalPreferences Preferences defined in current request.
     * @param passengers Passenger data. 
     * @param tripType type of trip.
     * @param destinations List of destinations.
     * @param availabilities List of availabilities found so far.
     * @return Are there any flights found? Return true if so.
     */
    protected boolean executeAvailabilities(VerbHandler verbHandler, int processingDestination, DataMap resultDataMap,
            ErrorList errorList, SiteContext ctx, DataMap globalPreferences,
            DataMap passengers, String tripType, DataList destinations, DataList availabilities)
    {
        boolean gotResponses = false;

        // processingDestination is 1-based: 1 reads the first entry of destinations, 2 the second,
        // which is the return leg of an "R" trip below.
        DataMap currentDestination = destinations.getDataMapAt(processingDestination - 1);
        
        boolean sendAirlinePreferences = areAirlinePreferencesToBeSentInRequest(ctx, tripType);
        DataMap oneResponse = fetchAvailabilities(currentDestination, globalPreferences, passengers, ctx, sendAirlinePreferences, errorList, verbHandler);
        // 5102, 9102 and 9113 end the search at once through the else branch below;
        // fetchAvailabilities also returns early on the same three codes.
        if ((!errorList.isThere(5102)) && (!errorList.isThere(9102)) && 
        		!errorList.isThere(9113)	)
        {
            gotResponses = postProcessOneAvailability(resultDataMap, availabilities, oneResponse,
            		currentDestination, processingDestination, globalPreferences);

            // The alternate search is tried only when nothing was found and the error list holds
            // no "E" error.
            if ((!gotResponses) && (errorList.getSpecificTypeErrorCount("E") == 0))
            {
                boolean bAllowAlternate = Services.getBool(currentDestination, globalPreferences, "ALLOW_ALTERNATE_AVAILABILITY", 
                		ctx, "SITE_BOOL_ALTERNATE_AVAIL", false);
                
                if (bAllowAlternate)
                {
                    // A single preference carrying both FLIGHT_NUMBER and AIRLINE is enough to
                    // disable the alternate search for this destination.
                    if (currentDestination.isThere("LIST_FLIGHT_PREFERENCE"))
                    {
                        DataList dlFlightPref = currentDestination.getAsDataList("LIST_FLIGHT_PREFERENCE");
                        for(int i=0; i< dlFlightPref.size(); i++)
                        {
                            // if there is a single preference or exclusion set with flight number AND Airline
                            // no alternate avail search will be done
                            if (dlFlightPref.getDataMapAt(i).isThere("FLIGHT_NUMBER") &&
                                    dlFlightPref.getDataMapAt(i).isThere("AIRLINE"))
                            {
                                bAllowAlternate = false;
                                break;
                            }
                        }
                    }
                }
                
                if (bAllowAlternate)
                {
                    // The fare-driven list leaves out LIST_FLIGHT_PREFERENCE, so fare-driven
                    // alternate calls still carry the flight preferences; tags match ignoring
                    // case.
                    String[] sGetAlternateRequest = GET_ALTERNATE_REQUEST;
                    if (Services.getBool(null, globalPreferences, 
                            "FARE_DRIVEN_PROCESS", null, null, false))
                    {
                        sGetAlternateRequest = GET_ALTERNATE_FARE_DRIVEN_REQUEST;
                    }

                    // Copies are stripped so currentDestination and globalPreferences keep their
                    // flight preferences and time window for later use.
                    DataMap alternateRequest = extractFromDataMapExcludingTags(currentDestination, sGetAlternateRequest);
                    DataMap alternateGlobalPreferences = extractFromDataMapExcludingTags(globalPreferences, sGetAlternateRequest);
                    alternateRequest.put("IS_ALTERNATE_AVAILABILITY", Boolean.TRUE);
                    
                    oneResponse = fetchAvailabilities(alternateRequest, alternateGlobalPreferences, 
                        passengers, ctx, sendAirlinePreferences, errorList, verbHandler);
                
                    // Remove any errors that points to a problem of transport
                    if ((errorList.isThere(5102)) || (errorList.isThere(9102)))
                    {
                        // We don't display warnings if we have an error saying we cannot transport requests
                        removeWarnings(errorList);
                        return false;
                    }
                    
                    // The alternate flights are stored with the original currentDestination as
                    // SEARCH_DATA, not with the stripped alternateRequest, so SEARCH_DATA keeps
                    // the tags that were left out of the alternate call.
                    gotResponses = postProcessOneAvailability(resultDataMap, availabilities, oneResponse,
            				currentDestination, processingDestination, globalPreferences);
					
                    if (gotResponses)
                    {
                        // if it was a return trip, display a different message
                        if ((processingDestination == 2) && (tripType != null) && (tripType.equalsIgnoreCase("R")))
                        {
                            errorList.add(9109, "W", "");
                        }
                        else
                        {
                            errorList.add(9108, "W", "");
                        }
                    }
                }
            }
            // 9105 forces the no-flights message even when other "E" errors are present.
            if ((!gotResponses) && 
                    ((errorList.getSpecificTypeErrorCount("E") == 0) || (errorList.isThere(9105))))
            {
            	// if it was a return trip and no outbound trip results were found, display a different message
            	if ((processingDestination == 2) && (tripType != null) && (tripType.equalsIgnoreCase("R")))
            	{
            		errorList.add(9101, "");
            	}
            	else
                {
                    errorList.add(9100, "");
                }
                removeWarnings(errorList);
                // The response, if any, is copied into resultDataMap even on failure, so its data
                // reaches the caller alongside the error.
                if (oneResponse != null)
                {
                    resultDataMap.putAll(oneResponse);
                }
                return false;
            }
        }           
        else
        {
            //If we can't reach the proxy there's no point in continuing...
            removeWarnings(errorList);
            return false;
            
        }
        // Also reached with no flights when the error list already holds an "E" error and no 9105,
        // so callers must read the error list as well as this result.
        return true;
    }

    /**
     * Method fetches usual and Integrated Direct Access responses. If any integrated DA airline return flights,
     * then response with list of all flights is returned. 
     * @param currentDestination
     * @param globalPreferences
     * @param passengers
     * @param ctx
     * @param sendAirlinePreferences
     * @param errorList
     * @param verbHandler
     * @return Merged Availability list.
     */
    protected DataMap fetchAvailabilities(DataMap currentDestination,
            DataMap globalPreferences, DataMap passengers, SiteContext ctx,
            boolean sendAirlinePreferences, ErrorList errorList, VerbHandler verbHandler)
    {
        // The plain call always runs first; on a transport error the integrated calls are not
        // attempted.
        DataMap oneResponse = processOneAvailability(currentDestination, globalPreferences, passengers, 
            ctx, sendAirlinePreferences, errorList, verbHandler);
        
        //If we can't reach the proxy there's no point in continuing...
        if ((errorList.isThere(5102)) || (errorList.isThere(9102)) || 
        	(errorList.isThere(9113)) )
        {
            return oneResponse;
            
        }
        // The integrated calls run only for a redemption search that is not already direct access
        // and that carries the airline list.
        boolean directAccess = Services.getBoolean(currentDestination, globalPreferences, "DIRECT_ACCESS");
        //Get availability as Integrated Direct Access as well
        if (!directAccess
                && globalPreferences.getBool("REDEMPTION_AVAILABILITY") 
                && globalPreferences.getBool("INTEGRATED_DIRECT_ACCESS")
                && globalPreferences.isThere("LIST_DIRECT_ACCESS_AIRLINE"))
        {
            //Get the list of codes of the integrated airlines
            DataList listDAAirlines = 
                globalPreferences.getAsDataList("LIST_DIRECT_ACCESS_AIRLINE");                 
            
            //Make the DA DataMap
            DataMap globalPreferencesClone 
                = (DataMap)globalPreferences.clone();
            // DIRECT_ACCESS and AIRLINE_BIAS are set on a clone so the caller's globalPreferences
            // is left without them.
            globalPreferencesClone.put(
                        "DIRECT_ACCESS", 
                        Boolean.TRUE);
            //For all IDA airlines make a availability call with one airline as AIRLINE BIAS
            Iterator iter = listDAAirlines.iterator();
            // One host call per airline, in list order, reusing the same clone with AIRLINE_BIAS
            // overwritten each time; every list entry must be a String or the cast fails.
            while (iter.hasNext())
            {
                String airlineCode = (String)iter.next();
                globalPreferencesClone.put("AIRLINE_BIAS", airlineCode);
                DataMap intgtdDAResponse = 
                    processOneAvailability(
                        currentDestination, globalPreferencesClone, 
                        passengers, ctx, sendAirlinePreferences, 
                        errorList, verbHandler);
                // merge appends each airline's flights into the first LIST_AVAILABILITY entry of
                // oneResponse and returns that same map.
                oneResponse = 
                    merge(oneResponse, intgtdDAResponse, 
                        "LIST_FLIGHT", 
                        "LIST_AVAILABILITY");
            }
            //Clear the transport errors raised by the searches
            if (errorList.isThere(5102))
                errorList.remove(5102);
            if (errorList.isThere(9102))
                errorList.remove(9102);
            if (errorList.isThere(9113))
                errorList.remove(9113);
            
        }
        return oneResponse;
    }

    /**
     * Method merges to availability lists.
     * @param original original response
     * @param additional additional response
     * @param childTag tag of the list to merge
     * @param parentTag tag of the availability list
     * @return the merged response
     */
    protected DataMap merge(DataMap original, DataMap additional,
            String childTag, String parentTag)
    {
        // Only the first entry of each parentTag list takes part. When original has parentTag, its
        // first entry's childTag list is extended in place and original itself is returned;
        // otherwise additional is returned if its first entry has childTag, else an empty DataMap.
        DataMap availability = new DataMap();
        if ((original != null) && (original.isThere(parentTag)))
        {
            availability = original;
            DataMap originalAvailability = 
                original.getDataList(parentTag).getFirstDataMap();
            DataList originalList = originalAvailability.getDataList(childTag);
            
            if ((additional != null) && (additional.isThere(parentTag)))
            {
                DataMap list1 = additional.getDataList(parentTag).getFirstDataMap();
                if (list1.isThere(childTag))
                {
                    DataList additionaList = list1.getDataList(childTag);
                    if (originalList == null)
                    {
                        originalList = new DataList();
                        originalAvailability.put(childTag, originalList);
                    }
                    
                    for (int i = 0; i < additionaList.getElementCount(); i++)
                    {
                        originalList.add(additionaList.getDataMapAt(i));
                    }
                }
            }
        }
        else if ((additional != null) && (additional.isThere(parentTag)))
        {
	            DataMap list2 = additional.getDataList(parentTag).getFirstDataMap();
	            if (list2.isThere(childTag))
	            {
	                availability = additional;
	            }
        }
        return availability;
    }

    /**
     * Remove specific warnings when they are shown in combination with errors.
     * @param errorList The current errorList.
     */
    private void removeWarnings(ErrorList errorList)
    {
        errorList.remove(5003);
        errorList.remove(9108);
        errorList.remove(10209);
        errorList.remove(9109);
    }

    /**
     * Basic check of input attributes.
     * Checks input attributes specified by API, which are not allowed by business logic.
     * It is supposed, that basic data format validation is done before.
     * 
     * @param request
     * @param globalPreferences
     * @param errorList
     * @param ctx
     * @param output
     * @return
     */
    public boolean checkInput(DataMap request, DataMap globalPreferences, ErrorList errorList, SiteContext ctx, DataMap output)
    {
        // Checks run in order: trip type, the AF_REDEMPTION data, then TripCheck; the first two
        // stop at the first failure with a single "E" error tagged on TRIP_TYPE.
        String strTripType = request.getString("TRIP_TYPE");
        if (!checkTripType(strTripType))
        {
            errorList.add(7102, "E", "TRIP_TYPE");
            return false;
        }
        
        // checkAFRedemption removes AF_REDEMPTION from the request when it fails, so running
        // checkInput again on the same request passes this step.
        if (!checkAFRedemption(request))
        {
            errorList.add(1070, "E", "TRIP_TYPE");
            return false;
        }
        
        // A null trip type passes checkTripType and is checked as not a round trip.
        boolean bRoundTrip = (strTripType!= null) && strTripType.equalsIgnoreCase("R");
        DataMapCheck dataCheck = new TripCheck(request, bRoundTrip, false);
        return dataCheck.doCheck(request, errorList, ctx, output);
    }
    
    private boolean checkTripType(String strTripType)
    {
        // Null is accepted; otherwise only O, R, C or M, ignoring case.
        if((strTripType != null) 
               && !strTripType.equalsIgnoreCase("O")
               && !strTripType.equalsIgnoreCase("R")
               && !strTripType.equalsIgnoreCase("C")
               && !strTripType.equalsIgnoreCase("M"))
            return false;
        
        return true;
    }
    
    private boolean checkAFRedemption(DataMap request)
    {
        boolean bRet = true;
        // Without AF_REDEMPTION nothing is checked and the result is true.
        if(request.isThere("AF_REDEMPTION"))
        {
            DataList listTraveller = request.getAsDataList("LIST_TRAVELLER");
            if(null!=listTraveller)
            {
                // Only the first traveller's card is checked.
                DataMap primaryTraveller = listTraveller.getDataMapAt(0);
                if(null!=primaryTraveller)
                {
                    if(primaryTraveller.isThere("FREQUENT_FLYER_DISCOUNT_CARD_INDEX"))
                    {
                        Integer ffCardIndex = primaryTraveller.getInteger("FREQUENT_FLYER_DISCOUNT_CARD_INDEX");
                        
                        if(request.isThere("LIST_FREQUENT_FLYER_DISCOUNT_CARD"))
                        {
                            DataList listFFCards = request.getAsDataList("LIST_FREQUENT_FLYER_DISCOUNT_CARD");
                            
                            // The card index must be below the card count; e.g. index 1 with 2
                            // cards passes, index 2 fails.
                            if(ffCardIndex.intValue()<listFFCards.size())
                            {
                                DataMap ffCard = listFFCards.getDataMapAt(ffCardIndex);
                                String company = ffCard.getString("COMPANY");
                                String number = ffCard.getString("NUMBER");
                                String tierLevel = ffCard.getString("TIER_LEVEL");
                                // all data must be provided and company must be AF
                                if(!"AF".equals(company) || null==number ||number.length()<=0 || null==tierLevel || tierLevel.length()<=0)
                                {
                                    bRet = false;
                                    FunctionalLogger.log(this, 21, "AirBusiness", -1, "AF Redemption - company=[" + company +
                                            "],FFnumber=[" + number + "],tierLevel=[" + tierLevel + "]");
                                }
                            }
                            else
                            {
                                bRet = false;
                                FunctionalLogger.log(this, 21, "AirBusiness", -1, "AF Redemption - ffCardIndex.intValue() >= listFFCards.size()!");
                            } 
                        }
                        else
                        {
                            bRet = false;
                            FunctionalLogger.log(this, 21, "AirBusiness", -1, "AF Redemption - no Frequent discount card!");
                        }
                    }
                    else
                    {
                        bRet = false;
                        FunctionalLogger.log(this, 21, "AirBusiness", -1, "AF Redemption - no Frequent discount card index!");
                    }
                }
                else
                {
                    bRet = false;
                    FunctionalLogger.log(this, 21, "AirBusiness", -1, "AF Redemption - no Primary Traveller!");
                }
            }
            else
            {
                bRet = false;
                FunctionalLogger.log(this, 21, "AirBusiness", -1, "AF Redemption - no Traveller list!");
            }
            // Every failed branch above ends here, so a request that fails never keeps
            // AF_REDEMPTION.
            if(!bRet)
                request.remove("AF_REDEMPTION");
        }
        return bRet;
    }
    /**
     * Returns new DataMap which contains Traveller data from request.
     * Return DataList is used for modifying fares for specific traveller types.
     * @param request - input DataMap 
     * @return new DataMap with passenger data from request
     */
    public static DataMap extractTravellerData(DataMap request)
    {
        // Only those of the three traveller-related keys that are present are put into the new
        // map; the request keeps them too.
        DataMap passengers = new DataMap();
        if(request.isThere("LIST_TRAVELLER"))
            passengers.put("LIST_TRAVELLER", request.get("LIST_TRAVELLER"));
        if (request.isThere("LIST_DISCOUNT_CARD"))
        	passengers.put("LIST_DISCOUNT_CARD", request.get("LIST_DISCOUNT_CARD"));
        if (request.isThere("LIST_FREQUENT_FLYER_DISCOUNT_CARD"))
        	passengers.put("LIST_FREQUENT_FLYER_DISCOUNT_CARD", request.get("LIST_FREQUENT_FLYER_DISCOUNT_CARD"));
        	
        return passengers;
    }
    
    /**
     * Removes the messages that are not returned from the error list.
     * @param errorList
     */
    public static void postProcessErrorList(ErrorList errorList)
    {
        errorList.remove(5116);
        return;
    }
    
    /**
     * Loads site parameters needed for API VerbHandler.
     * @param ctx current site context from API request, should not be null 
     * @param officeId office code received from pipeline MAP
     * @return DataMap with site parameters needed by VerbHandler
     */
    protected DataMap loadApiConfigurationDataMap(SiteContext ctx, String officeId)
    {
        DataMap apiConfigurationDataMap = null;
        
        try
        {
            // Any exception while loading leaves the result null, so callers get null rather than
            // an exception.
            apiConfigurationDataMap = 
                ctx.getParameters(AmadeusVerbHandler.getSiteParameters());
            
            // The office id replaces SITE_OFFICE_ID only when the site parameters already contain
            // that key.
            if(officeId != null && apiConfigurationDataMap.isThere("SITE_OFFICE_ID"))
            {
                apiConfigurationDataMap.put("SITE_OFFICE_ID", officeId);
            }
        }
        catch (Exception e)
        {
            s_logger.error("Unable to load parameters needed for API VerbHandler", e);
        }

        return apiConfigurationDataMap;
    }
    
    /**
     * Main availability process method.
     * Applies render errors configuration, gets request dictionary, gets necessary 
     * components and process the request.
     * Specific availability business logic is implemented in processImpl method,
     * inherited from subclasses.
     * 
     * @param request
     * @param ctx
     * @param decodeErrors
     * @return response dictionary
     */
    public final DataMap process(DataMap request, SiteContext ctx, boolean decodeErrors)
    {
        // Call the host with the external link or internally
        ErrorList errorList = new ErrorList();
        VerbHandler verbHandler = null;
        // A VERB_HANDLER key with a null value still counts as external: errors 9102 and 5101 are
        // added, no internal handler is created, and processImpl runs with null.
        if (request.isThere("VERB_HANDLER"))
        {
            m_externalApiHandler = true;
            verbHandler = (VerbHandler) request.get("VERB_HANDLER");
            if (verbHandler == null)
            {
        		errorList.add(9102, "");
        		errorList.add(5101, "");
                s_logger.error("Open API conversation failed (VerbHandler).");
            }
        } 
        else
        {
            m_externalApiHandler = false;
        }
        
        // Check availability request as an OD change request
        Boolean atcODChangeRequested = request.getBoolean("ATC_OD_CHANGE_REQUESTED");
        if (atcODChangeRequested != null && atcODChangeRequested.booleanValue())
        {
            String allowODChange = FareDatabaseHandler.getStringParameter(ctx, "SITE_ATC_ALLOW_OD_CHANGE");
            
            // OD change is allowed when the site parameter is SD or ALL, ignoring case; any other
            // value or none returns a FAIL result at once, before the office id is read or any
            // host is called.
            if (allowODChange != null && (allowODChange.equalsIgnoreCase("SD") || allowODChange.equalsIgnoreCase("ALL")))
            {
                Boolean atcSSRsInModifiedBounds = request.getBoolean("ATC_SSR_IN_MODIFIED_BOUNDS");
                if (atcSSRsInModifiedBounds != null && atcSSRsInModifiedBounds.booleanValue())
                {
                    errorList.add(15254, "SSR might be lost");
                }
            }
            else
            {
                FunctionalLogger.log(this, 21, "AirBusiness", -1, "Origin/Destination change requested but not allowed for the site.");
                errorList.add(INVALID_CONFIG, "Origin/Destination change not allowed for the site");
                
                DataMap resultDataMap = new DataMap();
                resultDataMap.put("TX_STATUS", STATUS_FAIL);
                if (decodeErrors)
                {
                    errorList.mapWithLinkedErrorField(resultDataMap,ctx);
                }
                else
                {
                    errorList.map(resultDataMap);
                }
                
                return resultDataMap;
            }
        }
        
        String officeId = AvailUtil.getOfficeId(request, errorList, ctx);
        DataMap resultDataMap = null;
        try
        {
            // Without an office id no internal handler is created and processImpl gets null.
            if((!m_externalApiHandler) && (officeId != null))
            {
                verbHandler = getVerbHandler(ctx);
            }
            resultDataMap = processImpl(verbHandler, request, officeId, errorList, ctx);
        }
        catch (TechnicalException e)
        {
        	// A host exception leaves resultDataMap null, which leads to the FAIL result built
        	// below.
        	errorList.add(9102, "");
        	s_logger.error("Host connection exception.", e);
        }
        finally {
        	// Handlers passed in the request belong to the caller and are not released here; only
        	// one created by getVerbHandler is.
        	if (!m_externalApiHandler && verbHandler != null)
            verbHandler.release();
        }
        
        // Runs before mapping so 5116 never reaches the response; errors added by the award
        // process come after it and are mapped.
        postProcessErrorList(errorList);
        
        // AWARD REQUEST process
        applyAwardRequestProcess(request, resultDataMap, errorList, ctx);
        
        // create result DataMap
        if (resultDataMap != null)
        {
            if(decodeErrors)
            {
                errorList.mapWithLinkedErrorField(resultDataMap,ctx);
            }
            else
            {
                errorList.map(resultDataMap);
            }
            
            // Discounts and post-processors run only on a result from processImpl, after errors
            // have been mapped.
            postProcessResponse(request, resultDataMap, ctx);
        }
        else
        {
        	FunctionalLogger.log(this, 21, "AirBusiness", -1, "Got null value from process() method");
            resultDataMap = new DataMap();
            resultDataMap.put("TX_STATUS", STATUS_FAIL);
            if (decodeErrors) {
                errorList.mapWithLinkedErrorField(resultDataMap,ctx);
            } else {
                errorList.map(resultDataMap);
            }
        }
        
        return resultDataMap;
        
    }

    /**
     * AWARD REQUEST Process
     * @param dmIn request
     * @param dmOut response
     * @param errorList
     * @param ctx
     */
    public void applyAwardRequestProcess(final DataMap dmIn, final DataMap dmOut, ErrorList errorList, SiteContext ctx)
    {
        // Runs only for AWARD_AVAILABILITY requests whose response has LIST_AVAILABILITY; a null
        // miles list leaves the response unchanged.
        if ( dmOut == null
                || dmIn == null
                || !dmOut.isThere("LIST_AVAILABILITY")
                || !dmIn.getBool("AWARD_AVAILABILITY"))
        {
            return;     
        }
        // For AWARD Availability, extract Miles Cost information
        // and set it in the LIST_ITINERARY_MILES_COST field.
        
        DataList dlMilesCost = AwardCalendarMilesRetriever.getTripMilesCost(dmIn, ctx, errorList);
        
        if(dlMilesCost != null)
        {
            dmOut.put("LIST_ITINERARY_MILES_COST", dlMilesCost);
        }
        
    }
    
    /**
     * Utility method intended to provide a cleaner access to data <br/>
     * The aim is to check if an additional availability source has something to add to the list <br/>
     * At most maxNumber elements are kept in the list.
     * 
     * @param original
     * @param additional
     * @param tag
     * @param maxNumber
     * @return the merged list, null if an error occurs
     */
    public DataList mergeAsList(DataMap original, DataMap additional, String tag, int maxNumber)
    {
        // A null original, like any other exception in here, is logged and gives a null result.
        try
        {
            if (original.isThere(tag))
            {
                DataList originalList = original.getAsDataList(tag);
                
                int soFar = originalList.getElementCount();
                
                if ((additional != null) && (additional.isThere(tag)))
                {
                    DataList additionaList = additional.getAsDataList(tag);
                    
                    // Additions stop once the list reaches maxNumber, e.g. 3 existing, 5
                    // additional and maxNumber 5 adds 2; a list already longer than maxNumber is
                    // not trimmed.
                    for (int i = 0; i < additionaList.getElementCount() && soFar < maxNumber; i++)
                    {
                        soFar++;
                        originalList.add(additionaList.getDataMapAt(i));
                    }
                }
            }
            else if ((additional != null) && (additional.isThere(tag)))
            {
	            DataList other = additional.getAsDataList(tag);
	            original.put(tag, other);
	            
	            // make sure we have a max number of maxNumber result (max altnerative dates)
	            if (other.getElementCount() > maxNumber)
	            {
		            int iOtherSize = other.getElementCount();
		            // Removing at index maxNumber repeatedly trims the tail: 7 elements with
		            // maxNumber 5 removes twice, leaving 5.
		            for (int i = maxNumber; i < iOtherSize; i++)
		            {
		                other.removeElementAt(maxNumber);
		            }
	            }
            }
        }
        catch (Exception e)
        {
            s_logger.info("An error occurs in mergeAsList", e);
            return null;
        }
        
        // Returns whatever original now holds under tag, which stays absent when neither map has
        // it.
        return original.getDataList(tag);
    }


    /**
     * Extract data from given application package input DataMap and put data for VerbHandler message.
     * @param output the output DataMap that will be filled with call out data
     * @param input the input DataMap that contains request
     * @param locationTag - the tag for the start location point, if null - current location is searched
     * @param listLocationTag - the tag for the start location detail list, if null - current location is searched
     * @param locationXMLTag - the tag for the xml data map
     * @param ctx
     */
    public static void buildLocationData(DataMap output, DataMap input, String locationTag, String listLocationTag, String locationXMLTag, SiteContext ctx)
    {
    	// The site context is not used; multiAirport is false, so the modifier can be set.
    	buildLocationData(output, input, locationTag, listLocationTag, locationXMLTag, false);
    }

    /**
     * <p>Extract data from given application package input DataMap and put data for VerbHandler message.</p>
     * <p>/SCHEMA/TYPES/MTBLOCATIONNAME<p>
	 * <p>	string:</p>
	 * <p>		description: Modifiers that affect the interpretation of the location or airline specified.</p>
	 * <p>		restriction: MAXLENGTH=3</p>
	 * <p>		enumeration: {fare basis city: fc fare display city: fd branded fare: fb fare lot: fl fare calendar city: aq airport used at the point of departure: dep airport used at the point of arrival: arr connect city OAG: wac connect city SITA: wcn connect city ARINC: wcr state country: scc departure city-all airports: 701 departure city – nearby airports: 702 arrival city - same country: 703 arrival city - any country: 704 connect city: cx aircraft: 500 equipment: 501 lowest same day: sd lowest round trip: rt lowest circle Trip: ct lowest open jaw: oj lowest multi-city: mc pricing info source: si192 origin destination point: 322 adx hub connecting airport: hbcx}</p>
     * 
     * @param output the output DataMap that will be filled with call out data
     * @param input the input DataMap that contains request
     * @param locationTag - the tag for the start location point, if null - current location is searched
     * @param listLocationTag - the tag for the start location detail list, if null - current location is searched
     * @param locationXMLTag - the tag for the xml data map
     * @param multiAirport - if true, the modifier is never set
     */
    public static void buildLocationData(DataMap output, DataMap input, String locationTag, String listLocationTag, String locationXMLTag, boolean multiAirport)
    {
        String beginLocation = input.getString(locationTag);
        
        boolean bOnlyBAirport = false;
        
        boolean bIsListLocationThere = input.isThere(listLocationTag);
        // Only the first entry of the location list is read.
        DataMap dmLocation = bIsListLocationThere ? input.getAsDataList(listLocationTag).getDataMapAt(0) : null; 
        String beginLocationCode = bIsListLocationThere ? dmLocation.getString("LOCATION_CODE") : null;
        String beginCityCode = bIsListLocationThere ? dmLocation.getString("CITY_CODE") : null;
        String beginLocationName = bIsListLocationThere ? dmLocation.getString("LOCATION_NAME") : null;
        // A 4-character code ending in '+', such as "XYZ+", is cut to "XYZ" and marked
        // airport-only.
        if (beginLocation != null && beginLocation.length() == 4 && beginLocation.indexOf('+') == 3)
        {
            beginLocation = beginLocation.substring(0, 3);
            bOnlyBAirport = true;
        }
        else if (beginLocation != null && beginLocation.length() == 3)
        {
        	// A plain 3-character code is airport-only when the first location entry has
        	// FACILITY_CODE "A".
        	if (dmLocation != null && "A".equals(dmLocation.getString("FACILITY_CODE")))
        		bOnlyBAirport = true;
            
        }
        else if (beginLocationCode != null && beginLocationCode.length() == 4 && beginLocationCode.indexOf('+') == 3)
        {
            beginLocation = beginLocationCode.substring(0, 3);
            bOnlyBAirport = true;
        }
        else
        {
            // Falls back to LOCATION_CODE of the first entry; when it equals CITY_CODE it is
            // airport-only unless IS_CITY is true. dmLocation is non-null whenever
            // beginLocationCode is.
            beginLocation = beginLocationCode;
            if (beginLocationCode != null && beginLocationCode.equals(beginCityCode))
            {
                bOnlyBAirport = !Boolean.TRUE.equals(dmLocation.getBoolean("IS_CITY"));
            }
            
            // A missing or non-3-character location code is replaced by CITY_CODE.
            if (beginLocation == null || beginLocation.length() != 3)
            {
               beginLocation = beginCityCode;
            }
        }
        
        DataMap departureLocationInfo = VerbHandler.buildDataMap();
        // The info map is placed in output before it is filled; the later puts go into that same
        // map.
        output.put(locationXMLTag, departureLocationInfo);
        departureLocationInfo.put("cityAirport", beginLocation);
        // The modifier is left out for "All airports" locations, in any case, and whenever
        // multiAirport is true.
        if (bOnlyBAirport && !isAllAirportsLocation(beginLocationName) && !multiAirport)
        {
            departureLocationInfo.put("modifier", "701");
        }
    }
    
    /**
     * Check if request is meant to be for all airports of that city
     * @param beginLocationName
     * @return
     */
    private static boolean isAllAirportsLocation(String beginLocationName)
    {
        if (beginLocationName != null && beginLocationName.equalsIgnoreCase("All airports"))
        {
            return true;
        }
        
        return false;
    }
    
    /**
    * Rolls the specified date by the specified number of day. 
    * @param date the specified date. 
    * @param days the specified number of day.
    * @return the rolled date.
    */
    protected static Date rollDateByDays(Date date, long days)
    {
        // Uses the default time zone and locale of Calendar.getInstance; negative days roll back.
        Calendar tempDateCalendar = Calendar.getInstance();
        tempDateCalendar.setTime(date);
        tempDateCalendar.set(Calendar.MILLISECOND, 0);
        tempDateCalendar.set(Calendar.SECOND, 0);
        tempDateCalendar.set(Calendar.MINUTE, 0);
        tempDateCalendar.set(Calendar.HOUR, 0);
        // days is cast to int, so values outside the int range wrap before being added.
        tempDateCalendar.add(Calendar.DAY_OF_YEAR, (int) days);
        return tempDateCalendar.getTime();
    }

    /**
    * Calculates the day difference between two specified dates.
    * 
    * @param firstDate The first date
    * @param secondDate The second date
    * @return The day difference, -1 if a date is <code>Null</code>
    */
    protected static long dayDifference(Date firstDate, Date secondDate)
    {
        long days = -1;
        if (firstDate != null && secondDate != null)
        {
            Calendar tempDateCalendar = Calendar.getInstance();
            Calendar firstDateCalendar = Calendar.getInstance();
            Calendar secondDateCalendar = Calendar.getInstance();
            // truncation
            tempDateCalendar.setTime(firstDate);
            // Both dates are set to midnight of their own day before subtracting.
            firstDateCalendar.set(tempDateCalendar.get(Calendar.YEAR), tempDateCalendar.get(Calendar.MONTH), tempDateCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            tempDateCalendar.setTime(secondDate);
            secondDateCalendar.set(tempDateCalendar.get(Calendar.YEAR), tempDateCalendar.get(Calendar.MONTH), tempDateCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            // calculation
            days = Math.round((secondDateCalendar.getTime().getTime() 
                         - firstDateCalendar.getTime().getTime()) / (double) (1000 * 60 * 60 * 24));
        }
        return days;
    }

    /**
     * Process availability for one search.
     * @param destination search criteria
     * @param globalPreference
     * @param passengers
     * @param ctx
     * @param sendAirlinePref
     * @param errorList 
     * @param verbHandler
     * @return
     */
    protected abstract DataMap processOneAvailability(DataMap destination, DataMap globalPreference, DataMap passengers, 
                  SiteContext ctx, boolean sendAirlinePref, ErrorList errorList, VerbHandler verbHandler)
    ;
    
    /**
     * Unlike the single-argument version, 9105 is kept unless alternate availability is allowed,
     * and 5111 goes when there is at least one "E" error rather than exactly one.
     */
    public static void removeNotUsedErrorMessages(ErrorList errorList, boolean bAllowAlternateAvail)
    {
        if (errorList.isThere(5100)) 
        {
            errorList.remove(5100);
        }
        if (errorList.isThere(9105)
                && bAllowAlternateAvail) 
        {
            errorList.remove(9105);
        }
        if (errorList.isThere(5111) 
                && errorList.getSpecificTypeErrorCount("E") >= 1) 
        {
            errorList.remove(5111);
        }
    }
    
    /**
     * Specific availability business logic, implemented by subclasses.
     * @param verbHandler
     * @param request
     * @param officeId
     * @param errorList
     * @param ctx
     * @return
     */
    protected abstract DataMap processImpl(VerbHandler verbHandler, DataMap request, 
    		String officeId, ErrorList errorList, SiteContext ctx);
    
    /**
     * Adds the proposed fare discounts and runs the post processors on the response.
     * @param request
     * @param resultDataMap
     * @param siteContext
     */
    private void postProcessResponse(DataMap request, DataMap resultDataMap, SiteContext siteContext)
    {
    	DataList proposedDiscounts = new DataList();
    	// Each resident discount entry is a String array whose first element is the code; each
    	// familia numerosa entry is a String.
    	if(FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_SPAN_RES_DISC")) {
	    	List residentDiscountList = FareDiscountTools.getProposedResidentDiscount(request, siteContext);
	    	if(residentDiscountList != null){
	    		for(int i=0; i < residentDiscountList.size(); i++){
		    		DataMap discCode = new DataMap();
		    		discCode.add("DISCOUNT_CODE", ((String[])residentDiscountList.get(i))[0]);
		    		proposedDiscounts.add(discCode);
	    		}
	    	}
	    }

    	if(FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_FAMILIA_DISC")) {
	    	List familiaNumerosaDiscountList = FareDiscountTools.getProposedFamiliaNumerosaDiscount(request);
	    	if(familiaNumerosaDiscountList != null){
	    		for(int i=0; i < familiaNumerosaDiscountList.size(); i++){
		    		DataMap discCode = new DataMap();
		    		discCode.add("DISCOUNT_CODE", (String)familiaNumerosaDiscountList.get(i));
		    		proposedDiscounts.add(discCode);
	    		}
	    	}
	    }
    	
    	// The key is only set when at least one discount was found.
    	if(proposedDiscounts.size() > 0) {
    		resultDataMap.put("LIST_PROPOSE_FARE_DISCOUNT", proposedDiscounts);
    	}
    	
    	// Post-processors run after the discounts are added, so they see
    	// LIST_PROPOSE_FARE_DISCOUNT.
    	PostProcessorRunner runner = new PostProcessorRunner();
    	runner.addListPostProcessors(getPostProcessors(siteContext, request));
    	runner.run(resultDataMap, siteContext);
    }
    
    private List<PostProcessor<DataMap>> getPostProcessors(SiteContext siteContext, DataMap request) {
    	List<PostProcessor<DataMap>> postProcessors = new LinkedList<PostProcessor<DataMap>>();
    	
    	List<PostProcessor<DataMap>> listSegmentPostProcessors = new LinkedList<PostProcessor<DataMap>>();
    	// The waitlist check always runs; upgrade eligibility only when SITE_ALLOW_ATC_UPGRADE is
    	// set, and both run inside one SegmentPostProcessor in the order added.
    	listSegmentPostProcessors.add(new WaitlistCheckPostProcessor(request));
		
		if (FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_ATC_UPGRADE"))
		{
			listSegmentPostProcessors.add( new TicketChangerUpgradeEligibilityPostProcessor(request));
		}
		
		SegmentPostProcessor sgmPostProcessor = new SegmentPostProcessor(listSegmentPostProcessors);
		
		postProcessors.add(sgmPostProcessor);
    	
    	return postProcessors;
    }
    
    /**
     * Creates a VerbHandler for the availability GDS of the site.
     * @param siteContext
     * @return
     * @throws TechnicalException
     */
    public static VerbHandler getVerbHandler(SiteContext siteContext) throws TechnicalException
    {
        VerbHandler verbHandler = null;
        String availGDS = AvailUtil.getAvailGDS(siteContext);

        // A null or empty availability GDS falls back to the single-argument GDSTool call. The
        // caller owns the handler and must release it, as process does.
        if(availGDS != null && !availGDS.equals("")) {
            verbHandler = GDSTool.newVerbHandler(siteContext, availGDS);
        } else {
	        verbHandler = GDSTool.newVerbHandler(siteContext);
        }
        return verbHandler;
    }

}
