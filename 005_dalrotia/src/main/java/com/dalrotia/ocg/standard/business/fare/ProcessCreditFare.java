package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.businessresponse.FareBeanResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.credit.ProcessCredit;
import com.dalrotia.ocg.standard.business.farecommon.credit.factory.ProcessCreditFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Class that implements the process for the "PricingCrediting" service.
 * <p>
 * First it calls the standard faring process (ProcessFare), and then uses the
 * credit component.
 * 
 */
public class ProcessCreditFare extends ProcessFare {

    @Override
    public FareBeanResponseInterface process(DataMap fareRequest,
            SiteContext siteContext) {
        // The credit step works on the data map form of the standard fare response.
        FareBeanResponseInterface fareBeanResponse = super.process(fareRequest,
                siteContext);
        DataMap fareOutputDataMap = fareBeanResponse.toDataMap(siteContext);

        ProcessCredit creditProcess = new ProcessCreditFactory()
                .newProcessBluebizCredit();

        // Only what the map holds after this call reaches the caller; the response from the
        // standard process is not returned.
        creditProcess.retrieveCreditsFromFare(fareOutputDataMap, siteContext);

        // This build a new FareBeanResponse with the updated datamap
        return new FareBeanResponse(fareOutputDataMap);
    }

}
