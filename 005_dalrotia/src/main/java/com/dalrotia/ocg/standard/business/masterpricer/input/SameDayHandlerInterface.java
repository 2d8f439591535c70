/*
 * Contract for a same-day handler: handleSameDayRequest rewrites the two requested dates and the
 * search flags, and callers read the results back through the getters after that call.
 */
package com.dalrotia.ocg.standard.business.masterpricer.input;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

/**
 * Interface for handling same day query
 */

public interface SameDayHandlerInterface {

                        boolean getIsOutboundDepartureDate ();

                        boolean getIsInboundDepartureDate ();

                        RequestedDate getInboundDestinationDate ();

                        RequestedDate getOutboundDestinationDate ();
                        
                        void handleSameDayRequest() throws FareFunctionalException;
                        
}
