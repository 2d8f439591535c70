package com.dalrotia.ocg.standard.business.common.loyalty;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

/**
 * contains methods to process and aggregate with the Redemption Details data
 * retrieved from the database
 */
public class LoyaltyRedemptionHelper {

    /**
     * SiteContext parameter keys. The two list keys are read only when this flag is true.
     */
    public static final String ALLOW_LTY_REDEMPTION = "SITE_ALLOW_LTY_REDEMPTION";
    public static final String STANDARD_LOYALTY_REDEMPTION = "SITE_STANDARD_LOYALTY_REDEMPTION";
    public static final String GLOBAL_LOYALTY_REDEMPTION = "SITE_GLOBAL_LOYALTY_REDEMPTION";

    private static Logger s_logger = LoggerFactory
            .getLogger(LoyaltyRedemptionHelper.class);

    /**
     * Processes and constructs a simpler DataList ~ enriches the Raw data
     * retrieved from DataBase
     * 
     * @param rawRedemptionsDL
     *            : DataList containing the unprocessed complex datalist
     *            representation of Redemption data
     * @param normalRedemptionsDL
     *            : DataLIst to which the processed data should be appended
     * @param type
     *            : Indicates if the list is of type GLOBAL or STANDARD
     * @param isInhereted
     *            : contains true if data is inherited from parent role else
     *            false
     * 
     */
    public static void normalizeRedemptionsList(DataList rawRedemptionsDL,
            DataList normalRedemptionsDL, String type, boolean isInhereted) {
        // When rows are present, normalRedemptionsDL must not be null.
        if (null == rawRedemptionsDL || rawRedemptionsDL.isEmpty()) {
            return;
        }

        // Process and normalize - i.e. key, value to simple key - DataList
        // element arrangement
        for (int i = 0; i < rawRedemptionsDL.size(); i++) {
            DataList singleRawRedemptionDL = rawRedemptionsDL
                    .getDataListAt(i);

            // Null or empty rows are skipped and use up no index. Raw rows [A, empty, B] give
            // ROW_INDEX "0" and "1".
            if (null == singleRawRedemptionDL || singleRawRedemptionDL.size() <= 0) {
                continue;
            }

            DataMap normalizedRedemptionDM = new DataMap();
            // Adding it before we fill it - to get the correct index in the
            // list
            int size = normalRedemptionsDL.size();
            // ROW_INDEX is the position in the output list, so it continues across calls. If three
            // standard rows are already present, the first global row gets "3".
            normalRedemptionsDL.add(size, normalizedRedemptionDM);

            // Lopoing over and putting data into simple Key, value
            // DataLists
            normalizedRedemptionDM.put(Tags.TYPE, type);
            normalizedRedemptionDM.put(Tags.IS_INHERETED, isInhereted ? "Y"
                    : "N");
            normalizedRedemptionDM.put(Tags.ROW_INDEX,
                    new Integer(size).toString());
            // Columns are read by position, 0 to 14, so the raw row layout must keep this order.
            normalizedRedemptionDM.put(Tags.TRIP_REASON,
                    returnEmptyIfNULL(singleRawRedemptionDL.getStringAt(0)));
            normalizedRedemptionDM.put(Tags.IS_SAT_STAY,
                    returnEmptyIfNULL(singleRawRedemptionDL.getStringAt(1)));
            // Only this column maps a blank value to null. The other columns turn null into "" and
            // keep blank text as it is.
            normalizedRedemptionDM.put(Tags.SAT_STAY_OVERRIDE,
                    returnNullIfEmpty(singleRawRedemptionDL.getStringAt(2)));
            normalizedRedemptionDM.put(Tags.SAT_STAY_OVERRIDE_FEE,
                    returnEmptyIfNULL(singleRawRedemptionDL.getStringAt(3)));
            normalizedRedemptionDM.put(Tags.MIN_STAY,
                    returnEmptyIfNULL(singleRawRedemptionDL.getStringAt(4)));
            normalizedRedemptionDM.put(Tags.MIN_STAY_OVERRIDE,
                    returnEmptyIfNULL(singleRawRedemptionDL.getStringAt(5)));
            normalizedRedemptionDM.put(Tags.MIN_STAY_OVERRIDE_FEE,
                    returnEmptyIfNULL(singleRawRedemptionDL.getStringAt(6)));
            normalizedRedemptionDM.put(Tags.MAX_STAY,
                    returnEmptyIfNULL(singleRawRedemptionDL.getStringAt(7)));
            normalizedRedemptionDM.put(Tags.MAX_STAY_OVERRIDE,
                    returnEmptyIfNULL(singleRawRedemptionDL.getStringAt(8)));
            normalizedRedemptionDM.put(Tags.MAX_STAY_OVERRIDE_FEE,
                    returnEmptyIfNULL(singleRawRedemptionDL.getStringAt(9)));
            normalizedRedemptionDM.put(Tags.MIN_ADV_PURCHASE,
                    returnEmptyIfNULL(singleRawRedemptionDL.getStringAt(10)));
            normalizedRedemptionDM
                    .put(Tags.MIN_ADV_PURCHASE_OVERRIDE,
                            returnEmptyIfNULL(singleRawRedemptionDL.getStringAt(11)));
            normalizedRedemptionDM
                    .put(Tags.MIN_ADV_PURCHASE_OVERRIDE_FEE,
                            returnEmptyIfNULL(singleRawRedemptionDL.getStringAt(12)));
            normalizedRedemptionDM.put(Tags.MIN_PRICE,
                    returnEmptyIfNULL(singleRawRedemptionDL.getStringAt(13)));
            normalizedRedemptionDM.put(Tags.MAX_PRICE,
                    returnEmptyIfNULL(singleRawRedemptionDL.getStringAt(14)));
        }
    }

    /**
     * 
     * Checks if passed parameter is null, if so replaces it with "" else
     * returns input.
     * 
     * @param value
     *            to be checked.
     * @return empty string if input parameter is null else the same input
     *         parameter is returned.
     */
    public static String returnEmptyIfNULL(String value) {
        return (null == value ? "" : value);
    }

    /**
     * 
     * Returns an empty string if the value is null or empty, otherwise the
     * value unchanged.
     * 
     * @param value
     *            to be formatted.
     * @return empty string or the input value
     */
    public static String formatFloatSting(String value) {
        // Null gives "". Any other input, including blank text, is returned unchanged.
        String temp = returnEmptyIfNULL(value);
        if (temp.equals("")) {
            return temp;
        }
        return value;
    }

    /**
     * 
     * Checks if passed parameter is empty, if so replaces it with null else
     * returns input.
     * 
     * @param value
     *            to be checked.
     * @return null if input parameter is null, empty or blank.
     */
    public static String returnNullIfEmpty(String value) {
        if (value == null) {
            value = "";
        }
        // The trim is used only for the test. " 5 " is returned as " 5 ", while "  " and null give
        // null.
        return (value.trim().equals("") ? null : value);
    }

    /**
     * 
     * Add a remark to a trip plan list.
     * 
     * @param tripPlanList
     *            Trip plan list to complete with remark.
     * @param remark
     *            Remark to add.
     */
    public static void addRemark(final DataList tripPlanList,
            final String remark) {

        // A null list is ignored, and no remark is built.
        if (tripPlanList != null) {
            final DataMap elementDM = new DataMap();

            final DataMap typeDM = new DataMap();
            typeDM.put(Tags.TYPE, Tags.COMMAND);

            final DataMap actionCodeDM = new DataMap();
            actionCodeDM.put(Tags.ACTION_CODE, Tags.ANY);

            final DataMap scenarioDM = new DataMap();
            scenarioDM.put(Tags.SCENARIO, Tags.BOOK);

            final DataMap descriptionDM = new DataMap();
            descriptionDM.put(Tags.DESCRIPTION, remark);

            final DataMap contentDM = new DataMap();
            contentDM.put(Tags.CONTENT, descriptionDM);

            // The parts are merged flat, giving TYPE=COMMAND, ACTION_CODE=ANY, SCENARIO=BOOK and
            // CONTENT={DESCRIPTION=remark}.
            elementDM.putAll(typeDM);
            elementDM.putAll(actionCodeDM);
            elementDM.putAll(scenarioDM);
            elementDM.putAll(contentDM);

            tripPlanList.add(elementDM);
        }
    }

    /**
     * Appends loyalty redemption details to the output DataMap, the details are
     * added only if loyalty redemption flag is set to true in Site Context
     * parameters:.
     * 
     * @param sc
     *            : SiteContext
     * @param outputDM
     *            : DataMap to be updated with loyalty redemption details with
     *            key[REDEMPTIONS_LIST]
     */
    public static void addLoyaltyRedemptionsToOutput(final SiteContext sc,
            final DataMap outputDM)
            throws Exception {
        // Check if loyalty redemption is allowed
        Boolean isLoyaltyEnabled = sc
                .getBooleanParameter(ALLOW_LTY_REDEMPTION);
        // A missing (null) flag counts as disabled. Exceptions from the lookup propagate to the
        // caller here, unlike in restoreUserSelectedOverridesForInput.
        boolean isLoyaltyRedemptionAllowed = null == isLoyaltyEnabled ? false
                : isLoyaltyEnabled;
        DataList standardRedemptionDL = null;
        DataList globalRedemptionDL = null;
        DataList normalizedRedemptionsDL = new DataList();

        if (isLoyaltyRedemptionAllowed) {
            standardRedemptionDL = sc
                    .getList(STANDARD_LOYALTY_REDEMPTION);
            globalRedemptionDL = sc
                    .getList(GLOBAL_LOYALTY_REDEMPTION);

            // Processes and appends data to normalizedRedemptionsDL
            normalizeRedemptionsList(standardRedemptionDL,
                    normalizedRedemptionsDL, Tags.STANDARD_TYPE, false);
            // Global rows always follow the standard rows. Both sets are marked as not inherited.
            normalizeRedemptionsList(globalRedemptionDL,
                    normalizedRedemptionsDL, Tags.GLOBAL_TYPE, false);
        }

        // The key is always set, to an empty list when redemption is disabled, so readers can rely
        // on it being present.
        outputDM.put(Tags.REDEMPTIONS_LIST, normalizedRedemptionsDL);

        return;
    }

    /**
     * Resets user selected loyalty redemption overrides to user input(the ones
     * being passed in input) values. Note: Overrides are present only if
     * loyalty redemption flag is set to true in Site Context parameters
     * ALLOW_LTY_REDEMPTION.
     * 
     * @param sc
     *            SiteContext
     * @param savedInputDM
     *            User input to search
     * @param curentInputDM
     *            : Current user input which must be reset to user input(
     *            savedInputDM) values
     */
    public static void restoreUserSelectedOverridesForInput(
            final SiteContext sc,
            final DataMap savedInputDM, DataMap curentInputDM) {

        Boolean isLoyaltyEnabled = null;

        // Check if user selected overrides should be allowed
        try {
            isLoyaltyEnabled = sc.getBooleanParameter(ALLOW_LTY_REDEMPTION);

        } catch (KeyNotFoundException knfe) {
            // A missing parameter or a remote failure leaves the flag null, so no override is
            // restored.
            s_logger.warn("Parameter ALLOW_LTY_REDEMPTION not found in SiteContext\\Database");
        } catch (RemoteException re) {
            s_logger.error("Trouble while accessing SiteContext", re);
        }

        if (isLoyaltyEnabled != null && isLoyaltyEnabled) {
            // Only these four keys are copied. A key absent from the saved input keeps its current
            // value.
            if (savedInputDM.containsKey("SAT_STAY")) {
                curentInputDM.put("SAT_STAY", savedInputDM.getString("SAT_STAY"));
            }
            if (savedInputDM.containsKey("MAX_STAY")) {
                curentInputDM.put("MAX_STAY", savedInputDM.getString("MAX_STAY"));
            }
            if (savedInputDM.containsKey("MIN_STAY")) {
                curentInputDM.put("MIN_STAY", savedInputDM.getString("MIN_STAY"));
            }
            if (savedInputDM.containsKey("MIN_ADV_PURCHASE")) {
                curentInputDM.put("MIN_ADV_PURCHASE", savedInputDM.getString("MIN_ADV_PURCHASE"));
            }
        }
    }
}
