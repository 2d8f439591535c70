/*
 * Defines exactly two constants, NON_ACTIVE with ordinal 0 and ACTIVE with ordinal 1, on the
 * shared Enum base; the header streams a constant by name and restores it through valueOf.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord.historysummary;

public final class HistoryStatus extends  com.dalrotia.ocg.objectmodel.lang.Enum  {

    public final static HistoryStatus NON_ACTIVE = new HistoryStatus("NON_ACTIVE", 0);

    public final static HistoryStatus ACTIVE = new HistoryStatus("ACTIVE", 1);

    private final static HistoryStatus[] VALUES = {NON_ACTIVE, ACTIVE};

    private HistoryStatus(String name, int ordinal) {
        super(name, ordinal);
    }

    /**
     * Returns a copy so callers cannot change VALUES.
     */
    public static final HistoryStatus[] values() {
        return VALUES.clone();
    }

    public static final HistoryStatus valueOf(String name) {
        return (HistoryStatus) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(HistoryStatus.class, name);
    }

}
