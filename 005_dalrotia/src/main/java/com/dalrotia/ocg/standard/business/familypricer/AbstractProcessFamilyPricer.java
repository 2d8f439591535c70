/*
 * Runs a family-pricer request end to end. process first moves a multi-character fare family onto
 * the destinations and sets the cabin, then reads the sort choice and lets the subclass's
 * executeCommands do the work. It then copies cabin, restriction and sort key into the response
 * and, on success, sorts, decodes and converts currency. Subclasses implement executeCommands and
 * buildFareRequest and can call executePricer, mergeWarning and the availability and itinerary
 * helpers. process stores the site context in m_siteContext, which setCabin,
 * getCabinFromFareFamily and executePricer read, so those helpers rely on process having set it.
 * Every exception inside the try becomes an error response instead of being thrown.
 */
package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.familypricer.currency.FamilyPricerCurrencyConversion;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.datacheck.decode.FareResponseDecode;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BaseException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

/**
 * The AbstractProcess class is the facade that orders the execution of each
 * command, using the common methods. <br>
 * Concrete implementations provide the execution of the commands and the
 * building of the fare request.
 */
public abstract class AbstractProcessFamilyPricer extends com.dalrotia.ocg.standard.business.farecommon.Process {

    protected SiteContext m_siteContext;
    protected ErrorList m_errorList;
    /**
     * Replaced by a new FareProcess on each executePricer call.
     */
    protected FareProcess m_fareProcess;
    // Fare family as global choice
    protected boolean m_isGlobalFareFamily;

    /**
     * This method is the executor of all commands
     * 
     * @param dataIn
     *            the input dataMap
     * @return the dataMap of the following step
     * @throws BaseException
     *             exception raised during the process
     */
    protected abstract DataMap executeCommands(DataMap dataIn) throws BaseException;

    protected abstract DataMap buildFareRequest(DataMap requestInput, DataMap availabilityResponse);

    /**
     * @param requestInput
     * @param siteContext
     * @return responseOut
     */
    public DataMap process(DataMap requestInput, SiteContext siteContext) {
        Log.info(this, "process(DataMap, SiteContext)");
        logDataMapInput(requestInput);

        DataMap responseOut = null;
        // Set before setCabin and executeCommands so the cabin lookup and the pricer use this
        // request's site context.
        m_siteContext = siteContext;

        m_errorList = new ErrorList();
        try {

            // Determine join fare family choice and restriction
            updateFareFamilies(requestInput);
            // The first destination decides the cabin: its own FARE_FAMILY wins, and the
            // request-level value is the fallback, which updateFareFamilies leaves in place only
            // for a one-character family.
            DataList listDestination = requestInput.getDataList("LIST_DESTINATION");
            DataMap destination = listDestination.getDataMapAt(0);
            String fareFamily = destination.getString("FARE_FAMILY");
            if (fareFamily != null) {
                setCabin(requestInput, fareFamily);
            }
            else {
                setCabin(requestInput, requestInput.getString("FARE_FAMILY"));
            }

            // Sort order for Family Fares
            int direction = 1;
            // Direction 1 means no sort. 'F' in any case gives 3 and uppercase 'E' gives 4, and in
            // both cases ARRANGE_BY is removed from the request; e.g. ARRANGE_BY="f" yields
            // direction 3 and the copy below finds no ARRANGE_BY.
            if (requestInput.isThere("ARRANGE_BY")) {
                String arrangeBy = requestInput.getString("ARRANGE_BY");
                if (arrangeBy.equalsIgnoreCase("F")) {
                    direction = 3;
                    requestInput.remove("ARRANGE_BY");
                }
                else if ("E".equals(arrangeBy)) {
                    direction = 4;
                    requestInput.remove("ARRANGE_BY");
                }
            }

            // Execute commands
            responseOut = executeCommands(requestInput);
            // setCabin stored CABIN on the request before the commands ran; it is echoed back to
            // the caller here.
            responseOut.put("CABIN", requestInput.getString("CABIN"));

            // Copied only if still on the request; for a multi-character global family,
            // updateFareFamilies has already moved RESTRICTION onto the destinations.
            if (requestInput.isThere("RESTRICTION")) {
                responseOut.put("RESTRICTION", requestInput.getString("RESTRICTION"));
            }

            if (requestInput.isThere("ARRANGE_BY")) {
                responseOut.put("ARRANGE_BY", requestInput.getString("ARRANGE_BY"));
            }

            // Any status other than SUCCESS, compared ignoring case, returns at once, skipping the
            // sort, decode, currency conversion and the final output log.
            if (!responseOut.getString("TX_STATUS").equalsIgnoreCase("SUCCESS")) {
                return responseOut;
            }

            // Sort the final results
            if (direction != 1) {
                ProcessSort sort = new ProcessSort();
                sort.process(siteContext, responseOut, direction);
            }

            // Decode the response data
            FareResponseDecode decode = new FareResponseDecode(requestInput);
            decode.decode(responseOut, m_siteContext);

            // Currency conversion when needed
            String currencyCode = requestInput.getString("USER_CURRENCY");
            FamilyPricerCurrencyConversion converter = FamilyPricerCurrencyConversion.getInstance();
            DataMap result = converter.process(currencyCode, responseOut, siteContext);
            // When the converter returns null, the unconverted response is kept.
            if (result != null) {
                responseOut = result;
            }

        }
        catch (FareFunctionalException exception) {
            // Functional failures go to the functional logger instead of the error log, but the
            // response is built the same way, from a fresh error list turned into a message list
            // with status.
            FareFunctionalLogger.logFromException(this, null, exception);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, exception);
            responseOut = ListMessageHandler.computeListMessageWithStatus(errorList,
                    m_siteContext);
        }
        catch (FareBaseException exception) {
            Log.error(this, "FareBaseException in process method", exception);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessageFromException(errorList, exception);
            responseOut = ListMessageHandler.computeListMessageWithStatus(errorList,
                    m_siteContext);
        }
        catch (Exception e) {
            // Anything else, including runtime errors from the steps above, is reported with the
            // generic business-error message rather than the exception's own text.
            Log.error(this, "Runtime exception in process method", e);
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                    "Runtime exception in process method", errorList);
            responseOut = ListMessageHandler.computeListMessageWithStatus(errorList,
                    m_siteContext);
        }
        // Reached by every path except the early non-success return.
        logDataMapOutput(responseOut);
        return responseOut;

    }

    /**
     * Copies a global (multi-character) fare family and its restriction onto
     * each destination and removes them from the request.
     */
    public void updateFareFamilies(DataMap requestInput) {
        Log.info(this, "updateFareFamilies(DataMap request)");
        String fareFamily = requestInput.getString("FARE_FAMILY");
        // With no request-level family the destinations keep their own and m_isGlobalFareFamily is
        // left unchanged.
        if (fareFamily == null) {
            return;
        }

        // Global fare family or global fare restriction
        m_isGlobalFareFamily = true;

        // Fare family is simple (E/C/B/F)
        if (fareFamily.length() == 1) {
            // A one-character family stays on the request as the global choice, and process uses
            // it when the first destination has none; the global flag is still set for it.
            return;
        }

        // Fare family is applied on each destination
        DataList listDestination = requestInput.getDataList("LIST_DESTINATION");
        DataMap dataMap = null;
        // Every destination gets the same family and the request-level RESTRICTION read as a
        // Boolean; e.g. three destinations receive three copies.
        for (int index = 0; index < listDestination.size(); ++index) {
            dataMap = listDestination.getDataMapAt(index);
            dataMap.put("FARE_FAMILY", fareFamily);
            dataMap.put("RESTRICTION", requestInput.getBoolean("RESTRICTION"));
        }

        // Get rid of global flag
        requestInput.remove("FARE_FAMILY");
        // With both keys gone, process takes the cabin from the first destination, and RESTRICTION
        // is not echoed back.
        requestInput.remove("RESTRICTION");
    }

    protected DataMap executePricer(DataMap requestInput, DataMap availabilityResponse) {
        // Its returned map is discarded, so only what it writes into requestInput reaches
        // FareProcess.
        buildFareRequest(requestInput, availabilityResponse);

        m_fareProcess = new FareProcess();
        return m_fareProcess.process(requestInput, m_siteContext);
    }

    protected void mergeWarning(DataMap responseOut, DataMap availabilityResponse) {
        Log.info(this, "mergeWarning(pricerResponse, availabilityResponse)");
        // Availability messages are appended after the pricer's own; when the pricer has none, the
        // availability list is stored under LIST_MSG. Nothing changes when availability has no
        // messages.
        if (availabilityResponse.isThere("LIST_MSG")) {
            if (responseOut.isThere("LIST_MSG")) {
                responseOut.getDataList("LIST_MSG").addAll(availabilityResponse.getDataList("LIST_MSG"));
            }
            else {
                responseOut.put("LIST_MSG", availabilityResponse.getDataList("LIST_MSG"));
            }
        }
    }

    /**
     * Sets the cabin on the request. A one-character fare family is used as
     * the cabin itself; otherwise the cabin is looked up from the fare family.
     * 
     * @param requestInput
     *            the input dataMap
     * @param fareFamily
     *            the fare family
     * 
     */
    protected void setCabin(DataMap requestInput, String fareFamily) throws FareBaseException {
        Log.info(this, "setCabin(DataMap request, String fareFamily)");

        String cabin = fareFamily;
        // A one-character value such as "E" is stored as the cabin unchanged; any longer value
        // goes through the database lookup, which throws FareBaseException when no cabin is found.
        if (fareFamily.length() != 1) {
            cabin = getCabinFromFareFamily(fareFamily);
        }
        requestInput.put("CABIN", cabin);
    }

    /**
     * Return the cabin associated to the given FareFamily'
     * 
     * @param fareFamily
     *            the fareFamily
     * @return the cabin
     * @throws FareBaseException
     *             the fare base exception
     */
    protected String getCabinFromFareFamily(String fareFamily) throws FareBaseException {

        Log.info(this, "getCabinFromFareFamily(fareFamily)");
        String cabin = null;
        DataList globalListCabinFamilyRbd = null;

        try {
            cabin = FareDatabaseHandler.getCabinFromFareFamily(fareFamily, m_siteContext);
        }
        catch (KeyNotFoundException knfe) {
            // Both lookup failures are wrapped as FareBackendException carrying the fare family in
            // the message, so callers only deal with FareBaseException.
            throw buildFareBaseException(knfe,
                    "Can't find the Cabin associated to the Fare Family (Database access). "
                            + "Fare Family[" + fareFamily + "] !");
        }
        catch (RemoteException re) {
            throw buildFareBaseException(re,
                    "Can't find  the Cabin associated to the Fare Family (Database access). "
                            + "Fare Family[" + fareFamily + "] !");
        }

        // A lookup that returns without a cabin is also treated as a failure, with no cause
        // attached.
        if (cabin == null) {
            throw buildFareBaseException(
                    null,
                    "Cabin = null. Can't find the Cabin associated to the Fare Family (Database access). "
                            + "Fare Family[" + fareFamily + "]");
        }

        return cabin;
    }

    /**
     * Builds a FareBackendException from an exception and a String
     * 
     * @param exception
     *            a given exception
     * @param logMessage
     *            information message
     * @return a FareBackendException
     */
    protected FareBaseException buildFareBaseException(Exception exception, String logMessage) {
        // Logged at info level only; the exception is returned, not thrown, so the caller throws
        // it.
        Log.info(this, logMessage, exception);
        FareBaseException fareBaseException = null;

        EventLogItem eventLogItem;
        // Every exception built here carries an event log item made the same way.
        eventLogItem = new EventLogItem(9, null);

        // The cause is attached only when one was given.
        if (exception == null) {
            fareBaseException = new FareBackendException(logMessage, eventLogItem);
        }
        else {
            fareBaseException = new FareBackendException(logMessage, exception, eventLogItem);
        }
        return fareBaseException;
    }

    protected void addToListAvailability(DataList listAvailability, DataMap dataMapAvailability) {

        // Keeps only the recommendations, the search data and the day-link flags of the source;
        // other keys of dataMapAvailability are not carried over.
        DataMap availability = new DataMap();

        availability.put("LIST_RECOMMENDATION",
                dataMapAvailability.getDataList("LIST_RECOMMENDATION"));
        availability.put("SEARCH_DATA", dataMapAvailability.getDataMap("SEARCH_DATA"));
        addPreviousNextDayLink(dataMapAvailability, availability);

        listAvailability.add(availability);

    }

    protected void addPreviousNextDayLink(DataMap availabilityFrom, DataMap availabilityTo) {
        // Each flag is copied only when present, so a missing flag stays missing instead of
        // becoming false.
        if (availabilityFrom.isThere("DISPLAY_PREVIOUS_DAY_LINK")) {
            availabilityTo.put("DISPLAY_PREVIOUS_DAY_LINK",
                    availabilityFrom.getBoolean("DISPLAY_PREVIOUS_DAY_LINK"));
        }
        if (availabilityFrom.isThere("DISPLAY_NEXT_DAY_LINK")) {
            availabilityTo.put("DISPLAY_NEXT_DAY_LINK",
                    availabilityFrom.getBoolean("DISPLAY_NEXT_DAY_LINK"));
        }
    }

    protected void buildListItinerary(DataList listRecommendation, DataList listAvailability) {

        // Only the first availability is read. Each of its flights becomes one recommendation
        // holding a single itinerary whose ELEMENT carries the flight's segments and TYPE; e.g.
        // three flights append three recommendations, and listRecommendation is added to, not
        // cleared.
        DataMap availability = listAvailability.getFirstDataMap();
        DataList listFlight = availability.getDataList("LIST_FLIGHT");
        int nbFlight = listFlight.size();
        for (int numFlight = 0; numFlight < nbFlight; numFlight++) {
            DataMap flight = listFlight.getDataMapAt(numFlight);

            DataList listItinerary = new DataList();
            DataMap itinerary = new DataMap();
            DataMap element = new DataMap();

            element.put("LIST_SEGMENT", flight.getDataList("LIST_SEGMENT"));
            element.put("TYPE", flight.getString("TYPE"));
            itinerary.put("ELEMENT", element);
            listItinerary.add(itinerary);

            DataMap recommendation = new DataMap();
            recommendation.put("LIST_ITINERARY", listItinerary);

            listRecommendation.add(recommendation);
        }
    }
}
