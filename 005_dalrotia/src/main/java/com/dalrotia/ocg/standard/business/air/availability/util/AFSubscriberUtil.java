/*
 * Holds helpers for the subscriber airline domain. They list the subscriber airline codes as a
 * DataList, decide whether a parsed availability request carries a qualifying discount card, and
 * fetch the applicable RBD codes for a card and route from the database. The methods share only
 * the logger and the constant airline array and can be called in any order.
 */
package com.dalrotia.ocg.standard.business.air.availability.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * Class AFSubscriberUtil - This class contains utility method related to Air France Subscriber domain
 * 
 * 
 */
public class AFSubscriberUtil {
    private static Logger s_logger = LoggerFactory.getLogger(AFSubscriberUtil.class);
    
    /**
     * The order of this array fixes the order of the entries returned by getSubscriberAirlines.
     */
    private final static String[] SUBSCRIBER_AIRLINES = {
        "AF",
        "A5"
    };
    
    /**
     * Builds a new list on every call with one map per code under key AIRLINE, giving {AIRLINE=AF}
     * then {AIRLINE=A5}, so callers may change it without touching the constant.
     */
    public static DataList getSubscriberAirlines() {
        DataList subscriberAirlinesDataList = new DataList();
        for (String airline : SUBSCRIBER_AIRLINES) {
            DataMap airlineDM = new DataMap();
            airlineDM.put("AIRLINE", airline);
            subscriberAirlinesDataList.add(airlineDM);
        }
        return subscriberAirlinesDataList;
    }
    
    /**
     * Assert is an availability request is for AF subscriber
     *
     * @param dm
     *            datamap parsed from input request
     * @return boolean true if request is for af subscriber
     */
    public static boolean isAFSubscriberRequest(DataMap dm) {
        boolean result = false;
        try {
            // Only the first card of LIST_DISCOUNT_CARD is examined; any later cards never make
            // the request qualify.
            String discountCompany = dm.getString("/LIST_DISCOUNT_CARD[0]/COMPANY");
            String discountType = dm.getString("/LIST_DISCOUNT_CARD[0]/DISCOUNT");
            if (discountCompany != null && discountType != null) {
                // The company must equal AF exactly, case included; another company returns false
                // without a warning, while AF with an unlisted type is logged as a warning.
                if (discountCompany.equals("AF")) {
                    if (discountType.equals("RPFM") 
                            || discountType.equals("RPDOM")
                            || discountType.equals("RPDOFM") 
                            || discountType.equals("EV")) {
                        result = true;
                    } else {
                        if (s_logger.isWarnEnabled()) {
                            s_logger.warn("Discount type '" + discountType + "' not recognized.");
                        }
                    }
                }
            }

            if (s_logger.isInfoEnabled()) {
                if (result) {
                    s_logger.info("Availability request is AFSubscriber request");
                } else {
                    s_logger.info("Availability request is not AFSubscriber request");
                }
            }
        } catch (Exception ex) {
            // Any exception while reading the map, including a NullPointerException for a null dm,
            // is logged without its stack trace and leaves the result false.
            if (s_logger.isErrorEnabled()) {
                s_logger.error("Error evaluating if request is AF Subscriber");
            }
        }

        return result;
    }

    /**
     * Retrieve RBD from DB PSGetDiscountValidation
     * 
     * @param sCardCode
     *            card discount code
     * @param b_location
     *            boarding location
     * @param e_location
     *            off location
     * @return set of applicable rbd as Strings
     * 
     * @throws SQLException
     *             if db stored procedure call fails
     */
    public static Set<String> retreiveRbdsFromDB (String sCardCode, String b_location, String e_location) throws SQLException {
    	// A set is used so that rows repeating the same RBD produce a single entry.
    	Set<String> AFRBDs = new HashSet<String>();
        String[] parameters = {sCardCode, b_location, e_location};
        if (s_logger.isInfoEnabled()) {
            s_logger.info("Getting AFSubs. RBDs applicable in database for " + parameters[0] + ","
                    + parameters[1] + "," + parameters[2]);
        }
        // The argument order must be card code, boarding location, then off location, matching the
        // procedure's parameters.
        final Result result = DatabaseFacade.callProcedure("PSGetDiscountValidation", parameters);
        // With no rows the returned set is empty, not null, so callers can iterate it directly.
        if (0 == result.getCount()) {
            if (s_logger.isWarnEnabled()) {
                s_logger.warn("Found no AF subscriber RBDs applicable in database for " + parameters[0] + ","
                        + parameters[1] + "," + parameters[2]);
            }
        } else {
            while (result.next()) {
                // The RBD is read from the third result column by position, not by name.
                AFRBDs.add(result.getString(3));
            }
            if (s_logger.isInfoEnabled()) {
                s_logger.info("RBDs applicable are: " + AFRBDs.toString());
            }
        }
        return AFRBDs;
    }
}
