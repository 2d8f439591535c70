/*
 * Validates SEGMENT_NUMBER, the index of the one segment to change, and converts it in place from
 * a string to an Integer. Only 0 to 5 are accepted. Values outside that range, or non-numeric
 * strings, add the invalid segment message.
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

public class FindMoreFlightsRequestedSegmentCheck extends DataFieldCheck
{

  private static final int REQUESTED_SEGMENT_MINIMUM_ID = 0;
  private static final String ERROR_MESSAGE = "The segment number to change is not valid.";

  private static Logger s_logger =
      LoggerFactory.getLogger(FindMoreFlightsRequestedSegmentCheck.class);

  public FindMoreFlightsRequestedSegmentCheck()
  {
    // The tag is set directly here rather than through the parent constructor.
    m_tag = "SEGMENT_NUMBER";
  }

  @Override
  public boolean doCheck(DataMap dataMap, ErrorList errorList,
      SiteContext ctx, DataMap outputDataMap)
  {
    boolean ret = true;
    try
    {
      String segmentId = dataMap.getString(m_tag);
      int segmentIntId = Integer.parseInt(segmentId);
      // The value is rewritten before the range test, so a rejected number such as 7 is still
      // stored as an Integer; a parse failure leaves the map unchanged.
      dataMap.remove(m_tag);
      dataMap.put(m_tag, Integer.valueOf(segmentId));
      // The lower bound is inclusive and the upper bound exclusive: 0 and 5 pass, while -1 and 6
      // fail.
      if (segmentIntId >= REQUESTED_SEGMENT_MINIMUM_ID
          && segmentIntId < 6)
      {
        ret = true;
      }
      else
      {
        ListMessageHandler.addUserMessage(
            FlexPricerMessages.ERROR_FMF_INVALID_SEGMENT_TO_CHANGE_ID,
            ERROR_MESSAGE, errorList);
        ret = false;
      }
    }
    catch (NumberFormatException e)
    {
      if (s_logger.isDebugEnabled())
        s_logger
            .debug("Find More Flights Input Validation Failed - Unable to validate the no numeric Requested Segment Id: "
                + dataMap.getString(m_tag));
      ListMessageHandler.addUserMessage(
          FlexPricerMessages.ERROR_FMF_INVALID_SEGMENT_TO_CHANGE_ID,
          ERROR_MESSAGE, errorList);
      ret = false;
    }
    return ret;
  }
}
