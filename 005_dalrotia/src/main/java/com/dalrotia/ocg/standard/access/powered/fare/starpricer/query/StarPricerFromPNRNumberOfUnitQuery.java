/*
 * Writes the number-of-units element for the PNR-based StarPricer request, taking the
 * recommendation limit from the request when the request type offers one.
 */
package com.dalrotia.ocg.standard.access.powered.fare.starpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.NumberOfRecommendationsRequestElement;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.NumberOfUnitQuery;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

public class StarPricerFromPNRNumberOfUnitQuery extends NumberOfUnitQuery {

    public StarPricerFromPNRNumberOfUnitQuery(CommonFareDrivenRequest mpr) {
        super(mpr);
    }

    /**
     * @see com.dalrotia.ocg.standard.access.powered.fare.common.query.NumberOfUnitQuery#addNumberOfUnits(XMLWriter)
     */
    public void addNumberOfUnits(XMLWriter writer) throws IOException {
        // Stays 0 when the request does not implement NumberOfRecommendationsRequestElement, and
        // that 0 goes to the parent overload as is.
        int maxNumberOfRecommendations = 0;
        if (request instanceof NumberOfRecommendationsRequestElement) {
            maxNumberOfRecommendations = ((NumberOfRecommendationsRequestElement)request).getMaximumNumberOfRecommendations();
        }
        // The third argument is always 0 here, and the trace flag is taken from the request.
        addNumberOfUnits(writer, maxNumberOfRecommendations, 0, request.areTracesOn());
    }
}
