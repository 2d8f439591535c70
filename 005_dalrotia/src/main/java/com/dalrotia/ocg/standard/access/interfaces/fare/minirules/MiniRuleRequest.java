package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

import com.dalrotia.ocg.standard.access.Request;

import java.util.List;

/**
 * The mini rules asked for: one identifier per priced fare.
 */
public interface MiniRuleRequest extends Request {

    /**
     * @return the identifiers of the fares
     */
    List<MiniRuleIdentifierRequestElement> getListMRIdentifierRequestElements();
}
