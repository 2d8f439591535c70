package com.dalrotia.ocg.standard.access.interfaces.fare.minirules;

import com.dalrotia.ocg.standard.access.Response;

import java.util.List;

/**
 * The mini rules answered, one element per priced fare.
 */
public interface MiniRuleResponse extends Response {

    /**
     * @return the mini rules of each fare, or null
     */
    List<MiniRuleResponseElement> getListMiniRules();
}
