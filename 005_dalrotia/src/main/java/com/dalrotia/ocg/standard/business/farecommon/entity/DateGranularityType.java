package com.dalrotia.ocg.standard.business.farecommon.entity;

public enum DateGranularityType
{
    /**
     * dummy date for year-only dates
     */
    YY("YY"),
    /**
     * dummy date for month-year dates
     */
    MM("MM"),
    /**
     * dummy date for day-month-year dates
     */
    DD("DD"),
    /**
     * dummy date for week day
     */
    DW("DW"),
    /**
     * Valid for all dates
     */
    ALL("ALL");

    private final String m_granularityName;

    private DateGranularityType(String name)
    {
        this.m_granularityName = name;

    }

    /**
     * Names match ignoring case, so "mm" gives MM. A null text defaults to DD, and any other
     * unmatched text throws IllegalArgumentException.
     */
    public static DateGranularityType getDateGranularityTypeFromString(
            String text) throws IllegalArgumentException
    {
        if (text != null)
        {
            for (DateGranularityType dgt : DateGranularityType.values())
            {
                if (text.equalsIgnoreCase(dgt.m_granularityName))
                {
                    return dgt;
                }
            }
            throw new IllegalArgumentException(
                    "Cannot parse into an element of DateGranularityType : '"
                            + text + "'");
        }
        else
        {
            return DD;
        }

    }
}
