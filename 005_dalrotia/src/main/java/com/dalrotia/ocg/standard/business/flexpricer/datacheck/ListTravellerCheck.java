/*
 * Checks the traveller list of a request in two steps, each stopping at the first failure: the
 * traveller count, plus infants when the constructor flag asks for it, must not exceed a fixed 9,
 * and the number of distinct traveller type codes must not exceed the site parameter
 * SITE_MAX_PTCS_NUMBER. Every failure adds a user message tied to the LIST_TRAVELLER field to the
 * error list and returns false. Any exception thrown along the way is caught and reported the same
 * way under a generic code.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;

/**
 * OCG FARE FrameWork.
 * <p/>
 * Check that the traveller List size is within authorized limits Check that the traveller Types number is within authorized limits
 */
public class ListTravellerCheck extends DataMapCheck {

    /**
     * Defines if the infants must be counted as passengers or not.
     */
    protected boolean m_includeInfants = false;

    /**
     * Constructor.
     *
     * @param includeInfants
     *         includeInfants
     */
    public ListTravellerCheck(final boolean includeInfants) {
        // Read only by doCheck, where it decides whether the infant count is added to the total
        // compared against the limit of 9.
        m_includeInfants = includeInfants;
    }

    /**
     * Default constructor: Infants are not counted as passengers. Equivalent to {@link #ListTravellerCheck(boolean)
     * ListTravellerCheck(false)}.
     */
    public ListTravellerCheck() {
        this(false);
    }

    /**
     * @see com.dalrotia.ocg.framework.datacheck.DataMapCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
     *      com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
     *      com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public boolean doCheck(final DataMap dataMap, final ErrorList errorList, final SiteContext ctx, final DataMap outputDataMap) {

        // The list size is kept apart from the total, because the type loop below must index only
        // real list entries.
        int numberTraveller = 0;
        int numberTravellerWithoutInf = 0;
        int numberTravellerType = 0;
        DataList listErrorField = null;

        try {

            final DataList listTravellerDL = dataMap.getDataList("LIST_TRAVELLER");
            if (null != listTravellerDL) {
                // Check the number of travellers
                numberTravellerWithoutInf = listTravellerDL.size();
                // Example: 8 entries for which FareTools.getNumberOfInfants returns 2 give a total
                // of 8 when the flag is false (passes) and 10 when it is true (fails).
                if (!m_includeInfants) {
                    numberTraveller = numberTravellerWithoutInf;
                } else {
                    numberTraveller = numberTravellerWithoutInf + FareTools.getNumberOfInfants(listTravellerDL);
                }
                // The limit is hard-coded here, unlike the type limit below, which comes from the
                // site context.
                if (numberTraveller > 9) {
                    listErrorField = new DataList();
                    listErrorField.add("LIST_TRAVELLER");
                    ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_TOO_MANY_TRAVELLERS, "ListTravellerCheck : Traveller number > 9",
                            errorList, listErrorField);
                    return false;
                }
                
                // Check the number of passenger types
                final HashSet travellerTypeCodes = new HashSet();
                // Entries without TRAVELLER_TYPE or without its CODE add nothing, and the set
                // collapses repeats, so the codes ADT, ADT and CHD count as 2 types.
                for (int position = 0; position < numberTravellerWithoutInf; position++) {
                        final DataMap travellerDM = listTravellerDL.getDataMapAt(position);
                        if (travellerDM.isThere("TRAVELLER_TYPE")) {
                                final DataMap travellerTypeDM = travellerDM.getDataMap("TRAVELLER_TYPE");
                                if (travellerTypeDM.isThere("CODE")) {
                                        final String travellerCode = travellerTypeDM.getString("CODE");
                                        travellerTypeCodes.add(travellerCode);
                                }
                        }
                }
                
                // Retrieve the Max number of PTCs authorized by the site
                final Integer maxPTC = ctx.getIntegerParameter("SITE_MAX_PTCS_NUMBER");
                // Verify the number of traveller types does not exceed the maximum.
                numberTravellerType = travellerTypeCodes.size();
                // An exception raised while reading or unboxing the site parameter ends in the
                // catch block below and is reported as ERROR_BAD_PARAMETER_ID.
                if (numberTravellerType > maxPTC.intValue()) {
                        listErrorField = new DataList();
                        listErrorField.add("LIST_TRAVELLER");
                        ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_BAD_TRAVELLER_TYPE_NUMBER,
                                        "ListTravellerCheck : Traveller Types number > 6", errorList, listErrorField);
                        return false;
                }
                
                // OK all correct here
                return true;
            } else {
                // Reached when the map holds no LIST_TRAVELLER list. A present but empty list
                // instead goes through both checks above.
                listErrorField = new DataList();
                listErrorField.add("LIST_TRAVELLER");
                ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_LIST_TRAVELLER_EMPTY,
                        "ListTravellerCheck : List Traveller is Empty", errorList, listErrorField);
                return false;
            }

        } catch (final Exception e) {
            // Also catches failures such as a null dataMap or an entry that cannot be read as a
            // map. All of them are reported against the whole traveller list rather than a single
            // entry.
            listErrorField = new DataList();
            listErrorField.add("LIST_TRAVELLER");
            ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_BAD_PARAMETER_ID,
                    "ListTravellerCheck : Exception thrown", errorList, listErrorField);

            return false;
        }
    } // doCheck

}
