/*
 * Validates TRIP_TYPE in steps that each return false with one user message tagged with the field
 * name. The value must be present and be O, R or M, and the site parameter mapped to that value
 * must be true. When calendars or upsells are grouped, a trip other than M is rejected if
 * PRICING_TYPE is C and DISPLAY_TYPE is 1. PricingTypeCheck applies the reverse rule, rejecting an
 * M trip whose pricing type is not C in that mode, so together the two checks pair C with M there.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Trip type check
 * 
 */
public class TripTypeCheck extends DataFieldCheck {

    /**
     * constructor
     */
    public TripTypeCheck() {
        // The base class keeps TRIP_TYPE as m_tag, the key read below and returned by getTag for
        // the error field list.
        super("TRIP_TYPE", true);
    }

    /**
     * execute the data check
     * 
     * @param dataMap
     *            <code>DataMap</code> the data map
     * @param errorList
     *            the list error
     * @param siteContext
     *            the site context
     * @param outputDataMap
     * @return true if the data zone is valid, false otherwise.
     */
    public boolean doCheck(final DataMap dataMap, final ErrorList errorList,
        final SiteContext siteContext, final DataMap outputDataMap) {
        // Holds the field tag attached to the user message; each error branch builds its own list.
        DataList listErrorField = null;

        String tripType = dataMap.getString(m_tag);
        if (tripType != null) {
            String allowSiteParam = null;
            // The comparisons are case-sensitive, so a lowercase value falls into the unknown trip
            // type branch.
            if (tripType.equals("O")) {
                allowSiteParam = "SITE_FP_ALLOW_ONEWAY";
            } else if (tripType.equals("R")) {
                allowSiteParam = "SITE_FP_ALLOW_RETURN";
            } else if (tripType.equals("M")) {
                allowSiteParam = "SITE_FP_COMPLEX_ITINERARY";
            } else {
                listErrorField = new DataList();
                listErrorField.add(getTag());
                ListMessageHandler.addUserMessage(
                    FlexPricerMessages.ERROR_BAD_TRIP_TYPE,
                    "TripTypeCheck : Trip type not authorized for flexpricer[calendar]",
                    errorList,
                    listErrorField);
                return false;
            }
            // The parameter chosen above must be true on this site for the trip type to be
            // allowed; for example, R is allowed only when SITE_FP_ALLOW_RETURN is true.
            Boolean paramValue = FareDatabaseHandler.getBooleanParameter(siteContext, allowSiteParam);
            if (!paramValue) {
                listErrorField = new DataList();
                listErrorField.add(getTag());
                ListMessageHandler.addUserMessage(
                    FlexPricerMessages.ERROR_TRIP_TYPE_NOT_AUTHORISED,
                    "TripTypeCheck : Trip type not authorized for this site",
                    errorList,
                    listErrorField);
                return false;
            }

            Boolean bGroupCalendars = dataMap.getBoolean("OWC_STD_GROUP_CALENDARS");
            Boolean bGroupUpsells = dataMap.getBoolean("OWC_STD_GROUP_UPSELLS");
            // Either grouping flag set to TRUE enables the extra rule; null or false flags skip
            // it.
            if (Boolean.TRUE.equals(bGroupCalendars)
                || Boolean.TRUE.equals(bGroupUpsells)) {
                // Complex itineraries (M) always pass this step.
                if (!"M".equals(tripType)) {

                    Integer calendarMode = dataMap.getInteger("DISPLAY_TYPE");

                    String pricingType = dataMap.getString("PRICING_TYPE");

                    // Example: R trip, pricing type C, DISPLAY_TYPE 1 and grouped calendars is
                    // rejected; the same request with DISPLAY_TYPE 2 or no DISPLAY_TYPE passes.
                    if ("C".equals(pricingType)
                        && calendarMode != null
                        && calendarMode.intValue() == 1) {

                        listErrorField = new DataList();
                        listErrorField.add(getTag());
                        ListMessageHandler.addUserMessage(
                            FlexPricerMessages.ERROR_COMPLEX_ALL_CALENDARS_TRIP_TYPE_NOT_AUTHORISED,
                            "FlexPricer TripTypeCheck : Inappropriate Trip type for complex itinerary all calendars",
                            errorList,
                            listErrorField);
                        return false;
                    }
                }
            }
        } else {
            // A missing trip type is reported with its own message, separate from an unknown
            // value.
            listErrorField = new DataList();
            listErrorField.add(getTag());
            ListMessageHandler.addUserMessage(
                FlexPricerMessages.ERROR_TRIP_TYPE_MISSING,
                "TripTypeCheck : Trip type is null and mandatory !",
                errorList,
                listErrorField);
            return false;
        }
        return true;
    }

}
