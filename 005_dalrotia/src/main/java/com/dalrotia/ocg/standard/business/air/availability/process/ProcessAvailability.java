package com.dalrotia.ocg.standard.business.air.availability.process;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.process.apiv2.APIv2ProcessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.process.mgds.PassProcessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ProcessAvailability {


    /**
     * Both processors are created for each instance, whichever one the request ends up using.
     */
    private APIv2ProcessAvailability m_APIv2ProcessAvailability = new APIv2ProcessAvailability();

    private PassProcessAvailability m_passProcessAvailability = new PassProcessAvailability();

    /**
     * Processes the Availability AND Movedowns request <br>
     * It determines the configured GDS and chooses to process the request either
     * through the Amadeus availability or through the Pass layer.
     * 
     * @param request
     *            request DataMap
     * @param ctx
     *            SiteContext
     * @param decodeErrors
     *            passed on to the selected availability process
     * @return the DataMap returned by the selected availability process
     */
    public DataMap process(DataMap request, SiteContext ctx,
            boolean decodeErrors) {

        // determine the configured GDS
        String configuredGDS = GDSTool.getCurrentGDS(ctx);
        // The Pass layer is used only when Amadeus is not requested and the configured GDS is "XX"
        // in any case. In that path, a null GDS code throws NullPointerException.
        boolean isAmadeus = AvailUtil.isAmadeusRequested(ctx);

        //if it is not a pass implementation; send it to Amadeus
        if (isAmadeus == true || !configuredGDS.equalsIgnoreCase("XX")) {
            // Default call to Amadeus Availability
        	return m_APIv2ProcessAvailability.process(request,
        			ctx, decodeErrors);
        }

        //if it goes here, it means it is a pass implementation
        return m_passProcessAvailability.process(request,
                ctx, decodeErrors);
  
    }
	
}
