package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.standard.business.air.availability.genericity.AirAvailabilityException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BaseException;
import com.dalrotia.ocg.util.log.Log;

/**
 * The ProcessOneWay
 * It builds the request family pricer for the one way pricing and builds the response
 * in dictionary format.
 */

public class ProcessOneWay extends AbstractProcessFamilyPricer {

    /**
     * To build the one way family pricer dictionary
     * @param igetRequest contains all the request information
     * @param igetAvailabilityResponse contains all the availability information
     * @return dictionary.
     */
    @Override
    protected DataMap buildFareRequest (DataMap igetRequest,
            DataMap igetAvailabilityResponse){
        // Mutates igetRequest by adding LIST_RECOMMENDATION and returns that same map.
        Log.info(this, "buildFareRequest(request, availabilityResponse)");

        // build the LIST_RECOMMENDATION structure in order to send the request
        // to the fare pricer.

        DataList listRecommendation = new DataList();
        DataList listAvailabilities = igetAvailabilityResponse.getDataList("LIST_AVAILABILITY");
        buildListItinerary(listRecommendation,  listAvailabilities);
        igetRequest.put("LIST_RECOMMENDATION", listRecommendation);
        
        return igetRequest;

    }
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.familypricer.AbstractProcessFamilyPricer#executeCommands(com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    protected DataMap executeCommands(DataMap requestInput)
        throws BaseException
    {
        return sendOneWayAvailabilities(requestInput);
    }

    /**
     * Launch one way availability request and, if successful, the Pricer
     * One way availabilities treatment.
     *
     * @param requestInput DataMap containing pnr used to format the request
     * @return the PricerResponse DataMap
     * @throws AirAvailabilityException
     */
    private DataMap sendOneWayAvailabilities(DataMap requestInput)
            throws AirAvailabilityException
        {
	        AirAvailability airAvailability = new AirAvailability();
	        DataMap familyPricerResponse = null;
	        try
	        {
	            //Launch the availability request
	            DataMap availabilities = airAvailability.process(requestInput, m_siteContext);
	
	            // A failed availability is returned as is, and no pricing is attempted.
	            String status = availabilities.getString("TX_STATUS");
	            // Check return code for outbound leg
	            // If FAIL : return directly availabilities DataMap
	            if(!status.equalsIgnoreCase("SUCCESS"))
	            {
	                return availabilities;
	            }
	
	            //launch a pricer request
	            DataMap outboundPricerOutput = executePricer(requestInput, availabilities);
	            // Check return code for outbound pricing
	            status = outboundPricerOutput.getString("TX_STATUS");
	            // If pricing is SUCCESS then we add the previous/next day link information for Availibility process
                if (status.equalsIgnoreCase("SUCCESS")) {
                    // Add the previous/next day link information
                    DataMap firstAvailability = null;
                    // The availability response may nest its list under OUTBOUND. Only the first
                    // availability supplies the day links and search data.
                    if (availabilities.isThere("OUTBOUND")) {
                        firstAvailability = availabilities.getDataMap("OUTBOUND").getDataList("LIST_AVAILABILITY").getFirstDataMap();
                    }
                    else {
                        firstAvailability = availabilities.getDataList("LIST_AVAILABILITY").getFirstDataMap();
                    }
                    // Day links and search data are copied only when pricing succeeded.
                    outboundPricerOutput.put("DISPLAY_PREVIOUS_DAY_LINK", firstAvailability.getBoolean("DISPLAY_PREVIOUS_DAY_LINK"));
                    outboundPricerOutput.put("DISPLAY_NEXT_DAY_LINK", firstAvailability.getBoolean("DISPLAY_NEXT_DAY_LINK"));
                    outboundPricerOutput.put("SEARCH_DATA", firstAvailability.getDataMap("SEARCH_DATA"));
                }
	            mergeWarning(outboundPricerOutput, availabilities);
	
	            // If FAIL : return directly the pricing result
	            status = outboundPricerOutput.getString("TX_STATUS");
	            if(!status.equalsIgnoreCase("SUCCESS"))
	            {
	                return outboundPricerOutput;
	            }
	
	
	            // At this step we have 
	            // - complete outbound Availability information 
	            // - the pricing information
	
	            familyPricerResponse = new DataMap();
	            // At this point the status always matches SUCCESS, ignoring case.
	            familyPricerResponse.put("TX_STATUS", status);
	
	            // Add the warning list
	            if (outboundPricerOutput.isThere("LIST_MSG")){
	                familyPricerResponse.put("LIST_MSG", outboundPricerOutput.getDataList("LIST_MSG"));
	            }
	
	            // Add the list of 'importants' items           
	            DataList listAvailability = new DataList();
	
	            addToListAvailability(listAvailability, outboundPricerOutput);
	    
	            familyPricerResponse.put("LIST_AVAILABILITY", listAvailability);       
	    
	            familyPricerResponse.put("REQUESTED_FARE_FAMILY", outboundPricerOutput.getDataMap("REQUESTED_FARE_FAMILY"));
	            familyPricerResponse.put("FARE_COMMAND", outboundPricerOutput.getInteger("FARE_COMMAND"));

	            // Add the MODIFIED_BOUND information if present in the request
	            Integer modifiedBound = requestInput.getInteger("MODIFIED_BOUND");
	            // MODIFIED_BOUND and TRIP_TYPE are copied only when the request holds them.
	            if (modifiedBound != null) {
	            	familyPricerResponse.put("MODIFIED_BOUND", modifiedBound);
	            }
	            
	            // Add the Trip type in the output
	            String tripType = requestInput.getString("TRIP_TYPE");
	            if (tripType != null) {
	                familyPricerResponse.put("TRIP_TYPE", tripType);
	            }

	        } catch (AirAvailabilityException ae) {
	            // Rethrown unchanged so it is not wrapped twice. Every other exception is wrapped
	            // with the pricer phase message.
	            throw ae;
	        }
	        catch(Exception e)
	        {
	            throw new AirAvailabilityException("Exception during the pricer phase.", e);
	        }
	        return familyPricerResponse;
        }

}
