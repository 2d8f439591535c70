/*
 * Prices a round trip by checking the two requested destination dates, splitting the request into
 * two one-way availability requests sent together through a sender from Factory, and then pricing
 * whichever bounds succeeded. sendRoundTripAvailabilities drives the flow. It matches the two air
 * responses back to their bound by segment number, marks the request as a round trip and hands
 * both responses to sendRoundTripPricer. That method calls the pricer on both bounds together or
 * on the single successful one, checks that the priced inbound does not start before the outbound
 * ends, and merges the per-bound results with roundTripResponse. roundTripResponse turns one-way
 * messages into round-trip user messages by queuing them in the shared m_errorList, and the
 * m_errorFlow value set in executeCommands picks between alternative messages when only one bound
 * fails.
 */
package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.framework.datacheck.common.Format;
import com.dalrotia.ocg.standard.business.familypricer.concurrent.AirRequest;
import com.dalrotia.ocg.standard.business.familypricer.concurrent.AirResponse;
import com.dalrotia.ocg.standard.business.familypricer.concurrent.ConcurrentProcessResponse;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareDynamicFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.multiplefares.pricer.PricerException;
import com.dalrotia.ocg.standard.util.toolsManager.DateTools;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * An instance keeps m_errorFlow between calls. Its message methods all write into the same
 * m_errorList, so the messages built for one request accumulate there until a helper writes them
 * onto a response map.
 */
public class ProcessRoundTrip extends AbstractProcessFamilyPricer {
	/**
	 * Receiver class name given to both AirRequest objects; the two bounds differ only in segment
	 * number and payload.
	 */
	public static final String AIR_RECEIVER = "com.dalrotia.ocg.standard.business.familypricer.concurrent.AirReceiver";

	/**
	 * Tags the inbound request so that its AirResponse can be recognised whatever order the sender
	 * returns responses in.
	 */
	static final int INBOUND_SEGMENT_NUMBER = 2;

	/**
	 * Tags the outbound request; sendRoundTripAvailabilities compares each response's segment
	 * number against this value and the inbound one to sort the results.
	 */
	static final int OUTBOUND_SEGMENT_NUMBER = 1;

    /**
     * Selects between alternative messages in the one-bound-failed branches of roundTripResponse.
     * It is only overwritten when a request carries ERROR_FLOW, so otherwise the value already on
     * the instance stays, starting at 0.
     */
    protected int m_errorFlow = 0;
    
    /**
     * Command selection. Choice of commands to process depending on request.
     * Configure and insure the return format of the response.
     * @param request DataMap the request to be executed.
     * @return DataMap the new response.
     * @throws FareBaseException Business exception.
     */
    protected DataMap executeCommands(DataMap request) throws FareBaseException {
        // The requested dates are checked first, so an inbound-before-outbound request throws
        // before any availability call is sent.
        checkInputDates(request);
        // ERROR_FLOW is optional; without it m_errorFlow keeps its current value.
        if (request.isThere("ERROR_FLOW")) {
               m_errorFlow = request.getInteger("ERROR_FLOW").intValue();
        }
        return sendRoundTripAvailabilities(request);
    }
    
    
    /**
     * Builds, but does not throw, the inbound-before-outbound error; both date checks throw what
     * it returns. Dates are formatted with the site's LANG_FULL_DATE_FMT_JAVA pattern and
     * language, and a RemoteException while reading the language is thrown as a
     * FareSystemException instead.
     */
    protected FareBaseException getInboundBeforeOutboundException(Date outboundDate, Date inboundDate) throws FareBaseException {
    	String dateFormat = null;
    	String languageCode = null;
        dateFormat = FareDatabaseHandler.getStringParameter(m_siteContext, "LANG_FULL_DATE_FMT_JAVA");
        try {
            languageCode = m_siteContext.getLanguageId();
        } catch (RemoteException remoteException) {
            throw new FareSystemException("RemoteException while retrieving the language in siteContext", remoteException);
        }
        Format dateFormater = new Format();

        String stringOutboundDate = "%s" + dateFormater.format(outboundDate, dateFormat, languageCode);
        String stringInboundDate = "%s" + dateFormater.format(inboundDate, dateFormat, languageCode);

        // The two formatted dates are added in outbound-then-inbound order as the dynamic
        // parameters of the message.
        ArrayList aListDate = new ArrayList();
        aListDate.add(stringOutboundDate);
        aListDate.add(stringInboundDate);

        return new FareDynamicFunctionalException(FamilyPricerMessages.AVAILABILITY_INBOUND_BEFORE_OUTBOUND, "Inbound before Outbound !", aListDate, new EventLogItem(9,"REQUESTED SEGMENTS OVERLAP"));
    }
    
	/**
	 * Check if inbound is before outbound thanks LIST_DESTINATION B_DATE
	 * @param request
	 * @throws FareBaseException
	 */
	protected void checkInputDates(DataMap request) throws FareBaseException {
		// Check if inbound is before outbound
		DataList listDestination = request.getDataList("LIST_DESTINATION");
		// Expects LIST_DESTINATION to hold at least two entries: index 0 for the outbound and
		// index 1 for the inbound. sendRoundTripAvailabilities splits the request on the same
		// order.
		DataMap outboundDestination = listDestination.getDataMapAt(0);
		DataMap inboundDestination = listDestination.getDataMapAt(1);
		Date outboundBeginDate = outboundDestination.getDate("B_DATE");
		Date inboundBeginDate = inboundDestination.getDate("B_DATE");
		boolean sameDayAnyTime = false;
		// A zero result from DateTools.compareDay is taken to mean both bounds begin on the same
		// day.
		boolean isSameDay = DateTools.compareDay(outboundBeginDate, inboundBeginDate)==0;
		if (isSameDay) {
			// On the same day, B_ANY_TIME on either bound makes the time of day irrelevant, so the
			// check passes even when the outbound time is later.
			if (outboundDestination.getBool("B_ANY_TIME") || inboundDestination.getBool("B_ANY_TIME")) {
				sameDayAnyTime = true;
			}
		}
		// The full Date comparison includes the time. Outbound B_DATE 10:00 and inbound B_DATE
		// 08:00 on the same day throws unless one bound is any-time, while an outbound on a later
		// day than the inbound always throws. Equal instants pass.
		if (!sameDayAnyTime && outboundBeginDate.compareTo(inboundBeginDate) > 0) {
			throw getInboundBeforeOutboundException(outboundBeginDate, inboundBeginDate);
		}
	}

	/**
	 * Check if inbound is before outbound thanks the E_DATE of the last outbound segment and the B_DATE of the inbound segments
	 * @param outboundRecommendation
	 * @param inboundRecommendation
	 * @throws FareBaseException
	 */
	protected void checkOutputDates(DataList outboundRecommendation, DataList inboundRecommendation) throws FareBaseException {
		// Check if inbound is before outbound
		DataList firstOutboundListSegment = outboundRecommendation.getFirstDataMap().
				getDataList("LIST_ITINERARY").getFirstDataMap().
				getDataMap("ELEMENT").getDataList("LIST_SEGMENT");
        // Seeds the earliest outbound end with the E_DATE of the last segment of the first
        // itinerary of the first outbound recommendation. Only the first itinerary of each
        // recommendation is ever examined.
        Date minOutboundDate = firstOutboundListSegment.getDataMapAt(firstOutboundListSegment.size()-1).getDate("E_DATE");
		DataList firstInboundListSegment = inboundRecommendation.getFirstDataMap().
				getDataList("LIST_ITINERARY").getFirstDataMap().
				getDataMap("ELEMENT").getDataList("LIST_SEGMENT");
        // The inbound bound is the B_DATE of the first segment of the first inbound recommendation.
        Date maxInboundDate = firstInboundListSegment.getDataMapAt(0).getDate("B_DATE");
        // An outbound seed on a later day fails at once, and an earlier day passes without any
        // finer check. The scan over the other recommendations only runs when both seeds fall on
        // the same day.
        if (DateTools.compareDay(minOutboundDate, maxInboundDate)>0) {
        	throw getInboundBeforeOutboundException(minOutboundDate, maxInboundDate);
        } else if (DateTools.compareDay(minOutboundDate, maxInboundDate)==0) {
        	// verifies if there is an itinerary that makes possible for the same day 
        	// the execution of an outbound flight previous to an inbound flight
        	for (int indexRecommendation=1; indexRecommendation < outboundRecommendation.size(); indexRecommendation++) {
        		// Starting at index 1 skips the recommendation already used as the seed. Each
        		// later one can only lower minOutboundDate, so the loop ends with the earliest
        		// last-segment E_DATE over all outbound recommendations.
        		DataList listSegment = outboundRecommendation.getDataMapAt(indexRecommendation).
        				getDataList("LIST_ITINERARY").getFirstDataMap().
        				getDataMap("ELEMENT").getDataList("LIST_SEGMENT");
        		DataMap lastSegment = listSegment.getDataMapAt(listSegment.size()-1);
        		Date eDate = lastSegment.getDate("E_DATE");
        		if (eDate.compareTo(minOutboundDate)<0) {
        			minOutboundDate = eDate;
        		}
        	}
        	for (int indexRecommendation=1; indexRecommendation < inboundRecommendation.size(); indexRecommendation++) {
        		// Mirrors the outbound loop, raising maxInboundDate to the latest first-segment
        		// B_DATE over all inbound recommendations.
        		DataList listSegment = inboundRecommendation.getDataMapAt(indexRecommendation).
        				getDataList("LIST_ITINERARY").getFirstDataMap().
        				getDataMap("ELEMENT").getDataList("LIST_SEGMENT");
        		DataMap firstSegment = listSegment.getDataMapAt(0);
        		Date bDate = firstSegment.getDate("B_DATE");
        		if (bDate.compareTo(maxInboundDate)>0) {
        			maxInboundDate = bDate;
        		}
        	}
        	// le minOutboundDate doit être AVANT le maxInboundDate
        	if (minOutboundDate.compareTo(maxInboundDate)>=0) {
        		// At least one outbound must end strictly before some inbound begins. Outbound
        		// ends of 11:00 and 15:00 against inbound starts of 10:00 and 16:00 give 11:00
        		// against 16:00 and pass. A single outbound ending at 16:00 against the same
        		// inbound set throws, because equal times also fail.
        		throw getInboundBeforeOutboundException(minOutboundDate, maxInboundDate);
        	}
        }
	}

    /**
     * Sends the airInput for all segments to the AirReceiver, i.e. calls availability of Air module for all destinations
     * @param airInput DataMap
     * @return DataMap Result as DataMap output
     * @throws FareBaseException
     */
    private DataMap sendRoundTripAvailabilities(DataMap airInput) throws FareBaseException {
        // Only the six exception types caught below are turned into a response through
        // handleException. Anything else thrown inside the try leaves this method once the finally
        // block has closed the sender.
        Log.info(this,"sendRoundTripAvailabilities(airInput)");
        ArrayList airRequestList = new ArrayList();
        Sender sender = null;
        DataMap familyPricerResponse = null;
        ConcurrentProcessResponse processResponse = new ConcurrentProcessResponse();
        try {
            // Split the airInput DataMap into outRequest and inRequest for OutboundIL and InboundIL
            DataList listDestination = airInput.getDataList("LIST_DESTINATION");
            DataMap outRequest = new DataMap();
            DataMap inRequest = new DataMap();
            // Each bound gets its own map filled from airInput. Replacing LIST_DESTINATION and
            // TRIP_TYPE on that map leaves airInput holding both destinations for the pricer call
            // later.
            outRequest.putAll(airInput);
            DataList outListDestination = new DataList();
            outListDestination.add(listDestination.getDataMapAt(0));
            outRequest.put("LIST_DESTINATION", outListDestination);
            // Both halves are sent as TRIP_TYPE O; the round-trip value R is only set on airInput
            // once both availability results are in.
            outRequest.put("TRIP_TYPE", "O");
            
            inRequest.putAll(airInput);
            DataList inListDestination = new DataList();
            inListDestination.add(listDestination.getDataMapAt(1));
            inRequest.put("LIST_DESTINATION", inListDestination);
            inRequest.put("TRIP_TYPE", "O");

            // Get pos and pot
            String pos = m_siteContext.getStringParameter("SITE_POINT_OF_SALE");
            // A missing or empty site point of sale falls back to the B_LOCATION of the first
            // destination; the point of ticketing below falls back the same way.
            if (pos == null || pos.length() == 0) {
                pos = airInput.getDataList("LIST_DESTINATION").getFirstDataMap().getString("B_LOCATION");
            }
            String pot = m_siteContext.getStringParameter("SITE_POINT_OF_TICKETING");
            if (pot == null || pot.length() == 0) {
                pot = airInput.getDataList("LIST_DESTINATION").getFirstDataMap().getString("B_LOCATION");
            } 

            // Build air request for inbound
            AirRequest inboundAir = new AirRequest(AIR_RECEIVER, INBOUND_SEGMENT_NUMBER, inRequest,
                    m_siteContext);
            // The inbound request is added first. List order does not matter, because responses
            // are matched back by segment number rather than position.
            airRequestList.add(inboundAir);

            // Build air request for outbound
            AirRequest outboundAir = new AirRequest(AIR_RECEIVER, OUTBOUND_SEGMENT_NUMBER, outRequest,
                    m_siteContext);
            airRequestList.add(outboundAir);

            // Create new sender
            sender = Factory.getSenderInstance("FPLayer1");
            // The sender is opened before execute. The finally block closes it whenever it was
            // obtained, even when execute or pricing throws.
            sender.open();
            
            // Execute the roundtrip request
            List listOfResponses = sender.execute(airRequestList, processResponse);

            DataMap outBoundAirResult = null;
            DataMap inBoundAirResult = null;
            // A null response list skips the loop and reaches the null-result check, which reports
            // it as a PricerException.
            if (listOfResponses != null) {
                Iterator i = listOfResponses.iterator();
                while (i.hasNext()) {
                    AirResponse airResponse = (AirResponse)i.next();
                    // An exception held by any single response aborts the whole round trip, even
                    // when the other bound returned normally.
                    if (airResponse.getException() != null) {
                        Exception ex = airResponse.getException();
                        throw new PricerException(
                                "Exception caught in com.dalrotia.ocg.standard.business.familypricer.concurrent.AirReceiver::process()",
                                ex);
                    }
                    DataMap responseMap = (DataMap)airResponse.getResponse();
                    int segmentNum = ((AirRequest)airResponse.getRequest()).getSegmentNumber();
                    // A response whose segment number is neither 1 nor 2 is ignored. If two
                    // responses carry the same number, the later one in the list wins.
                    if (segmentNum == OUTBOUND_SEGMENT_NUMBER) {
                        outBoundAirResult = responseMap;
                    } else if (segmentNum == INBOUND_SEGMENT_NUMBER) {
                        inBoundAirResult = responseMap;
                    }
                }
            } 
            // Check that outAirResult and inAirResult are not null
            if (null == outBoundAirResult || null == inBoundAirResult) {
                throw new PricerException(
                        "Exception caught in com.dalrotia.ocg.standard.business.familypricer.ProcessToundTrip:sendRoundTripAvailabilities()");
            }
            
            // The same airInput, still holding both destinations, is relabelled as a round trip
            // with the resolved sale and ticketing points and becomes the pricer's request input.
            // sendRoundTripPricer later copies its TRIP_TYPE onto the response.
            airInput.put("TRIP_TYPE", "R");
            airInput.put("POINT_OF_SALE", pos);
            airInput.put("POINT_OF_TICKETING", pot);
            familyPricerResponse = sendRoundTripPricer(airInput, outBoundAirResult, inBoundAirResult); 
            
        } catch (PricerException pricerException) {
            Log.error(this,"PricerException:  ",pricerException);
            familyPricerResponse = 
                handleException(pricerException, CommonMessages.BUSINESS_ERROR, "PricerException in sendRoundTripAvailabilities");
        } catch (FatalException fatalException) {
            Log.error(this,"FatalException:  ",fatalException);
            familyPricerResponse =
                handleException(fatalException, CommonMessages.BUSINESS_ERROR, "FatalException in sendRoundTripAvailabilities");
        } catch (TimeOutException timeOutException) {
            Log.error(this,"TimeOutException:  ",timeOutException);        
            familyPricerResponse =
                handleException(timeOutException, CommonMessages.BUSINESS_ERROR, "TimeOutException in sendRoundTripAvailabilities");
        } catch (MaximumLoadException maximumLoadException) {
            Log.error(this,"MaximumLoadException:  ",maximumLoadException);
            familyPricerResponse =
                handleException(maximumLoadException, CommonMessages.BUSINESS_ERROR, "MaximumLoadException in sendRoundTripAvailabilities");
        } catch (RemoteException remoteException) {
            Log.error(this,"RemoteException:  ",remoteException);
            familyPricerResponse =
                handleException(remoteException, CommonMessages.BUSINESS_ERROR, "RemoteException in sendRoundTripAvailabilities");
        } catch (KeyNotFoundException keyNotFoundException) {
            Log.error(this,"KeyNotFoundException:  ",keyNotFoundException);        
            familyPricerResponse =
                handleException(keyNotFoundException, CommonMessages.BUSINESS_ERROR, "KeyNotFoundException in sendRoundTripAvailabilities");
        } finally {
            if (sender != null) {
                sender.close();
            }
        }
        return familyPricerResponse;
    }

    /**
     * Call pricer with outbound and inbound air response
     * @param requestInput
     * @param outboundAir
     * @param inboundAir
     * @return DataMap family pricer output result
     * @throws FareBaseException 
     */
    private DataMap sendRoundTripPricer(DataMap requestInput, DataMap outboundAir, DataMap inboundAir) throws FareBaseException {
        // The path depends on which availability calls returned TX_STATUS SUCCESS, compared
        // without case. If neither did, no pricing runs. If both did, one pricer call covers both
        // bounds. If only one did, the pricer runs on that bound alone and a FAIL stub stands in
        // for the other.
        DataMap response = null;
        DataMap availabilities = null;
        DataMap pricerResponse = null;

        // TX_STATUS must be present on both air responses, since equalsIgnoreCase is called on it
        // directly.
        boolean isOutboundAvailabilitySuccessful = outboundAir.getString("TX_STATUS").equalsIgnoreCase("SUCCESS");
        boolean isInboundAvailabilitySuccessful = inboundAir.getString("TX_STATUS").equalsIgnoreCase("SUCCESS");

        DataMap firstAvailability = null;

        if (!isOutboundAvailabilitySuccessful && !isInboundAvailabilitySuccessful) {
            // When both bounds fail, the raw air responses are merged as they are, and none of the
            // fare family, FARE_COMMAND or TRIP_TYPE entries added further down is set.
            response = roundTripResponse(outboundAir, inboundAir);
        } else {
            DataMap outboundResponse = null;
            DataMap inboundResponse = null;

            DataList outboundRecommendation = null;

            if (isOutboundAvailabilitySuccessful && isInboundAvailabilitySuccessful) {
                // Put outboundAir and inboundAir in a dataMap
                availabilities = new DataMap();
                // The OUTBOUND and INBOUND keys form the two-bound shape that buildFareRequest
                // recognises by the presence of OUTBOUND.
                availabilities.put("OUTBOUND", outboundAir);
                availabilities.put("INBOUND", inboundAir);

                pricerResponse = executePricer(requestInput, availabilities);
                // After a two-bound pricer call, the per-bound results are read back from
                // m_fareProcess. pricerResponse is still used below for the fare family and
                // FARE_COMMAND.
                outboundResponse = m_fareProcess.getOutboundResponse();
                if (outboundResponse != null) {

                    String status = outboundResponse.getString("TX_STATUS");

                    // The day-navigation flags and SEARCH_DATA are copied from the bound's first
                    // availability only when that bound priced successfully.
                    if (status.equalsIgnoreCase("SUCCESS") && availabilities.isThere("OUTBOUND")) {
                        firstAvailability = availabilities.getDataMap("OUTBOUND").getDataList("LIST_AVAILABILITY")
                                .getFirstDataMap();
                        outboundResponse.put("DISPLAY_PREVIOUS_DAY_LINK", firstAvailability
                                .getBoolean("DISPLAY_PREVIOUS_DAY_LINK"));
                        outboundResponse.put("DISPLAY_NEXT_DAY_LINK", firstAvailability.getBoolean("DISPLAY_NEXT_DAY_LINK"));
                        outboundResponse.put("SEARCH_DATA", firstAvailability.getDataMap("SEARCH_DATA"));
                    }
                    // LIST_RECOMMENDATION is read whatever the bound's status, so the date check
                    // below runs whenever both lists exist.
                    outboundRecommendation = outboundResponse.getDataList("LIST_RECOMMENDATION");
                }
                DataList inboundRecommendation = null;
                inboundResponse = m_fareProcess.getInboundResponse();
                if (inboundResponse != null) {

                    String status = inboundResponse.getString("TX_STATUS");

                    if (status.equalsIgnoreCase("SUCCESS") && availabilities.isThere("INBOUND")) {
                        firstAvailability = availabilities.getDataMap("INBOUND").getDataList("LIST_AVAILABILITY")
                                .getFirstDataMap();
                        inboundResponse.put("DISPLAY_PREVIOUS_DAY_LINK", firstAvailability
                                .getBoolean("DISPLAY_PREVIOUS_DAY_LINK"));
                        inboundResponse.put("DISPLAY_NEXT_DAY_LINK", firstAvailability.getBoolean("DISPLAY_NEXT_DAY_LINK"));
                        inboundResponse.put("SEARCH_DATA", firstAvailability.getDataMap("SEARCH_DATA"));
                    }
                    inboundRecommendation = inboundResponse.getDataList("LIST_RECOMMENDATION");
                }
                // Check if inbound is before outbound
                if (outboundRecommendation != null && inboundRecommendation != null) {
                    // Runs after pricing because it compares the segments of the priced
                    // recommendations, not the requested dates already checked by checkInputDates.
                    checkOutputDates(outboundRecommendation, inboundRecommendation);
                }

                // Fare warning and error merge.
                mergeWarning(outboundResponse, outboundAir);
                mergeWarning(inboundResponse, inboundAir);

                response = roundTripResponse(outboundResponse, inboundResponse);
            } else if (isOutboundAvailabilitySuccessful && !isInboundAvailabilitySuccessful) {
                // Only the outbound air response is priced. It is passed directly as
                // availabilities, giving the single-bound shape with a top-level LIST_AVAILABILITY
                // that buildFareRequest handles in its else branch.
                availabilities = outboundAir;
                pricerResponse = executePricer(requestInput, availabilities);
                outboundResponse = pricerResponse;

                firstAvailability = availabilities.getDataList("LIST_AVAILABILITY").getFirstDataMap();
                outboundResponse.put("DISPLAY_PREVIOUS_DAY_LINK",
                        firstAvailability.getBoolean("DISPLAY_PREVIOUS_DAY_LINK"));
                outboundResponse.put("DISPLAY_NEXT_DAY_LINK", firstAvailability.getBoolean("DISPLAY_NEXT_DAY_LINK"));
                outboundResponse.put("SEARCH_DATA", firstAvailability.getDataMap("SEARCH_DATA"));

                // A stub holding only TX_STATUS FAIL stands for the failed inbound, so
                // roundTripResponse can read its status and take the outbound-only branch.
                inboundResponse = new DataMap();
                inboundResponse.put("TX_STATUS", "FAIL");
                
                // Fare warning and error merge.
                mergeWarning(outboundResponse, outboundAir);
                mergeWarning(inboundResponse, inboundAir);

                response = roundTripResponse(outboundResponse, inboundResponse);
            } else {
                availabilities = inboundAir;
                pricerResponse = executePricer(requestInput, availabilities);
                inboundResponse = pricerResponse;
                firstAvailability = availabilities.getDataList("LIST_AVAILABILITY").getFirstDataMap();
                inboundResponse.put("DISPLAY_PREVIOUS_DAY_LINK", firstAvailability
                        .getBoolean("DISPLAY_PREVIOUS_DAY_LINK"));
                inboundResponse.put("DISPLAY_NEXT_DAY_LINK", firstAvailability.getBoolean("DISPLAY_NEXT_DAY_LINK"));
                inboundResponse.put("SEARCH_DATA", firstAvailability.getDataMap("SEARCH_DATA"));

                // Mirrors the inbound stub above, this time standing for the failed outbound.
                outboundResponse = new DataMap();
                outboundResponse.put("TX_STATUS", "FAIL");
                
                // Fare warning and error merge.
                mergeWarning(outboundResponse, outboundAir);
                mergeWarning(inboundResponse, inboundAir);

                response = roundTripResponse(outboundResponse, inboundResponse);
            }
            
            // With a global fare family, a single REQUESTED_FARE_FAMILY is taken from
            // pricerResponse. Otherwise a two-entry list is built, outbound first and inbound
            // second, each wrapping its bound's REQUESTED_FARE_FAMILY under FARE_FAMILY.
            if (m_isGlobalFareFamily) {
                response.put("REQUESTED_FARE_FAMILY", pricerResponse.getDataMap("REQUESTED_FARE_FAMILY"));
            } else {
                DataList listRequestedFareFamily = new DataList();
                DataMap outboundFamily = new DataMap();
                outboundFamily.put("FARE_FAMILY", outboundResponse.getDataMap("REQUESTED_FARE_FAMILY"));
                listRequestedFareFamily.add(outboundFamily);
                DataMap inboundFamily = new DataMap();
                inboundFamily.put("FARE_FAMILY", inboundResponse.getDataMap("REQUESTED_FARE_FAMILY"));
                listRequestedFareFamily.add(inboundFamily);
                response.put("LIST_REQUESTED_FARE_FAMILY", listRequestedFareFamily);
            }                
            // When roundTripResponse returned one of the bound maps itself, this entry and the
            // others here are written onto that map. In the two-bound case FARE_COMMAND comes from
            // the combined pricer result rather than from either bound.
            response.put("FARE_COMMAND", pricerResponse.getInteger("FARE_COMMAND"));
            
            // TRIP_TYPE comes from requestInput, which sendRoundTripAvailabilities set to R;
            // nothing is added when it is null.
            String tripType = requestInput.getString("TRIP_TYPE");
            if (tripType != null) {
                response.put("TRIP_TYPE", tripType);
            }
        }
        return response;
    }

    /**
     * Combines two one-way results into one round-trip result. All message positions are found up
     * front in the original LIST_MSG lists, and combined or per-bound user messages are queued in
     * m_errorList. Depending on the statuses, it returns the outbound map, the inbound map, or a
     * new map holding LIST_AVAILABILITY and the collected messages.
     */
    protected DataMap roundTripResponse(DataMap outbound, DataMap inbound) {

	    int indexMsg = -1;

        // Either list may be null; findMessage answers -1 for a null list, so every position below
        // is then "not found".
        DataList outListMsg = outbound.getDataList("LIST_MSG");
        DataList inListMsg = inbound.getDataList("LIST_MSG");

        boolean isOutboundSuccess = outbound.getString("TX_STATUS").equalsIgnoreCase("SUCCESS");
        boolean isOutboundMsg = outbound.isThere("LIST_MSG");

        boolean isInboundSuccess = inbound.getString("TX_STATUS").equalsIgnoreCase("SUCCESS");
        boolean isInboundMsg = inbound.isThere("LIST_MSG");

        DataList listAvailability = new DataList();
        DataMap familyPricerOutput = new DataMap();

        int posOutboundFareFamilyUpsell = findMessage(outListMsg, Constants.USER_FARE_FAMILY_UPSELL_ERROR);
        int posInboundFareFamilyUpsell = findMessage(inListMsg, Constants.USER_FARE_FAMILY_UPSELL_ERROR);

        int posOutboundAvailabilityNextDay = findMessage(outListMsg, Constants.USER_AVAILABILITY_NEXT_DAY_ERROR);
        int posInboundAvailabilityNextDay = findMessage(inListMsg, Constants.USER_AVAILABILITY_NEXT_DAY_ERROR);

        int posOutboundTravellerTypeUpgrade = findMessage(outListMsg, Constants.USER_FARE_TRAVELLER_TYPE_UPGRADE_WARNING);
        int posInboundTravellerTypeUpgrade = findMessage(inListMsg, Constants.USER_FARE_TRAVELLER_TYPE_UPGRADE_WARNING);

        int posOutboundNoFare = findMessage(outListMsg, Constants.USER_NO_FARE_ERROR);
        int posInboundNoFare = findMessage(inListMsg, Constants.USER_NO_FARE_ERROR);

        int posOutboundAvailabilityNotFound = findMessage(outListMsg, Constants.USER_AVAILABILITY_NOT_FOUND_ERROR);
        int posInboundAvailabilityNotFound = findMessage(inListMsg, Constants.USER_AVAILABILITY_NOT_FOUND_ERROR);
        
        int posOutboundTooSoon = findMessage(outListMsg, Constants.USER_DATE_TOO_SOON);
        int posInboundTooSoon = findMessage(inListMsg, Constants.USER_DATE_TOO_SOON);

        // When both bounds succeed, both go into the availability list, outbound first.
        if (isOutboundSuccess && isInboundSuccess) {

            addToListAvailability(listAvailability, outbound);
            addToListAvailability(listAvailability, inbound);

            if (isOutboundMsg && isInboundMsg) {
                // A message present on both bounds is reported once as a round-trip message. Its
                // positions are reset to -1 so the per-bound blocks further down do not also add
                // the outbound and inbound versions. The next-day message has no combined form and
                // is still reported per bound.
                if (posOutboundFareFamilyUpsell >= 0 && posInboundFareFamilyUpsell >= 0) {

                    // reset
                    posOutboundFareFamilyUpsell = -1;
                    posInboundFareFamilyUpsell = -1;

                    addUserMessage(Constants.USER_FARE_FAMILY_UPSELL_ERROR, FamilyPricerMessages.FARE_FAMILY_UPSELL);
                }
                if (posOutboundTravellerTypeUpgrade >= 0 && posInboundTravellerTypeUpgrade >= 0) {

                    // reset
                    posOutboundTravellerTypeUpgrade = -1;
                    posInboundTravellerTypeUpgrade = -1;

                    addUserMessage(Constants.USER_FARE_TRAVELLER_TYPE_UPGRADE_WARNING,
                            FareMessages.FARE_TRAVELLER_TYPE_UPGRADE_WARNING);
                }
            }
        }

        // If one of the outbound/inbound request failed with a business/common
        // error, return its response as is
        if (!isOutboundSuccess
            && (findMessage(outListMsg, ListMessageHandler.getUserErrorCode(CommonMessages.BUSINESS_ERROR)) >= 0 || findMessage(
                    outListMsg, ListMessageHandler.getUserErrorCode(CommonMessages.COMMON_ERROR)) >= 0)) {
            // Outbound takes precedence. A failed outbound carrying a business or common error is
            // returned untouched and without the inbound, even when the inbound also failed that
            // way.
            return outbound;
        } else if (!isInboundSuccess
                   && (findMessage(inListMsg, ListMessageHandler.getUserErrorCode(CommonMessages.BUSINESS_ERROR)) >= 0 || findMessage(
                           inListMsg, ListMessageHandler.getUserErrorCode(CommonMessages.COMMON_ERROR)) >= 0)) {
            return inbound;
        }

        // Per-bound messages are queued whatever the bound's status, as long as it carried a
        // LIST_MSG; a position reset above suppresses the matching message here.
        if (isOutboundMsg) {
            if (posOutboundFareFamilyUpsell >= 0) {
                addUserMessage(Constants.USER_FARE_FAMILY_UPSELL_ERROR,
                        FamilyPricerMessages.FARE_FAMILY_UPSELL_OUTBOUND);
            }

            if (posOutboundAvailabilityNextDay >= 0) {
                addUserMessage(Constants.USER_AVAILABILITY_NEXT_DAY_ERROR,
                        FamilyPricerMessages.AVAILABILITY_NEXT_DAY_OUTBOUND);
            }

            if (posOutboundTravellerTypeUpgrade >= 0) {
                addUserMessage(Constants.USER_FARE_TRAVELLER_TYPE_UPGRADE_WARNING,
                        FamilyPricerMessages.TRAVELLER_TYPE_UPGRADE_OUTBOUND_WARNING);

            }

        }
        if (isInboundMsg) {
            if (posInboundFareFamilyUpsell >= 0) {
                addUserMessage(Constants.USER_FARE_FAMILY_UPSELL_ERROR,
                        FamilyPricerMessages.FARE_FAMILY_UPSELL_INBOUND);

            }

            if (posInboundAvailabilityNextDay >= 0) {
                addUserMessage(Constants.USER_AVAILABILITY_NEXT_DAY_ERROR,
                        FamilyPricerMessages.AVAILABILITY_NEXT_DAY_INBOUND);
            }

            if (posInboundTravellerTypeUpgrade >= 0) {
                addUserMessage(Constants.USER_FARE_TRAVELLER_TYPE_UPGRADE_WARNING,
                        FamilyPricerMessages.TRAVELLER_TYPE_UPGRADE_INBOUND_WARNING);
            }

        }

        // Check if fail inbound is equivalent to fail outbound
        if (!isOutboundSuccess && !isInboundSuccess) {

            // no fare found on inbound and outbound
            if ((posOutboundNoFare >= 0 && posInboundNoFare >= 0)
                    || (posOutboundTooSoon >= 0 && posInboundTooSoon >= 0)
                    || (posOutboundAvailabilityNotFound >= 0 && posInboundAvailabilityNotFound >= 0)) {
                // When both bounds failed for the same reason (no fare, date too soon, or
                // availability not found), the outbound map is returned with the inbound
                // destinations appended to its LIST_DESTINATION. Its own messages and status are
                // left as they are, and messages queued in m_errorList above are not written onto
                // it on this path.
                DataList outboundListDestination = getListDestination(outbound);
                DataList inboundListDestination = getListDestination(inbound);

                outboundListDestination.addAll(inboundListDestination);

                return outbound;
            }

            // Remove the airport messages from the inbound list
            indexMsg = findMessage(inListMsg, Constants.USER_SEVERAL_DEPARTURE_AIRPORT);
            if (indexMsg >= 0) {
                inListMsg.removeElementAt(indexMsg);
            }

            indexMsg = findMessage(inListMsg, Constants.USER_SEVERAL_ARRIVAL_AIRPORT);
            if (indexMsg >= 0) {
                inListMsg.removeElementAt(indexMsg);
            }

            indexMsg = findMessage(inListMsg, Constants.USER_SAME_ARRIVAL_AND_DEPARTURE);
            if (indexMsg >= 0) {
                inListMsg.removeElementAt(indexMsg);
            }

            // findMessage runs again before each removal rather than reusing the positions found
            // at the top, because removeElementAt shifts later entries. Only the first match of
            // each number is removed, and addUserMessage queues its second constant in
            // m_errorList, since msgFrom only reaches the log text.
            indexMsg = findMessage(inListMsg, Constants.USER_AVAILABILITY_NOT_FOUND_ERROR);
            if (indexMsg >= 0) {
                inListMsg.removeElementAt(indexMsg);
                addUserMessage(Constants.USER_NO_FARE_ERROR, FamilyPricerMessages.NO_FARE_INBOUND);
            }
            indexMsg = findMessage(inListMsg, Constants.USER_NO_FARE_ERROR);
            if (indexMsg >= 0) {
                inListMsg.removeElementAt(indexMsg);
                addUserMessage(Constants.USER_AVAILABILITY_NOT_FOUND_ERROR,
                        FamilyPricerMessages.AVAILABILITY_NOT_FOUND_INBOUND);
            }

            indexMsg = findMessage(outListMsg, Constants.USER_AVAILABILITY_NOT_FOUND_ERROR);
            if (indexMsg >= 0) {
                outListMsg.removeElementAt(indexMsg);
                addUserMessage(Constants.USER_NO_FARE_ERROR, FamilyPricerMessages.NO_FARE_OUTBOUND);
            }
            indexMsg = findMessage(outListMsg, Constants.USER_NO_FARE_ERROR);
            if (indexMsg >= 0) {
                outListMsg.removeElementAt(indexMsg);
                addUserMessage(Constants.USER_AVAILABILITY_NOT_FOUND_ERROR,
                        FamilyPricerMessages.AVAILABILITY_NOT_FOUND_OUTBOUND);
            }

            // Copy the list destination from inbound to outbound
            DataList outboundListDestination = getListDestination(outbound);
            DataList inboundListDestination = getListDestination(inbound);

            outboundListDestination.addAll(inboundListDestination);

            // Set availability response parameters.
            ListMessageHandler.addListMessageAndStatusToDataMap(outbound, m_errorList, m_siteContext);

            // The inbound messages are appended after the helper has written the outbound's
            // messages, and only if a LIST_MSG exists by then. The removals above decide which
            // inbound messages survive.
            DataList listMsg = outbound.getDataList("LIST_MSG");
            if (listMsg != null) {
                listMsg.addAll(inListMsg);
            }

            // TX_STATUS is forced to FAIL after the helper call, so the returned map reports
            // failure whatever status the helper wrote.
            outbound.put("TX_STATUS", "FAIL");

            return outbound;
        }

        // Only the inbound is listed as available; the outbound failure is reported through
        // m_errorList.
        if (!isOutboundSuccess && isInboundSuccess) {
            addToListAvailability(listAvailability, inbound);

            // unknownError turns true once a specific outbound message has been queued. When none
            // of the no fare, not found or too soon messages matched, a default outbound not-found
            // message is queued instead.
            boolean unknownError = false;
            if (posOutboundNoFare >= 0) {
                // m_errorFlow 1 selects the _ERROR variants of the outbound messages here and in
                // the not-found block below.
                if (m_errorFlow == 1) {
                    addUserMessage(Constants.USER_NO_FARE_ERROR, FamilyPricerMessages.NO_FARE_OUTBOUND_ERROR);
                } else {
                    addUserMessage(Constants.USER_NO_FARE_ERROR, FamilyPricerMessages.NO_FARE_OUTBOUND);
                }
                unknownError = true;
            }

            if (posOutboundAvailabilityNotFound >= 0) {
                if (m_errorFlow == 1) {
                    addUserMessage(Constants.USER_AVAILABILITY_NOT_FOUND_ERROR,
                            FamilyPricerMessages.AVAILABILITY_NOT_FOUND_OUTBOUND_ERROR);
                } else {
                    addUserMessage(Constants.USER_AVAILABILITY_NOT_FOUND_ERROR,
                            FamilyPricerMessages.AVAILABILITY_NOT_FOUND_OUTBOUND);
                }
                unknownError = true;
            }
            
            if (posOutboundTooSoon >= 0) {
                addUserMessage(Constants.USER_DATE_TOO_SOON, FamilyPricerMessages.DEPARTURE_TO_SOON_OUTBOUND);
                unknownError = true;
            }

            if (!unknownError){
            	ListMessageHandler.addUserMessage(FamilyPricerMessages.AVAILABILITY_NOT_FOUND_OUTBOUND,
                        "Default Availability error !", m_errorList);
            }
        }

        if (isOutboundSuccess && !isInboundSuccess) {
            // Mirrors the outbound-failed branch, with the outbound listed as available and the
            // inbound messages queued.
            addToListAvailability(listAvailability, outbound);

            boolean unknownError = false;
            
            if (posInboundNoFare >= 0) {
                if (m_errorFlow == 1) {
                    addUserMessage(Constants.USER_NO_FARE_ERROR, FamilyPricerMessages.NO_FARE_INBOUND_ERROR);
                } else {
                    addUserMessage(Constants.USER_NO_FARE_ERROR, FamilyPricerMessages.NO_FARE_INBOUND);
                }
                unknownError = true;
            }

            if (posInboundAvailabilityNotFound >= 0) {
                if (m_errorFlow == 1) {
                    addUserMessage(Constants.USER_AVAILABILITY_NOT_FOUND_ERROR,
                            FamilyPricerMessages.AVAILABILITY_NOT_FOUND_INBOUND_ERROR);
                } else {
                    addUserMessage(Constants.USER_AVAILABILITY_NOT_FOUND_ERROR,
                            FamilyPricerMessages.AVAILABILITY_NOT_FOUND_INBOUND);
                }
                unknownError = true;
            }

            // A too-soon inbound queues its message but leaves unknownError false, so the default
            // message below is queued as well.
            if (posInboundTooSoon >= 0) {
                addUserMessage(Constants.USER_DATE_TOO_SOON, FamilyPricerMessages.DEPARTURE_TO_SOON_INBOUND);
                // No unknown error here
            }
            
            if (!unknownError) {
	            if (m_errorFlow == 1) {
	                ListMessageHandler.addUserMessage(FamilyPricerMessages.AVAILABILITY_NOT_FOUND_INBOUND,
	                        "Default Availability error !", m_errorList);
	            } else {
	                ListMessageHandler.addUserMessage(FamilyPricerMessages.AVAILABILITY_NOT_FOUND_INBOUND_ERROR,
	                        "Default Availability error !", m_errorList);
	            }
            }
        }

        // Paths that reach this point return this new map, holding the availability list and,
        // through the helper, the messages and status collected in m_errorList.
        familyPricerOutput.put("LIST_AVAILABILITY", listAvailability);

        // Set opdm response parameters.
        ListMessageHandler.addListMessageAndStatusToDataMap(familyPricerOutput, m_errorList, m_siteContext);

        return familyPricerOutput;
    }

    /**
     * Returns the index of the first entry whose NUMBER equals msgNumber, or -1 when the list is
     * null or has no match. Every entry must carry an integer NUMBER, as intValue is called on it
     * directly. Example: NUMBERs [12, 40, 40] searched for 40 give 1.
     */
    protected int findMessage(DataList listMsg, Integer msgNumber) {
        if (listMsg == null) {
            return -1;
        }

        int size = listMsg.size();

        int messageNumber = msgNumber.intValue();

        for (int indexMsg = 0; indexMsg < size; indexMsg++) {
            if (listMsg.getDataMapAt(indexMsg).getInteger("NUMBER").intValue() == messageNumber) {
                return indexMsg;
            }
        }
        return -1;
    }

    /**
     * msgFrom only appears in the log text; msgTo is the number queued in m_errorList.
     */
    protected void addUserMessage(Integer msgFrom, Integer msgTo) {
        Log.info(this, "addUserMessage()");

        String message = "Update one way mode user message to round trip mode user message: " + msgFrom.toString()
                + " to " + msgTo.toString();
        ListMessageHandler.addUserMessage(msgTo, message, m_errorList);
    }

    /**
     * Returns the LIST_DESTINATION held by output, first creating and storing a list with one
     * empty destination when it is absent. Because the stored list itself is returned, addAll on
     * it changes output. An inbound without destinations therefore adds one empty entry to the
     * outbound's list.
     */
    protected DataList getListDestination(DataMap output) {
        if (!output.isThere("LIST_DESTINATION")) {
            DataList listDestination = new DataList();
            DataMap destination = new DataMap();

            listDestination.add(destination);
            output.put("LIST_DESTINATION", listDestination);
        }

        return output.getDataList("LIST_DESTINATION");
    }

    /**
     * Fare request building. Create all the variables for the call to fare.
     * @param request DataMap of input request.
     * @param availabilities DataMap the answer of availability.
     * @return DataMap the pricer request.
     */
    protected DataMap buildFareRequest(DataMap request, DataMap availabilities) {
        // The presence of OUTBOUND alone picks the two-bound branch, which then also reads INBOUND
        // and puts the itineraries of both bounds, outbound first, into one recommendation list.
        // Otherwise availabilities is treated as a single air response with LIST_AVAILABILITY at
        // its top level.
        Log.info(this, "buildFareRequest(request, availabilityResponse)");
        
        DataList listRecommendation = new DataList();

        if (availabilities.isThere("OUTBOUND")) {
            DataList outboundAvailabilities = availabilities.getDataMap("OUTBOUND").getDataList("LIST_AVAILABILITY");
            DataList inboundAvailabilities = availabilities.getDataMap("INBOUND").getDataList("LIST_AVAILABILITY");
            buildListItinerary(listRecommendation, outboundAvailabilities);
            buildListItinerary(listRecommendation, inboundAvailabilities);
        } else {
            DataList listAvailabilities = availabilities.getDataList("LIST_AVAILABILITY");
            buildListItinerary(listRecommendation, listAvailabilities);
        }
        // request is changed in place and returned, and any LIST_RECOMMENDATION it already held is
        // replaced.
        request.put("LIST_RECOMMENDATION", listRecommendation);
        return request;
    }

}
