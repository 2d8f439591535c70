/*
 * Defines five fixed rule-type constants on the project's Enum base class, each with its own name
 * and an ordinal from 0 to 4. values() returns a copy of the constant array, so a caller that
 * changes the copy cannot reorder the shared one. valueOf looks up a constant by its exact name
 * through the base class.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

//////////////////////////////////////////////////////
//  CLASS SPECIFICATION
//////////////////////////////////////////////////////

public final class RuleTypeEnum  extends com.dalrotia.ocg.objectmodel.lang.Enum {



    /**
     * Private, so the five constants below are the only instances; each ordinal passed here must
     * match that constant's position in $VALUES.
     */
    private RuleTypeEnum(String str, int ordinal) {
        super(str, ordinal);
    }

    public static final RuleTypeEnum   AVAILABILITY_BIASING        = new RuleTypeEnum("AVAILABILITY_BIASING", 0);
    public static final RuleTypeEnum   AVAILABILITY_EXCLUSION      = new RuleTypeEnum("AVAILABILITY_EXCLUSION", 1);
    public static final RuleTypeEnum   AVAILABILITY_INFO           = new RuleTypeEnum("AVAILABILITY_INFO", 2);
    public static final RuleTypeEnum   AVAILABILITY_PREFERENCE     = new RuleTypeEnum("AVAILABILITY_PREFERENCE", 3);
    public static final RuleTypeEnum   CUSTOMER_INFO               = new RuleTypeEnum("CUSTOMER_INFO", 4);

    // All constants in ordinal order, copied out by values()
    private static final RuleTypeEnum[] $VALUES = {AVAILABILITY_BIASING, AVAILABILITY_EXCLUSION,
            AVAILABILITY_INFO, AVAILABILITY_PREFERENCE, CUSTOMER_INFO};

    public static final RuleTypeEnum[] values() {
        return $VALUES.clone();
    }

    public static final RuleTypeEnum valueOf(String name) {
        return (RuleTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(RuleTypeEnum.class, name);
    }

}

// Class RuleTypeEnum
