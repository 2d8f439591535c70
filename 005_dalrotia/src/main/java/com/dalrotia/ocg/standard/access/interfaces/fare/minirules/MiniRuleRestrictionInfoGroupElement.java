package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

import java.util.List;

/**
 * The restrictions of a rule.
 */
public interface MiniRuleRestrictionInfoGroupElement {

    /**
     * @return the restrictions, or null
     */
    List<StatusInformationElement> getListStatusInfo();
}
