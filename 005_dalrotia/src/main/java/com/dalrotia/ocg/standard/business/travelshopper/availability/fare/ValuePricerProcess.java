package com.dalrotia.ocg.standard.business.travelshopper.availability.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.ListMessageDataMap;
import com.dalrotia.ocg.standard.util.fare.FareEJBTools;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.LFStoVPInputConverter;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.VPtoTSFDOutputConverter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;

import java.rmi.RemoteException;

import javax.naming.Context;
import javax.naming.NamingException;

/**
 * ValuePricer search.
 * 
 */
public class ValuePricerProcess extends LowFareSearchProcess {
    /**
     * Logger.
     */
    private static Logger s_logger = LoggerFactory.getLogger(ValuePricerProcess.class);

    /**
     * Add specific data in order to match expected output (DataStructure) of
     * the TravelShopperFareDataProcess.
     * 
     * @param input
     *            Input datamap.
     * @param output
     *            Output datamap.
     * @param dictionary
     *            DictionaryList object.
     */
    private void addOutputSpecificData(DataMap input, DataMap output, DictionaryList dictionary) {

        /*************************************************
         * TRIP_TYPE
         *************************************************/
        s_logger.info("addOutputSpecificData(DataMap input,DataMap output)");

        // TRIP_TYPE is copied only when present, so otherwise the output keeps its own. The input
        // must carry PRICE_BY_INPUT, which is read below without a null check.
        String tripType = input.getString("TRIP_TYPE");
        if (tripType != null) {
            output.put("TRIP_TYPE", tripType);
        }

        /**********************************************************************
         * HANDLE LIST_CORPORATE_NUMBER
         **********************************************************************/
        // get the value of the list LIST_CORPORATE_NUMBER In the input:
        DataList listCorporateNumber = input.getDataMap("PRICE_BY_INPUT").getDataList("LIST_CORPORATE_NUMBER");
        // LIST_CORPORATE_NUMBER exists:
        if (listCorporateNumber != null && listCorporateNumber.isEmpty() == false) {
            DataMap dmCorporateNumber = null;
            int corporateId = -1;
            DataMap dmCorporateNumberId = null;
            DataList listCorporateNumberOutput = new DataList();
            DataList dmOutDictionaryListCorporate = new DataList();

            // Loop on the whole list of corporate number in the input:
            for (int indexCorp = 0; indexCorp < listCorporateNumber.size(); indexCorp++) {
                // Each corporate number is registered in the shared dictionary. Recommendations
                // then refer to it by the returned id, not by value.
                dmCorporateNumber = listCorporateNumber.getDataMapAt(indexCorp);
                // Add the corporate number in the dictionary of corporate
                // number and get the list id
                corporateId = dictionary.addElement("CORPORATE_NUMBER", dmCorporateNumber);
                // Set the data map in the dictionary of the output:
                dmOutDictionaryListCorporate.add(dmCorporateNumber);
                // Builds a data map containing the corporate number id:
                dmCorporateNumberId = new DataMap();
                dmCorporateNumberId.put("CORPORATE_NUMBER_ID", corporateId);
                listCorporateNumberOutput.add(dmCorporateNumberId);
            }

            // AddDictionary of corporate number:
            DataMap dict = output.getDataMap("DICTIONARY");
            // Without an output DICTIONARY, the corporate numbers reach the recommendations only
            // as ids.
            if (dict != null) {
                dict.put("LIST_CORPORATE_NUMBER", dmOutDictionaryListCorporate);
            }

            // in each recommendation:
            DataList listRec = output.getDataList("LIST_RECOMMENDATION");
            // LIST_RECOMMENDATION must exist here; execute calls this method only when it does.
            DataMap rec = null;
            // loop on the recommendation:
            for (int indexRec = 0; indexRec < listRec.size(); indexRec++) {
                rec = listRec.getDataMapAt(indexRec);

                Integer idRateType = rec.getInteger("RATE_TYPE_ID");
                if (idRateType != null) {
                    DataMap dmRateType = dictionary.getElement("RATE_TYPE", idRateType);
                    // Only recommendations with a known rate type whose code is not RP get the
                    // corporate ids, and one list is shared by all of them.
                    if (dmRateType != null && "RP".equalsIgnoreCase(dmRateType.getString("CODE")) == false) {
                        // Add the list of corporate number:
                        rec.put("LIST_CORPORATE_NUMBER", listCorporateNumberOutput);
                    }
                }
            }
        }

        /**********************************************************************
         * HANDLE LIST_FARE_PARAMETER
         **********************************************************************/
        DataList listFareParameterOutput = null;

        // get the value of the list FARE_PARAMETER in the input:
        DataList listFareParameters = input.getDataMap("PRICE_BY_INPUT").getDataList("LIST_FARE_PARAMETER");
        // FARE_PARAMETER exists:
        if (listFareParameters != null && listFareParameters.isEmpty() == false) {
            DataMap dmFareParameter = null;
            DataMap dmFareParameterDict = null;

            int fareParameterId = -1;
            DataMap dmFareParameterId = null;
            listFareParameterOutput = new DataList();
            DataList dmOutDictionaryListFareParameter = new DataList();

            DataMap dict = output.getDataMap("DICTIONARY");
            if (dict != null) {
                dict.put("LIST_FARE_PARAMETER", dmOutDictionaryListFareParameter);
            }

            // Loop on the whole list of fare parameter in the input:
            for (int indexFare = 0; indexFare < listFareParameters.size(); indexFare++) {
                dmFareParameter = listFareParameters.getDataMapAt(indexFare);
                // Handle the dictionaary:
                dmFareParameterDict = new DataMap();
                // Dictionary entries hold only CODE, taken from the input PARAMETER_ID. In the
                // recommendations, PARAMETER_ID then holds the dictionary id instead.
                dmFareParameterDict.put("CODE", dmFareParameter.getString("PARAMETER_ID"));
                // Add the fare parameter in the dictionary of fare parameter
                // and get the list id
                fareParameterId = dictionary.addElement("FARE_PARAMETER", dmFareParameterDict);
                // Set the data map in the dictionary of the output:
                dmOutDictionaryListFareParameter.add(dmFareParameterDict);

                // Handle the list:
                // Builds a data map containing the fare parameter id:
                dmFareParameterId = new DataMap();
                dmFareParameterId.put("PARAMETER_ID", fareParameterId);
                listFareParameterOutput.add(dmFareParameterId);
            }

            // fill each recommendation with the fare parameters:
            DataList listRec = output.getDataList("LIST_RECOMMENDATION");
            DataMap rec = null;
            // loop on the recommendation:
            for (int indexRec = 0; indexRec < listRec.size(); indexRec++) {
                // Unlike corporate numbers, fare parameters go to every recommendation, whatever
                // its rate type.
                rec = listRec.getDataMapAt(indexRec);
                // Add the list of fare parameters:
                rec.put("LIST_FARE_PARAMETER", listFareParameterOutput);
            }
        }
    }

    /**
     * Update the error messages.
     * 
     * @param siteContext
     *            site context.
     * @param outputDataMap
     *            Output datamap in which to update the error.
     * @throws TravelShopperException
     *             if any error occurs.
     */
    private void updateErrorMessages(SiteContext siteContext, DataMap outputDataMap) throws TravelShopperException {

        DataList listMsg = outputDataMap.getDataList("LIST_MSG");

        if (listMsg != null) {

            DataMap message = null;
            DataList newListMessage = new DataList();

            for (int indexMsg = 0; indexMsg < listMsg.size(); indexMsg++) {

                message = listMsg.getDataMapAt(indexMsg);

                // NUMBER is unboxed, so every message needs one.
                int messageNumber = message.getInteger("NUMBER");

                Integer errorToMap = null;
                String errText = null;
                String errorType = null;

                DataMap errorMap = null;

                // message 5401 is replaced by error 5685
                if (messageNumber == 5401) {
                    errorMap = new DataMap();
                    errorToMap = 5685;
                    errorType = "E";
                }

                // A mapped message is replaced by a new error whose text comes from the site
                // context. A failed lookup aborts with TravelShopperException, which execute does
                // not catch.
                if (errorToMap != null) {

                    try {
                        errText = siteContext.getError(errorToMap);
                    } catch (RemoteException re) {
                        throw new TravelShopperException("RemoteException when trying to get ERROR TEXT from DB", re);
                    } catch (IdNotFoundException ie) {
                        throw new TravelShopperException("IdNotFoundException when trying to get ERROR TEXT from DB",
                                ie);
                    }

                    // building error
                    errorMap.put("TEXT", errText);
                    errorMap.put("NUMBER", errorToMap);
                    errorMap.put("TYPE", errorType);

                    // adding error in list
                    newListMessage.add(errorMap);

                    // Every mapped error is of type E, so any mapping sets TX_STATUS to FAIL.
                    if (errorType.equalsIgnoreCase("E")) {
                        outputDataMap.put("TX_STATUS", "FAIL");
                    }
                }
                // not to map
                else {
                    // Unmapped messages keep their place in the list.
                    newListMessage.add(message);
                }

                // Rewritten after every message, so the final value holds the whole list. An empty
                // LIST_MSG is left as it was.
                outputDataMap.put("LIST_MSG", newListMessage);
            }
        }
    }

    /**
     * Build the input for the process.
     * 
     * @param input
     *            Input datamap.
     * @param siteContext
     *            site context.
     * @return The formatted input for the value pricer process.
     */
    @Override
    public DataMap buildLowFareSearchInput(DataMap input, SiteContext siteContext) {
        s_logger.info("buildLowFareSearchInput(DataMap input, SiteContext siteContext)");
        // converting LFS input into Value_Pricer input
        LFStoVPInputConverter converter = new LFStoVPInputConverter();
        DataMap valuePricerEjbInput = converter.convert(input);

        DataMap mgds = new DataMap();
        // Multi-cabin answers are allowed for the ValuePricer, added after conversion.
        mgds.put("ALLOW_MULTI_CABIN", Boolean.TRUE);
        valuePricerEjbInput.put("MGDS", mgds);
        return valuePricerEjbInput;
    }

    /**
     * Execute the process.
     * 
     * @param input
     *            Input datamap.
     * @param dictionary
     *            DictionaryList object.
     * @param siteContext
     *            site context.
     * @return The datamap result of the execute.
     * @throws TravelShopperException
     *             if any error occurs.
     */
    @Override
    public DataMap execute(DataMap input, DictionaryList dictionary, SiteContext siteContext)
            throws TravelShopperException {

        s_logger.info("execute(DataMap input, SiteContext siteContext)");
        DataMap outputDataMap = null;

        try {
            // getting the fares EJB

            String site = siteContext.getSiteId();
            Context ctx = com.dalrotia.ocg.util.naming.Context.getContext(site);

            VPtoTSFDOutputConverter outputConverter = new VPtoTSFDOutputConverter();

            outputDataMap = FareEJBTools.getFareEjb(ctx).processValuePricer(input, siteContext, outputConverter,
                    dictionary);

            // The ValuePricer dictionary is merged into the caller's so that ids in the answer
            // resolve through it. This must come before addOutputSpecificData looks up RATE_TYPE
            // there.
            DataMap outputDictionary = outputDataMap.getDataMap("DICTIONARY");
            if (outputDictionary != null) {
                DictionaryList newDictionary = new DictionaryList();
                newDictionary.initialize(outputDictionary, "LIST_");
                dictionary.setName("DICTIONARY");
                dictionary.setPrefix("LIST_");
                dictionary.add(newDictionary);
            }
            // Message 5401 becomes error 5685 here and turns TX_STATUS into FAIL.
            updateErrorMessages(siteContext, outputDataMap);

            // Add different information to match Travelftare format:
            if (outputDataMap.isThere("LIST_RECOMMENDATION")) {
                addOutputSpecificData(input, outputDataMap, dictionary);
            }
        } catch (RemoteException re) {
            // Remote and naming failures yield a message map for message 4000 instead of an
            // exception, and any partial result is dropped.
            s_logger.warn("RemoteException in ValuePricerProcess.execute() ", re);
            // building Message list
            outputDataMap = (new ListMessageDataMap(siteContext, 4000)).getDataMap();
        } catch (NamingException ne) {
            s_logger.warn("NamingException in ValuePricerProcess.execute() ", ne);
            outputDataMap = (new ListMessageDataMap(siteContext, 4000)).getDataMap();
        }
        return outputDataMap;
    }
}
