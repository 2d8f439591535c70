package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.util.log.FunctionalLogger;

/**
 * This objects wraps the code and label for a tier level
 */
public class TierLevel extends Entity {
    /**
     * Null when built through the no-arg constructor.
     */
    private Integer m_code = null;
    private String m_label = null;

    /**
     * Members constructor with no parameters
     */
    public TierLevel() {
    }

    /**
     * Members constructor
     */
    public TierLevel(Integer p_code, String p_label) {
        super();
        m_code = p_code;
        m_label = p_label;
    }

    /**
     * Return the code (integer) for this TierLevel instance
     * 
     * @return the code (integer) for this TierLevel instance
     */
    public Integer getCode() {
        return m_code;
    }
    /**
     * Set the code (integer) for this TierLevel instance
     * 
     * @param m_code the code (integer) for this TierLevel instance
     */
    public void setCode(Integer m_code) {
        this.m_code = m_code;
    }

    /**
     * Return a String label for this TierLevel instance
     * 
     * @return the label for this TierLevel instance
     */
    public String getLabel() {
        return m_label;
    }
    /**
     * Set the label for this TierLevel instance
     * 
     * @param m_label the label for this TierLevel instance
     */
    public void setLabel(String m_label) {
        this.m_label = m_label;
    }

    /**
     * Instantiate a TierLevel entity based on a String code and a String label
     * 
     * In the event the String code is not made only of digits, then it cannot be converted in an integer
     * And 0 will be associated to the TierLevel instance code.
     *
     * @param p_code the String code that can represent an integer. If it cannot, then 0 is used
     * @param p_label the label for this tier level
     * @return a new instance of the TierLevel class
     */
    public static TierLevel createTierLevel(String p_code, String p_label) {
        // Only strings made of ASCII digits are parsed, so "007" gives 7. Values like "-1", " 7"
        // or "7.5" become 0 and are logged. A null code throws before the check.
        Integer code = null;
        String regex = "[0-9]+";
        if (!p_code.matches(regex)) {
            FunctionalLogger.log(TierLevel.class, 21, "[Tier level '" + p_code + "" + "' is non-numeric. "
                    + "the value 0 (zero) has been taken into account.", -1, "");
            code = 0;
        } else {
            // A digit string beyond int range, such as "99999999999", passes the regex but makes
            // parseInt throw NumberFormatException.
            code = Integer.parseInt(p_code);
        }
        return new TierLevel(code, p_label);
    }
}
