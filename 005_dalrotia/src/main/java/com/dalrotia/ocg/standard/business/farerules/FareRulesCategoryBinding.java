package com.dalrotia.ocg.standard.business.farerules;

import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class managing the binding (conversion) between FareRules categories and AirFareNoteCategoryEnum categories.
 * 
 */
public final class FareRulesCategoryBinding {

    /**
     * Both maps are written only by add during class initialisation and only read afterwards. Raw
     * types mean every getter must cast.
     */
    private static Map bindingCategory = new HashMap();
    private static Map bindingCategoryReverse = new HashMap();

    static {
        // Each code must be unique. A repeated code would keep both enums in the forward map but
        // only the last one in the reverse map, so the two lookups would disagree.
        add(AirFareNoteCategoryEnum.ACCOMPANYING_TRAVEL, "AC");
        add(AirFareNoteCategoryEnum.ADD_ONS, "AO");
        add(AirFareNoteCategoryEnum.ADVANCE_PURCHASE, "AP");
        add(AirFareNoteCategoryEnum.AGENT_DISCOUNTS, "AD");
        add(AirFareNoteCategoryEnum.BLACKOUT_DATES, "BO");
        add(AirFareNoteCategoryEnum.CHILD_DISCOUNTS, "CD");
        add(AirFareNoteCategoryEnum.CIRCLE_TRIP_COMBINABILITY, "CT");
        add(AirFareNoteCategoryEnum.COMBINABILITY, "CO");
        add(AirFareNoteCategoryEnum.DAY_TIME_APPLICATION, "DA");
        add(AirFareNoteCategoryEnum.DEPOSITS, "DE");
        add(AirFareNoteCategoryEnum.ELIGIBILITY, "EL");
        add(AirFareNoteCategoryEnum.END_ON_END_COMBINABILITY, "EE");
        add(AirFareNoteCategoryEnum.FLIGHT_APPLICATION, "FL");
        add(AirFareNoteCategoryEnum.FARE_BY_RULE, "FR");
        add(AirFareNoteCategoryEnum.GROUPS, "GP");
        add(AirFareNoteCategoryEnum.HIGHER_INTERMEDIATE_POINT, "HI");
        add(AirFareNoteCategoryEnum.MISCELLANEOUS_DATA, "MD");
        add(AirFareNoteCategoryEnum.MAXIMUM_STAY, "MX");
        add(AirFareNoteCategoryEnum.MINIMUM_STAY, "MN");
        add(AirFareNoteCategoryEnum.OPEN_JAW_COMBINABILITY, "OJ");
        add(AirFareNoteCategoryEnum.OTHER_DISCOUNTS, "OD");
        add(AirFareNoteCategoryEnum.PENALTIES, "PE");
        add(AirFareNoteCategoryEnum.RULE_APPLICATION, "RU");
        add(AirFareNoteCategoryEnum.SALES_RESTRICTIONS, "SR");
        add(AirFareNoteCategoryEnum.SEASONALITY, "SE");
        add(AirFareNoteCategoryEnum.STOPOVERS, "SO");
        add(AirFareNoteCategoryEnum.SURCHARGES, "SU");
        add(AirFareNoteCategoryEnum.TICKET_ENDORSEMENT, "TE");
        add(AirFareNoteCategoryEnum.TOUR_CONDUCTOR_DISCOUNTS, "TC");
        add(AirFareNoteCategoryEnum.TOURS, "TO");
        add(AirFareNoteCategoryEnum.TRANSFERS, "TF");
        add(AirFareNoteCategoryEnum.TRAVEL_RESTRICTIONS, "TR");
        add(AirFareNoteCategoryEnum.VOLUNTARY_CHANGES, "VC");
        add(AirFareNoteCategoryEnum.VISIT_ANOTHER_COUNTRY, "VI");
        add(AirFareNoteCategoryEnum.VOLUNTARY_REFUNDS, "VR");
    }

    private FareRulesCategoryBinding() {
    }

    /**
     * Always writes both directions, keeping the two maps inverse of each other.
     */
    private static void add(Object key, Object value) {
        bindingCategory.put(key, value);
        bindingCategoryReverse.put(value, key);
    }

    /**
     * Retrieve the fare rules category corresponding to the given fare note category.
     * @param airFareNoteCategory Air fare note category.
     * @return Fare rules category corresponding to <i>airFareNoteCategory</i>.
     */
    public static String getFareRuleCategory(AirFareNoteCategoryEnum airFareNoteCategory) {
        // Returns null for a category with no binding, including a null argument.
        return (String) bindingCategory.get(airFareNoteCategory);
    }

    /**
     * Retrieve the fare note category corresponding to the given fare rules category.
     * @param categoryFareRule Fare rule category.
     * @return Fare note category corresponding to <i>categoryFareRule</i>.
     */
    public static AirFareNoteCategoryEnum getAirFareNoteCatgory(String categoryFareRule) {
        // Exact, case-sensitive lookup: "AP" gives ADVANCE_PURCHASE, "ap" gives null.
        return (AirFareNoteCategoryEnum) bindingCategoryReverse.get(categoryFareRule);
    }

    /**
     * Tell if a fare rule category code is valid (i.e. contained in our mapping).
     * 
     * @param categoryFareRule Fare rule category code.
     * @return <code>true</code> if the category code is valid, <code>false</code> otherwise.
     */
    public static boolean validateCategory(String categoryFareRule) {
        // True for exactly the codes for which getAirFareNoteCatgory returns non-null.
        return bindingCategoryReverse.containsKey(categoryFareRule);
    }
}
