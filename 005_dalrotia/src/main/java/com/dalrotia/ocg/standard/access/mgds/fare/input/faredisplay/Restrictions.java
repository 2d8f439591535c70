package com.dalrotia.ocg.standard.access.mgds.fare.input.faredisplay;

import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;

/**
 * The fares can be filtered according to their restrictions. This option may be
 * searched by the minimum/maximum stay, the advance purchase and the penalty.
 *
 */
public class Restrictions extends RequestDataMap {
    /**
     * Constructor.
     */
    public Restrictions() {
        super("Restrictions");
    }

    /**
     * Filter on the minimum stay restriction.
     *
     * @param p_boolOption
     *            Minimum stay option. The boolean is transform into Y or N.
     */
    public void setMinimumStayOption(boolean p_boolOption) {
        // Always writes the attribute, so false sends "N" rather than leaving it out. All four
        // flags go on the Restrictions tag itself.
        if (p_boolOption) {
            putAttribute("Restrictions", "MinimumStay", "Y");
        }
        else {
            putAttribute("Restrictions", "MinimumStay", "N");
        }
    }

    /**
     * Filter on the maximum stay restriction.
     *
     * @param p_boolOption
     *            Maximum stay option. The boolean is transform into Y or N.
     */
    public void setMaximumStayOption(boolean p_boolOption) {
        if (p_boolOption) {
            putAttribute("Restrictions", "MaximumStay", "Y");
        }
        else {
            putAttribute("Restrictions", "MaximumStay", "N");
        }
    }

    /**
     * Filter on the advance restriction.
     *
     * @param p_boolOption
     *            advance indicator shows the advanced reservation or advanced
     *            purchase restriction that applies to the fare.
     */
    public void setAdvanceOption(boolean p_boolOption) {
        // The parameter is a primitive boolean, so once a setter has run the option always has Y
        // or N. An option whose setter was never called is simply absent.
        if (p_boolOption) {
            putAttribute("Restrictions", "Advance", "Y");
        }
        else {
            putAttribute("Restrictions", "Advance", "N");
        }
    }

    /**
     * Filter on the penalty restriction.
     *
     * @param p_boolOption
     *            This code provides information on whether or not a penalty
     *            applies to a fare.
     */
    public void setPenaltyOption(boolean p_boolOption) {
        if (p_boolOption) {
            putAttribute("Restrictions", "Penalty", "Y");
        }
        else {
            putAttribute("Restrictions", "Penalty", "N");
        }
    }

}
