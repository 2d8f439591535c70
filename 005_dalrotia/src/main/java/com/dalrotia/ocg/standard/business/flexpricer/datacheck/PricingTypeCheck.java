package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;
import java.util.Set;

/**
 * Data check for the pricing type
 * 
 */
public class PricingTypeCheck extends DataFieldCheck {

    /**
     * Constructor of the check
     */
    public PricingTypeCheck() {
        super("PRICING_TYPE", true);
    }

    /**
     * execute the data check : mandatory field
     * 
     * @param dataMap
     *            the data map
     * @param errorList
     *            the list error
     * @param siteContext
     *            the site context
     * @param outputDataMap
     *            not used
     * @return true if the data zone is valid, false otherwise.
     */
    public boolean doCheck(DataMap dataMap, ErrorList errorList,
            SiteContext siteContext, DataMap outputDataMap) {

        // PRICING_TYPE may be null here; in the dual flow the value can legitimately be absent
        // when LIST_PRICING_TYPE is used instead.
        String pricingType = dataMap.getString(m_tag);
        // The dual-flow check has three outcomes. FALSE means it has already recorded an error.
        // TRUE means LIST_PRICING_TYPE was fully validated. Null means the single PRICING_TYPE
        // value still has to be checked here.
        Boolean verifPricingTYpe = isCorrectPricingTypeForDualFlow(dataMap,
                pricingType, errorList);
        if (Boolean.FALSE.equals(verifPricingTYpe)) {
            return false;
        } else if (null == verifPricingTYpe) {
            // check against the other pricing type allowed values (C, I and O)
            return pricingTypeCheck(dataMap, errorList, pricingType);
        }
        // Reached only on TRUE, so the top-level PRICING_TYPE is not checked again when the list
        // was used.
        return true;
    }

    /**
     * Check the pricing type: should be C, I or O
     * 
     * @param dataMap
     *            the data map
     * @param errorList
     *            the list error
     * @param pricingType
     *            the pricing type
     * @return true if the pricing type is correct, false otherwise
     */
    private boolean pricingTypeCheck(DataMap dataMap, ErrorList errorList,
            String pricingType) {
        if (pricingType != null) {

            // Values are compared case-sensitively, so lowercase c is rejected, although panel
            // types accept either case.
            if (!pricingType.equals("C") && !pricingType.equals("I")
                    && !pricingType.equals("O")) {
                DataList listErrorField = new DataList();
                listErrorField.add(getTag());
                ListMessageHandler
                        .addUserMessage(
                                FlexPricerMessages.ERROR_INVALID_PRICING_TYPE,
                                "PricingTypeCheck : Pricing type not valid for flexpricer[calendar]",
                                errorList, listErrorField);
                return false;
            }

            // The group flags, DISPLAY_TYPE and TRIP_TYPE are read from the request map even when
            // a list element is being validated; pricingType is the only per-element input.
            Boolean bGroupCalendars = dataMap
                    .getBoolean("OWC_STD_GROUP_CALENDARS");
            Boolean bGroupUpsells = dataMap.getBoolean("OWC_STD_GROUP_UPSELLS");
            if (Boolean.TRUE.equals(bGroupCalendars)
                    || Boolean.TRUE.equals(bGroupUpsells)) {
                // With a group flag set, a complex itinerary (TRIP_TYPE M) in DISPLAY_TYPE 1
                // accepts only pricing type C. TripTypeCheck enforces the reverse pairing, where C
                // requires M.
                if (!"C".equals(pricingType)) {

                    Integer calendarMode = dataMap.getInteger("DISPLAY_TYPE");

                    String tripType = dataMap.getString("TRIP_TYPE");

                    // Inside the dual flow DISPLAY_TYPE is 2, so this branch never rejects a list
                    // element.
                    if ("M".equals(tripType) && calendarMode != null
                            && calendarMode.intValue() == 1) {

                        DataList listErrorField = new DataList();
                        listErrorField.add(getTag());
                        ListMessageHandler
                                .addUserMessage(
                                        FlexPricerMessages.ERROR_COMPLEX_ALL_CALENDARS_PRICING_TYPE_NOT_AUTHORISED,
                                        "FlexPricer PricingTypeCheck : Inappropriate Pricing type for complex itinerary all calendars",
                                        errorList, listErrorField);
                        return false;
                    }
                }
            }
        } else {
            // A null value, including a list element without PRICING_TYPE, is reported as missing
            // rather than invalid.
            DataList listErrorField = new DataList();
            listErrorField.add(getTag());
            ListMessageHandler.addUserMessage(
                    FlexPricerMessages.ERROR_MISSING_PRICING_TYPE,
                    "PricingTypeCheck : Pricing type is null and mandatory !",
                    errorList, listErrorField);
            return false;
        }
        return true;
    }

    /**
     * Check the input panel type value: should be C or F
     * 
     * @param panelType
     *            the panel type
     * @param errorList
     *            the list error
     * @return true if the panel type is correct
     */
    private boolean isValidPanelType(String panelType, ErrorList errorList) {
        // Panel types match in either case. A null value shows as null in the message text.
        if (panelType == null
                || !("C".equalsIgnoreCase(panelType) || "F"
                        .equalsIgnoreCase(panelType))) {
            DataList listErrorField = new DataList();
            listErrorField.add(getTag());
            ListMessageHandler.addUserMessage(
                    FlexPricerMessages.ERROR_INVALID_PANEL_TYPE,
                    "PricingTypeCheck : panel type (" + panelType
                            + ") is not valid!", errorList, listErrorField);
            return false;
        }
        return true;
    }

    /*
     * Check run only for dual flow<br> If the LIST_PRICING_TYPE is defined, the
     * PRICING_TYPE should be null and vice versa
     * 
     * @param dataMap
     * 
     * @param pricingType
     * 
     * @param errorList
     */
    private Boolean isCorrectPricingTypeForDualFlow(DataMap dataMap,
            String pricingType, ErrorList errorList) {
        DataList listErrorField = null;
        // Only DISPLAY_TYPE 2 is the dual flow. Any other value, or none, returns null so the
        // caller validates PRICING_TYPE alone.
        if (dataMap.getInteger("DISPLAY_TYPE") != null
                && 2 == dataMap.getInteger("DISPLAY_TYPE").intValue()) {

            DataList dataListPricingType = dataMap
                    .getDataList("LIST_PRICING_TYPE");

            // A blank or whitespace-only PRICING_TYPE counts as absent here.
            if (pricingType != null && !"".equals(pricingType.trim())) {
                if (dataListPricingType != null && !dataListPricingType.isEmpty()) {
                    // Both pricing type AND list pricing type are defined : forbidden.
                    listErrorField = new DataList();
                    listErrorField.add(getTag());
                    ListMessageHandler
                            .addUserMessage(
                                    FlexPricerMessages.ERROR_ABUSED_PRICING_TYPES_DEFINED,
                                    "PricingTypeCheck : Dual Flow enhancement: 'Pricing type' and 'List pricing type' should be mutually exclusive!",
                                    errorList, listErrorField);
                    return Boolean.FALSE;
                }

                // No need to check the pricing type when only PRICING_TYPE is defined

                return null;
            } else {
                // Neither list pricing type nor pricing type is defined : unacceptable
                if (dataListPricingType == null || dataListPricingType.isEmpty()) {
                    listErrorField = new DataList();
                    listErrorField.add(getTag());
                    ListMessageHandler
                            .addUserMessage(
                                    FlexPricerMessages.ERROR_LIST_PRICING_TYPE_NOT_DEFINED,
                                    "PricingTypeCheck : Dual Flow enhancement: LIST_PRICING_TYPE should be defined!",
                                    errorList, listErrorField);
                    return Boolean.FALSE;
                }

                // List_Pricing_Type is defined
                // check for each element of the list :PRICING_TYPE and PANEL_TYPE value
                if (dataListPricingType != null) {
                    // The set stores the raw strings, so it counts distinct values exactly as
                    // spelled.
                    Set panelTypeSet = new HashSet(); // to check the uniqueness of panel type
                    for (int i = 0; i < dataListPricingType.size(); i++) {
                        DataMap dMap = dataListPricingType.getDataMapAt(i);
                        String pType = dMap.getString("PRICING_TYPE");
                        // Elements are checked in order and the first failing one ends the loop,
                        // so at most one message is added per call.
                        if (!pricingTypeCheck(dataMap, errorList, pType)) {
                            return Boolean.FALSE;
                        }

                        String panelType = dMap.getString("PANEL_TYPE");
                        if (!isValidPanelType(panelType, errorList)) {
                            return Boolean.FALSE;
                        } else {
                            panelTypeSet.add(panelType);
                        }
                    }

                    // check the uniqueness of each element PANEL_TYPE
                    if (panelTypeSet.size() != 2) { // the duplication is auto-removed
                        // Exactly two distinct panel types must appear across the whole list. C
                        // and F gives 2 and passes. C, F, C also gives 2 and passes. C, C gives 1
                        // and fails, and a one-element list always fails.
                        listErrorField = new DataList();
                        listErrorField.add(getTag());
                        ListMessageHandler
                                .addUserMessage(
                                        FlexPricerMessages.ERROR_INVALID_PANEL_TYPE,
                                        "PricingTypeCheck : the first two panel types should be different.",
                                        errorList, listErrorField);
                        return Boolean.FALSE;
                    }
                    // TRUE tells doCheck that the list replaced PRICING_TYPE entirely.
                    return Boolean.TRUE;
                }
            }
        }
        return null;
    }

}
