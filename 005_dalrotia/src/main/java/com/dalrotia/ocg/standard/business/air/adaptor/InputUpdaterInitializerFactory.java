/*
 * Chooses an InputUpdaterInitializer from the first product preference of an availability input.
 * It creates a new instance on each call.
 */
package com.dalrotia.ocg.standard.business.air.adaptor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.updateinput.AvailabilityInputUpdaterInitializer;
import com.dalrotia.ocg.standard.business.air.timetable.preprocess.TimeTableInputUpdaterInitializer;

public class InputUpdaterInitializerFactory {

    private static Logger s_logger = LoggerFactory.getLogger(InputUpdaterInitializerFactory.class);
    
    public static InputUpdaterInitializer getInitializer(AvailabilityInput currentInput_){
        InputUpdaterInitializer initializer = null;
        // Only a TIMETABLE search type on request 0 selects the timetable initializer. A null
        // input, a missing first request or any other search type falls through to the
        // availability initializer.
        if (currentInput_ != null
                && currentInput_.getRequestAt(0) != null
                && SearchTypeEnum.TIMETABLE.equals(currentInput_
                        .getRequestAt(0).getSearchType())) {
            initializer = new TimeTableInputUpdaterInitializer();
        }else {
            initializer = new AvailabilityInputUpdaterInitializer();
        }
        return initializer;
    }

}
