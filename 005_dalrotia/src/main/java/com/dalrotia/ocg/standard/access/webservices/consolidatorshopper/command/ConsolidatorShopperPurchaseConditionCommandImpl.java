/*
 * Sets up the base command for the purchaseCondition method. The request class is
 * FareConsolidatorPurchaseConditionRequest, and replies are unmarshalled into
 * ConsolidatorShopperPCResponse through the named response binding.
 */
package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command;

import com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorPurchaseConditionRequest;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiCommand;

public class ConsolidatorShopperPurchaseConditionCommandImpl extends ConsolidatorShopperBaseCommand implements FareConsolidatorApiCommand {

    public ConsolidatorShopperPurchaseConditionCommandImpl() {
        m_methodName = "purchaseCondition";
        // No marshal binding name is given, unlike the search command, which names one for each
        // direction.
        m_bindingFileMarshal = null;
        m_bindingFileUnmarshal = "ConsolidatorShopperPurchaseConditionResponse_binding";
        m_classToMarshal = FareConsolidatorPurchaseConditionRequest.class;
        m_classToUnmarshal = ConsolidatorShopperPCResponse.class;
    }
}
