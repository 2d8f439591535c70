package com.dalrotia.ocg.standard.business.faredisplay.air.process;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse;
import com.dalrotia.ocg.util.api.ApiException;

/**
 * Fare Display process
 */
public interface FareDisplayProcess {

    /**
     * Method used for processing a fare display request.
     * 
     * @param request FareDisplayInput
     * @param context CommandContext
     * @return FareDisplayResponse
     * @throws ApiException API Exception
     * @throws CommandException Command Exception
     */
    FareDisplayResponse process(FareDisplayInput request, CommandContext context) 
                throws ApiException, CommandException;

}
