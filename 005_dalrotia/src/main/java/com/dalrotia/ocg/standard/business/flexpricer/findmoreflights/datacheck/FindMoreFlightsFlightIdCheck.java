/*
 * Rejects negative flight ids in LIST_FLIGHT_ID, while zero and above pass. Every entry is
 * checked, and each bad one adds its own message.
 */
package com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FindMoreFlightsFlightIdCheck extends DataFieldCheck
{

  /**
   * The lower bound is inclusive: 0 passes and -1 fails.
   */
  private static final int MINIMUM_VALID_FLIGHT_ID = 0;
  private static final Logger s_logger =
      LoggerFactory.getLogger(FindMoreFlightsFlightIdCheck.class);


  public FindMoreFlightsFlightIdCheck()
  {
    super("LIST_FLIGHT_ID");
  }


  @Override
  public boolean doCheck(DataMap dataMap, ErrorList errorList,
      SiteContext ctx, DataMap outputDataMap)
  {

    boolean ret = true;

    DataList dlFlightId = dataMap.getDataList(m_tag);

    // The loop does not stop at the first failure, so every negative id is reported. Example: ids
    // 3, -1 and -5 add two messages and return false.
    for (int i = 0; i < dlFlightId.getElementCount(); i++)
    {

      int flightIntId = dlFlightId.getIntegerAt(i);

      // a later valid id must not clear an earlier failure
      if ((flightIntId < MINIMUM_VALID_FLIGHT_ID))
      {
        if (s_logger.isDebugEnabled())
        {
          s_logger
              .debug("Find More Flights Input Validation Failed - The flight id is invalid :"
                  + flightIntId);
        }
        ListMessageHandler.addUserMessage(
            FlexPricerMessages.ERROR_FMF_INVALID_RECO_OR_FLIGHT_ID,
            "Recommendation ID and/or Flight ID are invalid", errorList);
        ret = false;
      }
    }
    // An empty list leaves ret true.
    return ret;
  }
}
