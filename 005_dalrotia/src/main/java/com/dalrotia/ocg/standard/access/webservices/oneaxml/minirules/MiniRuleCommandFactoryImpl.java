/*
 * Chooses the mini-rules command: whatever the request holds, it returns a new
 * MiniRuleFromPricingCommandImpl, so every request goes to MiniRule_GetFromPricing.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.minirules;

import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleRequest;

/**
 * Gives the command getting the mini rules of a request.
 */
public class MiniRuleCommandFactoryImpl {

    /**
     * @param request
     *            the fares whose mini rules are asked
     * @return the command getting the mini rules of priced fares
     */
    public MiniRuleCommand getMiniRuleCommand(MiniRuleRequest request) {
        return new MiniRuleFromPricingCommandImpl();
    }
}
