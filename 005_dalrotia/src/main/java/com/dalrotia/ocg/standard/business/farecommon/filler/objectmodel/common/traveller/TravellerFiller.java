/*
 * Swaps the object-model traveller for the one the context's TravellerRetriever resolves. It looks
 * it up by the fare-model traveller's reference number, as a decimal string, and the control PTC.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;

public class TravellerFiller {

    public static Traveller fill(Traveller omTraveller, com.dalrotia.ocg.standard.business.farecommon.entity.Traveller fmTraveller,
            String controlPtc, FillContext context) {

        if (fmTraveller != null) {

            TravellerRetriever retriever = context.getTravellerRetriever();
            // The incoming omTraveller is overwritten, not merged; only a null fmTraveller keeps
            // it.
            omTraveller = retriever.getTraveller(Integer.toString(fmTraveller.getReferenceNumber()), controlPtc);

        }

        return omTraveller;
    }

}
