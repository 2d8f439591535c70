package com.dalrotia.ocg.standard.business.farecommon.service.blacklist;

import com.dalrotia.ocg.standard.business.farecommon.util.DateRange;

/**
 * A rule contains the validity period of the rule and the type (black/white list).
 */
public class BlacklistedCarrierRule
{
    /**
     * Pattern handed to DateRange.createDateRange for the validity dates read from the database.
     */
    private static final String SQL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The validity period of the rule.
     */
    private DateRange m_ruleValidityRange;

    /**
     * The type of the rule (black/white list).
     */
    private boolean m_hasWhitelist;

    /**
     * Constructs a new rule.
     * 
     * @param ruleValidity
     *            the validity period of the rule
     * @param hasWhitelist
     *            the type of the rule (black/white list)
     */
    public BlacklistedCarrierRule(DateRange ruleValidity, boolean hasWhitelist)
    {
        // The range is stored as given; toString and the service's validity check call it, so it
        // must not be null.
        m_ruleValidityRange = ruleValidity;
        m_hasWhitelist = hasWhitelist;
    }

    /**
     * Returns the rule validity date range.
     */
    public DateRange validityRange()
    {
        return m_ruleValidityRange;
    }

    /**
     * Return true if the rule is a white list type.
     */
    public boolean hasWhitelist()
    {
        return m_hasWhitelist;
    }

    /**
     * Constructs a new rule by parsing the date range argument and setting the type.
     * 
     * @param startValidityDateStr
     *            the start date of the validity represented by a string
     * @param endValidityDateStr
     *            the end date of the validity represented by a string
     * @param hasWhitelist
     *            the type of the rule
     * @return a blacklist rule built from the arguments
     * @throws IllegalArgumentException
     *             if the dates cannot be parsed
     */
    public static BlacklistedCarrierRule buildFromSQL(
            String startValidityDateStr, String endValidityDateStr, boolean hasWhitelist)
    {
        DateRange range;
        try
        {
            range = DateRange.createDateRange(startValidityDateStr, endValidityDateStr, SQL_DATE_FORMAT);
        }
        catch (Exception exception)
        {
            // Every exception from range creation, not only parse errors, becomes
            // IllegalArgumentException, and the original cause is not kept.
            throw new IllegalArgumentException("One of the arguments returned by the database is not correctly set");
        }
        return new BlacklistedCarrierRule(range, hasWhitelist);
    }

    /**
     * Returns the rule string representation (validity date range and type).
     */
    public String toString()
    {
        return "(validity=" + m_ruleValidityRange.toString() + " hasWhitelist=" + m_hasWhitelist + ")";
    }
}
