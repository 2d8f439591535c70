/*
 * Validates RECOMMENDATION_ID and rewrites it in place, from a string to an Integer. The accepted
 * values are -2, -1 and any non-negative number. Anything else, or a non-numeric string, adds the
 * invalid recommendation/flight id message.
 */
package com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FindMoreFlightsRecommendationIdCheck extends DataFieldCheck
{

  /**
   * -2 and -1 are accepted as special values outside the ordinary non-negative range.
   */
  private final int VALID_INITIAL_RECOMMENDATION_ID = -2;
  private final int VALID_PREVIOUS_RECOMMENDATION_ID = -1;
  private final int MINIMUM_VALID_RECOMMENDATION_ID = 0;
  private final int MAXIMUM_VALID_RECOMMENDATION_ID = Integer.MAX_VALUE;

  private final String ERROR_MESSAGE = "Recommendation ID and/or Flight ID are invalid.";
  private static Logger s_logger =
      LoggerFactory.getLogger(FindMoreFlightsRecommendationIdCheck.class);


  public FindMoreFlightsRecommendationIdCheck()
  {
    super("RECOMMENDATION_ID");
  }

  @Override
  public boolean doCheck(DataMap dataMap, ErrorList errorList,
      SiteContext ctx, DataMap outputDataMap)
  {
    boolean ret = true;
    try
    {
      String recommendationId = dataMap.getString(m_tag);
      int recoIntId = Integer.parseInt(recommendationId);
      // The conversion happens before validation, so an out-of-range id such as -3 is still stored
      // as an Integer; only a parse failure leaves the original string in place.
      dataMap.remove("RECOMMENDATION_ID");
      dataMap.put("RECOMMENDATION_ID", Integer.valueOf(recoIntId));
      if (isRecoIdValid(recoIntId))
      {
        ret = true;
      }
      else
      {
        ListMessageHandler.addUserMessage(
            FlexPricerMessages.ERROR_FMF_INVALID_RECO_OR_FLIGHT_ID,
            ERROR_MESSAGE, errorList);
        ret = false;
      }
    }
    catch (NumberFormatException e)
    {
      if (s_logger.isDebugEnabled())
        s_logger
            .debug("Find More Flights Input Validation Failed - Unable to validate the no numeric Flight Id: "
                + dataMap.getString(m_tag));
      ListMessageHandler.addUserMessage(
          FlexPricerMessages.ERROR_FMF_INVALID_RECO_OR_FLIGHT_ID,
          ERROR_MESSAGE, errorList);
      ret = false;
    }
    return ret;
  }

  /**
   * Taken together, any id of -2 or more is valid. Example: -2 and 0 pass, while -3 fails and is
   * logged at debug level.
   */
  private boolean isRecoIdValid(int recoId)
  {
    if (recoId == VALID_INITIAL_RECOMMENDATION_ID
        || recoId == VALID_PREVIOUS_RECOMMENDATION_ID)
    {
      return true;
    }
    else
    {
      if (recoId >= MINIMUM_VALID_RECOMMENDATION_ID)
      {
        return true;
      }
      else
      {
        if (s_logger.isDebugEnabled())
        {
          s_logger
              .debug("Find More Flights Input Validation Failed - The recommendation id is invalid :"
                  + recoId);
        }
        return false;
      }
    }
  }
}
