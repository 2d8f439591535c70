/*
 * Holds the criteria half of an upsell rule: its code plus origin, destination, fare class and RBD
 * strings, all stored as given with no checks.
 */
package com.dalrotia.ocg.standard.business.farecommon.rulesmanagement;

public class UpsellRuleCriteria {
    private String m_ruleCode;
    private String m_origin;
    private String m_destination;
    private String m_RBD;
    private String m_fareClass;

    /**
     * The last two parameters are fareClass then rbd; swapping them at a call site compiles
     * silently since both are strings.
     */
    public UpsellRuleCriteria(String ruleCode,
            String origin,
            String destination,
            String fareClass,
            String rbd) {

        this.m_ruleCode = ruleCode;

        this.m_origin = origin;
        this.m_destination = destination;

        this.m_fareClass = fareClass;
        this.m_RBD = rbd;
    }

    public String getRuleCode() {
        return m_ruleCode;
    }

    /**
     * UpsellRule.setRuleCode calls this to keep the rule, its criteria and its output in step;
     * calling it directly leaves the other two unchanged.
     */
    public void setRuleCode(String ruleId) {
        this.m_ruleCode = ruleId;
    }

    public String getDestination() {
        return m_destination;
    }

    public void setDestination(String destination) {
        this.m_destination = destination;
    }

    public String getFareClass() {
        return m_fareClass;
    }

    public void setFareClass(String fareClass) {
        this.m_fareClass = fareClass;
    }

    public String getOrigin() {
        return m_origin;
    }

    public void setOrigin(String origin) {
        this.m_origin = origin;
    }

    public String getRBD() {
        return m_RBD;
    }

    public void setRBD(String rbd) {
        this.m_RBD = rbd;
    }
}
