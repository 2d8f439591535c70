/*
 * Turns a mini-rules request into a MiniRule_GetFromPricing query DataMap, and the reply DataMap
 * into a MiniRuleFromPricingResponseImpl, as the two hooks of PoweredCommand; execute only narrows
 * the result type.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.minirules;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleIdentifierRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleResponse;
import com.dalrotia.ocg.standard.access.powered.PoweredCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Gets the mini rules of priced fares (MiniRule_GetFromPricing), one fareRecommendationId per
 * identifier of the request.
 */
public class MiniRuleFromPricingCommandImpl extends PoweredCommand implements MiniRuleCommand {

    @Override
    protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
        DataMap input = VerbHandler.buildDataMap();
        // The query sits under the service name inside a new root map, and it is the root, not the
        // sub-map, that is returned.
        DataMap query = input.putSubDataMap("MiniRule_GetFromPricing");
        DataList fares = new DataList();
        // One map per identifier, in request order: two identifiers give a two-entry
        // fareRecommendationId list, and none give an empty list. A null reference type throws
        // NullPointerException at name().
        for (MiniRuleIdentifierRequestElement id : ((MiniRuleRequest) request).getListMRIdentifierRequestElements()) {
            DataMap fare = new DataMap();
            fare.put("referenceType", id.getReferenceType().name());
            fare.put("uniqueReference", id.getUniqueReference());
            fares.add(fare);
        }
        query.put("fareRecommendationId", fares);
        return input;
    }

    @Override
    protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException {
        // Only the MiniRule_GetFromPricingReply sub-map of the output is passed on; its status is
        // checked in the response constructor.
        return new MiniRuleFromPricingResponseImpl(dmOut.getDataMap("MiniRule_GetFromPricingReply"));
    }

    @Override
    public MiniRuleResponse execute(MiniRuleRequest request, VerbHandler verbHandler) throws CommandException {
        // The cast holds for responses built by buildResponse above.
        return (MiniRuleResponse) super.execute(request, verbHandler);
    }
}
