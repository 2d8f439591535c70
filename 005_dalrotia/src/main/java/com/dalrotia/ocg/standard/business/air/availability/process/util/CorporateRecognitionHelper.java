package com.dalrotia.ocg.standard.business.air.availability.process.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

public final class CorporateRecognitionHelper {

    /** business logger */
    private static Logger s_logger = LoggerFactory.getLogger(CorporateRecognitionHelper.class);

    private CorporateRecognitionHelper() {
    }

    /**
     * This method does the filter of the CLID List by verifying that the carrier codes included
     *
     * @param globalPreferences
     *            DataMap
     */
    @SuppressWarnings("fb-contrib:MDBT_MISSING_DISJUNCTION_BLOCK")
    public static void constructClidList(final DataMap globalPreferences) {

        DataList clidList = null;
        DataList filteredClidList = null;

        // Get the CLID_LIST CLID_LIST {CLID_IDENTIFIER ,[CARRIER_CODE]}*
        clidList = globalPreferences.getDataList("LIST_CLID");

        if (globalPreferences.isThere("LIST_FLIGHT_PREFERENCE")) {
            // Filter on non-preferred airlines
            List<String> preferredAirlineList = retrievePreferredCarrierList(globalPreferences);

            filteredClidList = filterClidList(preferredAirlineList, clidList);
        } else {
            if (globalPreferences.isThere("EXCLUDED_AIRLINES_LIST")) {
                List<String> excludedCarrierList = retrieveExcludedCarrierList(globalPreferences);

                List<String> carrierList = retrieveCarrierList(clidList);

                if ((carrierList != null) && !carrierList.isEmpty()) {
                    // Remove All the excluded CC from the Carrier List, then
                    // identify the list for the remaining OB CCs
                    carrierList.removeAll(excludedCarrierList);
                }

                // Loop through to prepare the CLID List based on the remaining
                // carrier list

                filteredClidList = filterClidList(carrierList, clidList);
            } else {
                // No preferred nor excluded airlines: keep the carriers of the CLID list itself
                filteredClidList = filterClidList(retrieveCarrierList(clidList), clidList);
            }

        }

        // Clear the LIST_CLID once, then repush the value based on the conditions if the
        // filteredClidList is Empty then it will not be pushed
        globalPreferences.getDataList("LIST_CLID").clear();
        if (filteredClidList != null) {
            if (!filteredClidList.isEmpty()) {
                globalPreferences.put("LIST_CLID", filteredClidList);
            }
        }

    }

    /**
     * This method is used to filter Clid's for which secured carriers availability is requested
     *
     * @param preferredAirlineList
     * @param clidList
     */
    private static DataList filterClidList(final List<String> preferredAirlineList, final DataList clidList) {

        int clidCount = 0;
        DataMap containerDM = new DataMap();
        // Create a Filtered CLID List based on the preferred airline CC
        DataList filteredClidList = new DataList();

        // Loop through each clid list to take an informed decision
        // Need to push each and every item in the inner array of the DataList
        // rather than pushing the whole
        // clidDM in the list since few of the items are filtered
        for (int i = 0; i < clidList.getElementCount(); i++) {

            DataMap clidDM = clidList.getDataMapAt(i);
            DataList carrierCodeList = clidDM.getDataList("LIST_CARRIER_CODE");
            containerDM.put("LIST_CLID", filteredClidList);
            DataMap newClidDM = new DataMap();
            DataList newcarrierCodeList = new DataList();

            for (int j = 0; j < carrierCodeList.getElementCount(); j++) {
                // The cap counts kept carrier codes across all CLIDs, not CLIDs. For example,
                // CLIDs with 5 and 6 matching codes keep 5 and 4. Every later CLID then keeps none
                // and is dropped.
                if (clidCount < 9) {
                    String carrierCode = carrierCodeList.getDataMapAt(j).getString("CARRIER_CODE");

                    // Exact, case-sensitive match on the carrier code.
                    if (preferredAirlineList.contains(carrierCode)) {
                        // Increase the clid count to maintain the invariant
                        clidCount++;
                        DataMap newcarrierCodeDM = new DataMap();
                        newcarrierCodeDM.add("CARRIER_CODE", carrierCode);
                        newcarrierCodeList.add(newcarrierCodeDM);
                    }
                } else {
                    // Terminate the loop when the count is equal to 9
                    break;
                }

            }
            // If the new carrier code list is not empty then include it in the clid list
            if (!newcarrierCodeList.isEmpty()) {
                newClidDM.add("CLID_IDENTIFIER", clidDM.getString("CLID_IDENTIFIER"));
                newClidDM.put("LIST_CARRIER_CODE", newcarrierCodeList);
                filteredClidList.add(newClidDM);
            }
        }
        return filteredClidList;
    }

    /**
     * This method is used to return Carrier list based on Clid List
     *
     * @param clidList
     * @return List<String> carrierList
     */
    private static List<String> retrieveCarrierList(final DataList clidList) {

        List<String> carrierList = new ArrayList<String>();

        for (int i = 0; i < clidList.getElementCount(); i++) {

            DataMap clidDM = clidList.getDataMapAt(i);
            DataList carrierCodeList = clidDM.getDataList("LIST_CARRIER_CODE");

            for (int j = 0; j < carrierCodeList.getElementCount(); j++) {
                String carrierCode = carrierCodeList.getDataMapAt(j).getString("CARRIER_CODE");
                carrierList.add(carrierCode);
            }
        }
        return carrierList;
    }

    /**
     * This method is used to return Preferred Airline List based on the preferred flight list based on Tag
     *
     * @param globalPreferences
     * @return List<String> preferredAirlineList
     */

    private static List<String> retrievePreferredCarrierList(final DataMap globalPreferences) {

        DataList flightPreferencesList = null;
        List<String> preferredAirlineList = new ArrayList<String>();

        if (globalPreferences.isThere("LIST_FLIGHT_PREFERENCE")) {
            // flightPreferencesList will include the preferred airline obj {AIRLINE, PREFERENCES}*
            flightPreferencesList = globalPreferences.getAsDataList("LIST_FLIGHT_PREFERENCE");
            for (int i = 0; i < flightPreferencesList.getElementCount(); ++i) {
                DataMap preferenceDM = flightPreferencesList.getDataMapAt(i);
                // Blank airline entries are ignored so they can never match a carrier code.
                if ((preferenceDM.getString("AIRLINE") != null)
                        && !preferenceDM.getString("AIRLINE").trim().isEmpty()) {
                    preferredAirlineList.add(preferenceDM.getString("AIRLINE"));
                }
            }
        }
        return preferredAirlineList;
    }

    /**
     * This method is used to return the Excluded Carrier List based on the excluded airlines list
     *
     * @param globalPreferences
     * @return List<String> excludedCarrierList
     */

    private static List<String> retrieveExcludedCarrierList(final DataMap globalPreferences) {

        DataList excludedAirlineList = null;
        List<String> excludedCarrierList = new ArrayList<String>();

        if (globalPreferences.isThere("EXCLUDED_AIRLINES_LIST")) {
            // excludedAirlineList holds the excluded carrier codes as strings
            excludedAirlineList = globalPreferences.getAsDataList("EXCLUDED_AIRLINES_LIST");
            for (int i = 0; i < excludedAirlineList.getElementCount(); ++i) {
                String excludedCarrier = excludedAirlineList.getStringAt(i);

                // Blank entries are skipped.
                if ((excludedCarrier != null) && !excludedCarrier.trim().isEmpty()) {
                    excludedCarrierList.add(excludedCarrier);
                }
            }
        }

        return excludedCarrierList;
    }

    /**
     * This method is used to print the filtered CLIDS for reference.
     *
     * @param clidList
     * @return one line per carrier code with its CLID identifier
     */
    @SuppressWarnings("fb-contrib:UI_INHERITANCE_UNSAFE_GETRESOURCE")
    public static String filteredClidsToString(final DataList clidList) {

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < clidList.getElementCount(); i++) {

            DataMap clidDM = clidList.getDataMapAt(i);
            DataList carrierCodeList = clidDM.getDataList("LIST_CARRIER_CODE");

            for (int j = 0; j < carrierCodeList.getElementCount(); j++) {
                String carrierCode = carrierCodeList.getDataMapAt(j).getString("CARRIER_CODE");
                stringBuilder.append("Carrier Code: " + carrierCode + " Clid Identifier : "
                        + clidDM.getString("CLID_IDENTIFIER") + "\n");
            }
        }
        return stringBuilder.toString();
    }

}
