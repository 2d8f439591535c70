/*
 * Fare functional exception that also carries the sub-error code and message received from the
 * external miles API, set through setApiSubError.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

public class ExternalSystemSARRetrievalException extends FareFunctionalException
{

   private static final long serialVersionUID = 4584675270500015891L;

   public ExternalSystemSARRetrievalException(Integer errorId, String errMsg,
      Integer apiSubErrorCode, String apiSubErrorMessage, 
      EventLogItem eventLogItem)
   {
      super(errorId, errMsg, eventLogItem);
      setApiSubError(apiSubErrorCode, apiSubErrorMessage);
   }      
}
