/*
 * Defines a closed set of four fare mileage exception types as constants of the project's own Enum
 * base class, each built with a fixed name and an ordinal from 0 to 3.
 */
package com.dalrotia.ocg.objectmodel.air;

public final class FareMileageExceptionTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
    
    public static final FareMileageExceptionTypeEnum EXTRA_MILEAGE_ALLOWANCES_OR_TICKETED_POINT_MILEAGE_DEDUCTION = new FareMileageExceptionTypeEnum("EXTRA_MILEAGE_ALLOWANCES_OR_TICKETED_POINT_MILEAGE_DEDUCTION", 0);
    
    public static final FareMileageExceptionTypeEnum RIO_SAO_EXCEPTION = new FareMileageExceptionTypeEnum("RIO_SAO_EXCEPTION", 1);
    
    public static final FareMileageExceptionTypeEnum SOUTH_ATLANTIC_AND_MIDDLE_EAST_EXCEPTIONS = new FareMileageExceptionTypeEnum("SOUTH_ATLANTIC_AND_MIDDLE_EAST_EXCEPTIONS", 2);
    
    public static final FareMileageExceptionTypeEnum MAXIMUM_PERMITTED_MILEAGE_DEDUCTION = new FareMileageExceptionTypeEnum("MAXIMUM_PERMITTED_MILEAGE_DEDUCTION", 3);
    
    /**
     * Lists the constants in ordinal order; values returns a copy so callers cannot change this
     * array.
     */
    private static final FareMileageExceptionTypeEnum[] VALUES = {EXTRA_MILEAGE_ALLOWANCES_OR_TICKETED_POINT_MILEAGE_DEDUCTION,
            RIO_SAO_EXCEPTION,
            SOUTH_ATLANTIC_AND_MIDDLE_EAST_EXCEPTIONS,
            MAXIMUM_PERMITTED_MILEAGE_DEDUCTION};
    
    /**
     * Private, so no constants exist beyond those declared here.
     */
    private FareMileageExceptionTypeEnum(String name, int ordinal) {
        super(name, ordinal);
    }
    
    public static final FareMileageExceptionTypeEnum[] values() {
        return VALUES.clone();
    }
    
    /**
     * Looks up a constant by its name through the base Enum class, passing this class to select
     * its constants.
     */
    public static final FareMileageExceptionTypeEnum valueOf(String name) {
        return (FareMileageExceptionTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(FareMileageExceptionTypeEnum.class, name);
    }
}
