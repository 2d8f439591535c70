package com.dalrotia.ocg.standard.business.fare.farestaticrules;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.util.SendDDPOJForNFS;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * Builds one LIST_RULES entry per requested fare family from the SL_FARE_FAMILY_CONDITIONS site
 * list.
 */
public class FlexPricerMiniRulesProcess extends MiniRulesProcess {

    /**
     * Column positions inside each SL_FARE_FAMILY_CONDITIONS row. They are not in ascending order,
     * and position 2 is not read here.
     */
    private static final int FARE_FAMILY_SHORT_NAME = 0;
    private static final int FARE_FAMILY_START_DATE = 1;
    private static final int FARE_FAMILY_RULES = 4;
    private static final int FARE_FAMILY_END_DATE = 3;
    private static final int FARE_FAMILY_AIRLINE = 7;
    private static final int FARE_FAMILY_URI = 5;
    private static final int FARE_FAMILY_SHORT_DESCRIPTION = 6;

    /**
     * "00" means any airline, both as the request default and in condition rows.
     */
    private static final String ANY_AIRLINE = "00";

    /*
     * NB For this process, processMiniRules adds an error in the error list on failure and does not throw an exception.
     */
    public DataMap processMiniRulesWithErrorList(DataMap request, FlexPricerContext ctx) {
        // The flag is inherited and stays false on this instance, so later processMiniRules calls
        // also report failures through the error list.
        m_useDataMapForErrorHandling = false;
        return processMiniRules(request, ctx);
    }

    /**
     * Builds the LIST_RULES output for the fare families of the request.
     */
    public DataMap processMiniRules(DataMap request, FlexPricerContext ctx) {
        // Returns null after adding a user message when LIST_FARE_FAMILY is missing. With zero
        // fare families it returns an output holding an empty LIST_RULES.
        Log.info(this, "processMiniRules(DataMap, SiteContext)");
        // data variables
        int listIndex;
        int rowIndex;

        // Define format of the database dates
        SimpleDateFormat theDBDateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss:SSS");

        // get elements of the corresponding lists
        DataList requestListFareFamily = request.getDataList("LIST_FARE_FAMILY");
        if (requestListFareFamily == null) {
            ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_NO_FARE_FAMILY, "Missing LIST_FARE_FAMILY input parameter",
                    ctx.getErrorList());
            return null;
        }

        // construct outputMap
        FlexPricerMiniRulesOutput miniRulesOutput = new FlexPricerMiniRulesOutput();

        // Each requested family yields exactly one rule, either matched or default, in request
        // order.
        for (listIndex = 0; listIndex < requestListFareFamily.getElementCount(); listIndex++) {
            boolean fareFamilyExist = false;
            // initialize process data
            DataMap requestFareFamily = requestListFareFamily.getDataMapAt(listIndex);

            String requestFareFamilyCode = requestFareFamily.getString("CODE");
            String requestPointOfJourney = requestFareFamily.getString("POINT_OF_JOURNEY");

            // An absent AIRLINE key means any airline. A present but null AIRLINE only matches
            // rows whose airline is "00".
            String requestAirline = ANY_AIRLINE; //default airline 00 for 'any airline'
            if (requestFareFamily.isThere("AIRLINE")) {
                requestAirline = requestFareFamily.getString("AIRLINE");
            }

            try {
                // Fetched again for every requested family. Any failure here or below goes to the
                // catch at the end of the loop body.
                DataList fareFamilyConditionsList = ctx.getSiteContext().getList("SL_FARE_FAMILY_CONDITIONS");

                // search if one of the entries in the SL_FARE_FAMILY_CONDITIONS contains the fare family code that is
                // passed in
                // if the fare family exists then ensure that the passed in point of journey falls in the
                // effective and discontinue dates

                int numberOfRows = fareFamilyConditionsList.size();
                for (rowIndex = 0; rowIndex < numberOfRows; rowIndex++) {
                    DataList currentRow = fareFamilyConditionsList.getDataListAt(rowIndex);

                    String currentFareFamily = currentRow.getStringAt(FARE_FAMILY_SHORT_NAME);
                    String ffStartDate = currentRow.getStringAt(FARE_FAMILY_START_DATE);
                    String ffEndDate = currentRow.getStringAt(FARE_FAMILY_END_DATE);

                    // check if the airline in the current row matches to the requested one
                    String ffairline = currentRow.getStringAt(FARE_FAMILY_AIRLINE);
                    // if an airline is found on the current row, check if it match
                    if (ffairline != null) {
                        // Row values are trimmed before comparison. A missing row airline counts
                        // as any airline.
                        ffairline = ffairline.trim();
                    } else {
                        // else consider that we use default value (00 for 'any airline')
                        ffairline = ANY_AIRLINE;
                    }

                    // Fare family codes are compared exactly, including case.
                    if (currentFareFamily.equals(requestFareFamilyCode)) {
                        if (Log.getLogLevel(this) <= 10000) {
                            Log.debug(this, " requestAirline = " + requestAirline + " ffairline = " + ffairline);
                        }
                        // The first row in list order that passes both the airline and the date
                        // checks wins. Row order therefore decides between airline-specific rows
                        // and "00" rows.
                        if (ffairline.equals(requestAirline) || ANY_AIRLINE.equals(ffairline)) {

                            if (Log.getLogLevel(this) <= 10000) {
                                Log.debug(this, "airline check passed ...");
                            }

                            // Rows without dates, or a request without a point of journey, are
                            // skipped with a warning instead of failing the request.
                            if ((requestPointOfJourney != null) && (ffStartDate != null) && (ffEndDate != null)) {
                                try {
                                    // Expected pattern: eight-digit date, a space, then
                                    // hours:minutes:seconds:milliseconds separated by colons.
                                    Date effectiveFareFamilyStartDate = theDBDateFormat.parse(ffStartDate);
                                    Date effectiveFareFamilyEndDate = theDBDateFormat.parse(ffEndDate);
                                    //sendDD POJ and check that it fits
                                    Date currentPOJDate = new SendDDPOJForNFS(ctx.gmtDateService()).getCurrentPOJDate(
                                            requestPointOfJourney, ctx.getSiteContext());
                                    // Both bounds are inclusive.
                                    if ((currentPOJDate.compareTo(effectiveFareFamilyStartDate) >= 0)
                                            && (currentPOJDate.compareTo(effectiveFareFamilyEndDate) <= 0)) {
                                        String fareFamilyRules = currentRow.getStringAt(FARE_FAMILY_RULES);
                                        String fareFamilyUri = currentRow.getStringAt(FARE_FAMILY_URI);
                                        String fareFamilyShortDescription = currentRow.getStringAt(FARE_FAMILY_SHORT_DESCRIPTION);
                                        // add the current fare family rule data to the output datamap
                                        miniRulesOutput.addFlexPricerMiniRules(requestFareFamilyCode, fareFamilyRules, fareFamilyUri,
                                                fareFamilyShortDescription);
                                        fareFamilyExist = true;
                                        if (Log.getLogLevel(this) <= 20000) {
                                            Log.info(this, "found matching fare family name (" + currentFareFamily + ") for airline "
                                                    + ffairline + " and dates (current POJ date " + currentPOJDate
                                                    + " is between effective dates " + effectiveFareFamilyStartDate + " and "
                                                    + effectiveFareFamilyEndDate + ")");
                                        }
                                        break;
                                    }
                                } catch (ParseException pe) {
                                    // An unparseable date skips only this row, and the search goes
                                    // on with the next one.
                                    Log.warning(this,
                                            "Problem trying to format a date from fare family conditions " + fareFamilyConditionsList,
                                            pe);
                                }
                            } else {
                                Log.warning(this, " POJ and/or effective dates missing in input!! current POJ date: "
                                        + requestPointOfJourney + " effective start date: " + ffStartDate + " effective end date: "
                                        + ffEndDate);
                            }
                        }
                    }
                }
                // Fallback is the first row named NOTDEFINED, whatever its airline or dates.
                if (!fareFamilyExist) { // fare family does not exist => get the default rules

                    boolean defaultRuleFound = false;
                    String defaultFareFamilyRules = null;
                    String defaultFareFamilyShortDescription = null;
                    String defaultFareFamilyUri = null;

                    // look in fare family conditions the rule notdefined
                    for (Iterator iterator = fareFamilyConditionsList.iterator(); iterator.hasNext();) {
                        DataList currentRow = (DataList) iterator.next();
                        String currentFareFamily = currentRow.getStringAt(FARE_FAMILY_SHORT_NAME);
                        if (currentFareFamily.equals("NOTDEFINED")) {
                            defaultRuleFound = true;
                            defaultFareFamilyRules = currentRow.getStringAt(FARE_FAMILY_RULES);
                            defaultFareFamilyShortDescription = currentRow.getStringAt(FARE_FAMILY_SHORT_DESCRIPTION);
                            defaultFareFamilyUri = currentRow.getStringAt(FARE_FAMILY_URI);
                            break;
                        }
                    }

                    // if no NOTDEFINED entry in fare family condition is found, use the standard NOTDEFINED message
                    if (!defaultRuleFound) {
                        // Without a NOTDEFINED row a fixed description is used, and URI and
                        // SHORT_DESCRIPTION are left out of the output.
                        defaultFareFamilyRules = new String("Condition not yet defined");
                        defaultFareFamilyShortDescription = null;
                        defaultFareFamilyUri = null;
                    }
                    // add the current fare family rule data to the output datamap
                    miniRulesOutput.addFlexPricerMiniRules(requestFareFamilyCode, defaultFareFamilyRules, defaultFareFamilyUri,
                            defaultFareFamilyShortDescription);
                }

            } catch (Exception e) {
                // Any exception stops all remaining families, and rules already built are dropped.
                // With the flag set, the result is a map holding only LIST_MSG for message 4000;
                // otherwise the error goes to the context list and null is returned.
                if (m_useDataMapForErrorHandling) {
                    Log.warning(this, "exception occured", e);
                    FlexPricerListMessage listMessage = new FlexPricerListMessage(ctx.getSiteContext());
                    return listMessage.getListMessageDataMap();
                } else {
                    ListMessageHandler.addUserMessageFromException(ctx.getErrorList(), new FareSystemException(
                            "Unable to find the requested fare family rules", e));
                    return null;
                }
            }
        }
        return miniRulesOutput.getOutputDataMap();
    }

    /**
     * Inner class FlexPricerMiniRulesOutput associate with a flex pricer mini rules
     */
    private static class FlexPricerMiniRulesOutput {

        /**
         * LIST_RULES is put in the map at construction, so rules added later show in the returned
         * map.
         */
        protected DataMap m_outputDataMap;
        DataList m_listRules = new DataList();

        /**
         * Constructor
         */
        public FlexPricerMiniRulesOutput() {
            m_outputDataMap = new DataMap();
            // get list of Rules for this request
            m_outputDataMap.put("LIST_RULES", m_listRules);
        }

        /**
         * Add a new FlexPricerOutput to the LIST_RULES
         * 
         * @param requestFareFamily the requested fare family code
         * @param fareFamilyRules the rules description
         * @param fareFamilyUri the URI, added only if not null
         * @param fareFamilyShortDescription the short description, added only if not null
         */
        public void addFlexPricerMiniRules(String requestFareFamily, String fareFamilyRules, String fareFamilyUri,
                String fareFamilyShortDescription) {
            Log.info(this, "MiniRulesOutput(requestFareFamily, fareFamilyRules)");

            DataMap aRule = new DataMap();
            DataMap fareFamily = new DataMap();
            // CODE and NAME both carry the requested code.
            fareFamily.put("CODE", requestFareFamily);
            fareFamily.put("NAME", requestFareFamily);
            aRule.put("FARE_FAMILY", fareFamily);
            aRule.put("DESCRIPTION", fareFamilyRules);
            // Null values are left out rather than stored under the key.
            if (fareFamilyUri != null) {
                aRule.put("URI", fareFamilyUri);
            }
            if (fareFamilyShortDescription != null) {
                aRule.put("SHORT_DESCRIPTION", fareFamilyShortDescription);
            }

            m_listRules.add(aRule);
        }

        /**
         * method to be used by calling program to retrieve the OUTPUT DataMap
         */
        public DataMap getOutputDataMap() {
            return m_outputDataMap;
        }
    }

    /**
     * Private inner class instantiated to create the LIST_MSG within the DataMap sent back.
     */
    private static class FlexPricerListMessage {

        /**
         * Internal Error id looked up in the site context
         */
        public static final int EXCEPTION = 4000;

        /**
         * No rules
         */
        public static final int NO_RULES = 7118;

        /**
         * The message type value for which the TYPE in LIST_MSG is Error ("E").
         */
        public static final int ERROR_TYPE = 0;

        /**
         * Contains the LIST_MSG as a Datamap.
         */
        protected DataMap m_listMessageDataMap;

        /**
         * Method to return the message list DataMap.
         * 
         * @return the DataMap holding LIST_MSG
         */
        public DataMap getListMessageDataMap() {
            return m_listMessageDataMap;
        }

        /**
         * Constructor: Create the LIST_MSG with the internal error.
         * 
         * @param siteContext The site context to find a localized error on.
         */
        public FlexPricerListMessage(SiteContext siteContext) {
            Log.info(this, "ListMessage(siteContext)");
            m_listMessageDataMap = new DataMap();

            // The message is always EXCEPTION with error type.
            m_listMessageDataMap.put("LIST_MSG", createListMsgDataMap(siteContext, EXCEPTION, ERROR_TYPE));
        }

        /**
         * Method to create the message list.
         * 
         * @param siteContext the site context to find the error
         * @param messageId The id to search for.
         * @param messageType ERROR_TYPE for an error, any other value for a warning
         * @return the list of messages, empty if the error text could not be retrieved
         */
        protected DataList createListMsgDataMap(SiteContext siteContext, int messageId, int messageType) {
            Log.info(this, "createListMsgDataMap(siteContext, messageId, messageType)");
            String userErrorText = null;
            DataList listMsg = new DataList();

            // If the text lookup fails, the returned list is empty, so LIST_MSG is present but
            // holds no message.
            try {
                userErrorText = siteContext.getError(messageId);
                DataMap message = new DataMap();
                // Any type other than ERROR_TYPE is written as a warning, "W".
                if (messageType == ERROR_TYPE) {
                    message.put("TYPE", "E");
                } else {
                    message.put("TYPE", "W");
                }
                message.put("NUMBER", Integer.valueOf(messageId));
                message.put("TEXT", userErrorText);
                listMsg.add(message);
            } catch (IdNotFoundException infe) {
                Log.warning(this, "ErrorDataMap() Error '" + messageId + "' not found in the table.");
            } catch (RemoteException rex) {
                Log.warning(this, "ErrorDataMap() Error '" + messageId + "' accessing site context");
            }

            return listMsg;
        } // end of method createListMsgDataMap
    }
}
