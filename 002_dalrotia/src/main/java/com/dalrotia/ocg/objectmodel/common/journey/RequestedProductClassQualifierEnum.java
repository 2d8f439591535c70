/*
 * Defines three fixed qualifier constants on the project's own Enum base class, not a Java enum.
 * They are created once in the static initializer with ordinals 0 to 2 and collected in a private
 * array.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class RequestedProductClassQualifierEnum extends Enum {

    private RequestedProductClassQualifierEnum(String s, int i) {
        super(s, i);
    }

    /**
     * Returns a copy of the array, so callers cannot reorder or replace the shared constants.
     */
    public static final RequestedProductClassQualifierEnum[] values() {
        return $VALUES.clone();
    }

    /**
     * Looks up a constant by name through the base class's valueOf and casts the result to this
     * class.
     */
    public static final RequestedProductClassQualifierEnum valueOf(String s) {
        return (RequestedProductClassQualifierEnum) Enum.valueOf(com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClassQualifierEnum.class, s);
    }

    public static final RequestedProductClassQualifierEnum MANDATORY;
    public static final RequestedProductClassQualifierEnum MAJORITY;
    public static final RequestedProductClassQualifierEnum RECOMMENDED;
    private static final RequestedProductClassQualifierEnum $VALUES[];

    static {
        MANDATORY = new RequestedProductClassQualifierEnum("MANDATORY", 0);
        MAJORITY = new RequestedProductClassQualifierEnum("MAJORITY", 1);
        RECOMMENDED = new RequestedProductClassQualifierEnum("RECOMMENDED", 2);
        $VALUES = (new RequestedProductClassQualifierEnum[] {
            MANDATORY, MAJORITY, RECOMMENDED
        });
    }
}
