/*
 * Validates and normalizes the request map before an availability search, writing defaults and
 * cleaned airline lists back into that same map. doCheck is the entry point. For a new query it
 * runs the traveller check and picks a round-trip or simple trip checker. It then fills the
 * distance unit, builds the preferred, excluded and included airline sets, derives
 * ENFORCE_SAME_AIRLINE and cross-checks the lists, adding user messages to the ErrorList. Sort,
 * filter, subset and cancel-filter workflows skip all of that. Site properties come through
 * loadFromSiteContext, which falls back to a default on a missing, empty or failing lookup, and
 * the per-page count is defaulted on every request.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.riogrande.RgMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

public class CheckEjbInput
{
    private static final Logger s_logger =  LoggerFactory.getLogger(CheckEjbInput.class);
    /**
     * With matches() this requires the whole string to be one or more ASCII letters or digits, so
     * "ADT" passes and "AD-T" fails.
     */
    private static final Pattern s_alphaNumPattern = Pattern.compile("\\p{Alnum}+");

    /**
     * Null or empty trip type: set trip type to site property SITE_TRIPTYPE_DEFAULT
     * @param ejbInput
     * @param siteCtx
     * @param errorList
     * @param outputMap
     * @return
     */
    protected boolean checkTripType(DataMap ejbInput, SiteContext siteCtx, ErrorList errorList, DataMap outputMap)
    {
        // The resolved trip type only chooses the checker; it is not written back into ejbInput.
        // Without a site value the default is "O", and site values "1", "2" and "3" map to "O",
        // "R" and "C", while any other site value is used as it stands. Only "R" in any case goes
        // to RoundTripCheck; every other value, including "O" and "C", goes to SimpleTripCheck,
        // whose result is returned.
        boolean validInput = false;
        String tripType = ejbInput.getString("TRIP_TYPE");
        if (tripType == null || tripType.equals(""))
        {
            s_logger.warn("Missing trip type in rgAvailability input. Using default value");
            tripType = loadFromSiteContext(siteCtx, "SITE_TRIPTYPE_DEFAULT", "O");
            if (tripType != null)
            {
                if (tripType.equalsIgnoreCase("1"))
                {
                    tripType = "O";
                }
                else if (tripType.equalsIgnoreCase("2"))
                {
                    tripType = "R";
                }
                else if (tripType.equalsIgnoreCase("3"))
                {
                    tripType = "C";
                }
            }
        }
        if ((tripType != null) && (tripType.equalsIgnoreCase("R")))
        {
            RoundTripCheck dataCheck = new RoundTripCheck(ejbInput);
            validInput = dataCheck.doCheck(ejbInput, errorList, siteCtx, outputMap);
        }
        else
        {
            SimpleTripCheck dataCheck = new SimpleTripCheck(ejbInput);
            validInput = dataCheck.doCheck(ejbInput, errorList, siteCtx, outputMap);
        }
        return validInput;
    }

    /**
     * Only when DISTANCE_UNIT is absent or empty does this write the site default, or "K" when the
     * site has none, back into ejbInput. It returns true in every case, so doCheck ignores the
     * result.
     */
    protected boolean checkDistanceUnit(DataMap ejbInput, SiteContext siteCtx)
    {
        String distanceUnit = retrieveParameter("DISTANCE_UNIT", ejbInput);
        if (distanceUnit == null || distanceUnit.equals(""))
        {
            distanceUnit = loadFromSiteContext(siteCtx, "SITE_CAR_DISP_DISTANCE", "K");
            ejbInput.put("DISTANCE_UNIT", distanceUnit);
            s_logger.warn("Missing distance unit in EJB input. Using default value");
        }
        return true;
    }


    /**
     * Splits a concatenated code string into two-character upper-case entries and drops a trailing
     * odd character, so "abcde" yields "AB" and "CD". Null or empty input gives an empty list,
     * never null.
     */
    protected DataList decodeAirlines(String airlines)
    {
        DataList airlinesList = new DataList();
        if (airlines==null)
        {
            // Nothing to decode
            return airlinesList;
        }
        if (airlines.equals("")){
            return airlinesList;
        }
        if (airlines.length() == 0)
        {
            return airlinesList;
        }
        int len = airlines.length();
        // Airline codes are concatenated two characters each
        for (int index=0; len>index; index = index+2)
        {
            // Math.min keeps the last substring in range for an odd length, and the length test
            // below then discards that one-character piece.
            String airlineCode = airlines.substring(index, Math.min(index+2, len));
            if (airlineCode!=null && airlineCode.length()==2)
            {
                airlinesList.add(airlineCode.toUpperCase() );
            }
        }
        return airlinesList;
    }

    /**
     * Returns LIST_FAV_AIRLINE from the input, or a new empty list when the tag is absent, so
     * callers never get null.
     */
    public DataList computePreferredAirlines(DataMap inputMap)
    {
        DataList listOfPreferredAirlines = inputMap.getDataList("LIST_FAV_AIRLINE");
        if (listOfPreferredAirlines!=null)
        {
            return listOfPreferredAirlines;
        }
        return new DataList();
    }

    /**
     * Merges the request's LIST_EXCL_AIRLINE entries with the site's SITE_FC_EXCLUDE_AIRLINES
     * codes into one upper-cased set, so duplicates across both sources collapse. Request entries
     * are all taken, while site codes are added only while the set holds fewer than 99, so with 98
     * request entries at most one new site code gets in. The result follows HashSet iteration
     * order, not input order.
     */
    protected DataList computeExcludedAirlines(SiteContext siteCtx, DataMap inputMap)
    {
        // Building the list of excluded AirLines
        HashSet excludedAirlines = new HashSet();

        // Get the list of excluded AirLines
        DataList userExcludedAirlinesList = inputMap.getDataList("LIST_EXCL_AIRLINE");
        if (userExcludedAirlinesList != null)
        {
            int numberOfExcludedAirlines = userExcludedAirlinesList.getElementCount();

            // Add each airline to the set based on the input tag
            for (int airlineIndex = 0; airlineIndex < numberOfExcludedAirlines; airlineIndex ++)
            {
                String airline = userExcludedAirlinesList.getStringAt(airlineIndex);
                excludedAirlines.add(airline.toUpperCase());
            }
        }

        // Get the excluded airlines from the site context
        String siteExcludedAirlines =
                loadFromSiteContext(siteCtx, "SITE_FC_EXCLUDE_AIRLINES", "");
        DataList siteExcludedAirlinesList = decodeAirlines(siteExcludedAirlines);

        // The number of airline entered in the site context
        int numberOfExcludedAirlines = siteExcludedAirlinesList.getElementCount();

        // Add each airline to the set based on the input tag
        for (int airlineIndex = 0; airlineIndex < numberOfExcludedAirlines; airlineIndex ++)
        {
            // Do not accept more than 99 exclusions
            if (excludedAirlines.size() < 99)
            {
                String airline = siteExcludedAirlinesList.getStringAt(airlineIndex);
                excludedAirlines.add(airline.toUpperCase());
            }
        }

        // Convert the List of excluded airlines
        DataList excludedArlinesList = new  DataList();
        Iterator i = excludedAirlines.iterator();
        while (i.hasNext())
        {
            String airline = (String) i.next();
            excludedArlinesList.add(airline);
        }
        return excludedArlinesList;
    }

    /**
     * Builds the included set the same way from LIST_INCL_AIRLINE and SITE_FC_INCLUDE_AIRLINES,
     * with the same 99 cap on site codes, then subtracts every excluded code. Example: request
     * "AB", site "ABCD" and excluded "CD" leave only "AB".
     */
    protected DataList computeIncludedAirlines(DataMap ejbInput, DataList excludedAirlinesList,
            SiteContext siteCtx)
    {
        HashSet includedAirlines = new HashSet();

        DataList userIncludedAirlinesList = ejbInput.getAsDataList("LIST_INCL_AIRLINE");
        // The tag is removed from the request here, and doCheck puts the computed list back only
        // when it is non-empty. An included list emptied by exclusions therefore leaves no
        // LIST_INCL_AIRLINE at all.
        ejbInput.remove("LIST_INCL_AIRLINE");

        int numberOfIncludedAirlines = 0;
        if (userIncludedAirlinesList != null)
        {
            numberOfIncludedAirlines = userIncludedAirlinesList.getElementCount();

            // Add each airline to the set based on the input tag
            for (int airlineIndex = 0; airlineIndex < numberOfIncludedAirlines;
                airlineIndex ++)
            {
                String airline = userIncludedAirlinesList.getStringAt(airlineIndex);
                includedAirlines.add(airline.toUpperCase());
            }
        }

        // Get the included airlines from the site context
        String siteIncludedAirlines =
            loadFromSiteContext(siteCtx, "SITE_FC_INCLUDE_AIRLINES", "");
        DataList siteIncludedAirlinesList = decodeAirlines(siteIncludedAirlines);

        // The number of airline entered in the site context
        numberOfIncludedAirlines = siteIncludedAirlinesList.getElementCount();

        // Add each airline to the set based on the input tag
        for (int airlineIndex = 0; airlineIndex < numberOfIncludedAirlines;
            airlineIndex ++)
        {
            // Do not accept more than 99 inclusions
            if (includedAirlines.size() < 99)
            {
                String airline = siteIncludedAirlinesList.getStringAt(airlineIndex);
                includedAirlines.add(airline.toUpperCase());
            }
        }

        // Remove the excluded airlines from the included airlines
        int numberOfExcludedAirlines = excludedAirlinesList.getElementCount();
        for (int airlineIndex = 0; airlineIndex < numberOfExcludedAirlines;
            airlineIndex ++)
        {
            String airline = excludedAirlinesList.getStringAt(airlineIndex);
            // Upper-casing here keeps the removal case-insensitive even when the excluded list
            // comes from somewhere other than computeExcludedAirlines.
            includedAirlines.remove(airline.toUpperCase());
        }

        // Convert the List of included airlines
        DataList includedArlinesList = new  DataList();
        Iterator i = includedAirlines.iterator();
        while (i.hasNext())
        {
            String airline = (String) i.next();
            includedArlinesList.add(airline);
        }

        return includedArlinesList;
    }

    /**
     * A passenger type code is acceptable when it is non-null and 1 to 6 ASCII letters or digits:
     * "ADT" passes, while "ADULTXX" (7 characters) and "" fail.
     */
    public static boolean isPTCAcceptable (String ptc){
    	if(ptc == null || ptc.length() == 0){
    		return false;
    	} else {
    		final boolean validCharacterSet = s_alphaNumPattern.matcher(ptc).matches();
    		final boolean validLength = ptc.length() <= 6;
    		return validCharacterSet && validLength;
    	}
    }

    /**
     * Only the first traveller map is examined. Its TRAVELLER_TYPE must pass isPTCAcceptable, and
     * each LIST_PTC_DISCOUNT entry needs a non-empty CODE. The main type and the discount codes
     * are counted together and more than 3 fails, so a main type plus three discounts gives 4 and
     * returns false. A missing or empty list, or an empty first traveller, returns true.
     */
    public boolean checkListTraveller(DataMap ejbInput){
    	int nbrPTC = 0;
		final DataList listTraveller = ejbInput.getAsDataList("LIST_TRAVELLER");
		if(listTraveller == null || listTraveller.size() == 0 || listTraveller.isEmpty()){
			return true;
		} else {
			final DataMap traveller = listTraveller.getDataMapAt(0);
			if((traveller.size() == 0 || traveller.isEmpty())){
				s_logger.warn("No traveller in the List Traveller.");
			} else {
				final String mainPTC = traveller.getString("TRAVELLER_TYPE");
				if(!isPTCAcceptable(mainPTC)){
					s_logger.error("Main PTC is not formatted correctly.");
					return false;
				}
				nbrPTC++;

				final DataList listPTCDiscount = traveller.getAsDataList("LIST_PTC_DISCOUNT");
				if(listPTCDiscount == null || listPTCDiscount.size() == 0 || listPTCDiscount.isEmpty()){
					// With a valid main type and no discounts, the method returns true here,
					// before the count test.
					return true;
				} else {
					for(int i = 0; i< listPTCDiscount.size(); i++){
						final DataMap discountPTC = listPTCDiscount.getDataMapAt(i);
						final String ptc = discountPTC.getString("CODE");
						if(ptc == null || ptc.length() == 0){
							s_logger.error("Wrong PTC structure format.");
							return false;
						}
						// A discount code that fails the format test is only logged here; it is
						// still counted toward the limit of 3.
						if(! isPTCAcceptable(ptc)){
							s_logger.error("A Discount PTC is not formatted correctly.");
						}
						nbrPTC++;
					}
				}
			}
		}
		if(nbrPTC > 3){
			s_logger.warn("Too much PTCs are defined.");
			return false;
		}
		return true;
	}


    public boolean doCheck(DataMap ejbInput, SiteContext siteCtx, ErrorList errorList, DataMap outputMap)
    {
        boolean validInput = true;

        boolean isNewQuery = true;

        String workFlowName = ejbInput.getString("WORKFLOW_NAME");

        // A missing workflow name leaves isNewQuery true, so the request gets the full validation.
        if ((workFlowName == null) || (workFlowName.equalsIgnoreCase("")))
        {
            // Should NOT happen
            s_logger.warn("Missing workflow name in EJB input.");
        }
        else
        {
            // Assume it is a specific query when the cache is not used
            isNewQuery =
                !"RGSORT".equals(workFlowName) &&
                !"RGFILTER".equals(workFlowName) &&
                !"RGSUBSET".equals(workFlowName) &&
                !"RGCANCELFILTER".equals(workFlowName);
        }

        if (isNewQuery)
        {
        	if(! checkListTraveller(ejbInput)){
        		validInput = validInput && false;
        		ListMessageHandler.addUserMessage(RgMessages.ILLEGAL_LIST_TRAVELLER, "ILLEGAL_LIST_TRAVELLER" , errorList);
        	}

            // checkTripType is called before the && so it always runs, even after a traveller
            // failure, and adds its own errors.
            validInput = checkTripType(ejbInput, siteCtx, errorList, outputMap) && validInput;
            checkDistanceUnit(ejbInput, siteCtx);
            final DataList preferredAirlines = computePreferredAirlines(ejbInput);
            final DataList excludedAirlines = computeExcludedAirlines(siteCtx, ejbInput);
            final DataList includedAirlines = computeIncludedAirlines(
                    ejbInput, excludedAirlines, siteCtx);

            // Runs before the lists are written back and uses the merged excluded list, so with no
            // site setting ENFORCE_SAME_AIRLINE becomes "true" only when nothing is excluded.
            processEnforceSameSupplier(siteCtx, ejbInput, excludedAirlines);

            // Destination preferred airlines vs trip included airlines
            if (includedAirlines.size() > 0)
            {
                // When the trip has included airlines, each destination with its own non-empty
                // preferred list adds an overlap message, but this does not change validInput.
                final DataList listDestinationEjb = ejbInput.getDataList("LIST_DESTINATION_EJB");
                if (listDestinationEjb != null)
                {
                    final int destinationCount = listDestinationEjb.size();
                    for (int destinationCounter = 0; destinationCounter < destinationCount; destinationCounter++)
                    {
                        final DataList destinationPreferredAirlines = ((DataMap) listDestinationEjb.get(destinationCounter)).getDataList("LIST_FAV_AIRLINE");
                        if (destinationPreferredAirlines != null && destinationPreferredAirlines.size() > 0)
                        {
                            ListMessageHandler.addUserMessage(RgMessages.FAV_INC_AIRLINES_OVERLAP,
                                    "FAV_INC_AIRLINES_OVERLAP", errorList);
                        }
                    }
                }
            }

            // Check the number of preferred airlines

            if (preferredAirlines.size() > 3)
            {
                // Four or more preferred codes add a message and fail the request.
                ListMessageHandler.addUserMessage(RgMessages.TOO_MAY_FAV_AIRLINES,
                        "More than 3 preferred", errorList);
                validInput = false;
            }

            // Verify if the preferred list overlaps with the included lists

            if (preferredAirlines.size() > 0 &&
                    includedAirlines.size() > 0)
            {
                // Any preferred code together with any included code counts as an overlap; the
                // codes themselves are not compared.
                ListMessageHandler.addUserMessage(RgMessages.FAV_INC_AIRLINES_OVERLAP,
                        "FAV_INC_AIRLINES_OVERLAP", errorList);
                validInput = false;
            }


            // Verify if the preferred list overlaps with the excluded lists

            Iterator it = preferredAirlines.iterator();
            // The loop stops once validInput is false. After any earlier failure no
            // preferred-versus-excluded message is added, and otherwise at most one is added.
            while (it.hasNext() && validInput)
            {
                if (excludedAirlines.contains(it.next()))
                {
                    ListMessageHandler.addUserMessage(RgMessages.FAV_EXC_AIRLINES_OVERLAP,
                            "FAV_EXC_AIRLINES_OVERLAP", errorList);
                    validInput = false;
                }
            }


            //__________________The lists has been checked ___________________
            // If the list is not empty, the lists are asigned to the correct
            // tags

            if (preferredAirlines.getElementCount()>0)
            {
                // Empty lists are not written back. The preferred and excluded tags then keep
                // whatever the request already had, while LIST_INCL_AIRLINE stays removed.
                ejbInput.put("LIST_FAV_AIRLINE", preferredAirlines);
            }

            if (includedAirlines.getElementCount()>0)
            {
                ejbInput.put("LIST_INCL_AIRLINE", includedAirlines);
            }

            if (excludedAirlines.getElementCount()>0)
            {
                ejbInput.put("LIST_EXCL_AIRLINE", excludedAirlines);
            }

            // Set default pagination parameters
            // set number of recommendations to store on server
            String numRecommReq = retrieveParameter("NUM_RECOMM_REQ", ejbInput);
            // Defaults to the site's SITE_MAX_NUM_RECOMM_CACHE, or "200" when that is unset, and
            // stores the value as a string.
            if (numRecommReq == null || numRecommReq.equals(""))
            {
                numRecommReq = loadFromSiteContext(siteCtx,
                        "SITE_MAX_NUM_RECOMM_CACHE", Integer.toString(200));
                ejbInput.put("NUM_RECOMM_REQ", numRecommReq);
            }

            String sortBy = ejbInput.getString("SORT_BY");
            // Only a null SORT_BY gets "S"; an empty string is left as it is.
            if (sortBy == null)
            {
                ejbInput.put("SORT_BY", "S");
            }
        }

        // this parameter is mandatory on each initial/subsequent request so don't stop subsequent requests for default value
        String numRecommPerPage = retrieveParameter("NUM_RECOMM_PER_PAGE", ejbInput);
        // Runs for every workflow, new query or not, defaulting to SITE_MAX_NUM_RECOMM_PAGE or
        // "25".
        if (numRecommPerPage == null || numRecommPerPage.equals(""))
        {
            numRecommPerPage = loadFromSiteContext(siteCtx,
                    "SITE_MAX_NUM_RECOMM_PAGE", Integer.toString(25));
            ejbInput.put("NUM_RECOMM_PER_PAGE", numRecommPerPage);
        }

        return validInput;
    }

    /**
     * An ENFORCE_SAME_AIRLINE already in the request is left untouched. Otherwise
     * SITE_INCL_AIRLINES_KIND "STRICT" in any case sets "true", and exactly "CONNECTING" sets
     * "false". Anything else, including no value, sets "true" only when excludedAirlines is empty.
     * If the site lookup throws, the tag stays unset.
     */
    private void processEnforceSameSupplier(SiteContext siteCtx, DataMap ejbInput,
            DataList excludedAirlines)
    {
        if (!ejbInput.containsKey("ENFORCE_SAME_AIRLINE"))
        {
            try
            {
                String result = siteCtx.getStringParameter("SITE_INCL_AIRLINES_KIND");
                if ("STRICT".equalsIgnoreCase(result))
                {
                    ejbInput.put("ENFORCE_SAME_AIRLINE", Boolean.TRUE.toString());
                }
                else if ("CONNECTING".equals(result))
                {
                    ejbInput.put("ENFORCE_SAME_AIRLINE", Boolean.FALSE.toString());
                }
                else
                {
                    ejbInput.put("ENFORCE_SAME_AIRLINE", new
                            Boolean(excludedAirlines.size()==0).toString());
                }
            }
            catch (Exception e)
            {
                s_logger.warn(
                    "RgCache: Unable to retreive SITE_INCL_AIRLINES_KIND from site context", e);
            }
        }
    }

    /**
     * Returns defaultValue when the site value is null or empty and when the lookup throws,
     * logging the exception in that case; a non-empty site value is returned unchanged.
     */
    private String loadFromSiteContext(SiteContext siteCtx,
        String parameterName, String defaultValue)
    {
        try
        {
            String result = siteCtx.getStringParameter(parameterName);
            if (result == null || result.equals(""))
            {
                return defaultValue;
            }
            return result;
        }
        catch (Exception e)
        {
            s_logger.warn(
                "RgCache: Unable to retreive " + parameterName
                + " from site context. Using default value (" + defaultValue + ").", e);
            return defaultValue;
        }
    }

    /**
     * Returns null when the tag is absent, so callers handle absent and empty values with one
     * test.
     */
    private String retrieveParameter(String tagName, DataMap inMap)
    {
        if (inMap.isThere(tagName))
        {
            return inMap.getString(tagName);
        }
        return null;
    }
}
