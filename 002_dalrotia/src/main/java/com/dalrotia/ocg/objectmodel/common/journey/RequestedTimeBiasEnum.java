/*
 * Defines two bias constants, EARLIER and LATER, on the project's Enum base class, each with a
 * one-letter short form used by toString and accepted by valueOf.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class RequestedTimeBiasEnum extends Enum {

    private RequestedTimeBiasEnum(String s, int i) {
        super(s, i);
    }

    public static final RequestedTimeBiasEnum[] values() {
        return $VALUES.clone();
    }

    /**
     * The letters E and L map straight to their constants; any other string goes to the base class
     * lookup. Matching is case-sensitive, and a null argument throws NullPointerException at the
     * first comparison.
     */
    public static final RequestedTimeBiasEnum valueOf(String s) {
        if(s.equals("E"))
            return EARLIER;
        if(s.equals("L"))
            return LATER;
        else
        	return (RequestedTimeBiasEnum) Enum.valueOf(com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeBiasEnum.class, s);
    }

    /**
     * Gives the short form, so valueOf(LATER.toString()) returns LATER.
     */
    public String toString()
    {
        if(equals(EARLIER))
            return "E";
        if(equals(LATER))
            return "L";
        else
            return name();
    }



    public static final RequestedTimeBiasEnum EARLIER;
    public static final RequestedTimeBiasEnum LATER;
    private static final RequestedTimeBiasEnum $VALUES[];

    static {
        EARLIER = new RequestedTimeBiasEnum("EARLIER", 0);
        LATER = new RequestedTimeBiasEnum("LATER", 1);
        $VALUES = (new RequestedTimeBiasEnum[] {
            EARLIER, LATER
        });
    }
}
