/*
 * Supplies the map keys and fixed values that LoyaltyRedemptionHelper uses: each normalized
 * redemption row is written under the row keys, addRemark builds its trip plan element from the
 * remark keys, and the type values mark which site list a row came from.
 */
package com.dalrotia.ocg.standard.business.common.loyalty;

/**
 * Loyalty Redemption Services module related tags
 */

public interface Tags {
    /**
     * These are to be used while constructing the output dataMap
     */

    String REDEMPTIONS_LIST = "REDEMPTIONS_LIST";

    /**
     * In a redemption row this key holds STANDARD or GLOBAL; in a remark element it holds COMMAND.
     */
    String TYPE = "TYPE";
    String TRIP_REASON = "TRIP_REASON";
    String IS_SAT_STAY = "IS_SAT_STAY";
    String SAT_STAY_OVERRIDE = "SAT_STAY_OVERRIDE";
    /**
     * The override fee keys drop OVERRIDE from their values, so output maps carry SAT_STAY_FEE,
     * not SAT_STAY_OVERRIDE_FEE.
     */
    String SAT_STAY_OVERRIDE_FEE = "SAT_STAY_FEE";
    String MIN_STAY = "MIN_STAY";
    String MIN_STAY_OVERRIDE = "MIN_STAY_OVERRIDE";
    String MIN_STAY_OVERRIDE_FEE = "MIN_STAY_FEE";
    String MAX_STAY = "MAX_STAY";
    String MAX_STAY_OVERRIDE = "MAX_STAY_OVERRIDE";
    String MAX_STAY_OVERRIDE_FEE = "MAX_STAY_FEE";
    String MIN_PRICE = "MINIMUM_PRICE";
    String MAX_PRICE = "MAXIMUM_PRICE";
    String MIN_ADV_PURCHASE = "MIN_ADV_PURCHASE";
    String MIN_ADV_PURCHASE_OVERRIDE = "MIN_ADV_PURCHASE_OVERRIDE";
    String MIN_ADV_PURCHASE_OVERRIDE_FEE = "MIN_ADV_PURCHASE_FEE";
    /**
     * Holds the row's position in the combined list as a string: two standard rows get 0 and 1,
     * and the first global row gets 2.
     */
    String ROW_INDEX = "ROW_INDEX";
    String SELECTED_ROW_ID = "SELECTED_ROW_ID";
    /**
     * Holds Y or N.
     */
    String IS_INHERETED = "IS_INHERETED";
    String SORT_COLUMN = "SORT_COLUMN";
    String SORT_ORDER = "SORT_ORDER";
    String TRIP_REASON_CODES_LIST = "TRIP_REASON_CODES_LIST";

    String CURRENTLY_EDITED_REDEMPTION_INDEX = "CURRENTLY_EDITED_REDEMPTION_INDEX";

    /*
     * Used for remark construction.
     */
    String COMMAND = "COMMAND";
    String ACTION_CODE = "ACTION_CODE";
    String ANY = "ANY";
    String SCENARIO = "SCENARIO";
    String BOOK = "BOOK";
    String DESCRIPTION = "DESCRIPTION";
    String CONTENT = "CONTENT";

    // Type indicator
    String GLOBAL_TYPE = "GLOBAL";
    String STANDARD_TYPE = "STANDARD";

}
