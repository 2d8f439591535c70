package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

/**
 * <pre>
 *  Each rule can belong to one of the following location types, the accepted code depends on if the location type. Specific valid codes for each location type can be checked via the Country Listing Service.  
 *  - WORLD: No ruleCriteriaCode element is used for this type.
 *  - CUSTOM_REGION: the ruleCriteriaCode element refers to a specific custom region defined within the platform's MW repository.
 *    Each custom region is a set of countries. The following are some good practices for Custom Region management: 
 *    * The Custom Region code is Uat_Region_1 in UAT, Prd_Region_1 in production
 *    * The description provides additional clarification of the Custom Region, i.e. the countries set example: USA, Canada
 *  - REGION: the ruleCriteriaCode is an ISO 3166 Region Code 
 *  - COUNTRY: the ruleCriteriaCode is an ISO 3166 Country Code (3 characters)
 *  - PROVINCE: the ruleCriteriaCode is an ISO 3166 Country Subdivision Code
 *  - CITY: the ruleCriteriaCode is a UN/LOCODE (LOC 1-3) Code
 *  - AIRPORT: the ruleCriteriaCode is a UN/LOCODE (LOC 6-8) Code
 *  - HOTEL_PROPERTY: the ruleCriteriaCode is a HotelCode in Integrator's namespace unless a chainCode and brandCode elements are provided, in which case the corresponding HotelCodes are referred by the ruleCriteriaCode
 *  - RAIL_STATION: the ruleCriteriaCode is a RailStationCode in Integrator's namespace
 *  - CAR_RENTAL: the ruleCriteriaCode is a BaseLocation based on UN/LOCODE (LOC 6-8), optionally extended with UN/LOCODE sub-locations (LOC 6-8). If none are provided, the car rental facility serves the base locations including all of its sub-locations.
 *  To be noted, not all the location types with specific codes (ISO, UN/LOCODE, ...) are defined for the moment. If a specific code cannot be found, use the next higher possible location hierarchy level and handle the details in the rule's content.
 * </pre>
 */
public final class RuleLocationTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

    /**
     * Ordinals run from 0 to 9 in alphabetical order of the names; serialized RuleLocation data
     * stores the name, not the ordinal.
     */
    public static final RuleLocationTypeEnum AIRPORT = new RuleLocationTypeEnum("AIRPORT", 0);

    public static final RuleLocationTypeEnum CAR_RENTAL = new RuleLocationTypeEnum("CAR_RENTAL", 1);

    public static final RuleLocationTypeEnum CITY = new RuleLocationTypeEnum("CITY", 2);

    public static final RuleLocationTypeEnum COUNTRY = new RuleLocationTypeEnum("COUNTRY", 3);

    public static final RuleLocationTypeEnum CUSTOM_REGION = new RuleLocationTypeEnum("CUSTOM_REGION", 4);

    public static final RuleLocationTypeEnum HOTEL_PROPERTY = new RuleLocationTypeEnum("HOTEL_PROPERTY", 5);

    public static final RuleLocationTypeEnum PROVINCE = new RuleLocationTypeEnum("PROVINCE", 6);

    public static final RuleLocationTypeEnum RAIL_STATION = new RuleLocationTypeEnum("RAIL_STATION", 7);

    public static final RuleLocationTypeEnum REGION = new RuleLocationTypeEnum("REGION", 8);

    public static final RuleLocationTypeEnum WORLD = new RuleLocationTypeEnum("WORLD", 9);

    /**
     * Listed in ordinal order; this array backs values().
     */
    private static final RuleLocationTypeEnum[] VALUES = { AIRPORT, CAR_RENTAL, CITY, COUNTRY, CUSTOM_REGION,
            HOTEL_PROPERTY, PROVINCE, RAIL_STATION, REGION, WORLD };

    private RuleLocationTypeEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public static final RuleLocationTypeEnum[] values() {
        // A copy is returned so callers cannot reorder or replace the shared constants.
        return VALUES.clone();
    }

    /** Returns null, with a warning, when the name is null or blank. */
    public static final RuleLocationTypeEnum valueOf(String name) {
        // Whitespace-only names count as blank and give null, but a non-blank name is passed on
        // untrimmed.
        if (name != null && !"".equals(name.trim())) {
            return (RuleLocationTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(RuleLocationTypeEnum.class, name);
        }
        // The logger is looked up only on the blank-name path, and the warning is written only
        // when warn is enabled.
        Logger logger = LoggerFactory.getLogger(RuleLocationTypeEnum.class);
        if (logger.isWarnEnabled()) {
            logger.warn("Name of the rule location type empty.");
        }
        return null;
    }
}
